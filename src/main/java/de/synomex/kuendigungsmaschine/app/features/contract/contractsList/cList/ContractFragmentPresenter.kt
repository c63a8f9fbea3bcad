/*
 * Loads, refreshes and edits the contract list by calling the repository and turning each reactive
 * result into view calls. Each action first shows a refresh or loading indicator, then subscribes
 * and adds the subscription to the disposable inherited from BasePresenter. Every failure passes
 * its message to showError; successful edits end with contractChanged.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import java.util.Date
import javax.inject.Inject

class ContractFragmentPresenter @Inject constructor(val view: ContractFragmentPresenterContract.View, val repository: ISynoMexRepository): BasePresenter(view), ContractFragmentPresenterContract.Presenter {

    override fun getContracts() {
        checkConnectionForCacheMessage()

        view.toggleRefresh(true)
        // The refresh indicator is turned off only when the stream completes, and a response whose
        // header is null reaches no view call.
        disposable.add(
            repository.getContracts()
                    .doOnComplete { view.toggleRefresh(false) }
                .subscribe({ response ->
                    if (response.header != null) {
                        view.contractsLoaded(response)
                    }
                }, { err ->
                    view.showError(err.message)
                })

        )
    }

    override fun refreshContracts() {
        view.toggleRefresh(true)
        // Passes true to the repository, unlike getContracts, and has no header check, so every
        // response goes to contractsLoaded.
        disposable.add(repository.getContracts(true).subscribe({ response ->
            view.toggleRefresh(false)
            view.contractsLoaded(response)
        }, { err -> view.showError(err.message) }))
    }

    override fun cancelContract(contract: Contract) {
        // With no address id no provider can be looked up, so the view gets the no-argument error
        // before any loading indicator starts.
        if (contract.addressId == null) {
            return view.showError()
        }
        view.toggleLoading(true)
        val addressId = contract.addressId
        if (addressId != null) {
            disposable.add(repository.getProviderDetails(addressId, null)
                .subscribe({ provider ->
                    view.switchToLetterActivity(provider, contract)
                    // On an error the view's showError also ends the loading overlay.
                    view.toggleLoading(false)
                }, { err ->
                    view.showError(err.message)
                }))
        }
    }

    override fun markContractCancelled(contract: Contract) {
        // The cancellation date is set before saving, so both the update and the create branch
        // send it.
        contract.cancelledAt = Date()

        view.toggleLoading(true)

        // An id of 0 marks a contract not yet stored: a contract with id 0 goes to createContract,
        // one with id 12 to updateContract.
        if (contract.id != 0) {
            // Contract already has an id, update existing
            disposable.add(repository.updateContract(contract).subscribe({
                view.toggleLoading(false)
                view.contractChanged()
            }, { err -> view.showError(err.message) }))
        } else {
            // Else create a new contract
            disposable.add(repository.createContract(contract).subscribe({
                view.toggleLoading(false)
                view.contractChanged()
            }, { err -> view.showError(err.message) }))
        }
    }

    override fun removeContract(id: Int) {
        view.toggleLoading(true)
        disposable.add(repository.deleteContract(id)
            .subscribe({
                view.toggleLoading(false)
                view.contractChanged()
            }, { err -> view.showError(err.message) }))
    }
}
