/*
 * Runs one cancellation letter as a back stack of fragments. The entry points put a provider or a
 * typed address into the presenter's faxToSend, and showLetterFragment pushes the letter screen.
 * Replies for provider and contract details, fax number validation and sending come back through
 * the handler interfaces and move the flow on. Buttons of the later screens are wired here by a
 * fragment lifecycle callback. After the send, sendingStatus steers payment, and finishing drops
 * the presenter and empties the stack.
 */
package de.synomex.kuendigungsmaschine.app.features.letter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import billing.PaymentService
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.application.ContractCancellationHandler
import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.CreateProviderFragment
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.CoopFragment
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.CouponDialog_
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.FaxSendingFragment
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.LetterFragment
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.LetterFragment_
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.PersonalDataDialog
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.SendingProgressFragment
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.SendingProgressFragment.FaxSendingStatus
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.SponsoringFragment
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.SponsoringReminderFragment_
import de.synomex.kuendigungsmaschine.app.features.overview.OverviewActivity
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebViewActivityDI
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TextSnippetsHandler
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionFragment
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants
import de.synomex.kuendigungsmaschine.common.connected
import de.synomex.kuendigungsmaschine.common.hideKeyboard
import de.synomex.kuendigungsmaschine.common.showToast
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.Address
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.FaxSendingResponse
import de.synomex.kuendigungsmaschine.data.models.FaxnumberValidation
import de.synomex.kuendigungsmaschine.data.models.PDF
import de.synomex.kuendigungsmaschine.data.models.PricesResponse
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.SendFaxUseCaseController
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.ContractDetailReceivedHandler
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.FaxnumberValidationResponseHandler
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.ProviderDetailHandler
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.SendFaxResponseHandler
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject

/**
 * The letter screen, the app's home: provider selection first, then the letter, the partner and
 * sponsoring offers, delivery and payment, and the sending progress. The letter itself lives in
 * the [LetterPresenter]; the fragments reach it through [letterPresenter].
 */
