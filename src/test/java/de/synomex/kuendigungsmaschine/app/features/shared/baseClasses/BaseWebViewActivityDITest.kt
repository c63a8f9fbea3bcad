/*
 * Opens static pages from the drawer in BaseWebViewActivityDI, checking the toolbar title, whether
 * the banner shows, and that the WebView receives the content seeded in BackendSeed.webContents.
 * Four pages are loaded online first. Then, with Screens.offline, the terms page still shows the
 * same content, and a toast says the last stored data is shown.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import backend.BackendSeed
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseWebViewActivityDITest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /** Opens drawer item [position] and checks the page [name] is shown under [title], with the banner or not. */
    private fun page(position: Int, name: String, title: Int, banner: Boolean) {
        // Drawer positions 5, 9, 10 and 11 lead to the four pages the test below names.
        val a = Screens.open<BaseWebViewActivityDI>(Screens.drawer(position))
        assertEquals(a.getString(title), a.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(if (banner) View.VISIBLE else View.GONE, a.findViewById<View>(R.id.base_web_banner).visibility)
        val web = shadowOf(a.findViewById<WebView>(R.id.base_web_webview))
        // lastLoadDataWithBaseURL stays null until a page is loaded, and the poll compares the
        // loaded data with the seeded text.
        TestApp.waitFor("$name shown") { web.lastLoadDataWithBaseURL?.data == BackendSeed.webContents[name] }
    }

    @Test fun pagesKeptForOffline() {
        // Only the warranty page shows the banner.
        page(5, "cancellation-warranty", R.string.abo_warranty_title, true)
        page(9, "imprint", R.string.imprint, false)
        page(10, "privacy-policy", R.string.dataprotection, false)
        page(11, "tos", R.string.terms, false)

        Screens.offline()
        // Offline, the terms page must still match the seeded text exactly, so it comes from what
        // was kept after the load above.
        page(11, "tos", R.string.terms, false)
        assertEquals("Keine Internetverbindung. Du siehst die zuletzt gespeicherten Daten.", ShadowToast.getTextOfLatestToast())
    }
}
