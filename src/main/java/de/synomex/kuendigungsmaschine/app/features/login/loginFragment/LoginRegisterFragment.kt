/*
 * A single layout is switched between email login, email registration and a Facebook follow-up
 * sign-up, driven by the loginRegisterType property. Every assignment to that property reruns
 * setup(), which decides which fields, buttons and consent checkboxes are shown and wires phrases
 * in the legal texts to WebviewDialog_ popups. Button clicks and the keyboard Done action check
 * the form locally, then hand the data to the injected presenter. The overridden View methods
 * loggedIn, passwordReset, facebookLoginComplete and registered react by navigating, showing a
 * dialog or changing mode. The Facebook LoginButton reports through a CallbackManager that fires
 * only after onActivityResult forwards results to it.
 */
package de.synomex.kuendigungsmaschine.app.features.login.loginFragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.lockcode.LockCodeActivity
import de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivity
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.WebviewDialog_
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants
import de.synomex.kuendigungsmaschine.app.features.shared.utils.ClickSpan
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontButton
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontEditText
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView
import de.synomex.kuendigungsmaschine.common.hideKeyboard
import de.synomex.kuendigungsmaschine.common.isValidEmail
import de.synomex.kuendigungsmaschine.common.shouldBeShown
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.User

import javax.inject.Inject

/**
 * Bound to the presenter contract, so the presenter drives it only through the overridden View
 * methods near the end of the class.
 */
class LoginRegisterFragment : BaseFragment(), LoginRegisterPresenterContract.View {

    /**
     * Created in onCreateView, registered with the Facebook button in onViewCreated and fed in
     * onActivityResult, so a result arriving before onCreateView would hit an uninitialised
     * lateinit.
     */
    private lateinit var callbackManager: CallbackManager

    /**
     * Injected from outside and used by every submit path, so it must be set before the first
     * click.
     */
    @Inject
    lateinit var presenter: LoginRegisterPresenterContract.Presenter

