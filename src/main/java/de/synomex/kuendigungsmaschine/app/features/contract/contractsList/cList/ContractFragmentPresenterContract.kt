/*
 * Defines the contract list screen's two sides: the View takes refresh state, loaded contracts,
 * navigation to the letter screen and change notices, and the Presenter offers the load, cancel,
 * mark-cancelled and delete actions that drive them.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.IBaseView
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.ContractsResponse
import de.synomex.kuendigungsmaschine.data.models.Provider

interface ContractFragmentPresenterContract {
    interface View: IBaseView {
        fun toggleRefresh(value: Boolean)
        fun contractsLoaded(response: ContractsResponse)
        fun switchToLetterActivity(provider: Provider, contract: Contract)
        /**
         * The presenter calls this after each successful update, create or delete.
         */
        fun contractChanged()
    }
    interface Presenter {
        fun getContracts()
        fun refreshContracts()
        fun cancelContract(contract: Contract)
        fun markContractCancelled(contract: Contract)
        fun removeContract(id: Int)
    }
}
