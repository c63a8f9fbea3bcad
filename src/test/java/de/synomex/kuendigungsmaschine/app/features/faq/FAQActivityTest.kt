/*
 * Checks the FAQ screen reached from drawer entry 7. The questions from BackendSeed are listed and
 * a tap on a question shows its answer. After going offline, a newly opened screen still lists the
 * first question, and a toast says the last stored data is shown.
 */
package de.synomex.kuendigungsmaschine.app.features.faq

import android.view.View
import android.widget.LinearLayout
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FAQActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /**
     * Each call opens a new FAQ screen and waits until it has one row per seeded FAQ; each seed's
     * first value is its question text.
     */
    private fun faqs(): LinearLayout {
        val a = Screens.open<FAQActivity>(Screens.drawer(7))
        val list = a.findViewById<LinearLayout>(R.id.faq_list)
        TestApp.waitFor("questions listed") { list.childCount == BackendSeed.faqs.size }
        return list
    }

    @Test fun questionsKeptForOffline() {
        val first = faqs().getChildAt(0)
        val question = first.findViewById<TextView>(R.id.faq_question)
        assertEquals(BackendSeed.faqs[0].first, question.text.toString())
        question.performClick()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.faq_answer).visibility)

        Screens.offline()
        // This second faqs() call opens a fresh screen while offline, so its first question can
        // only come from what the first load kept.
        assertEquals(BackendSeed.faqs[0].first, faqs().getChildAt(0).findViewById<TextView>(R.id.faq_question).text.toString())
        assertEquals("Keine Internetverbindung. Du siehst die zuletzt gespeicherten Daten.", ShadowToast.getTextOfLatestToast())
    }
}
