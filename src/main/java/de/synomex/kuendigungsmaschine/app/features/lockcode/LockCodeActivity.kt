/*
 * Hosts the lock-code fragment and runs one of four modes taken from the launching intent. ENTRY
 * then RETYPE set a new code, DELETE clears the stored code, and QUERY unlocks. In QUERY mode the
 * activity can also authenticate with a biometric prompt or with the compat fingerprint API. A
 * successful scan calls lockCodeButtonPressed(null), which takes the same path as a typed code.
 * Authentication starts from setup and again on each onResume with a new cancellation signal, and
 * onPause cancels whichever signal is active.
 */
package de.synomex.kuendigungsmaschine.app.features.lockcode

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import java.io.Serializable
import java.security.KeyStore
import javax.crypto.Cipher
import javax.inject.Inject

class LockCodeActivity : AppCompatActivity(),
    HasSupportFragmentInjector {

    /**
     * Set only by useBiometric, so startAuth shows the biometric prompt only in QUERY mode when
     * biometrics were chosen.
     */
    private var usingBiometric: Boolean = false
    private var keyStore: KeyStore? = null
    private var cipher: Cipher? = null

    /**
     * Set only after initializeCompatFingerprint succeeds; it stays false if the keyguard or
     * cipher setup fails.
     */
    private var usingFingerprint: Boolean = false
    private var cryptoObject: FingerprintManagerCompat.CryptoObject? = null

    /**
     * Read from the intent in onCreate. It changes only when lockCodeButtonPressed moves ENTRY to
     * RETYPE.
     */
    lateinit var lockCodeType: de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment.LockCodeType
    /**
     * Holds the code typed in the ENTRY step so RETYPE can compare against it.
     */
    private var mEnteredPin: String? = null

    @Inject
    lateinit var lockCodeFragment: de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    /**
     * Both signals are replaced on every startAuth. The callbacks stay null unless their use*
     * method ran, and onPause relies on that to pick which signal to cancel.
     */
    private var cancellationSignal: CancellationSignal? = null
    private var biometricCallback: BiometricCallback? = null
    private var compatCancellationSignal: androidx.core.os.CancellationSignal? = null
    private var fingerPrintCallback: FingerprintCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so lockCodeFragment and the fragment injector
        // exist before setup and before any restored fragment asks for injection.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_code)

        // If the extra is missing, this cast throws.
        lockCodeType = intent.getSerializableExtra("lockCodeType") as de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment.LockCodeType

        setup()
    }

    override fun onPause() {
        super.onPause()

        // Biometric is checked first, matching the preference order in setup; at most one of the
        // two callbacks is set.
        if (biometricCallback != null && cancellationSignal != null)
            cancellationSignal?.cancel()
        else if (fingerPrintCallback != null && compatCancellationSignal != null)
            compatCancellationSignal?.cancel()

    }

    override fun onResume() {
        super.onResume()
        // Restarts authentication after each pause cancelled it. Outside QUERY mode both flags are
        // false, so nothing starts.
        startAuth()
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return this.dispatchingAndroidInjector
    }

    private fun setup() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.lock_fragment_container, lockCodeFragment).commit()

        // Only QUERY mode offers biometric or fingerprint unlock, and biometric is preferred when
        // both are possible.
        if (lockCodeType == de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment.LockCodeType.QUERY) {

            val ctx = this
            if (FingerprintHelper.canUseBiometric(ctx)) {
                useBiometric()
            } else if (FingerprintHelper.canUseFingerprint(ctx)) {
                useFingerPrint()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun useBiometric() {
        usingBiometric = true

        // The success lambda runs the QUERY branch of lockCodeButtonPressed; the second lambda
        // does nothing.
        biometricCallback = BiometricCallback ({ lockCodeButtonPressed(null) }, {})
        startAuth()
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun displayBiometricPrompt() {

        val mBiometricPrompt = BiometricPrompt.Builder(this)
            .setTitle(getString(R.string.synomex_locked))
            .setDescription(getString(R.string.synomex_locked_description))
            // Add a cancel button
            .setNegativeButton(
                getString(R.string.close),
                this.mainExecutor,
                { dialog, which -> }
            )
            .build()

        // Uses the signal created by startAuth just before this call, so onPause can cancel this
        // prompt.
        mBiometricPrompt.authenticate(
            cancellationSignal,
            mainExecutor,
            biometricCallback!!
        )
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun useFingerPrint() {

        // The callback is set before initialization. If initialization fails, usingFingerprint
        // stays false and startAuth skips fingerprint.
        fingerPrintCallback = FingerprintCallback ({ lockCodeButtonPressed(null) }, {})

        if (initializeCompatFingerprint()) {
            usingFingerprint = true
            startAuth()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun initializeCompatFingerprint(): Boolean {

        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        // Without a secure lock screen, fingerprint is not offered and the method reports failure.
        if (!keyguardManager.isKeyguardSecure) {
            // The Lock Screen isn’t secured
            return false
        }

        // A key-generation failure is only logged. Execution continues, and a null cipher from
        // initCipher makes the method return false.
        try {
            keyStore = FingerprintHelper.generateKey()
        } catch (e: FingerprintHelper.FingerprintException) {
            e.printStackTrace()
        }

        // Create the cipher from the generated keystore
        val initializedCipher = FingerprintHelper.initCipher(keyStore) ?: return false
        cipher = initializedCipher
        cryptoObject = FingerprintManagerCompat.CryptoObject(initializedCipher)

        // Lets the fragment know fingerprint unlock is active.
        lockCodeFragment.fingerPrintAvailable = true

        return true
    }

    @SuppressLint("NewApi")
    private fun startAuth() {
        if (usingFingerprint && fingerPrintCallback != null) {
            // Start fingerprint authentication with a fresh cancellation signal
            compatCancellationSignal = androidx.core.os.CancellationSignal()

            val fm = FingerprintManagerCompat.from(this)
            // Flags are 0 and no handler is given. The callback receives the result for the
            // cryptoObject built during initialization.
            fm.authenticate(
                cryptoObject,
                0,
                compatCancellationSignal,
                fingerPrintCallback!!,
                null
            )
        } else if (usingBiometric && biometricCallback != null) {

            cancellationSignal = CancellationSignal()

            displayBiometricPrompt()

        }
    }

    /**
     * Does nothing when no view has focus.
     */
    fun hideKeyboard() {
        val view = this.currentFocus
        view?.let { v ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * The view argument is ignored, so the authentication callbacks can pass null.
     */
    fun lockCodeButtonPressed(v: View?) {
        when (lockCodeType) {
            // The activity stays open here. The fragment is set up again to take the second entry
            // for comparison.
            de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment.LockCodeType.ENTRY -> {
                mEnteredPin = lockCodeFragment.enteredLockCodeText
                lockCodeType = de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment.LockCodeType.RETYPE
                lockCodeFragment.setup()
            }
            de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment.LockCodeType.RETYPE -> {
                // RETYPE compares the code typed now with the one captured in the ENTRY step. Only
                // on a match is the code stored and RESULT_OK returned; otherwise the result code
                // is LOCK_RESULT_CODE_FAILED and nothing is saved.
                setResult(if (mEnteredPin == lockCodeFragment.enteredLockCodeText) {
                    UserSettings.setLockCode(mEnteredPin ?: "")
                    RESULT_OK
                } else {
                    Constants.LOCK_RESULT_CODE_FAILED
                })
                finish()
            }
            de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment.LockCodeType.QUERY -> {
                // No result is set, so the caller receives the default RESULT_CANCELED.
                hideKeyboard()
                UserSettings.goesToBackground(false)
                finish()
            }
            de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment.LockCodeType.DELETE -> {
                hideKeyboard()
                // Compares the typed code with the stored one. On a match it clears the stored
                // code by saving an empty string; otherwise it returns LOCK_RESULT_CODE_FAILED.
                setResult(if (UserSettings.getLockCode() == lockCodeFragment.enteredLockCodeText) {
                    UserSettings.setLockCode("")
                    RESULT_OK
                } else {
                    Constants.LOCK_RESULT_CODE_FAILED
                })
                finish()
            }
        }
    }


    companion object {
        const val KEY_NAME = "yourKey"

        @JvmStatic
        fun intent(type: de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment.LockCodeType, context: Context): Intent {
            val intent = Intent(context, LockCodeActivity::class.java)
            intent.putExtra("lockCodeType", type as Serializable)
            return intent
        }
    }

}
