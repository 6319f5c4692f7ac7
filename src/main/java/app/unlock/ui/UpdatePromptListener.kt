/*
 * Compares a version string read from the database with the app_version resource. If the remote
 * version is higher, it shows an update dialog that cannot be cancelled. The listener removes
 * itself before doing anything else, so only the first value is used. The dialog's single button
 * opens the store app with an app extra. If that app is not installed, it shows a toast and opens
 * a web page instead.
 */
package app.unlock.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import as4.ffff.crooporwi.caccaacacaca.R

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

import io.github.g00fy2.versioncompare.Version

import it.lorvelin.aav.mobile.MainActivity

class UpdatePromptListener(
    val activity: MainActivity,
    val reference: DatabaseReference
) : ValueEventListener {
    /**
     * A cancelled read shows nothing and leaves the listener attached.
     */
    override fun onCancelled(error: DatabaseError) {

    }

    override fun onDataChange(snapshot: DataSnapshot) {
        reference.removeEventListener(this)
        var latestVersion = snapshot.getValue(String::class.java)
        // Versions are compared part by part, not as text, so 1.2.10 is higher than 1.2.9; an
        // equal or lower remote version shows no dialog.
        var isNewer = Version(latestVersion).isHigherThan(activity.getString(R.string.app_version))
        if(isNewer){
            val alertDialog = AlertDialog.Builder(activity).setCancelable(false)
            alertDialog.setTitle(activity.getString(R.string.update))
            alertDialog.setMessage(activity.getString(R.string.update_available))
            alertDialog.setPositiveButton(
                activity.getString(R.string.upd)
            ) { dialogInterface, i ->
                try {
                    // getPackageInfo throws NameNotFoundException when the store package is not
                    // installed, which sends control to the fallback branch below.
                    activity.packageManager.getPackageInfo("org.example.aastore", 0)
                    val launchIntent = activity.packageManager.getLaunchIntentForPackage("org.example.aastore")
                    launchIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    launchIntent?.putExtra("app","peldarel")
                    activity.startActivity(launchIntent)
                } catch(e: PackageManager.NameNotFoundException) {

                    Toast.makeText(activity,activity.getString(R.string.installaastore),
                        Toast.LENGTH_LONG).show()

                    val i = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://store.example/Android-Auto-Store")
                    );
                    ContextCompat.startActivity(activity, i, null);

                }
            }
            alertDialog.show()
        }
    }

}
