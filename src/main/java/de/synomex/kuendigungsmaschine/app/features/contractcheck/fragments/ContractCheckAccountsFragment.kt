/*
 * Shows the accounts of one contract check in a vertical list and hands the accounts the user
 * selected, together with the check's id, to the injected presenter. newInstance stores the id in
 * the arguments bundle, and onCreate reads it back. onViewCreated sets the list's layout manager
 * and the submit button's click handler. The account data arrives later through
 * contractCheckAccountList, whose setter builds a new adapter each time. The click handler reads
 * the current selection from that shared adapter field.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckPresenterContract
import de.synomex.kuendigungsmaschine.app.features.contractcheck.adapters.ContractCheckAccountRecyclerViewAdapter
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontButton
import de.synomex.kuendigungsmaschine.data.models.ContractCheckAccount

import javax.inject.Inject

class ContractCheckAccountsFragment : BaseFragment() {
    @Inject
    lateinit var presenter: ContractCheckPresenterContract.Presenter

    /**
     * Read from the arguments in onCreate; stays 0 when the fragment was created without
     * newInstance, since Bundle.getInt returns 0 for a missing key.
     */
    private var contractCheckId: Int = 0
    /**
     * Replaced on every non-null assignment of contractCheckAccountList and null until the first
     * one, so a tap on submit before any list arrives passes null as the selection.
     */
    private var contractCheckAccountRecyclerViewAdapter: ContractCheckAccountRecyclerViewAdapter? = null

    var contractCheckAccountList: List<ContractCheckAccount>? = null
        set(value) {
            field = value
            // requireView() throws unless the view exists, so the list may only be assigned after
            // onCreateView; assigning null stores it but keeps the previous adapter on screen.
            if (value != null && requireView().findViewById<RecyclerView>(R.id.contract_check_account_recyclerview) != null) {
                contractCheckAccountRecyclerViewAdapter =
                        ContractCheckAccountRecyclerViewAdapter(value)
                requireView().findViewById<RecyclerView>(R.id.contract_check_account_recyclerview).adapter =
                        contractCheckAccountRecyclerViewAdapter
            }
        }

    companion object {
        private const val ARG_CONTRACT_CHECK_ID = "ARG_CONTRACT_CHECK_ID"

        fun newInstance(contractCheckId: Int): ContractCheckAccountsFragment {
            val fragment = ContractCheckAccountsFragment()
            val args = Bundle()
            args.putInt(ARG_CONTRACT_CHECK_ID, contractCheckId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        contractCheckId = arguments?.getInt(ARG_CONTRACT_CHECK_ID) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contractcheckaccount_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView =
                requireView().findViewById<View>(R.id.contract_check_account_recyclerview) as RecyclerView
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager


    requireView().findViewById<CustomFontButton>(R.id.submit_accounts_to_sync_button).setOnClickListener {
            // The selection comes from whichever adapter was attached last, paired with the id
            // taken from the arguments.
            presenter.syncContractCheckAccounts(contractCheckAccountRecyclerViewAdapter?.getSelectedAccounts(), contractCheckId)
        }
    }
}
