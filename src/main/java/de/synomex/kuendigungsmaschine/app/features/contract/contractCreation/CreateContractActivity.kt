/*
 * Runs a step-by-step wizard that builds one contract: choose or create a provider, then costs,
 * contract data and reminder, plus a login or register step for users who are not logged in. Each
 * step is a fragment swapped into one container and pushed on the back stack under the same string
 * as its tag. A back stack listener reads the top entry's name to set the progress bar and the
 * bottom button. When a step's button is pressed, its values are copied into the shared contract,
 * and fragments read current values back through listener callbacks. The presenter loads provider
 * details, previews and saves the contract, and answers through the View methods.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.contract.shared.contractData.ContractDataFragment
import de.synomex.kuendigungsmaschine.app.features.contract.shared.costs.CostsFragment
import de.synomex.kuendigungsmaschine.app.features.contract.shared.reminder.ReminderFragment
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ABaseActivityDI
import de.synomex.kuendigungsmaschine.app.features.shared.embeddedLogin.EmbeddedLoginRegisterFragment
import de.synomex.kuendigungsmaschine.app.features.shared.embeddedLogin.EmbeddedLoginRegisterFragment.LoginRegisterType.CONTRACT
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionFragment
import de.synomex.kuendigungsmaschine.common.connected
import de.synomex.kuendigungsmaschine.common.showToast
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.Address
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.ContractData
import de.synomex.kuendigungsmaschine.data.models.ContractPreview
import de.synomex.kuendigungsmaschine.data.models.Fee
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.models.Reminder
import de.synomex.kuendigungsmaschine.data.models.User
import de.synomex.kuendigungsmaschine.data.models.UserAuthentication
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.LoginHelper
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.UserHandler

import kotlinx.android.synthetic.main.activity_create_contract.*

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

class CreateContractActivity :
        ABaseActivityDI(),
        ProviderSelectionFragment.OnProviderSelectionFragmentInteractionListener,
        CreateProviderFragment.OnCreateProviderFragmentInteractionListener,
        ContractDataFragment.OnContractDataFragmentInteractionListener,
        ReminderFragment.OnReminderFragmentInteractionListener,
        CostsFragment.OnCostsFragmentInteractionListener,
        CreateContractPresenterContract.View {

    /**
     * Collects what every step enters; the presenter receives this same instance for preview and
     * save.
     */
    private lateinit var createContract: Contract
    /**
     * Set when the contract data fragment asks for data before the provider details have arrived;
     * providerDetailLoaded then delivers the data and clears it.
     */
    private var isWaitingForContractData = false

    @Inject
    lateinit var presenter: CreateContractPresenterContract.Presenter

    /**
     * An empty back stack means the first fragment is showing, because it is added without
     * addToBackStack. The returned names must match the strings in setupAccordingToActiveFragment.
     */
    private val activeFragmentName: String?
        get() {
            if (supportFragmentManager.backStackEntryCount == 0) {
                return "ProviderSelectionFragment"
            } else {
                return supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
                        .name
            }
        }

    /**
     * Four segments for logged-in users; setupProgress adds one for the login step, so a user who
     * is not logged in sees 5.
     */
    private var mPageCount = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, which can restore fragments, so the lateinit field
        // exists before any restored fragment calls back.
        createContract = Contract()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_contract)

        // setup listener and actions
        supportFragmentManager.addOnBackStackChangedListener { setupAccordingToActiveFragment() }

        // show first Fragment
        if (savedInstanceState == null)
            // Only on a fresh start; after re-creation the fragment manager restores the fragment
            // itself. With no back stack entry, pressing back here leaves the activity.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ProviderSelectionFragment(), "ProviderSelectionFragment")
                .commit()

        // setup actionbar
        if (supportActionBar != null)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        setupProgress()
        // The listener only fires on later back stack changes, so the first state is set here.
        setupAccordingToActiveFragment()
    }

    /**
     * Maps the active step to its progress count and bottom button. For example,
     * ContractDataFragment enables 3 segments and the button runs
     * onContractDataFragmentNextClicked. The provider and login steps hide the bar because they
     * move on through their own callbacks.
     */
    private fun setupAccordingToActiveFragment() {
        val fragName = activeFragmentName
        if (fragName != null) {
            val nextButtonTextRes = R.string.abo_create_contract_next
            when (fragName) {
                "ProviderSelectionFragment", "CreateProviderFragment" -> switchStateWithoutBottomBar(1)
                "CostsFragment" -> switchStateWithBottomBar(2, nextButtonTextRes, this::onCostFragmentNextClicked)
                "ContractDataFragment" -> switchStateWithBottomBar(3, nextButtonTextRes, this::onContractDataFragmentNextClicked)
                "ReminderFragment" -> {
                    val buttonText: Int
                    // Logged-in users save from this step; everyone else still has to pass the
                    // login step, so the button only says next.
                    if (UserSettings.isLoggedIn())
                        buttonText = R.string.abo_create_contract_save
                    else
                        buttonText = nextButtonTextRes
                    switchStateWithBottomBar(4, buttonText, this::onReminderFragmentNextClicked)
                }
                "EmbLoginRegisterFrag" -> switchStateWithoutBottomBar(5)
            }
        }
    }

    /**
     * Copies the costs before replacing the fragment. The click listener is cleared because commit
     * runs later; a second tap before the back stack listener sets a new handler would push the
     * next fragment twice.
     */
    private fun onCostFragmentNextClicked(view: View?) {
        saveCosts()
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ContractDataFragment.newInstance(true), "ContractDataFragment")
                .addToBackStack("ContractDataFragment").commit()
        abo_create_contract_next.setOnClickListener(null)
    }

    private fun onContractDataFragmentNextClicked(view: View?) {
        saveContractData()
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ReminderFragment.newInstance(true), "ReminderFragment")
                .addToBackStack("ReminderFragment").commit()
        abo_create_contract_next.setOnClickListener(null)
    }

    /**
     * Logged-in users save at once. Otherwise, with a start date, a preview is requested and
     * showContractPreview opens login with its next reminder date. Without one, the custom
     * reminder date is used; if that is null too, nothing happens.
     */
    private fun onReminderFragmentNextClicked(view: View?) {
        val fragment = supportFragmentManager.findFragmentByTag("ReminderFragment") as ReminderFragment?
        val newReminder = fragment?.reminder
        if (newReminder != null)
            createContract.setReminder(newReminder)

        if (UserSettings.isLoggedIn()) {
            presenter.saveContract(createContract)
        } else if (createContract.startAt != null) {
            presenter.getContractPreview(createContract)
        } else {
            val reminderDate = createContract.customReminderDate
            if (reminderDate != null) {
                startEmbeddedLoginRegisterFragment(reminderDate)
            }
        }
    }

    private fun switchStateWithoutBottomBar(progress: Int) {
        invalidateProgress(progress)

        setBottomButtonBarVisible(false)
    }

    /**
     * A null listener leaves the button without a click handler.
     */
    private fun switchStateWithBottomBar(progress: Int, @StringRes bottomButtonText: Int, bottomButtonClickListener: ((View?) -> Unit)?) {
        invalidateProgress(progress)

        setBottomButtonBarVisible(true)
        abo_create_contract_next.setText(bottomButtonText)
        abo_create_contract_next.setOnClickListener(bottomButtonClickListener?.let {
            View.OnClickListener(bottomButtonClickListener)
        })
    }

    private fun saveCosts() {
        // If no costs fragment is found, the fee already on the contract stays. Only the currency
        // symbol is stored.
        val fragment = supportFragmentManager.findFragmentByTag("CostsFragment") as CostsFragment? ?: return

        val newFee = Fee()
        newFee.amount = fragment.amount
        newFee.paymentInterval = fragment.frequency
        newFee.currency = fragment.currency.symbol
        createContract.fee = newFee
    }

    private fun saveContractData() {
        val fragment = supportFragmentManager.findFragmentByTag("ContractDataFragment") as ContractDataFragment? ?: return

        createContract.notes = fragment.notesText
        createContract.contractData = fragment.contractData
    }

    private fun setBottomButtonBarVisible(visible: Boolean) {
        abo_create_contract_bottom_line.visibility = if (visible) View.VISIBLE else View.GONE
        abo_create_contract_bottom_button_bar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Width 0 with weight 1 gives each segment an equal share of the row. All segments start
     * disabled; enabled ones mark reached steps through the selector drawable.
     */
    private fun setupProgress() {
        if (!UserSettings.isLoggedIn())
            mPageCount++
        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

        for (position in 0 until mPageCount) {
            val view = View(this)
            view.background = ContextCompat.getDrawable(this, R.drawable.abo_progressbar_selector)
            view.isEnabled = false
            abo_create_contract_progress.addView(view, layoutParams)
        }
    }

    /**
     * Example: progress 2 with 5 segments enables indices 0 and 1 and disables 2 to 4.
     */
    private fun invalidateProgress(progress: Int) {
        if (abo_create_contract_progress != null) {
            for (i in 0 until mPageCount) {
                val child = abo_create_contract_progress.getChildAt(i)
                child.isEnabled = i < progress
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts like back: it pops one step, or leaves the activity on the first
            // step.
            android.R.id.home -> {
                // App icon in action bar clicked; go home
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateProviderClicked() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, CreateProviderFragment.newInstance(false), "CreateProviderFragment")
                .addToBackStack("CreateProviderFragment").commit()
    }

    /**
     * Without a connection the user stays on the selection screen. Otherwise the details load
     * asynchronously while the costs step opens at once, so later steps may need data that has not
     * arrived yet.
     */
    override fun onProviderSelected(provider: Provider, contract: Contract?) {
        if (!connected()) {
            showToast(getString(R.string.no_internet))
            return
        }

        presenter.getProviderDetails(provider.providerId, contract)

        showCostsFragment()
    }

    /**
     * A provider entered by the user has no details to load, so the wizard goes straight to costs.
     */
    override fun onProviderCreated(provider: Address) {
        createContract.switchToAddress(provider)
        showCostsFragment()
    }

    private fun showCostsFragment() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, CostsFragment.newInstance(true), "CostsFragment")
                .addToBackStack("CostsFragment").commit()
    }

    /**
     * Before provider details arrive, the contract has no data; a loading overlay is shown and
     * providerDetailLoaded delivers the data later.
     */
    override fun onContractDataRequested() {
        val contractData = createContract.contractData

        if (contractData != null) {
            setContractFragmentContractData(contractData)
        } else {
            isWaitingForContractData = true
            showLoadingOverlayFragment()
        }
    }

    private fun setContractFragmentContractData(contractData: List<ContractData>) {
        val fragment = supportFragmentManager.findFragmentByTag("ContractDataFragment") as ContractDataFragment?
        fragment?.contractData = contractData
        fragment?.setNotes(createContract.notes)
    }

    override fun onCostsRequested(): Fee? {
        return createContract.fee
    }

    /**
     * Called by the login/register step; the stored authentication is used again in contractSaved
     * to log the user in.
     */
    override fun onValidUserAuthentication(userAuthentication: UserAuthentication) {
        createContract.userAuthentication = userAuthentication

        presenter.saveContract(createContract)
    }

    override fun onReminderRequested(): Reminder {
        return createContract.generateReminder()
    }

    override fun onChange() {
        //not used for this activity
    }

    private fun startEmbeddedLoginRegisterFragment(endDate: Date) {
        // Formats as two-digit day and month and a four-digit year, separated by dots, for display
        // in the login step.
        val endDateString = SimpleDateFormat("dd.MM.yyyy").format(endDate)
        val fragment = EmbeddedLoginRegisterFragment.newInstance(CONTRACT, endDateString)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, "EmbLoginRegisterFrag")
                .addToBackStack("EmbLoginRegisterFrag").commit()
    }

    /**
     * A user who was not logged in is logged in with the authentication from the login step. The
     * activity ends once the login answers, whatever its result.
     */
    override fun contractSaved() {
        if (!UserSettings.isLoggedIn()) {
            showLoadingOverlayFragment()

            LoginHelper.login(createContract.userAuthentication, object : UserHandler {
                override fun userResponseReceived(user: User?, loginValidated: Boolean) {
                    end()
                }
            })
        } else {
            end()
        }
    }

    private fun end() {
        // Lets the caller tell a saved contract from a cancelled wizard.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showContractPreview(contractPreview: ContractPreview) {
        startEmbeddedLoginRegisterFragment(contractPreview.nextReminderDate)
    }

    override fun providerDetailLoaded(provider: Provider) {
        createContract.switchToProvider(provider)

        // Data is only pushed when the fragment asked before the details arrived; otherwise it
        // reads the data itself when it asks.
        if (isWaitingForContractData) {
            val data = createContract.contractData

            data?.let { setContractFragmentContractData(it) }

            isWaitingForContractData = false
        }
    }

    /**
     * Ends the wizard without setting a result, so the caller gets the default RESULT_CANCELED.
     */
    override fun providerDetailFailed() {
        showToast(getString(R.string.provider_load_fail))
        finish()
    }
}
