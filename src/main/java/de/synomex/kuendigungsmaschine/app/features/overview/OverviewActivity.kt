/*
 * Hosts SendStatusFragment in a single container and passes it the identifier from the starting
 * intent; start builds that intent. The fragment is added only on first creation. After recreation
 * the fragment manager restores it with its own arguments. The up arrow acts like back.
 */
package de.synomex.kuendigungsmaschine.app.features.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.overview.sendstatus.SendStatusFragment
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ABaseActivityDI

/**
 * Shows the delivery status of one sent cancellation, named by its deliverable identifier.
 */
class OverviewActivity : ABaseActivityDI() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_overview)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Without this check, every recreation would replace the restored fragment with a fresh
        // one and load it again.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, SendStatusFragment.newInstance(intent.getStringExtra(EXTRA_IDENTIFIER)), SendStatusFragment.TAG)
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_IDENTIFIER = "EXTRA_IDENTIFIER"

        @JvmStatic
        fun start(context: Context?, identifier: String?) {
            // A null context starts nothing. A null identifier is still put in the intent, and the
            // fragment then shows an error instead of loading.
            context?.startActivity(Intent(context, OverviewActivity::class.java).putExtra(EXTRA_IDENTIFIER, identifier))
        }
    }
}
