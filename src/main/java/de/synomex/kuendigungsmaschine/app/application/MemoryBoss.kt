/*
 * Listens to system memory callbacks and acts on only one of them. When the trim level says the
 * app's UI has just become hidden, it tells UserSettings that the app went to the background.
 */
package de.synomex.kuendigungsmaschine.app.application

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MemoryBoss @Inject constructor() : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
        // Other trim levels, low memory and configuration changes are ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
            UserSettings.goesToBackground(true)
    }

}
