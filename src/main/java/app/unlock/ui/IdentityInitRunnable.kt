/*
 * Works out a device id, saves it as proId in the PeldaRel preferences, then reads pro/<id> from
 * Firebase Realtime Database once. The id is the advertising id plus the device model, or a stored
 * or random id when that lookup throws. Characters that Firebase keys forbid are then stripped,
 * and a proId that is already stored takes priority. Whether a value is found picks the unlocked
 * or the blocked path, and each path attaches a new listener to config/text; the value is also
 * saved as config.
 */
package app.unlock.ui

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import it.lorvelin.aav.mobile.MainActivity

import java.util.UUID

class IdentityInitRunnable(val activity: MainActivity): Runnable {
    override fun run() {
        // Resolve a persistent device id, then watch its pro/ entry in the database

        activity.appendLog("init prefs")
        val prefs = activity.applicationContext.getSharedPreferences("PeldaRel", Context.MODE_PRIVATE)

        activity.appendLog("loading id")
        var id: String
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(activity)
            id = "${info.id}-${Build.MODEL}"
            activity.appendLog("get right id: "
                    + id)
        } catch (e: Exception) {
            activity.appendLog("error getting id")
            activity.appendLog(e.javaClass.name)
            activity.appendLog(e.message ?: "No message")
            activity.appendLog("Prefs contains this id: ${prefs.getString("proId",null) ?: "no id saved"}")
            // The random id is only a default: a proId saved by an earlier run replaces it, so a
            // failing lookup does not change the id between launches.
            id = UUID.randomUUID().toString() + "-UNK-${Build.MODEL}"
            id = prefs.getString("proId",id) ?: UUID.randomUUID().toString() + "-UNK-${Build.MODEL}"
            activity.appendLog("the id is: ${id}")
        }

        activity.appendLog("escaping id")
        // Firebase keys cannot contain . $ # [ ] or /, so these are removed; for example
        // abc.1-Pixel 5 becomes abc1-Pixel 5.
        id = id.replace(".", "")
        id = id.replace("$", "")
        id = id.replace("#", "")
        id = id.replace("[", "")
        id = id.replace("]", "")
        id = id.replace("/", "")

        // A stored proId always beats the freshly computed one, so the first id ever saved stays
        // fixed even if the advertising id later changes.
        id = prefs.getString("proId", id) ?: id
        activity.appendLog("the final id is: ${id}")
        val editor = prefs.edit()
        editor.putString("proId",id).commit()
        activity.appendLog("the final saved id is: ${prefs.getString("proId","no id saved")}")

        val database = FirebaseDatabase.getInstance()
        val reference = database.getReference("pro/${id}")
        activity.appendLog("listening for pro/${id}")

        reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val data_t = dataSnapshot.getValue(String::class.java)
                if (data_t != null) {
                    activity.appendLog("data founded: ${data_t}")
                } else {
                    activity.appendLog("data founded: ${data_t ?: "nothing"}")
                }
                // A null value is stored too, which clears any saved config.
                editor.putString("config",data_t).commit()
                if (data_t != null) {
                    activity.logTextView?.post(AppendLogRunnable(activity,"unlocked"))
                    val cr = FirebaseDatabase.getInstance().getReference("config/text")
                    cr.addValueEventListener(
                        UnlockedConfigListener(activity, cr)
                    )
                } else {
                    activity.logTextView?.post(AppendLogRunnable(activity,"blocked"))
                    var getAppVersion = FirebaseDatabase.getInstance().getReference("config/text")
                    getAppVersion.addValueEventListener(
                        ProStatusListener(
                            activity = activity,
                            reference = getAppVersion
                        )
                    )
                }
                // Removing itself after the first callback makes this a one-time read of pro/<id>.
                reference.removeEventListener(this)
            }

            override fun onCancelled(error: DatabaseError) {
                val TAG = "FID ERROR"
                Log.e(TAG, error.message)
                activity.appendLog("onCancelled ${error.code}")
                activity.appendLog("onCancelled ${error.message}")
                activity.appendLog("onCancelled ${error.details}")
                // On failure only the loader is hidden; neither config/text listener is attached.
                activity.proVersionLoader?.post(object: Runnable{
                    override fun run() {
                        activity.proVersionLoader?.visibility = View.GONE
                    }

                })
                reference.removeEventListener(this)
            }

        })
    }
}
