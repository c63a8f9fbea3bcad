/*
 * Checks the blog screen under Robolectric against the backend's seeded posts. The list is opened
 * from the drawer and counted against the seed. One entry's title, HTML body, next-entry link and
 * image are then checked. A second opening without a connection must show the kept-copy notice.
 */
package de.synomex.kuendigungsmaschine.app.features.blog

import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import backend.BackendSeed
import com.squareup.picasso.PicassoProvider
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.Screens.click
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BlogActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /** Picasso's provider, which a device starts with the app; Robolectric leaves providers to the test. */
    @Before fun picasso() { Robolectric.setupContentProvider(PicassoProvider::class.java) }

    /**
     * Titles are the first field of each seeded post, in seed order; the list and the next-entry
     * link are expected to follow that order.
     */
    private val titles = BackendSeed.blogPosts.map { it[0] as String }

    private fun blog(): Pair<BlogActivity, ListView> {
        val a = Screens.open<BlogActivity>(Screens.drawer(6))
        val list = a.findViewById<ListView>(R.id.blog_list)
        // The list counts as ready only when it holds as many rows as there are seeded posts.
        TestApp.waitFor("posts listed") { list.adapter?.count == titles.size }
        return a to list
    }

    private fun heading(a: BlogActivity) = a.findViewById<TextView>(R.id.heading)?.text?.toString()

    @Test fun entryWithImageAndNext() {
        val (a, list) = blog()
        // Item 1 is picked so that a following entry, item 2, exists for the next-entry check.
        shadowOf(list).performItemClick(1)
        TestApp.waitFor("entry shown") { heading(a) == titles[1] }
        // The WebView must receive the post's fourth seed field as its data through
        // loadDataWithBaseURL.
        assertEquals(BackendSeed.blogPosts[1][3], shadowOf(a.findViewById<WebView>(R.id.content)).lastLoadDataWithBaseURL.data)
        assertEquals(titles[2], a.findViewById<TextView>(R.id.next_heading).text.toString())
        // Picasso waits for the layout pass and batches its answers: both need the clock to move
        TestApp.waitFor("image loaded") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); a.findViewById<ImageView>(R.id.image).drawable != null }
        // The next-entry area must lead to the entry whose title follows in the seed.
        click(a, R.id.next_entry_layout)
        TestApp.waitFor("next entry shown") { heading(a) == titles[2] }
    }

    @Test fun offlineShowsKeptCopy() {
        blog()
        // The first visit fills the kept copy; offline, the second visit must fall back to it and
        // say so with a toast.
        Screens.offline()
        blog()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet_cache_message), ShadowToast.getTextOfLatestToast())
    }
}
