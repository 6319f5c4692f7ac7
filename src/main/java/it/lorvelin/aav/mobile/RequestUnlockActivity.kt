/*
 * Collects a Peldarel id, a PayPal email and a transaction code, then opens an email chooser
 * addressed to R.string.email to request the pro unlock. Each tap of the request button checks the
 * three fields in order (id, then email, then code) and shows a dialog naming the first empty one.
 * A complete set is joined into one string and compared with the "lastdatasent" value read at
 * creation. A match only shows the already-sent notice; otherwise a confirmation dialog leads to
 * the chooser and stores the new string.
 */
package it.lorvelin.aav.mobile

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import as4.ffff.crooporwi.caccaacacaca.R
import com.google.android.material.textfield.TextInputEditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat.IntentBuilder
import java.util.Date

class RequestUnlockActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_request_unlock_pro)
        // Same "PeldaRel" preferences file the share screen reads; "proId" prefills the id field
        // and "lastdatasent" holds the previous request.
        val sp = applicationContext.getSharedPreferences("PeldaRel", Context.MODE_PRIVATE)

        // Read once when the screen is created; the click listener compares against this copy.
        val lastDataSent = sp.getString("lastdatasent", null)

        val pb = findViewById<ProgressBar>(R.id.progressbar)

        val tieEmail = findViewById<TextInputEditText>(R.id.emaildEditText)
        val tieTransactionCode = findViewById<TextInputEditText>(R.id.transactionCodeEditText)

        val tiePeldarelId = findViewById<TextInputEditText>(R.id.peldarelIdEditText)
        // Empty when no "proId" is stored, which leaves the id check below failing with the
        // close-and-reopen message unless the user types an id.
        tiePeldarelId.setText(sp.getString("proId", ""))

        findViewById<Button>(R.id.requestButton).setOnClickListener {

            val email = tieEmail?.text
            val transCode = tieTransactionCode?.text
            val peldarelId = tiePeldarelId?.text


            // A null or empty field falls through to its else branch, so each tap reports only the
            // first missing value.
            if (peldarelId != null && peldarelId.isNotEmpty()) {
                if (email != null && email.isNotEmpty()) {
                    if (transCode != null && transCode.isNotEmpty()) {

                        // Values are joined without separators, e.g. id "ab", email "c@d" and code
                        // "X1" give "abc@dX1".
                        val dataSent = peldarelId.toString() + email.toString() + transCode.toString()
                        Date().time
                        if (dataSent == lastDataSent) {
                            AlertDialog.Builder(this).apply {
                                setMessage(R.string.alredysentdata)
                                setPositiveButton(R.string.ok) { it, _ ->
                                    it.dismiss()
                                }
                                show()
                            }
                        } else {
                            // The mail subject and body use this stored id, not the text currently
                            // in the id field.
                            val proId = sp.getString("proId", null)


                            AlertDialog.Builder(this).apply {
                                setMessage(R.string.emailalert)
                                setPositiveButton(R.string.ok) { _, _ ->


                                    val mailIntent = IntentBuilder.from(this@RequestUnlockActivity)
                                        .apply {
                                            // Marks the content as an email message for the apps
                                            // offered by the chooser.
                                            setType("message/rfc822")
                                            addEmailTo(getString(R.string.email))
                                            setSubject("PeldaRel Enable Pro ${getString(R.string.app_version)}: $proId")
                                            setText("PeldaRel ID     $proId" +
                                                    "\n\nPayPal email       $email" +
                                                    "\n\n${getString(R.string.transaction_code)}        $transCode\n\n\n"
                                            )
                                            setChooserTitle("Send PeldaRel ID")
                                        }
                                    mailIntent.startChooser()
                                    // Written only after the user confirms and the chooser is
                                    // launched, so cancelling the confirmation dialog leaves the
                                    // previous value in place.
                                    sp.edit().putString("lastdatasent", dataSent).apply()


                                }
                                show()

                            }

                        }
                    } else {
                        AlertDialog.Builder(this).apply {
                            setMessage(R.string.insertPaypalTransactionCode)
                            setPositiveButton(R.string.ok) { dialog, _ ->
                                dialog.dismiss()
                            }
                            show()
                        }
                    }
                } else {
                    AlertDialog.Builder(this).apply {
                        setMessage(R.string.insert_email_address_u_used_to_donate)
                        setPositiveButton(R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        show()
                    }
                }
            }
            else {
                // Reached when the id field is empty, which happens when no "proId" was stored and
                // nothing was typed.
                AlertDialog.Builder(this).apply {
                    setMessage(R.string.closeandReopen)
                    setPositiveButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    show()
                }
            }
        }
    }
}
