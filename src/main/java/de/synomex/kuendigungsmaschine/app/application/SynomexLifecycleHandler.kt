/*
 * Counts activity lifecycle calls to tell when the whole app leaves the screen, and then sends an
 * app-leave tracking event. The counters only grow. Resumed against paused, and started against
 * stopped, show whether any activity is still in front or visible. Only the pause and stop calls
 * act; the rest are empty.
 */
package de.synomex.kuendigungsmaschine.app.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import de.synomex.kuendigungsmaschine.data.models.TrackingEvent
import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SynomexLifecycleHandler @Inject constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Differences give live counts: 3 resumes and 2 pauses mean one activity is still resumed.
     */
    private var resumed: Int = 0
    private var paused: Int = 0
    private var started: Int = 0
    private var stopped: Int = 0


    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity?) {
        ++resumed
    }

    override fun onActivityStarted(activity: Activity?) {
        ++started
    }

    override fun onActivityPaused(activity: Activity?) {
        ++paused
        // Logs only; nothing reads this result.
        Log.w("test", "application is in foreground: " + (resumed > paused).toString())


    }

    /**
     * When one activity opens another, Android starts the new one before stopping the old one. At
     * that stop, started is 2 and stopped is 1, so no leave event is sent.
     */
    override fun onActivityStopped(activity: Activity?) {
        ++stopped

        Log.w("test", "application is visible: " + (started > stopped).toString())

        // No activity is resumed or started any more: the app went to the background
        if (resumed <= paused && started <= stopped) {
            sendAppLeaveEvent()
        }
    }

    /**
     * Each leave event builds a new RestDataSource instead of reusing one.
     */
    private fun sendAppLeaveEvent() {
        val event = TrackingEvent("app-leave", null)
        RestDataSource().trackEvent(event)
    }


    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }
}
