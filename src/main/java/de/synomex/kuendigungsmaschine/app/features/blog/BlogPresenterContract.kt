/*
 * Pairs the blog presenter's two loads with the view calls that receive the whole post list or a
 * single post.
 */
package de.synomex.kuendigungsmaschine.app.features.blog

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.IBaseView
import de.synomex.kuendigungsmaschine.data.models.BlogEntry

interface BlogPresenterContract {
    interface Presenter {
        fun loadBlogEntries()
        fun loadBlogEntry(id: Int)
    }

    interface View : IBaseView {
        fun showBlogEntries(blogEntries: List<BlogEntry>)
        fun showBlogEntry(blogEntry: BlogEntry)
    }
}
