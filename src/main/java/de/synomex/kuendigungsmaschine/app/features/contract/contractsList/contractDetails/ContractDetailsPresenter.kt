/*
 * Asks the repository for a contract or for a provider and passes the results to the view. Each
 * repository subscription is added to the inherited disposable. Loading and error states are shown
 * through the view.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ContractDetailsPresenter @Inject constructor(val view: ContractDetailsFragmentPresenterContract.View, val repository: ISynoMexRepository) : BasePresenter(view), ContractDetailsFragmentPresenterContract.Presenter {
    override fun getContractDetails(id: Int) {
        // Only show the loading indicator if loading takes longer than 200 ms
        val timer = Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map {
            view.toggleLoading(true);
        }.subscribe();

        disposable.add(repository.getContract(id).subscribe({ contractData ->
            checkConnectionForCacheMessage();
            // Disposing the 200 ms timer here means a fast response never shows the spinner. If
            // the timer already fired, the toggleLoading(false) call below hides it.
            timer.dispose();
            view.toggleLoading(false);
            // A contract without appData is not passed to the view, but the loading state is still
            // cleared.
            if (contractData.appData != null) {
                view.contractDetailsRecieved(contractData);
            }

        }, { e -> timer.dispose(); view.toggleLoading(false); view.showError(e.message) }));
    }

    override fun cancelContract(contract: Contract) {
        // Without an addressId there is nothing to look up a provider by. The generic error is
        // shown and no request is made.
        if (contract.addressId == null) {
            view.showError(R.string.default_error_message);
            return;
        }
        val address = contract.addressId!!.toInt();
        view.toggleLoading(true);
        // The loading indicator stays visible until the provider arrives. The view then switches
        // to the letter screen with both the provider and the contract.
        disposable.add(repository.getProviderDetails(address, null).subscribe({ provider ->
            view.switchToLetterActivity(provider, contract);

            view.toggleLoading(false);

        }, { e -> view.toggleLoading(false); view.showError(e.message) }));
    }
}
