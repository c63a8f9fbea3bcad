/*
 * Fetches the FAQs from the repository and shows the loading state around the request. The view
 * then gets either the sorted list or the error message.
 */
package de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import javax.inject.Inject

/**
 * Loads the FAQs: from the server when online (and kept for offline), else the kept copy.
 */
class FAQFragmentPresenter @Inject constructor(
    val view: FAQPresenterContract.FAQView,
    val repository: ISynoMexRepository
) : BasePresenter(view), FAQPresenterContract.FAQPresenter {

    override fun loadFAQs() {
        checkConnectionForCacheMessage()
        view.toggleLoading(true)
        disposable.add(repository.getFAQs().subscribe({
            view.toggleLoading(false)
            // Entries without a position sort as 0: positions null, 2, 1 come out as null, 1, 2.
            view.showFAQs(it.sortedBy { faq -> faq.position ?: 0 })
        }, {
            view.toggleLoading(false)
            view.showError(it.message)
        }))
    }
}
