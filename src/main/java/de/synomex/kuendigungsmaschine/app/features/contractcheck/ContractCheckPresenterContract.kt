/*
 * Declares the presenter and view pair for the contract check: the screen calls the Presenter
 * methods, and the presenter answers through the View callbacks for synced accounts, detected
 * contracts, completion and login, alongside the loading and error calls inherited from IBaseView.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.IBaseView
import de.synomex.kuendigungsmaschine.data.models.ContractCheck
import de.synomex.kuendigungsmaschine.data.models.ContractCheckAccount
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContract
import de.synomex.kuendigungsmaschine.data.models.User

interface ContractCheckPresenterContract {
    interface Presenter {
        fun sendContractCheck(contractCheck: ContractCheck)
        /**
         * A null or empty list is rejected with an error instead of being sent.
         */
        fun syncContractCheckAccounts(contractCheckAccountsToSync: List<Int>?, contractCheckId: Int)
        fun sendContractsToSync(contractsToSyncList: List<ContractCheckContract>?)
        fun login(email: String, password: String, tx: Boolean)
        fun register(user: User)
    }

    interface View : IBaseView {
        fun accountsSynced(contractCheckAccounts: List<ContractCheckAccount>, contractCheckId: Int)
        fun contractsDetected(contractCheckContracts: List<ContractCheckContract>)
        fun onContractCheckFinished()
        /**
         * txCheck carries the tx flag from login, or User.isTx after register.
         */
        fun loggedIn(txCheck: Boolean)
    }
}
