package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import javax.inject.Inject

/**
 * Loads a web text (imprint, terms, ...) by name: from the server when online, else the kept copy.
 */
class BaseWebPresenter @Inject constructor(
    val view: BaseWebPresenterContract.View,
    val repository: ISynoMexRepository
) : BasePresenter(view), BaseWebPresenterContract.Presenter {

    override fun loadWebContent(name: String) {
        checkConnectionForCacheMessage()
        view.toggleLoading(true)
        // Both branches hide the loading indicator before showing a result, so it never stays on.
        disposable.add(repository.getWebContent(name).subscribe({
            view.toggleLoading(false)
            view.showWebContent(it)
        }, {
            view.toggleLoading(false)
            // A null message falls back to the default error text.
            view.showError(it.message)
        }))
    }
}
