/*
 * Groups the view and presenter interfaces for the contract detail screen: the presenter loads a
 * contract by id or starts its cancellation, and it reports results back through the view's
 * callbacks.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.IBaseView
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.Provider

interface ContractDetailsFragmentPresenterContract {
    interface View : IBaseView {
        fun contractDetailsRecieved(contract: Contract);
        fun switchToLetterActivity(provider: Provider, contract: Contract);

    }

    interface Presenter {
        fun getContractDetails(id: Int);
        fun cancelContract(contract: Contract) ;

    }
}