class LetterActivity : ADrawerActivityDI(),
        ProviderSelectionFragment.OnProviderSelectionFragmentInteractionListener,
        CreateProviderFragment.OnCreateProviderFragmentInteractionListener, ProviderDetailHandler,
        ContractDetailReceivedHandler, FaxnumberValidationResponseHandler, SendFaxResponseHandler {

    companion object {
        const val BUNDLE_KEY_LOAD_DATA_FROM_CONTRACT_TO_CANCEL = "BUNDLE_KEY_LOAD_DATA_FROM_CONTRACT_TO_CANCEL"
        /**
         * Tells the storage permission reply apart in onRequestPermissionsResult.
         */
        private const val REQUEST_STORAGE_PERMISSION = 46
    }

    /**
     * Supplies the provider and contract when the screen is opened to cancel an existing contract.
     */
    @Inject
    lateinit var contractCancellationHandler: ContractCancellationHandler
    @Inject
    lateinit var textSnippetsHandler: TextSnippetsHandler
    /**
     * Used only for the payment confirmations in purchase.
     */
    @Inject
    lateinit var repository: ISynoMexRepository

    /**
     * Read only through letterPresenter; leaveForNextJob sets it to null so the getter builds a
     * fresh one.
     */
    private var presenter: LetterPresenter? = null
    /** A new letter starts with a new presenter, created on first use (restored fragments ask for it in onCreate). */
    val letterPresenter: LetterPresenter
        get() = presenter ?: LetterPresenter(this).also { presenter = it }

    /**
     * The contract being cancelled, if any; showLetterFragment writes its id into the letter, or 0
     * when null.
     */
    private var contractToCancel: Contract? = null
    private var pdf: PDF? = null
    /**
     * Voucher price text; showLetterFragment clears it, and it is appended to the pay button when
     * a delivery view is created.
     */
    private var voucherPrice: String? = null
    /**
     * Server reply for the sent letter; its identifier is both the transaction to pay and the
     * overview target.
     */
    private var sentFax: FaxSendingResponse? = null
    /**
     * Kept even when no progress view can show it, since the progress button acts on it.
     */
    private var sendingStatus: FaxSendingStatus? = null
    /**
     * Holds the payment confirmation subscriptions, cleared in onDestroy.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not recursive: only fragments of this activity's own manager get their buttons wired,
        // not child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(buttonWiring, false)
        // Only on a fresh start; a recreated activity gets its fragments back and does not route
        // the intent again.
        if (savedInstanceState == null) {
            replaceContentFragment(ProviderSelectionFragment(), false, ProviderSelectionFragment.TAG)
            loadFromIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so later getIntent calls see these extras, then the routing is the
        // same as in onCreate.
        setIntent(intent)
        loadFromIntent(intent)
    }

    override fun onDestroy() {
        // Disposing pending confirmations keeps their callbacks away from a destroyed activity.
        disposable.clear()
        super.onDestroy()
    }

    /** Cancel by letter from a contract, from the reminder notification, or from a provider page link. */
    private fun loadFromIntent(intent: Intent) {
        // An absent extra gives 0, which counts as no contract.
        val contractId = intent.getIntExtra(Constants.INTENT_EXTRA_KEY_CONTRACT_ID, 0)
        val provider = contractCancellationHandler.provider
        // Checked in order: a handed-over provider, then a contract id, then a link's path; an
        // intent with none of them changes nothing.
        if (intent.getBooleanExtra(BUNDLE_KEY_LOAD_DATA_FROM_CONTRACT_TO_CANCEL, false) && provider != null) {
            onProviderSelected(provider, contractCancellationHandler.contract)
        } else if (contractId != 0) {
            showLoadingOverlayFragment()
            // onContractDetailReceived continues once the contract has loaded.
            letterPresenter.requestContractDetail(contractId, this)
        } else if (intent.data != null) {
            showLoadingOverlayFragment()
            // Only the link's path is passed on, with this screen as handler.
            letterPresenter.requestProviderDetail(this, intent.data?.path)
        }
    }

    // Recipient

    override fun onProviderSelected(entity: Provider, contract: Contract?) {
        // Refused offline before any state changes, so contractToCancel keeps its earlier value.
        if (!connected()) {
            showToast(getString(R.string.no_internet))
            return
        }
        contractToCancel = contract
        showLoadingOverlayFragment()
        // The overlay stays up until onProviderDetailLoaded hides it.
        letterPresenter.requestProviderDetail(entity.providerId, contract, this)
    }

    override fun onProviderDetailLoaded(provider: Provider) {
        hideLoadingOverlayFragment()
        // The provider is stored with the current letter type before the letter screen is built.
        letterPresenter.faxToSend.setProvider(provider, letterPresenter.letterType)
        showLetterFragment()
    }

    override fun onContractDetailReceived(contract: Contract) {
        contractToCancel = contract
        val addressId = contract.addressId
        // With an address id, the provider loads as after a selection. Without one, a typed
        // address goes straight to the letter, and with neither only the overlay is removed.
        if (addressId != null) {
            letterPresenter.requestProviderDetail(addressId, contract, this)
        } else {
            hideLoadingOverlayFragment()
            contract.address?.let { onProviderCreated(it) }
        }
    }

    override fun onCreateProviderClicked() {
        // A hand-made recipient belongs to no contract, so the next letter gets contract id 0.
        contractToCancel = null
        hideKeyboard()
        replaceContentFragment(CreateProviderFragment.newInstance(true), true, CreateProviderFragment.TAG)
    }

    override fun onProviderCreated(address: Address) {
        // Any earlier provider is cleared first, then the typed address and its fax number are
        // set.
        letterPresenter.faxToSend.setProvider(null, letterPresenter.letterType)
        letterPresenter.faxToSend.setAddress(address)
        letterPresenter.faxToSend.faxnumber = address.fax
        showLetterFragment()
    }

    private fun showLetterFragment() {
        hideKeyboard()
        // Each letter screen shown starts without a voucher price.
        voucherPrice = null
        letterPresenter.letter.contractId = contractToCancel?.id ?: 0
        // An existing letter screen and everything above it are popped, so the stack holds one
        // letter; for example, selection, letter, coop becomes selection, then the new letter.
        supportFragmentManager.popBackStackImmediate(Constants.LETTER_FRAGMENT_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        replaceContentFragment(LetterFragment_.builder().build(), true, Constants.LETTER_FRAGMENT_NAME)
    }

    /** Back to the provider selection to change the recipient; the letter stays in the presenter. */
    fun showProviderSelectionDialog(view: View?) {
        // Popping inclusively also drops every screen pushed after the letter.
        supportFragmentManager.popBackStackImmediate(Constants.LETTER_FRAGMENT_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    // Letter screen

    fun showPersonalDataDialog(view: View?) {
        PersonalDataDialog().show(supportFragmentManager, Constants.PERSONAL_DATA_DIALOG_TAG)
    }

    fun changePersonalData(name: String, address: String, location: String) {
        // The name becomes the letter's signature text. The sender line shown is read from
        // UserSettings, and only when the letter is on top.
        letterPresenter.letter.signatureText = name
        (fragmentOnTop as? LetterFragment)?.setSenderTextView(UserSettings.senderAddressText)
    }

    /** The cancellation guarantee, the same page as the drawer's warranty entry. */
    fun showKG(view: View?) {
        startActivity(Intent(this, BaseWebViewActivityDI::class.java).putExtra("url", "cancellation-warranty")
                .putExtra("title", getString(R.string.abo_warranty_title)).putExtra("banner", true))
    }

    fun hideKeyboard() {
        currentFocus?.hideKeyboard()
    }

    fun showPleaseFillEverythingOutDialog(emptyInfo: List<String>, wrongInfo: List<String>) {
        // Missing fields get a heading line and bullets, and wrong ones follow plainly. For
        // example, empty Name and wrong Fax give the heading, then • Name, then Fax, joined by
        // <br/>.
        val missing = if (emptyInfo.isEmpty()) emptyList() else listOf(getString(R.string.letter_fill_out_missing)) + emptyInfo.map { "• $it" }
        showInformationDialog(getString(R.string.letter_fill_out_title), (missing + wrongInfo).joinToString("<br/>"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu actions only act on the letter screen; with any other fragment on top, the base
        // class handles the item.
        val letterFragment = fragmentOnTop as? LetterFragment ?: return super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.abo_letter_switch_type_action -> {
                letterFragment.switchLetterType()
                letterFragment.updateViewAccordingToLetter()
                invalidateOptionsMenu()
            }
            R.id.abo_letter_reset_action -> letterFragment.resetLetter()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val signature = data?.getStringExtra(Constants.INTENT_DATA_SIGNATURE_BASE_64)
        // Only an OK result of the signature request with data counts. The Base64 text is stored
        // along with its decoded bitmap, which is null if the bytes are no image.
        if (requestCode == Constants.REQUEST_CODE_SIGNATURE_BASE_64 && resultCode == Activity.RESULT_OK && signature != null) {
            val bytes = Base64.decode(signature, Base64.DEFAULT)
            letterPresenter.letter.signatureBase64 = signature
            letterPresenter.letter.signatureBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }

    // Next screens, in the order LetterPresenter.navigateToNextScreen picks them

    fun showCoopScreen() = replaceContentFragment(CoopFragment(), true, Constants.COOP_FRAGMENT_NAME)

    fun showSponsoringScreen() = replaceContentFragment(SponsoringFragment(), true, Constants.SPONSOR_FRAGMENT_NAME)

    /** After a voucher the delivery screen is built anew from the new prices instead of being stacked twice. */
    fun showFaxSendingFragment(pricesResponseList: List<PricesResponse>?) {
        // Only the top is checked, so a delivery screen lower in the stack stays.
        if (fragmentOnTop is FaxSendingFragment) supportFragmentManager.popBackStackImmediate()
        replaceContentFragment(FaxSendingFragment(), true, Constants.FAX_SENDING_FRAGMENT_TAG)
    }

    fun showVoucherDialog() {
        CouponDialog_.builder().build().show(supportFragmentManager, Constants.COUPON_DIALOG_TAG)
    }

    /** Shown on the delivery screen's pay button from then on. */
    fun updatePrice(price: String) {
        // Takes effect on the next delivery view, because buttonWiring appends it when that view
        // is created.
        voucherPrice = price
    }

    // PDF preview

    fun setPdf(pdf: PDF?) {
        // Kept for the permission reply, which hands it on to the presenter.
        this.pdf = pdf
    }

    /**
     * Runtime storage permission exists from Android 6 (M); older versions never ask.
     */
    fun shouldAskPermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED

    fun verifyStoragePermissions() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_STORAGE_PERMISSION)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_STORAGE_PERMISSION) return
        val received = pdf
        // Granted with a PDF at hand, the presenter continues; a denial, an empty result from a
        // cancelled request, or no PDF just removes the overlay.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED && received != null) letterPresenter.pdfReceived(received)
        else hideLoadingOverlayFragment()
    }

    /** Offers the saved PDF to the apps that view PDFs, through the app's file provider. */
    fun openPDFDialog(file: File) {
        hideLoadingOverlayFragment()
        // The authority is the package name plus .fileprovider and must match the app's declared
        // FileProvider, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(view, getString(R.string.abo_fax_sending_create_pdf)))
    }

    // Sending and payment

    override fun faxnumberValidationResultReceived(faxnumberValidation: FaxnumberValidation?, success: Boolean) {
        hideLoadingOverlayFragment()
        // On success the validated number replaces the letter's before sending; otherwise the pay
        // button is turned on again for another try.
        if (success && faxnumberValidation != null) {
            letterPresenter.faxToSend.faxnumber = faxnumberValidation.faxnumber
            continueToSendingProgressScreen()
        } else {
            (fragmentOnTop as? FaxSendingFragment)?.enablePayButton(true)
        }
    }

    /**
     * Sends the letter (POST faxes). The server keeps a letter that is not free until its payment
     * (wizard step 3) is confirmed with the transaction of the sent letter.
     */
    fun continueToSendingProgressScreen() {
        // Cleared so a failed send leaves no earlier identifier to pay for or open.
        sentFax = null
        replaceContentFragment(SendingProgressFragment(), true)
        setSendingStatus(FaxSendingStatus.DURING_SENDING)
        SendFaxUseCaseController().sendFax(letterPresenter.faxToSend, this)
    }

    override fun sendFaxResponseReceived(faxSendingResponse: FaxSendingResponse?) {
        sentFax = faxSendingResponse
        // A free letter is finished once sent; otherwise the progress screen moves on to the
        // payment choice.
        setSendingStatus(if (letterPresenter.faxIsFree()) FaxSendingStatus.SENT_SUCCEEDED else FaxSendingStatus.START_PURCHASE)
    }

    override fun sendFaxResponseReceivedFailed() {
        setSendingStatus(FaxSendingStatus.SENT_FAILED)
    }

    private fun setSendingStatus(status: FaxSendingStatus) {
        // Stored first, then shown only when the progress fragment, found by its class name as
        // tag, has a view.
        sendingStatus = status
        (supportFragmentManager.findFragmentByTag(SendingProgressFragment::class.java.name) as? SendingProgressFragment)
                ?.takeIf { it.view != null }?.setFaxSendingStatus(status)
    }

    private fun onProgressButtonClicked() {
        // PURCHASE_FAILED retries through Google Play, and PURCHASE_SUCCEEDED leads to the
        // contract check. Any other state opens the overview for the sent letter, with a null
        // identifier if nothing was sent.
        when (sendingStatus) {
            FaxSendingStatus.PURCHASE_FAILED -> purchase(PaymentService.Method.GOOGLE_PLAY)
            FaxSendingStatus.PURCHASE_SUCCEEDED -> leaveForNextJob { switchActivity(Constants.MENU_POSITION_CONTRACT_CHECK) }
            else -> leaveForNextJob { OverviewActivity.start(this, sentFax?.identifier) }
        }
    }

    /** The sent letter is done: the screen starts over with the provider selection and a new letter. */
    private fun leaveForNextJob(next: () -> Unit) {
        // The next letterPresenter access then builds a new letter.
        presenter = null
        // A null name with the inclusive flag pops every back-stack entry.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        next()
    }

    /** Pays the sent letter's transaction with the payment service, then has the server confirm it. */
    private fun purchase(method: PaymentService.Method) {
        // No sent letter means no transaction, so the status goes straight to PURCHASE_FAILED
        // without paying.
        val transactionId = sentFax?.identifier ?: return setSendingStatus(FaxSendingStatus.PURCHASE_FAILED)
        setSendingStatus(FaxSendingStatus.DURING_PURCHASE)
        PaymentService.purchase(method) { paid, nonce ->
            val confirmation = when {
                // No payment gives no confirmation. Otherwise each method has its own server call,
                // and any other method, such as Braintree, also passes the nonce.
                !paid -> null
                method == PaymentService.Method.GOOGLE_PLAY -> repository.confirmInappPurchase(transactionId)
                method == PaymentService.Method.INVOICE -> repository.confirmInvoicePurchase(transactionId)
                else -> repository.confirmBraintreePurchase(nonce, transactionId)
            }
            if (confirmation == null) setSendingStatus(FaxSendingStatus.PURCHASE_FAILED)
            else disposable.add(confirmation.subscribe({ setSendingStatus(FaxSendingStatus.PURCHASE_SUCCEEDED) },
                    { setSendingStatus(FaxSendingStatus.PURCHASE_FAILED) }))
        }
    }

    /** The buttons of the coop, sponsoring, delivery and progress screens, which act on this screen's flow. */
    private val buttonWiring = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Runs for every new view of these fragments, including after recreation, so the listeners
        // are set again each time; on the delivery screen it only appends a voucher price.
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            when (f) {
                is CoopFragment -> v.findViewById<View>(R.id.coop_continue_button).setOnClickListener { letterPresenter.navigateToNextScreen() }
                is SponsoringFragment -> {
                    // Yes only opens the reminder dialog; the flow continues from there.
                    v.findViewById<View>(R.id.sponsor_yes_button).setOnClickListener {
                        SponsoringReminderFragment_.builder().build().show(supportFragmentManager, Constants.SPONSORING_REMINDER_FRAGMETN_NAME)
                    }
                    v.findViewById<View>(R.id.sponsor_no_button).setOnClickListener {
                        // No turns sponsoring off before the presenter picks the next screen.
                        letterPresenter.setSponsoringEnabled(false)
                        letterPresenter.navigateToNextScreen()
                    }
                }
                is FaxSendingFragment -> voucherPrice?.let { v.findViewById<Button>(R.id.abo_fax_sending_button_pay).append(" ($it)") }
                is SendingProgressFragment -> {
                    v.findViewById<View>(R.id.pay_with_paypal_button).setOnClickListener { purchase(PaymentService.Method.BRAINTREE) }
                    v.findViewById<View>(R.id.pay_with_invoice_button).setOnClickListener { purchase(PaymentService.Method.INVOICE) }
                    v.findViewById<View>(R.id.pay_with_googleplay_button).setOnClickListener { purchase(PaymentService.Method.GOOGLE_PLAY) }
                    // What this button does is decided by sendingStatus at the moment of the tap.
                    v.findViewById<View>(R.id.abo_sending_progress_goto_overview_button).setOnClickListener { onProgressButtonClicked() }
                }
            }
        }
    }
}
