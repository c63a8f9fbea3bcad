package de.synomex.kuendigungsmaschine.app.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings

/**
 * Watches the screen while the app runs: switching the screen off counts as leaving the app, so
 * the next drawer screen runs the return-from-background routine (and asks for the PIN).
 */
class ScreenOffOnService : Service() {

    /**
     * Screen-off is delivered only to receivers registered at runtime, hence a running service.
     */
    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only screen-off is registered; this check guards anything else.
            if (intent.action == Intent.ACTION_SCREEN_OFF) {
                UserSettings.goesToBackground(true)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        // Android 13 takes an export flag; a not exported receiver still gets system broadcasts
        // such as screen-off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(screenReceiver, filter)
        }
    }

    /**
     * START_STICKY: the system recreates the service after killing it, so the receiver comes back.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        // Pairs the registration in onCreate.
        unregisterReceiver(screenReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
