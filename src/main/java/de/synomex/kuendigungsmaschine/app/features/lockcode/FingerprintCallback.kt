package de.synomex.kuendigungsmaschine.app.features.lockcode

import androidx.core.hardware.fingerprint.FingerprintManagerCompat

/**
 * Passes the result of a fingerprint scan on: a recognised finger to onSuccess, a rejected one to
 * onFail.
 */
class FingerprintCallback(private val onSuccess: () -> Unit, private val onFail: () -> Unit) : FingerprintManagerCompat.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
        onSuccess()
    }

    /**
     * Called for each finger that was read but not recognised. Errors and cancellation go to
     * onAuthenticationError, which is not overridden here.
     */
    override fun onAuthenticationFailed() {
        onFail()
    }
}