    /**
     * The setter reruns setup(), which reads views through requireView(), so assigning this before
     * the view exists throws IllegalStateException.
     */
    var loginRegisterType: LoginRegisterType = LoginRegisterType.LOGIN
        set(value) {
            field = value
            setup()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The manager is created here, once per view creation, so the callback registered in
        // onViewCreated always belongs to the current view.
        callbackManager = CallbackManager.Factory.create()
        return inflater.inflate(R.layout.fragment_login_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<CustomFontButton>(R.id.login_button).setOnClickListener(this::loginButtonClicked)
        requireView().findViewById<CustomFontButton>(R.id.register_button).setOnClickListener(this::registerButtonClicked)
        // The Done key on the password field submits like the login button; other IME actions
        // return false so the default handling still runs.
        requireView().findViewById<CustomFontEditText>(R.id.password_edit_text).setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                when (p1) {
                    EditorInfo.IME_ACTION_DONE -> {
                        loginButtonClicked(null)
                        return true
                    }
                }
                return false
            }
        })
        // Done on the repeat field goes through registerButtonClicked, which in REGISTER mode
        // submits by clicking the login button.
        requireView().findViewById<CustomFontEditText>(R.id.password_repeat_edit_text).setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                when (p1) {
                    EditorInfo.IME_ACTION_DONE -> {
                        registerButtonClicked(null)
                        return true
                    }
                }
                return false
            }
        })
        // These assignments take effect over the two at the top of this method, because a view
        // keeps only one click listener; the IME handlers above still call loginButtonClicked and
        // registerButtonClicked, which run the same checks.
        requireView().findViewById<CustomFontButton>(R.id.login_button).setOnClickListener(this::loginClicked)
        requireView().findViewById<CustomFontButton>(R.id.register_button).setOnClickListener(this::registerClicked)
        requireView().findViewById<CustomFontButton>(R.id.continue_with_facebook_button).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // If no Facebook token is current, the click does nothing; otherwise the token and
                // the newsletter opt-in go to the presenter.
                val accessToken = AccessToken.getCurrentAccessToken()
                accessToken?.let {
                    presenter.loginFacebook(accessToken.token, requireView().findViewById<CheckBox>(R.id.checkbox_newsletter).isChecked)
                }
            }
        })
        requireView().findViewById<CustomFontButton>(R.id.forgot_password_button).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Password reset needs a syntactically valid email, and its prompt uses different
                // strings from the login check.
                if (!requireView().findViewById<CustomFontEditText>(R.id.email_edit_text).text.toString().isValidEmail()) {
                    showInformationDialog(getString(R.string.enter_email_title), getString(R.string.enter_email_message))
                    return
                }
                presenter.resetPassword(requireView().findViewById<CustomFontEditText>(R.id.email_edit_text).text.toString())
            }
        })
        requireView().findViewById<CustomFontButton>(R.id.lockcode_button).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // A detached fragment has no context, so the click is ignored.
                context?.let {
                    if (UserSettings.lockCode.isEmpty()) {
                        // Lock code entry opens when none is stored, else deletion; the lock code
                        // button text in setup() follows the same empty check.
                        activity?.startActivityForResult(LockCodeActivity.intent(LockCodeFragment.LockCodeType.ENTRY, it), Constants.REQUEST_CODE_ENTER_LOCK_CODE)
                    } else {
                        // Both requests are started on the activity, so their results reach the
                        // activity's onActivityResult rather than this fragment's.
                        activity?.startActivityForResult(LockCodeActivity.intent(LockCodeFragment.LockCodeType.DELETE, it), Constants.REQUEST_CODE_DELETE_LOCK_CODE)
                    }
                }
            }
        })
        // Facebook login
        requireView().findViewById<LoginButton>(R.id.facebook_login_button).setFragment(this)
        // The Facebook login asks for the public profile and email read permissions.
        requireView().findViewById<LoginButton>(R.id.facebook_login_button).setReadPermissions(listOf("public_profile", "email"))
        requireView().findViewById<LoginButton>(R.id.facebook_login_button).registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult?) {
                // Only the token string is passed on; the presenter's existence check decides
                // whether facebookLoginComplete moves the screen into FACEBOOK mode.
                result?.accessToken?.let {
                    presenter.checkIfFacebookUserExists(result.accessToken.token)
                }
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException?) {

            }
        })
        // setup() runs once here with the current mode, since the property setter only fires on
        // later assignments.
        setup()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * In LOGIN mode this only switches to REGISTER, which retitles the activity and reruns
     * setup(); in other modes performClick runs the login button's listener, so the same button
     * then submits the form.
     */
    private fun registerButtonClicked(view: View?) {
        if (loginRegisterType == LoginRegisterType.LOGIN) {
            activity?.title = getString(R.string.abo_login_register_title)
            loginRegisterType = LoginRegisterType.REGISTER
        } else {
            requireView().findViewById<CustomFontButton>(R.id.login_button).performClick()
        }
    }

    /**
     * Checks run in order and stop at the first failure: email, then password length, then in
     * registration the match, terms and data consent. For example, "abc12" (5 characters) fails
     * the length check and "abc123" passes it.
     */
    private fun loginButtonClicked(view: View?) {
        (activity as AppCompatActivity).hideKeyboard()
        val email = requireView().findViewById<CustomFontEditText>(R.id.email_edit_text).text.toString()
        val password = requireView().findViewById<CustomFontEditText>(R.id.password_edit_text).text.toString()
        val passwordRepeat = requireView().findViewById<CustomFontEditText>(R.id.password_repeat_edit_text).text.toString()
        if (!email.isValidEmail()) {
            showInformationDialog(getString(R.string.enter_valid_email_title), getString(R.string.enter_valid_email_message))
            return
        }
        // Login and registration share the six-character minimum.
        if (TextUtils.isEmpty(password) || password.length < 6) {
            showInformationDialog(getString(R.string.password_too_short_title), getString(R.string.password_too_short_message))
            return
        }
        if (loginRegisterType == LoginRegisterType.LOGIN) {
            presenter.login(email, password)
        } else {
            // The repeat is compared only when registering, because the repeat field is shown only
            // in REGISTER mode.
            if (password != passwordRepeat) {
                showInformationDialog(getString(R.string.passwords_dont_match_title), getString(R.string.passwords_dont_match_message))
                return
            }
            if (!requireView().findViewById<CheckBox>(R.id.abo_embedded_login_register_terms).isChecked) {
                showInformationDialog(getString(R.string.forgot_something_title), getString(R.string.terms_register_not_accepted_message))
                return
            }
            if (!requireView().findViewById<CheckBox>(R.id.checkbox_save_my_data).isChecked) {
                showInformationDialog(getString(R.string.forgot_something_title), getString(R.string.save_my_data_not_accepted_message))
                return
            }
            // The newsletter flag comes from the checkbox. passwordConfirmation can reuse password
            // because the two were just found equal.
            val user = User(email, password, requireView().findViewById<CheckBox>(R.id.checkbox_newsletter).isChecked)
            user.passwordConfirmation = password
            presenter.register(user)
        }
    }

    /**
     * setup() sets up the whole screen for loginRegisterType and is safe to rerun: each call
     * resets button texts, visibilities and the Facebook continue button's enabled state.
     */
    fun setup() {
        requireView().findViewById<CustomFontButton>(R.id.lockcode_button).let {
            // The lock code button's label follows the same empty check that the click handler
            // uses to pick ENTRY or DELETE.
            if (UserSettings.lockCode.isEmpty()) {
                it.text = getString(R.string.enter_lock_code)
            } else {
                it.text = getString(R.string.delete_lock_code)
            }
        }
        when (this.loginRegisterType) {
            LoginRegisterType.REGISTER -> {

                // Each bundle carries either a "url" or an "html" key and becomes the arguments of
                // the dialog that opens when its phrase is tapped.
                val agbClickSpan = Bundle().apply {
                    putString("url", "https://www.vertragsdienst.example/agb")
                }
                // Two phrases in the same terms text get separate listeners, one for each bundle.
                requireView().findViewById<CustomFontTextView>(R.id.abo_embedded_login_register_terms_layout_terms_description).clickify("AGB", generateTextListener(agbClickSpan))
                val privacyClickSpan = Bundle().apply {
                    putString("url", "https://www.vertragsdienst.example/datenschutz")
                }
                requireView().findViewById<CustomFontTextView>(R.id.abo_embedded_login_register_terms_layout_terms_description).clickify("Datenschutzerklärung", generateTextListener(privacyClickSpan))


                val newsletterClickSpan = Bundle().apply {
                    putString("html", "<font face='OpenSans' size='3'>Hiermit willige ich ein, dass mich die Vertragsdienst GmbH, Musterstraße 1, 12345 Musterstadt per E-Mail kontaktieren darf, um mir Angebote im Zusammenhang mit ihren und Dienstleitungen zu unterbreiten und mich über Neuigkeiten, Erklärungen und Hilfe zu Verbraucherthemen und Kündigungsprozessen für Verträge zu informieren. Mir ist bewusst, dass ich diese Einwilligung jederzeit mit Wirkung für die Zukunft, per E-Mail an info@vertragsdienst.example widerrufen kann. Wir setzen dich davon in Kenntnis, dass durch den Widerruf der Einwilligung die Rechtmäßigkeit der aufgrund der Einwilligung bis zum Widerruf erfolgten Verarbeitung nicht berührt wird. Weitere Informationen findest du in unserer <a href=\"/datenschutz\">Datenschutzerklärung</a>")
                }

                // The newsletter text likewise gets two phrases, each opening an inline HTML
                // dialog instead of a page address.
                requireView().findViewById<CustomFontTextView>(R.id.newsletter_text_view).clickify("Newsletter anmelden", generateTextListener(newsletterClickSpan))
                val dataProtectionSpan = Bundle().apply {
                    putString("html", "<font face='OpenSans' size='3'>Hiermit willige ich ein, dass mich die Vertragsdienst GmbH, Musterstraße 1, 12345 Musterstadt per E-Mail kontaktieren darf, um mir Angebote im Zusammenhang mit ihren und Dienstleitungen zu unterbreiten und mich über Neuigkeiten, Erklärungen und Hilfe zu Verbraucherthemen und Kündigungsprozessen für Verträge zu informieren. Mir ist bewusst, dass ich diese Einwilligung jederzeit mit Wirkung für die Zukunft, per E-Mail an info@vertragsdienst.example widerrufen kann. Wir setzen dich davon in Kenntnis, dass durch den Widerruf der Einwilligung die Rechtmäßigkeit der aufgrund der Einwilligung bis zum Widerruf erfolgten Verarbeitung nicht berührt wird. Weitere Informationen findest du in unserer <a href=\"/datenschutz\">Datenschutzerklärung</a>")
                }
                requireView().findViewById<CustomFontTextView>(R.id.newsletter_text_view).clickify("Daten zur Führung eines Kundenkontos", generateTextListener(dataProtectionSpan))
            }
            LoginRegisterType.FACEBOOK -> {

                // One listener serves both checkboxes, and the continue button is enabled only
                // while terms and data consent are both checked.
                val listener = CompoundButton.OnCheckedChangeListener { _, _ ->
                    requireView().findViewById<CustomFontButton>(R.id.continue_with_facebook_button).isEnabled = requireView().findViewById<CheckBox>(R.id.abo_embedded_login_register_terms).isChecked && requireView().findViewById<CheckBox>(R.id.checkbox_save_my_data).isChecked
                }
                requireView().findViewById<CheckBox>(R.id.abo_embedded_login_register_terms).setOnCheckedChangeListener(listener)
                requireView().findViewById<CheckBox>(R.id.checkbox_save_my_data).setOnCheckedChangeListener(listener)
            }
            else -> {}
        }
        // This runs after the when, so every setup() leaves the continue button disabled until one
        // of the FACEBOOK-mode checkboxes changes.
        requireView().findViewById<CustomFontButton>(R.id.continue_with_facebook_button).isEnabled = false
        requireView().findViewById<LoginButton>(R.id.facebook_login_button).shouldBeShown(loginRegisterType == LoginRegisterType.LOGIN)
        // In FACEBOOK mode the email field is hidden, because the account data comes from
        // Facebook.
        requireView().findViewById<CustomFontEditText>(R.id.email_edit_text).shouldBeShown(loginRegisterType != LoginRegisterType.FACEBOOK)
        // The password field copies the email field's visibility, so this must follow the line
        // above.
        requireView().findViewById<CustomFontEditText>(R.id.password_edit_text).visibility = requireView().findViewById<CustomFontEditText>(R.id.email_edit_text).visibility
        requireView().findViewById<CustomFontButton>(R.id.continue_with_facebook_button).shouldBeShown(loginRegisterType == LoginRegisterType.FACEBOOK)
        requireView().findViewById<CustomFontButton>(R.id.register_button).shouldBeShown(loginRegisterType != LoginRegisterType.FACEBOOK)
        requireView().findViewById<CustomFontButton>(R.id.login_button).shouldBeShown(loginRegisterType == LoginRegisterType.LOGIN)
        requireView().findViewById<CustomFontEditText>(R.id.password_repeat_edit_text).shouldBeShown(loginRegisterType == LoginRegisterType.REGISTER)
        // The terms layout is shown in REGISTER and FACEBOOK modes, the two modes that create an
        // account.
        requireView().findViewById<LinearLayout>(R.id.abo_embedded_login_register_terms_layout).shouldBeShown(loginRegisterType != LoginRegisterType.LOGIN)
        requireView().findViewById<CustomFontButton>(R.id.forgot_password_button).shouldBeShown(loginRegisterType == LoginRegisterType.LOGIN)
        requireView().findViewById<CustomFontButton>(R.id.lockcode_button).shouldBeShown(loginRegisterType == LoginRegisterType.LOGIN)
        // Only LOGIN gets the login label; every other mode shows the register label.
        if (loginRegisterType == LoginRegisterType.LOGIN) {
            requireView().findViewById<CustomFontButton>(R.id.login_button).text = (getString(R.string.login_button_text))
        } else {
            requireView().findViewById<CustomFontButton>(R.id.login_button).text = (getString(R.string.register_button_text))
        }
    }

    /**
     * Forwarding to callbackManager is what lets the Facebook LoginButton callback registered in
     * onViewCreated fire.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each tap builds a new WebviewDialog_ with the given bundle as its arguments and shows it
     * through the activity's fragment manager.
     */
    private fun generateTextListener(args: Bundle): ClickSpan.OnClickListener = object : ClickSpan.OnClickListener {
        override fun onClick() {
            val dialogFragment = WebviewDialog_().apply {
                arguments = args
                setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme)
            }
            dialogFragment.show(activity?.supportFragmentManager, "DialogFragment")
        }
    }

    /**
     * This is the register button's active listener. It behaves like registerButtonClicked: it
     * switches from LOGIN to REGISTER, and otherwise submits through the login button.
     */
    private fun registerClicked(view: View) {
        if (loginRegisterType == LoginRegisterType.LOGIN) {
            activity?.title = getString(R.string.abo_login_register_title)
            loginRegisterType = LoginRegisterType.REGISTER
        } else {
            requireView().findViewById<CustomFontButton>(R.id.login_button).performClick()
        }
    }

    /**
     * This is the login button's active listener. It runs the shared email and length checks, then
     * either logs in or hands over to register().
     */
    private fun loginClicked(view: View) {
        (activity as AppCompatActivity).hideKeyboard()
        val email = requireView().findViewById<CustomFontEditText>(R.id.email_edit_text).text.toString()
        val password = requireView().findViewById<CustomFontEditText>(R.id.password_edit_text).text.toString()
        val passwordRepeat = requireView().findViewById<CustomFontEditText>(R.id.password_repeat_edit_text).text.toString()
        if (!email.isValidEmail()) {
            showInformationDialog(getString(R.string.enter_valid_email_title), getString(R.string.enter_valid_email_message))
            return
        }
        if (TextUtils.isEmpty(password) || password.length < 6) {
            showInformationDialog(getString(R.string.password_too_short_title), getString(R.string.password_too_short_message))
            return
        }
        if (loginRegisterType == LoginRegisterType.LOGIN) {
            presenter.login(email, password)
        } else {
            // Arguments are passed as password, repeat, email, matching register()'s parameter
            // order.
            register(password, passwordRepeat, email)
        }
    }

    /**
     * register() runs the checks that apply only to registration, in order: passwords match, terms
     * accepted, data consent given. Only then does it build the User and pass it to the presenter.
     */
    private fun register(password: String, passwordRepeat: String, email: String) {
        if (password != passwordRepeat) {
            showInformationDialog(getString(R.string.passwords_dont_match_title), getString(R.string.passwords_dont_match_message))
            return
        }
        if (!requireView().findViewById<CheckBox>(R.id.abo_embedded_login_register_terms).isChecked) {
            showInformationDialog(getString(R.string.forgot_something_title), getString(R.string.terms_register_not_accepted_message))
            return
        }
        if (!requireView().findViewById<CheckBox>(R.id.checkbox_save_my_data).isChecked) {
            showInformationDialog(getString(R.string.forgot_something_title), getString(R.string.save_my_data_not_accepted_message))
            return
        }
        val user = User(email, password, requireView().findViewById<CheckBox>(R.id.checkbox_newsletter).isChecked)
        user.passwordConfirmation = password
        presenter.register(user)
    }

    /**
     * This casts the host to ADrawerActivity, so it throws ClassCastException under any other
     * activity.
     */
    override fun loggedIn() {
        (activity as ADrawerActivity).switchActivity(3)
    }

    override fun passwordReset(message: String) {
        // The presenter's message is shown under an empty title.
        showInformationDialog("", message)
    }

    /**
     * For a known user, the email is requested with the current Facebook token. Otherwise the mode
     * changes to FACEBOOK, whose setter reruns setup() to show the consent checkboxes and continue
     * button.
     */
    override fun facebookLoginComplete(userExists: Boolean) {
        if (userExists) {
            presenter.getUserEmailFromFacebook(AccessToken.getCurrentAccessToken())
        } else {
            loginRegisterType = LoginRegisterType.FACEBOOK
        }
    }

    /**
     * After registering, the mode returns to LOGIN and setup() hides the repeat field and terms
     * again.
     */
    override fun registered() {
        showInformationDialog(getString(R.string.registration_complete_title), getString(R.string.registration_complete_message))
        loginRegisterType = LoginRegisterType.LOGIN
    }

    /**
     * The mode picks the controls setup() shows. LOGIN shows email, password, login,
     * forgot-password and lock code; REGISTER adds the repeat field and terms; FACEBOOK shows
     * terms and the continue button.
     */
    enum class LoginRegisterType {
        LOGIN,
        REGISTER,
        FACEBOOK
    }

    companion object {

        /**
         * No arguments bundle is set, so the fragment always starts in LOGIN mode.
         */
        @JvmStatic
        fun newInstance() : LoginRegisterFragment =
                LoginRegisterFragment()
    }


}
