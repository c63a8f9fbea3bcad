/*
 * Runs a multi-step contract check against the repository and reports each stage to the view.
 * sendContractCheck starts a check, and getContractCheckStatus then polls until the status shows
 * an error message, synced accounts or detected contracts, which routes to
 * getContractCheckAccounts or getRecognizedContracts. The user's account choice goes back through
 * syncContractCheckAccounts, which restarts polling, and the contract choices end with
 * sendContractsToSync. All subscriptions go into the disposable from BasePresenter, and each
 * public call that reaches the repository switches loading on first.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck

import android.os.Handler
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.ContractCheck
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContract
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContractsToSync
import de.synomex.kuendigungsmaschine.data.models.User
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import javax.inject.Inject

class ContractCheckPresenter @Inject constructor(
    val view: ContractCheckPresenterContract.View,
    val repository: ISynoMexRepository
) : BasePresenter(view), ContractCheckPresenterContract.Presenter {

    /**
     * The status fetched inside flatMap only supplies its id; getContractCheckStatus fetches it
     * again and picks the next step.
     */
    override fun sendContractCheck(contractCheck: ContractCheck) {
        view.toggleLoading(true)
        disposable.add(repository.sendContractCheck(contractCheck)
            .flatMap {
                repository.getContractCheckStatus(it.id)
            }.subscribe(
                { getContractCheckStatus(it.id) },
                { view.showError(R.string.default_error_message) }
            )
        )
    }

    override fun syncContractCheckAccounts(contractCheckAccountsToSync: List<Int>?, contractCheckId: Int) {
        // A null or empty selection shows the validation message and makes no request, without
        // touching the loading state.
        if (contractCheckAccountsToSync.isNullOrEmpty()) {
            view.showError("Bitte wähle mindestens ein Konto aus, damit wir den Vertragscheck durchführen können!")
        } else {
            view.toggleLoading(true)
            disposable.add(repository.syncContractCheckAccounts(contractCheckAccountsToSync, contractCheckId)
                .subscribe(
                    {
                        view.toggleLoading(false)
                        // Polling resumes with the same id, now waiting for a later status such as
                        // contracts_detected.
                        getContractCheckStatus(contractCheckId)
                    },
                    {
                        view.showError(R.string.default_error_message)
                    }
                )
            )
        }
    }

    override fun sendContractsToSync(contractsToSyncList: List<ContractCheckContract>?) {
        val contractsToSync = ContractCheckContractsToSync()
        val detectedContractsList = mutableListOf<Int>()
        val foreignContractsList = mutableListOf<Int>()

        // A null list sends an empty payload; contracts whose state matches neither id are
        // skipped.
        contractsToSyncList?.forEach {
            when (it.contractCheckState) {
                R.id.is_save_contract -> detectedContractsList.add(it.id)
                R.id.not_save_contract -> foreignContractsList.add(it.id)
            }
        }

        // Only is_save_contract ids go into the payload, e.g. ids 1, 2, 3 with states is_save,
        // not_save, is_save send [1, 3].
        contractsToSync.detectedContracts = detectedContractsList.toTypedArray()

        view.toggleLoading(true)
        disposable.add(repository.sendContractsToSync(contractsToSync)
            .subscribe(
                {
                    view.toggleLoading(false)
                    view.onContractCheckFinished()
                },
                {
                    view.showError(R.string.default_error_message)
                }
            )
        )
    }

    private fun getContractCheckStatus(contractCheckId: Int) {
        view.toggleLoading(true)
        disposable.add(repository.getContractCheckStatus(contractCheckId)
            .subscribe(
                {
                    // Order matters: a non-empty errorMessage wins over any status, and statuses
                    // are compared ignoring case.
                    when {
                        it.errorMessage.isNotEmpty() -> view.showError(it.errorMessage)
                        "accounts_synced".equals(it.status, true) -> getContractCheckAccounts(it.id)
                        "contracts_detected".equals(it.status, true) -> getRecognizedContracts(it.id)
                        else -> {
                            // Status not final yet, poll again after a second
                            val handler = Handler()
                            // Each non-final status schedules exactly one new fetch after 1000 ms
                            // with the same id, so polling goes on until a final status, an error
                            // message or a failed request; this delayed callback is not held in
                            // disposable.
                            handler.postDelayed({
                                getContractCheckStatus(contractCheckId)
                            }, 1000)
                        }
                    }
                },
                {
                    view.showError(R.string.default_error_message)
                }
            )
        )
    }

    private fun getContractCheckAccounts(contractCheckId: Int) {
        // The pair gives the account list first and the check id second, in the order
        // accountsSynced expects.
        disposable.add(repository.getContractCheckAccounts(contractCheckId).subscribe({
            view.toggleLoading(false)
            view.accountsSynced(it.first, it.second)
        }, {
            view.showError(R.string.default_error_message)
        }))
    }

    private fun getRecognizedContracts(contractCheckId: Int) {
        disposable.add(repository.getRecognizedContracts(contractCheckId).subscribe({
            view.toggleLoading(false)
            // Only the contract list is passed on; the second element of the pair is not used.
            view.contractsDetected(it.first)
        }, {
            view.showError(R.string.default_error_message)
        }))
    }

    /**
     * tx is not sent to the repository; it is handed back unchanged to loggedIn.
     */
    override fun login(email: String, password: String, tx: Boolean) {
        view.toggleLoading(true)
        disposable.add(repository.login(email, password).subscribe({
            view.toggleLoading(false)
            view.loggedIn(tx)
        }, {
            view.showError(R.string.default_error_message)
        }))
    }

    override fun register(user: User) {
        // Credentials are stored and the old jwt is cleared before the request, so they stay
        // changed even if registration fails.
        UserSettings.setEmailAuthorization(user.email)
        UserSettings.password = user.password
        UserSettings.jwt = null
        view.toggleLoading(true)
        disposable.add(repository.register(user)
            .subscribe({
                view.toggleLoading(false)
                view.loggedIn(user.isTx)
            }, {
                view.showError(R.string.default_error_message)
            }))
    }
}
