/*
 * Reads the node once and passes its map to MainActivity.applyRemoteConfig, together with the
 * already-pro text, an empty string and false. A cancelled read passes an empty map with the same
 * other values. Either way the listener then removes itself from the reference.
 */
package app.unlock.ui

import as4.ffff.crooporwi.caccaacacaca.R

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

import it.lorvelin.aav.mobile.MainActivity

/**
 * ProStatusListener for a pro user: reads the "donate" branch under a pro title, once.
 */
class UnlockedConfigListener(
    val activity: MainActivity,
    val reference: DatabaseReference
) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        activity.applyRemoteConfig(emptyMap<String, Any?>(), activity.getString(R.string.alreadypro), "", false, reference, this)
        reference.removeEventListener(this)
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // The map type comes from ProStatusListener. An empty node gives null, which is passed on
        // unchanged.
        val data = dataSnapshot.getValue(ProStatusListener.ProStatusMapType())
        activity.applyRemoteConfig(data, activity.getString(R.string.alreadypro), "", false, reference, this)
        reference.removeEventListener(this)
    }
}
