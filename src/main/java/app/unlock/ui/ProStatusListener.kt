/*
 * A one-shot listener for config/text on the blocked path. It reads the value as a map with string
 * keys, passes it to activity.applyRemoteConfig along with the unlock-pro string, and then
 * detaches. On cancellation it passes an empty map instead, so applyRemoteConfig also runs when
 * the read fails.
 */
package app.unlock.ui

import as4.ffff.crooporwi.caccaacacaca.R

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener

import it.lorvelin.aav.mobile.MainActivity

class ProStatusListener(
    val activity: MainActivity,
    val reference: DatabaseReference
) :
    ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        activity.applyRemoteConfig(emptyMap<String, Any?>(),activity.getString(R.string.unlock_pro_version),"",true,reference,this)
        reference.removeEventListener(this)
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val data = dataSnapshot.getValue(ProStatusMapType())
        activity.applyRemoteConfig(data,activity.getString(R.string.unlock_pro_version),"",true,reference,this)
        reference.removeEventListener(this)
    }

    class ProStatusMapType : GenericTypeIndicator<Map<String, Any?>>() {}
}
