/*
 * Shows the pro-version screen. It reads the stored ID and the unlock marker from the "PeldaRel"
 * preferences, decides which actions are visible, and lets the user copy, share or email the ID,
 * enter a code, or start a donation. A one-time read of config/canDonatePeldaRel in Firebase
 * decides whether the donation and code-entry options stay visible. When DonationActivity returns
 * with request code 999, promptForEmail asks for an email. activatePro then writes "email-tx" to
 * pro/<id> and to the local "config" key, which onCreate later reads as already unlocked. A
 * missing ID, or a write that is cancelled or fails, sends the user to RequestUnlockActivity and
 * closes this screen.
 */
package it.lorvelin.aav.mobile

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import app.events.SupportDialogs
import app.unlock.ui.ConfigStrings
import app.unlock.ui.ProCodeDialogListener
import as4.ffff.crooporwi.caccaacacaca.R
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class ProVersionActivity : AppCompatActivity() {
    /**
     * Loaded once in onCreate from preferences. It stays null when no ID is stored, which disables
     * the donation button and makes onActivityResult redirect to RequestUnlockActivity.
     */
    var proId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unlock_pro)

        // This is the same preferences file that activatePro writes "config" into, so both places
        // must use the same name.
        val preferences: SharedPreferences = applicationContext.getSharedPreferences("PeldaRel", Context.MODE_PRIVATE)
        proId = preferences.getString("proId", null)

        findViewById<View>(R.id.emailTextView).visibility = View.GONE

        // A non-null "config" value is the unlock marker written by activatePro. Only its presence
        // counts, not its content, when choosing the already-pro text.
        if (preferences.getString("config", null) != null) {
            (findViewById<View>(R.id.donationTextView) as TextView).text = getString(R.string.alreadypro)
            findViewById<View>(R.id.codeTextView).visibility = View.GONE
        } else {
            findViewById<View>(R.id.codeTextView).visibility = View.VISIBLE

            // Shown only to users who are not yet unlocked. The negative answer closes the whole
            // screen through finish().
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.tryAppInCar))
            builder.setPositiveButton(getString(R.string.works)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            builder.setNegativeButton(getString(R.string.notWorks)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                finish()
            }
            builder.show()
        }

        // Each callback below removes its own listener, so the flag is read once and later changes
        // are not seen while the screen is open.
        val ref = FirebaseDatabase.getInstance().getReference("config/canDonatePeldaRel")
        ref.addValueEventListener(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A missing node yields null, which is treated as false and hides the donation
                // options.
                val canDonate = dataSnapshot.getValue(Boolean::class.java) ?: false
                findViewById<View>(R.id.donationTextView).visibility = if (canDonate) View.VISIBLE else View.GONE
                // Code entry stays visible only if it was already visible (not unlocked) and
                // donations are allowed. For example, an unlocked user with canDonate true still
                // keeps it hidden.
                findViewById<View>(R.id.codeTextView).visibility = if (findViewById<View>(R.id.codeTextView).visibility == View.VISIBLE && canDonate) View.VISIBLE else View.GONE
                findViewById<View>(R.id.donationLabel).visibility = if (canDonate) View.VISIBLE else View.GONE
                (findViewById<View>(R.id.donationLabel) as TextView).text = ConfigStrings.donationDescription
                (findViewById<View>(R.id.proVersionTextView) as TextView).text = ConfigStrings.proFeatures

                ref.removeEventListener(this)
            }

            override fun onCancelled(error: DatabaseError) {
                ref.removeEventListener(this)
            }
        })


        (findViewById<View>(R.id.idTextView) as TextView).text = proId ?: getString(R.string.closeandReopen)

        findViewById<View>(R.id.copyImageView).setOnClickListener {
            // Copy it to clipboard
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(getString(R.string.peldaRelId), proId)
            clipboard.primaryClip = clip

            Toast.makeText(this@ProVersionActivity, "ID copied to clipboard", Toast.LENGTH_SHORT).show()
        }

        findViewById<View>(R.id.shareImageView).setOnClickListener {
            ShareCompat.IntentBuilder.from(this)
                    .setType("text/plain")
                    .setText(proId)
                    .setChooserTitle("Share PeldaRel ID with friends")
                    .startChooser()
        }

        // The positive button's handler here is empty. The dialog and its text field are handed to
        // ProCodeDialogListener, which runs when the dialog is shown.
        findViewById<View>(R.id.codeTextView).setOnClickListener {
            val input = EditText(this)

            input.requestFocus()
            input.setLines(1)
            input.maxLines = 1
            input.inputType = InputType.TYPE_CLASS_TEXT
            input.setSingleLine(true)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(input, InputMethodManager.SHOW_FORCED)
            input.setHint(R.string.insertYourCode)

            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.insertYourCode)).setMessage(getString(R.string.insertyourcode)).setView(input).setCancelable(true).setPositiveButton(R.string.continuee) { _: DialogInterface, _: Int -> }
                    .setNegativeButton(android.R.string.cancel, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })

            val alertDialog = builder.create()
            alertDialog.setOnShowListener(ProCodeDialogListener(this, alertDialog, input))
            alertDialog.show()
        }

        findViewById<View>(R.id.supportTextView).setOnClickListener {
            SupportDialogs.showSupportDialog(this)
        }

        // Donating needs a stored ID, because the result path activates against it.
        findViewById<View>(R.id.donationTextView).isEnabled = proId != null
        findViewById<View>(R.id.donationTextView).setOnClickListener {
            val intent = Intent(this@ProVersionActivity, DonationActivity::class.java)
            // onActivityResult checks for request code 999 to tell that the donation result has
            // come back.
            startActivityForResult(intent, 999)
        }

        findViewById<View>(R.id.emailTextView).setOnClickListener {
            startActivity(Intent(this@ProVersionActivity, RequestUnlockActivity::class.java))
        }

        findViewById<View>(R.id.sendAnEmail).setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.emailalert))
            builder.setPositiveButton(R.string.ok) { _: DialogInterface, _: Int ->
                val licence = proId

                val builder = ShareCompat.IntentBuilder.from(this)
                builder.setType("message/rfc822")
                builder.addEmailTo(getString(R.string.email))
                builder.setSubject("PeldaRel Support " + getString(R.string.app_version) + ": " + licence)
                builder.setText("PeldaRel ID: " + licence + "\n\n")
                builder.setChooserTitle("Send PeldaRel ID")
                builder.startChooser()
            }
            builder.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs before requestCode is checked, so any returning activity with no stored ID
        // leads to RequestUnlockActivity and closes this screen.
        if (proId == null || proId!!.isEmpty()) {
            startActivity(Intent(this@ProVersionActivity, RequestUnlockActivity::class.java))
            finish()
            return
        }

        if (requestCode == 999) {
            val tx = data?.getStringExtra("tx")

            when (resultCode) {
                Activity.RESULT_OK -> if (data == null || tx == null) {
                    promptForEmail("UNKNOW", proId!!)
                } else {
                    promptForEmail(tx, proId!!)
                }

                // Every result other than OK, including the custom code 1, shows the same
                // donation-cancelled message.
                Activity.RESULT_CANCELED -> Toast.makeText(this, getString(R.string.donationCanceled), Toast.LENGTH_LONG).show()
                1 -> Toast.makeText(this, getString(R.string.donationCanceled), Toast.LENGTH_LONG).show()
                else -> Toast.makeText(this, getString(R.string.donationCanceled), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Asks for an email in a dialog that cannot be cancelled, then passes the email with tx and id
     * to activatePro.
     */
    fun promptForEmail(tx: String, id: String) {
        val input = EditText(this)

        input.requestFocus()
        input.setLines(1)
        input.maxLines = 1
        input.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        input.setSingleLine(true)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, InputMethodManager.SHOW_FORCED)
        input.setHint(R.string.insertYourEmail)

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.insertYourEmail)).setMessage(getString(R.string.insertyouremail)).setView(input).setCancelable(false).setPositiveButton(R.string.continuee) { _, _ ->
            // Do nothing
        }

        val alertDialog = builder.create()

        // The positive button is rebound after the dialog is shown, so a click with blank text
        // leaves the dialog open instead of dismissing it.
        alertDialog.setOnShowListener {
            val button = (alertDialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)

            button?.setOnClickListener {
                val txt = input.text.toString()

                if (txt.trim().isNotEmpty()) {
                    activatePro(tx, id, input.text.toString())
                    alertDialog.dismiss()
                }
            }
        }

        alertDialog.show()
    }

    /**
     * Shows the loading view, writes "email-tx" to pro/<id>, and on completion saves the same
     * string as the local "config" marker. When action is given, it runs in place of the default
     * toast-and-finish.
     */
    fun activatePro(tx: String, id: String, email: String, action: (() -> Unit)? = null) {
        val loadingView = findViewById<View>(R.id.loadingView)
        loadingView.visibility = View.VISIBLE

        // With an empty id there is no node to write, so the screen goes to RequestUnlockActivity
        // instead and the loading view is left as it is.
        if (id.isEmpty()) {
            startActivity(Intent(this@ProVersionActivity, RequestUnlockActivity::class.java))
            finish()
            return
        }

        val database = FirebaseDatabase.getInstance()
        val cartubeidtoactivate = database.getReference("pro/$id")
        val future = cartubeidtoactivate.setValue("$email-$tx")
        future.addOnCompleteListener(OnCompleteListener {
            val pref = applicationContext.getSharedPreferences("PeldaRel", Context.MODE_PRIVATE).edit()
            // commit() writes synchronously, so the marker is stored before finish() runs. The
            // next time onCreate checks "config", it shows the unlocked state.
            pref.putString("config", "$email-$tx").commit()
            loadingView.visibility = View.GONE

            if (action == null) {
                Toast.makeText(this@ProVersionActivity, R.string.unlocked_pro_version, Toast.LENGTH_LONG).show()
                finish()
            } else action()
        }).addOnCanceledListener(OnCanceledListener {
            loadingView.visibility = View.GONE
            startActivity(Intent(this@ProVersionActivity, RequestUnlockActivity::class.java))
            finish()
        }).addOnFailureListener(OnFailureListener {
            loadingView.visibility = View.GONE
            startActivity(Intent(this@ProVersionActivity, RequestUnlockActivity::class.java))
            finish()
        })
    }

    /**
     * Shows a warning dialog with the given name placed into the otherapp string resource.
     */
    fun showOtherAppWarning(name: String) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(getString(R.string.warning)).setMessage(getString(R.string.otherapp, name)).setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }

        val alert11 = alertDialogBuilder.create()
        alert11.show()
    }

    companion object {
        val defaultIndex = 0
    }
}
