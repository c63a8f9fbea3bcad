/*
 * Hosts the injected signature fragment, titles the screen by letter type and handles the clear
 * and done actions. On done, a null Base64 string shows a toast and keeps the screen open.
 * Otherwise the string goes back with RESULT_OK and the activity finishes. The clear action
 * empties the pad inside the fragment's view.
 */
package de.synomex.kuendigungsmaschine.app.features.signature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.github.gcacace.signaturepad.views.SignaturePad
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants
import de.synomex.kuendigungsmaschine.app.features.signature.fragment.SignatureFragment
import de.synomex.kuendigungsmaschine.common.showToast
import javax.inject.Inject

/**
 * The signature pad for the letter. "Done" returns the drawn signature as Base64 PNG under
 * [Constants.INTENT_DATA_SIGNATURE_BASE_64]; back leaves the letter's signature as it was.
 */
class SignatureActivity : ADrawerActivityDI() {

    @Inject
    lateinit var signatureFragment: SignatureFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra counts as a cancellation letter, so the cancellation title is shown.
        val cancellation = intent.getBooleanExtra(Constants.EXTRA_IS_CANCELLATION_LETTER_TYPE, true)
        setTitle(if (cancellation) R.string.signature_title_cancellation else R.string.signature_title_withdrawal)
        // After a rotation the restored pad keeps the drawing, so it replaces the injected one.
        val restored = supportFragmentManager.findFragmentByTag(SignatureFragment::class.java.name) as SignatureFragment?
        if (restored != null) signatureFragment = restored else replaceContentFragment(signatureFragment, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.signature, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // requireView throws while the fragment has no view, so clearing works only once the
            // pad is on screen.
            R.id.signature_clear_action -> signatureFragment.requireView().findViewById<SignaturePad>(R.id.signature_pad).clear()
            R.id.signature_done_action -> {
                val signature = signatureFragment.getSignatureBase64String()
                if (signature == null) {
                    showToast(getString(R.string.signature_missing))
                } else {
                    // Only a non-null signature reaches the caller; every other path leaves the
                    // result unset.
                    setResult(Activity.RESULT_OK, Intent().putExtra(Constants.INTENT_DATA_SIGNATURE_BASE_64, signature))
                    finish()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled actions report the event as consumed; any other item goes to the
        // superclass.
        return true
    }
}
