/*
 * Runs a provider search in the repository and passes the outcome to the view. An empty result
 * calls noProvidersFound, a non-empty one calls providersFound, and a failure calls showError with
 * the error's message. Each subscription is added to the inherited disposable.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository

import javax.inject.Inject

class ProviderSelectionPresenter @Inject constructor(val view: ProviderSelectionPresenterContract.View, val repository: ISynoMexRepository) : BasePresenter(view), ProviderSelectionPresenterContract.Presenter {

    override fun searchProviders(searchString: String, topCategoryId: Int) {
        disposable.add(
            repository.searchProviders(searchString, topCategoryId).subscribe(
                { result ->
                    if (result.isEmpty())
                        view.noProvidersFound()
                    else
                        view.providersFound(result)
                },
                { error -> view.showError(error.message) }
            )
        )
    }
}
