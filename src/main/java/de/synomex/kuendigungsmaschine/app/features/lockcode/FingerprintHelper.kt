package de.synomex.kuendigungsmaschine.app.features.lockcode

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Checks what the device offers for unlocking by finger, and makes the key and cipher the
 * fingerprint prompt is bound to (key [LockCodeActivity.KEY_NAME] in the Android key store).
 */
object FingerprintHelper {

    /**
     * Provider name used for both the KeyStore and the KeyGenerator, so the key lands where
     * initCipher reads it.
     */
    private const val KEY_STORE = "AndroidKeyStore"

    /**
     * Wraps every failure of key generation, so callers catch one type.
     */
    class FingerprintException(cause: Exception) : Exception(cause)

    /**
     * The system biometric prompt (Android 9+) with a sensor and enrolled biometrics; on Android 9
     * that is the fingerprint sensor.
     */
    fun canUseBiometric(context: Context): Boolean = when {
        /**
         * From Android 10 the BiometricManager decides. A missing service counts as unavailable.
         */
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
            context.getSystemService(BiometricManager::class.java)?.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        /**
         * Android 9 has no BiometricManager, so the fingerprint check decides there.
         */
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> canUseFingerprint(context)
        else -> false
    }

    /**
     * A fingerprint sensor with at least one enrolled finger, and the permission to use it.
     */
    fun canUseFingerprint(context: Context): Boolean {
        // Below Android 6 there is no fingerprint API. Without the USE_FINGERPRINT permission a
        // scan cannot run.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        val fingerprintManager = FingerprintManagerCompat.from(context)
        return fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
    }

    /**
     * Makes a new AES key that can only be used after the user authenticated.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @Throws(FingerprintException::class)
    fun generateKey(): KeyStore? {
        try {
            val keyStore = KeyStore.getInstance(KEY_STORE)
            // The Android key store must be loaded before use and takes no input stream.
            keyStore.load(null)
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
            // Generating under an alias that already exists replaces the old key.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(LockCodeActivity.KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build()
            )
            keyGenerator.generateKey()
            // The loaded key store is returned so initCipher can read the key from it.
            return keyStore
        } catch (e: Exception) {
            throw FingerprintException(e)
        }
    }

    /**
     * A cipher initialised with the key, or null when there is no key store or the key cannot be
     * used (e.g. invalidated by a newly enrolled finger).
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun initCipher(keyStore: KeyStore?): Cipher? {
        if (keyStore == null) return null
        return try {
            // Mode and padding must match the key's CBC and PKCS7 settings, or init fails.
            val cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
            keyStore.load(null)
            // Every exception gives null. This includes a missing alias (casting null fails) and a
            // key the system no longer accepts.
            cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(LockCodeActivity.KEY_NAME, null) as SecretKey)
            cipher
        } catch (e: Exception) {
            null
        }
    }
}
