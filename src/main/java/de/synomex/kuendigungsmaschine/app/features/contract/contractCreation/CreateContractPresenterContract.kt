package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.IBaseView
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.ContractPreview
import de.synomex.kuendigungsmaschine.data.models.Provider

/**
 * Contract between the contract wizard and its presenter.
 */
interface CreateContractPresenterContract {
    interface View : IBaseView {
        /**
         * Called only after the server accepted the new contract.
         */
        fun contractSaved()
        /**
         * The server's next reminder date for a contract not yet saved (logged-out users).
         */
        fun showContractPreview(contractPreview: ContractPreview)
        fun providerDetailLoaded(provider: Provider)
        /**
         * No error detail is given.
         */
        fun providerDetailFailed()
    }

    interface Presenter {
        fun saveContract(contract: Contract)
        fun getContractPreview(contract: Contract)
        /**
         * contract may be null.
         */
        fun getProviderDetails(providerId: Int, contract: Contract?)
    }
}
