/*
 * Pairs the editor's single save action with the single callback that reports success; failures
 * reach the view through showError.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.editContract

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.IBaseView
import de.synomex.kuendigungsmaschine.data.models.Contract

/**
 * Contract between the contract editor and its presenter.
 */
interface EditContractPresenterContract {
    interface View : IBaseView {
        fun contractSaved()
    }

    interface Presenter {
        fun saveContract(contract: Contract)
    }
}
