/*
 * Loads provider selections and provider details from the repository and pushes the results to the
 * view. Every subscription is added to the base presenter's disposable.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter
import de.synomex.kuendigungsmaschine.common.subscribeWithoutError
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import javax.inject.Inject

class ProviderSelectionListPresenter @Inject constructor(
        val view: ProviderSelectionListPresenterContract.View,
        val repository: ISynoMexRepository)
    : BasePresenter(view), ProviderSelectionListPresenterContract.Presenter {

    /**
     * The no-argument repository call fetches the top level; subscribeWithoutError passes each
     * result to showList.
     */
    override fun requestTopLevelList() {
        disposable.add(
                repository.getProviderSelection().subscribeWithoutError { response -> view.showList(response) }
        )
    }

    override fun requestSubLevelList(categoryId: Int) {
        disposable.add(
                repository.getProviderSelection(categoryId).subscribeWithoutError { response -> view.showList(response) }
        )
    }

    override fun requestProviderDetail(providerId: Int) {
        // The loading state is shown before the request and is cleared only when the details
        // arrive; on failure, the error message goes to showError.
        view.toggleLoading(true)
        disposable.add(repository.getProviderDetails(providerId, null).subscribe(
                { provider ->
                    view.toggleLoading(false)
                    view.onProviderDetail(provider)
                },
                { error -> view.showError(error.message) })
        )
    }
}
