package de.synomex.kuendigungsmaschine.app.features.blog

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import javax.inject.Inject

/**
 * Blog posts: the kept copy first, then the server's when online.
 */
class BlogPresenter @Inject constructor(
    val view: BlogPresenterContract.View,
    val repository: ISynoMexRepository
) : BasePresenter(view), BlogPresenterContract.Presenter {

    override fun loadBlogEntries() {
        // Then loads the posts, which are shown once for each emission.
        checkConnectionForCacheMessage()
        view.toggleLoading(true)
        disposable.add(repository.getBlogEntries().subscribe({
            view.toggleLoading(false)
            view.showBlogEntries(it)
        }, this::showError))
    }

    // A post not kept yet comes first as an empty entry without id; it is skipped.
    override fun loadBlogEntry(id: Int) {
        // No loading overlay is shown for a single post.
        disposable.add(repository.getSingleBlogPost(id).filter { it.id != null }.subscribe({
            view.showBlogEntry(it)
        }, this::showError))
    }

    private fun showError(error: Throwable) {
        view.toggleLoading(false)
        view.showError(error.message)
    }
}
