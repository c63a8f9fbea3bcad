/*
 * Defines both sides of the provider list screen. The presenter accepts requests for the top-level
 * list, a category's sub-list or a provider's details. The view receives the results through
 * showList and onProviderDetail.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.IBaseView
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.models.ProviderSelection

interface ProviderSelectionListPresenterContract {

    interface View : IBaseView {
        fun showList(list: List<ProviderSelection>)
        fun onProviderDetail(provider: Provider)
    }

    interface Presenter {
        fun requestTopLevelList()
        /**
         * categoryId names the category whose entries are loaded; the fragment only passes
         * non-zero values here.
         */
        fun requestSubLevelList(categoryId: Int)
        fun requestProviderDetail(providerId: Int)
    }
}
