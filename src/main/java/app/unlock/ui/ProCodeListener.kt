/*
 * Handles a single database answer for an entered pro code. Both callbacks first remove the
 * listener and hide the loading view, so later changes to the node are ignored. A String value is
 * stored as "config", with the reference key as "proId", in the "PeldaRel" preferences, and the
 * screen then closes. A missing value or a cancelled read only shows the invalid-code toast.
 */
package app.unlock.ui

import android.content.Context
import android.view.View
import android.widget.Toast

import as4.ffff.crooporwi.caccaacacaca.R

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

import it.lorvelin.aav.mobile.ProVersionActivity

/**
 * One-shot lookup of an entered code under "pro/<code>". A value found unlocks the pro version
 * under that code; anything else tells the code is not valid.
 */
class ProCodeListener(
    val activity: ProVersionActivity,
    val reference: DatabaseReference,
    val loadingView: View
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        reference.removeEventListener(this)
        loadingView.visibility = View.GONE
        // Null when the node has no value; that case returns before anything is stored.
        val config = dataSnapshot.getValue(String::class.java)
        if (config == null) {
            Toast.makeText(activity, R.string.invalidCode, Toast.LENGTH_LONG).show()
            return
        }
        // commit writes synchronously, so both values are saved before finish closes the screen.
        activity.applicationContext.getSharedPreferences("PeldaRel", Context.MODE_PRIVATE).edit()
            .putString("config", config).putString("proId", reference.key).commit()
        Toast.makeText(activity, R.string.unlocked_pro_version, Toast.LENGTH_LONG).show()
        activity.finish()
    }

    override fun onCancelled(error: DatabaseError) {
        reference.removeEventListener(this)
        loadingView.visibility = View.GONE
        Toast.makeText(activity, R.string.invalidCode, Toast.LENGTH_LONG).show()
    }
}
