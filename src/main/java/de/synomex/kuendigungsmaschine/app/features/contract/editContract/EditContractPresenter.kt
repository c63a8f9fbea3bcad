/*
 * Presenter for the contract editor: it turns loading on, sends the update through the repository,
 * then turns loading off and reports either success or the error message to the view.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.editContract

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import javax.inject.Inject

/**
 * Presenter of the contract editor: stores the changed contract on the server (PUT contracts/{id}).
 */
class EditContractPresenter @Inject constructor(val view: EditContractPresenterContract.View, val repository: ISynoMexRepository) : BasePresenter(view), EditContractPresenterContract.Presenter {

    override fun saveContract(contract: Contract) {
        view.toggleLoading(true)
        disposable.add(repository.updateContract(contract).subscribe({
            view.toggleLoading(false)
            // EditContractActivity answers this with RESULT_OK and finish.
            view.contractSaved()
        }, { err ->
            view.toggleLoading(false)
            view.showError(err.message)
        }))
    }
}
