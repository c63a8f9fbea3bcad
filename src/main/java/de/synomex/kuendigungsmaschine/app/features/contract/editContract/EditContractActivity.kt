/*
 * Screen that edits one contract held in memory. The contract is parsed from the intent, and the
 * tab fragments read their starting values through onCostsRequested and onReminderRequested.
 * takeOverInput writes the shown tab's values back before each tab change and before save. Save
 * hands the contract to the presenter, whose contractSaved callback finishes the screen. onChange
 * is ignored, so edits reach the contract only through takeOverInput.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.editContract

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.tabs.TabLayout

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.contract.shared.costs.CostsFragment
import de.synomex.kuendigungsmaschine.app.features.contract.shared.reminder.ReminderFragment
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ABaseActivityDI
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.Fee
import de.synomex.kuendigungsmaschine.data.models.Reminder

import javax.inject.Inject

/**
 * Edits a contract's costs and reminder in two tabs and saves it with PUT contracts/{id}.
 * Extras: ARG_JSON_CONTRACT (the contract as JSON), ARG_TAB (0 costs, 1 reminder). The result is
 * RESULT_OK once the contract is saved.
 */
class EditContractActivity : ABaseActivityDI(),
        EditContractPresenterContract.View,
        CostsFragment.OnCostsFragmentInteractionListener,
        ReminderFragment.OnReminderFragmentInteractionListener {

    @Inject
    lateinit var presenter: EditContractPresenterContract.Presenter

    /**
     * Every tab writes into this one object, which is what saveContract sends.
     */
    private lateinit var contract: Contract

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, where restored fragments already ask for the contract.
        contract = ObjectMapper().readValue(intent.getStringExtra(ARG_JSON_CONTRACT), Contract::class.java)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_contract)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Tab order gives the positions that showTab expects: 0 for costs, 1 for reminder.
        val tabs = findViewById<TabLayout>(R.id.abo_edit_contract_tabs)
        tabs.addTab(tabs.newTab().setText(R.string.abo_create_contract_costs_title))
        tabs.addTab(tabs.newTab().setText(R.string.abo_reminder_title))
        val tab = intent.getIntExtra(ARG_TAB, 0)
        // Selected before the listener is added, so this selection runs neither takeOverInput nor
        // showTab.
        tabs.getTabAt(tab)?.select()
        // After recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            showTab(tab)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(selected: TabLayout.Tab) {
                // Input is taken from the outgoing fragment before showTab replaces it.
                takeOverInput()
                showTab(selected.position)
            }

            override fun onTabUnselected(unselected: TabLayout.Tab) {}

            override fun onTabReselected(reselected: TabLayout.Tab) {}
        })
        findViewById<View>(R.id.abo_edit_contract_save).setOnClickListener {
            // Needed because changes on the shown tab are not in the contract until taken over.
            takeOverInput()
            presenter.saveContract(contract)
        }
    }

    private fun showTab(position: Int) {
        // Any position other than 1, such as ARG_TAB 2, shows costs; both fragments open editable.
        val fragment = if (position == 1) ReminderFragment.newInstance(true) else CostsFragment.newInstance(true)
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    /**
     * Copies what the shown tab holds into the contract.
     */
    private fun takeOverInput() {
        when (val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)) {
            is CostsFragment -> {
                // A contract without a fee gets a new one; the currency is stored as its symbol.
                val fee = contract.fee ?: Fee()
                fee.amount = fragment.amount
                fee.paymentInterval = fragment.frequency
                fee.currency = fragment.currency.symbol
                contract.fee = fee
            }
            is ReminderFragment -> fragment.reminder?.let { contract.setReminder(it) }
        }
    }

    override fun onCostsRequested(): Fee? {
        return contract.fee
    }

    /**
     * Builds a new reminder on each call; ReminderFragment keeps the first one it gets.
     */
    override fun onReminderRequested(): Reminder {
        return contract.generateReminder()
    }

    override fun onChange() {
        // every change is taken over when the tab changes or on save
    }

    override fun contractSaved() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up acts as Back, leaving without taking over input or saving.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val ARG_JSON_CONTRACT = "ARG_JSON_CONTRACT"
        const val ARG_TAB = "ARG_TAB"
    }
}
