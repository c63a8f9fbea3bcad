/*
 * Hosts the contract check as a back stack of fragments. It starts with the welcome pages or the
 * bank search and moves on as fragments report through their listener callbacks. The work goes to
 * the injected presenter, whose View callbacks push the accounts and contracts screens. The chosen
 * bank, the entered credentials and the user authentication wait in fields until sendContractCheck
 * packs them into one ContractCheck. The options menu carries the bank search and shows it only
 * while the search fragment is on top.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import com.fasterxml.jackson.databind.ObjectMapper
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankAcceptFragment
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankLoginFragment
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankSearchFragment
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.ContractCheckAccountsFragment
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.ContractCheckContractFragment
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.WelcomeFragment
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.localStorage.realm.DBHelper
import de.synomex.kuendigungsmaschine.data.models.Bank
import de.synomex.kuendigungsmaschine.data.models.ContractCheck
import de.synomex.kuendigungsmaschine.data.models.ContractCheckAccount
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContract
import de.synomex.kuendigungsmaschine.data.models.Credential
import de.synomex.kuendigungsmaschine.data.models.User
import de.synomex.kuendigungsmaschine.data.models.UserAuthentication
import javax.inject.Inject

/**
 * The contract check: welcome pages, then the bank wizard (consent, detected contracts) or, after a
 * bank search, the credential form (accounts, detected contracts), and finally the import.
 */
class ContractCheckActivity : ADrawerActivityDI(), ContractCheckPresenterContract.View,
    WelcomeFragment.OnWelcomeFragmentInteractionListener,
    BankSearchFragment.OnBankSearchFragmentInteractionListener,
    BankLoginFragment.OnBankLoginFragmentInteractionListener,
    BankAcceptFragment.OnBankAcceptFragmentInteractionListener {

    /**
     * Injected before use; every send, login and registration in this screen goes through it.
     */
    @Inject
    lateinit var presenter: ContractCheckPresenterContract.Presenter

    /**
     * Set by the bank search dialog and read by onBankRequested and sendContractCheck.
     */
    private var bank: Bank? = null
    /**
     * Replaced as a whole on each credentials callback, never merged.
     */
    private var credentials: List<Credential> = emptyList()
    private var userAuthentication: UserAuthentication? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.abo_navdrawer_contract_check)
        // Search visibility depends on the top fragment, so each back-stack change rebuilds the
        // menu through onPrepareOptionsMenu.
        supportFragmentManager.addOnBackStackChangedListener { invalidateOptionsMenu() }
        // Only on a fresh start; after recreation the fragment manager restores the stack itself.
        if (savedInstanceState == null) {
            replaceContentFragment(if (intent.getBooleanExtra(ARG_WELCOME_SCREENS, false)) WelcomeFragment.newInstance()
                else BankSearchFragment.newInstance(), true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.contract_check, menu)
        (menu.findItem(R.id.action_bank_search).actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Banks are fetched from DBHelper on submit only. Returning true marks the query
                // as handled, and text changes return false to keep the default behaviour.
                showBanks(DBHelper.getInstance().getBanks(query))
                return true
            }

            override fun onQueryTextChange(newText: String) = false
        })
        return true
    }

    // The bank search belongs to the wizard screen.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_bank_search).isVisible = getFragmentOnTop() is BankSearchFragment
        return true
    }

    private fun showBanks(banks: List<Bank>) {
        val dialog = AlertDialog.Builder(this).setTitle(R.string.bank_search_title)
            .setItems(banks.map { "${it.name} (${it.bankCode})" }.toTypedArray()) { _, which ->
                bank = banks[which]
                // The tapped index chose the bank on the line above; the login form opens with the
                // submit label and two empty strings.
                replaceContentFragment(BankLoginFragment.newInstance(getString(R.string.abo_contract_check_submit), "", ""), true)
            }
        // With no hits, a message explains the empty dialog.
        if (banks.isEmpty()) dialog.setMessage(R.string.bank_search_none)
        dialog.show()
    }

    override fun onWelcomeFinished() {
        replaceContentFragment(BankSearchFragment.newInstance(), true)
    }

    // The wizard calls this from its JavaScript thread.
    override fun onBankSelected(wizardSessionKey: String, transaction: String) = runOnUiThread {
        replaceContentFragment(BankAcceptFragment.newInstance(getString(R.string.abo_contract_check_submit), wizardSessionKey, transaction), true)
    }

    /**
     * Precondition: a bank was chosen in the search dialog, else the !! throws.
     */
    override fun onBankRequested(): Bank = bank!!

    /**
     * Keeps the latest entries without sending; onCredentialsSubmitted stores them too and then
     * sends.
     */
    override fun onCredentialsEntered(credentials: List<Credential>) {
        this.credentials = credentials
    }

    override fun onCredentialsSubmitted(credentials: List<Credential>) {
        this.credentials = credentials
        sendContractCheck()
    }

    override fun onShowPersonenbezogeneDaten() = onShowPersonalDataInformation()

    /**
     * From the embedded form: a repeated password means a new account, otherwise a login.
     */
    override fun onValidUserAuthentication(userAuthentication: UserAuthentication) {
        this.userAuthentication = userAuthentication
        // Each call uses a new ObjectMapper, which converts the authentication into a User through
        // Jackson's property mapping.
        val user = ObjectMapper().convertValue(userAuthentication, User::class.java)
        if (user.passwordConfirmation != null) presenter.register(user) else presenter.login(user.email, user.password, user.isTx)
    }

    override fun loggedIn(txCheck: Boolean) {
        // The form on top is removed before sending, so the screens that follow stack on what lay
        // beneath it.
        supportFragmentManager.popBackStackImmediate()
        sendContractCheck()
    }

    private fun sendContractCheck() {
        val contractCheck = ContractCheck()
        contractCheck.setBank(bank!!)
        // Only each credential's value is added, in list order; the contact mail comes from
        // UserSettings.
        credentials.forEach { contractCheck.addCredential(it.value) }
        contractCheck.contactMail = UserSettings.getEmailAuthorization()
        contractCheck.userAuthentication = userAuthentication
        presenter.sendContractCheck(contractCheck)
    }

    override fun accountsSynced(contractCheckAccounts: List<ContractCheckAccount>, contractCheckId: Int) {
        val fragment = ContractCheckAccountsFragment.newInstance(contractCheckId)
        replaceContentFragment(fragment, true)
        // The list is set on the instance after replaceContentFragment, not through the fragment's
        // arguments.
        fragment.contractCheckAccountList = contractCheckAccounts
    }

    override fun contractsDetected(contractCheckContracts: List<ContractCheckContract>) {
        val fragment = ContractCheckContractFragment.newInstance()
        replaceContentFragment(fragment, true)
        // Same order as in accountsSynced: replace first, then set the list.
        fragment.contractCheckContracts = contractCheckContracts
    }

    // The imported contracts are in the user's contract list.
    override fun onContractCheckFinished() {
        switchActivity(1)
    }

    override fun showError(message: String?) {
        toggleLoading(false)
        // Both the base activity and the View interface supply showError, so the call names the
        // interface's version.
        super<ContractCheckPresenterContract.View>.showError(message)
    }

    companion object {
        const val ARG_WELCOME_SCREENS = "ARG_WELCOME_SCREENS"
    }
}
