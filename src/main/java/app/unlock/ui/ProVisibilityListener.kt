/*
 * Shows or hides the OTA update section according to a boolean read from Firebase. Only an
 * explicit true reveals it: that also hides the version loader, sets ProUnlockClickListener on
 * currentVersionView and starts the automatic update and permission steps. False, a missing value
 * or a cancelled read hides the container. The listener never detaches, so each later change
 * applies the state again while it stays attached.
 */
package app.unlock.ui

import android.view.View

import as4.ffff.crooporwi.caccaacacaca.R

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import it.lorvelin.aav.mobile.MainActivity

public class ProVisibilityListener(val activity: MainActivity) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        activity.otaContainer?.visibility = View.GONE
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val isProVisible = dataSnapshot.getValue(Boolean::class.java) as Boolean?
        if(isProVisible == true){
            activity.versionLoader?.visibility = View.GONE
            activity.findViewById<View>(R.id.currentVersionView)?.setOnClickListener(
                ProUnlockClickListener(activity)
            )
            activity.setupControllerUpdateClick()
            activity.downloadUpdate(false)
            activity.promptInstallPermission(false)
            activity.otaContainer?.visibility = View.VISIBLE
        } else {
            activity.otaContainer?.visibility = View.GONE
        }
    }
}
