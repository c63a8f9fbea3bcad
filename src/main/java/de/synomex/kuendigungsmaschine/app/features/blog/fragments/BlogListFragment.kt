/*
 * Shows the posts its host hands in: setting blogEntries rebuilds the list adapter, and a tap
 * sends the tapped post's id to BlogActivity.
 */
package de.synomex.kuendigungsmaschine.app.features.blog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.blog.BlogActivity
import de.synomex.kuendigungsmaschine.app.features.blog.adapters.BlogEntryAdapter
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.data.models.BlogEntry

/**
 * The list of blog posts; tapping one opens it.
 */
class BlogListFragment : BaseFragment() {

    /**
     * May be set before the view exists; showEntries then does nothing, and onViewCreated shows
     * the list later.
     */
    var blogEntries: List<BlogEntry> = emptyList()
        set(value) {
            field = value
            showEntries()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_blog_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Positions match blogEntries because the adapter is built from the same list; the cast
        // needs BlogActivity as host.
        view.findViewById<ListView>(R.id.blog_list).setOnItemClickListener { _, _, position, _ ->
            (activity as BlogActivity).onEntrySelected(blogEntries[position].id)
        }
        showEntries()
    }

    private fun showEntries() {
        view?.findViewById<ListView>(R.id.blog_list)?.adapter = BlogEntryAdapter(context, blogEntries)
    }

    companion object {
        /**
         * BlogActivity looks this fragment up by this tag.
         */
        val TAG: String = BlogListFragment::class.java.name

        fun newInstance(): BlogListFragment = BlogListFragment()
    }
}
