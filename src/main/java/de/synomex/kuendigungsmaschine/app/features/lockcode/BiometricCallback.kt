package de.synomex.kuendigungsmaschine.app.features.lockcode

import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Passes the result of the system biometric prompt on: a recognised biometric to onSuccess, a
 * rejected one to onFail.
 */
@RequiresApi(Build.VERSION_CODES.P)
class BiometricCallback(private val onSuccess: () -> Unit, private val onFail: () -> Unit) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
        onSuccess()
    }

    /**
     * Called for a biometric that was read but not recognised. Errors and cancellation go to
     * onAuthenticationError, which is not overridden, so neither callback runs for them.
     */
    override fun onAuthenticationFailed() {
        onFail()
    }
}
