package de.synomex.kuendigungsmaschine

import android.os.Looper
import androidx.core.content.FileProvider
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import de.synomex.kuendigungsmaschine.data.di.NetworkModule
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in, started once and set as the app's API base; call [server] from a
 * @BeforeClass, before Robolectric creates the app (SynomexApp builds its Retrofit then).
 */
object TestApp {
    val server: BackendServer by lazy {
        // Port 0 picks a free port; the property is set only when server is first touched, so that
        // has to happen before the app is created.
        BackendServer.start(0).also { System.setProperty(NetworkModule.API_BASE_PROPERTY, it.baseUrl) }
    }

    /** Runs the main looper until [condition] holds; network answers arrive from other threads. */
    fun waitFor(what: String, timeoutMs: Long = 30000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Runs the due main-thread tasks, so answers posted from network threads get
            // delivered.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The condition is checked before each 20 ms pause, so one already true returns at
            // once.
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Waits for the catalogue sync the app starts; the provider lists read the catalogue only when they open. */
    fun waitForCatalogue() = RuntimeEnvironment.getApplication().getSharedPreferences("SyncProviders", 0)
        .let { sync -> waitFor("the catalogue sync") { sync.contains("LAST_TIME_SYNCED_KEY") } }

    /** FileProvider keeps the folders of the first app it served for the whole JVM; each test's app has its own. */
    fun forgetFileProviderFolders() = FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }
}
