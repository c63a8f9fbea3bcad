/*
 * Opens the help centre from drawer entry 8 and checks its toolbar title. It also checks that the
 * WebView in the fragment container last loaded HELP_CENTER_URL. Once offline, entry 8 must yield
 * null and a no-internet toast must appear.
 */
package de.synomex.kuendigungsmaschine.app.features.helpcenter

import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelpCenterActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    @Test fun opensFromDrawerWhenOnline() {
        val a = Screens.open<HelpCenterActivity_>(Screens.drawer(8))
        assertEquals(a.getString(R.string.abo_navdrawer_help), a.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // The container's first child is cast to WebView; any other view there fails the test with
        // a ClassCastException.
        val web = a.findViewById<FrameLayout>(R.id.fragment_container).getChildAt(0) as WebView
        assertEquals(HelpCenterActivity.HELP_CENTER_URL, shadowOf(web).lastLoadedUrl)

        Screens.offline()
        // Offline, the drawer entry must give null instead of something to open, together with the
        // no-internet toast.
        assertNull(Screens.drawer(8))
        assertEquals(a.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
    }
}
