package de.synomex.kuendigungsmaschine.app.features.contract.contractsList

import android.app.Activity
import android.content.Intent
import android.os.Bundle


import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.CreateContractActivity
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.ContractFragment
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails.ContractDetailFragment
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TextSnippetsHandler
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.notifications.NotificationsHandler
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.ContractSavingHandler

import javax.inject.Inject

/**
 * Drawer screen "Meine Verträge": the contract list, a contract's details on top of it, and the
 * overlay to add contracts. Opening it schedules the daily reminder check.
 */
class ContractActivity : ADrawerActivityDI(),
        ContractFragment.OnContractFragmentInteractionListener,
        CheckOrAddOverlayFragment.OnCheckOrAddOverlayFragmentInteractionListener,
        ContractSavingHandler {

    @Inject
    lateinit var textSnippetsHandler: TextSnippetsHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation.
        NotificationsHandler.scheduleNotification()
        // The list goes on the back stack, so Back on it leaves the screen and Back on the details
        // returns to it.
        if (savedInstanceState == null) {
            replaceContentFragment(ContractFragment.newInstance(), true, ContractFragment.TAG)
        }
    }

    override fun onContractSelected(contractId: Int) {
        // Tagged so the detail fragment can be found by ContractDetailFragment.TAG.
        replaceContentFragment(ContractDetailFragment.newInstance(contractId), true, ContractDetailFragment.TAG)
    }

    override fun showCheckOrAddOverlayFragment() {
        // add, not replace, so the list stays underneath. The back-stack name must match the one
        // the overlay pops.
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, CheckOrAddOverlayFragment_.builder().build(), CheckOrAddOverlayFragment.TAG)
                .addToBackStack(CheckOrAddOverlayFragment.TAG)
                .commit()
    }

    override fun onContractCheckSelected() {
        switchActivity(Constants.MENU_POSITION_CONTRACT_CHECK)
    }

    override fun onAddContractSelected() {
        // Only RESULT_OK for this request code reloads the list.
        startActivityForResult(Intent(this, CreateContractActivity::class.java), REQUEST_CREATE_CONTRACT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CREATE_CONTRACT && resultCode == Activity.RESULT_OK) {
            contractSaved()
        }
    }

    /**
     * Reloads the list when it is showing; a list behind the details reloads when it shows again.
     */
    override fun contractSaved() {
        // Null when there is no list fragment. The cast throws if the tag belongs to a fragment of
        // another type.
        val list = supportFragmentManager.findFragmentByTag(ContractFragment.TAG) as ContractFragment?
        if (list?.view != null) {
            list.contractChanged()
        }
    }

    companion object {
        /**
         * FragmentActivity accepts request codes only up to 0xFFFF; the number must also differ
         * from this activity's other requests.
         */
        private const val REQUEST_CREATE_CONTRACT = 5785
    }
}
