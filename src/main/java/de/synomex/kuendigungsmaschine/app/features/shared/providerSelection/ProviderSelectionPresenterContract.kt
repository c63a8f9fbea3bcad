/*
 * Links the fragment, which implements View, to a presenter whose searchProviders request is
 * answered through providersFound or noProvidersFound.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.IBaseView
import de.synomex.kuendigungsmaschine.data.models.Provider

interface ProviderSelectionPresenterContract {

    interface View : IBaseView {
        fun providersFound(result: List<Provider>)
        fun noProvidersFound()
    }

    interface Presenter {
        fun searchProviders(searchString: String, topCategoryId: Int)
    }
}
