/*
 * Drawer screen that loads the post list through its presenter, hands it to the list fragment and
 * keeps a copy so an opened post can find the one after it.
 */
package de.synomex.kuendigungsmaschine.app.features.blog

import android.os.Bundle
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.blog.fragments.BlogEntryFragment
import de.synomex.kuendigungsmaschine.app.features.blog.fragments.BlogListFragment
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI
import de.synomex.kuendigungsmaschine.data.models.BlogEntry
import javax.inject.Inject

/**
 * The blog: the list of posts, and one post with a link to the one after it.
 */
class BlogActivity : ADrawerActivityDI(), BlogPresenterContract.View {

    @Inject
    lateinit var presenter: BlogPresenterContract.Presenter

    private var blogEntries: List<BlogEntry> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.abo_navdrawer_blog)
        // After recreation the restored fragment stays, so only a first start adds the list.
        if (savedInstanceState == null) {
            replaceContentFragment(BlogListFragment.newInstance(), true)
        }
        presenter.loadBlogEntries()
    }

    override fun showBlogEntries(blogEntries: List<BlogEntry>) {
        this.blogEntries = blogEntries
        (supportFragmentManager.findFragmentByTag(BlogListFragment.TAG) as? BlogListFragment)?.blogEntries = blogEntries
    }

    fun onEntrySelected(id: Int) {
        // Opening the next post from a post reuses the shown entry fragment instead of stacking
        // another.
        if (getFragmentOnTop() !is BlogEntryFragment) {
            replaceContentFragment(BlogEntryFragment.newInstance(), true)
        }
        presenter.loadBlogEntry(id)
    }

    override fun showBlogEntry(blogEntry: BlogEntry) {
        // Next is the following post in list order: ids [4, 7, 9] showing 7 gives 9, while showing
        // 9 or an id not in the list gives null.
        val index = blogEntries.indexOfFirst { it.id == blogEntry.id }
        val next = if (index >= 0) blogEntries.getOrNull(index + 1) else null
        (getFragmentOnTop() as? BlogEntryFragment)?.updateViews(blogEntry, next)
    }
}
