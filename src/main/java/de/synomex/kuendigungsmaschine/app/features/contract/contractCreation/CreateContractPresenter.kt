package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import javax.inject.Inject

/**
 * Presenter of the contract wizard: loads the chosen provider's details, asks the server for the
 * reminder date of an unsaved contract and saves the new contract (POST contracts).
 */
class CreateContractPresenter @Inject constructor(val view: CreateContractPresenterContract.View, val repository: ISynoMexRepository) : BasePresenter(view), CreateContractPresenterContract.Presenter {

    override fun saveContract(contract: Contract) {
        view.toggleLoading(true)
        // On success the view only learns that the contract was saved, not what the server
        // returned.
        disposable.add(repository.createContract(contract).subscribe({
            view.toggleLoading(false)
            view.contractSaved()
        }, { err ->
            view.toggleLoading(false)
            view.showError(err.message)
        }))
    }

    override fun getContractPreview(contract: Contract) {
        view.toggleLoading(true)
        // For contracts that are not saved; the server calculates the reminder date.
        disposable.add(repository.contractPreview(contract).subscribe({ preview ->
            view.toggleLoading(false)
            view.showContractPreview(preview)
        }, { err ->
            view.toggleLoading(false)
            view.showError(err.message)
        }))
    }

    /**
     * The wizard shows the overlay while it waits for the provider's contract data; it ends here.
     */
    override fun getProviderDetails(providerId: Int, contract: Contract?) {
        // The contract may be null; it goes to the repository as it is.
        disposable.add(repository.getProviderDetails(providerId, contract).subscribe({ provider ->
            view.toggleLoading(false)
            view.providerDetailLoaded(provider)
        }, {
            view.toggleLoading(false)
            // A failure carries no message; the wizard decides how to go on.
            view.providerDetailFailed()
        }))
    }
}
