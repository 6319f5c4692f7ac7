/*
 * At startup, gets the Crashlytics instance and loads the saved proId into a static field that
 * other code can read.
 */
package it.lorvelin.aav

import android.app.Application

import com.google.firebase.crashlytics.FirebaseCrashlytics

class App : Application() {
    override fun onCreate() {
        super.onCreate()

        FirebaseCrashlytics.getInstance()

        val prefs = applicationContext.getSharedPreferences("PeldaRel", MODE_PRIVATE)
        proId = prefs.getString("proId", null)
        // When a value is present, the same value is written back synchronously through commit.
        proId?.let {
            prefs.edit().putString("proId", proId).commit()
        }
    }

    companion object {
        @JvmField var proId: String? = null
    }
}
