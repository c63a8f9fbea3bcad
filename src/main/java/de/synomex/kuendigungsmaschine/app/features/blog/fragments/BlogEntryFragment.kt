/*
 * Shows a single blog entry. onCreateView only inflates the layout, and updateViews fills in the
 * image, texts, HTML content and an optional link to the next entry. The next-entry link scrolls
 * back to the top and asks the hosting BlogActivity to select that entry, so the fragment must
 * live in that activity. Each update also sends a screen-view hit through the injected tracker.
 */
package de.synomex.kuendigungsmaschine.app.features.blog.fragments

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.squareup.picasso.Picasso

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.blog.BlogActivity
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView
import de.synomex.kuendigungsmaschine.data.models.BlogEntry

import javax.inject.Inject

class BlogEntryFragment : BaseFragment() {

    @Inject
    lateinit var tracker: Tracker

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_blog_entry, container, false)

        return v
    }

    /**
     * Must run after onCreateView has produced a view, since every lookup dereferences view!!. A
     * null nextEntry hides the next-entry link.
     */
    fun updateViews(entry: BlogEntry, nextEntry: BlogEntry?) {
        val imageView = view!!.findViewById(R.id.image) as ImageView
        Picasso.get().load(entry.imageUrlLarge).fit().centerCrop().into(imageView)

        val imageDescriptionTextView = view!!.findViewById(R.id.image_description) as CustomFontTextView
        // The image description is treated as HTML markup, not plain text.
        imageDescriptionTextView.text = Html.fromHtml(entry.imageDescription)
        val heading = view!!.findViewById(R.id.heading) as CustomFontTextView
        heading.text = entry.title
        val date = view!!.findViewById(R.id.date) as CustomFontTextView
        date.text = entry.formattedDate
        val author = view!!.findViewById(R.id.author) as CustomFontTextView
        author.text = entry.authorName
        val webView = view!!.findViewById(R.id.content) as WebView
        // The entry's content string is rendered directly as HTML text with a utf-8 encoding,
        // rather than fetched from a URL.
        webView.loadDataWithBaseURL("same://ur/l/tat/does/not/work", entry.content, "text/html", "utf-8", null)

        val wrapper = view!!.findViewById(R.id.next_entry_layout) as LinearLayout

        // The click listener is set again on each update, so it always opens the nextEntry of the
        // latest call.
        if (nextEntry != null) {

            wrapper.visibility = View.VISIBLE
            val nextHeading = view!!.findViewById(R.id.next_heading) as CustomFontTextView
            nextHeading.text = nextEntry.title
            (view!!.findViewById(R.id.next_entry_layout) as LinearLayout).setOnClickListener { v ->
                (view!!.findViewById(R.id.scroll_view) as ScrollView).smoothScrollTo(0, 0)
                (activity as BlogActivity).onEntrySelected(nextEntry.id)
            }
        } else {
            wrapper.visibility = View.GONE
        }

        // Every call counts as a new screen view titled after the entry.
        setupScreenView(entry.title)

    }

    private fun setupScreenView(title: String) {
        tracker.setScreenName("Blog Entry: " + title)
        tracker.send(HitBuilders.ScreenViewBuilder().build())
        // Pushes queued hits out now instead of waiting for the next dispatch cycle.
        GoogleAnalytics.getInstance(context).dispatchLocalHits()
    }

    companion object {

        val TAG = BlogEntryFragment::class.java.simpleName

        /**
         * Takes no arguments, so the entry is supplied later through updateViews.
         */
        fun newInstance(): BlogEntryFragment {
            return BlogEntryFragment()
        }
    }

}
