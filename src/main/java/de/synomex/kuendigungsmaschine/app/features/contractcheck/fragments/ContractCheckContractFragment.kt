/*
 * Shows the contracts found by a contract check in a vertical list. The submit button passes the
 * adapter's contracts to the injected presenter for syncing. The layout manager and click handler
 * are set in onViewCreated. The data comes in later through contractCheckContracts, whose setter
 * wraps it in a new adapter bound to the hosting activity. The click handler reads from that
 * adapter field, so it sends null until a list has been assigned while attached.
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
import de.synomex.kuendigungsmaschine.app.features.contractcheck.adapters.ContractCheckContractRecyclerViewAdapter
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontButton
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContract

import javax.inject.Inject

class ContractCheckContractFragment : BaseFragment() {
    @Inject
    lateinit var presenter: ContractCheckPresenterContract.Presenter
    private var contractCheckContractRecyclerViewAdapter: ContractCheckContractRecyclerViewAdapter? = null

    /**
     * The value is always stored, but no adapter is built when it is null or the fragment has no
     * activity; when attached, requireView() throws if the view has not been created yet.
     */
    var contractCheckContracts: List<ContractCheckContract>? = null
        set(value) {
            field = value
            val fragmentActivity = activity
            if (value != null && fragmentActivity != null) {
                contractCheckContractRecyclerViewAdapter =
                        ContractCheckContractRecyclerViewAdapter(value, fragmentActivity)
                requireView().findViewById<RecyclerView>(R.id.contract_check_contract_recyclerview).adapter =
                        contractCheckContractRecyclerViewAdapter
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contractcheckcontract_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView =
                requireView().findViewById<View>(R.id.contract_check_contract_recyclerview) as RecyclerView
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager


        requireView().findViewById<CustomFontButton>(R.id.submit_contracts_to_sync_button).setOnClickListener {
            // Reads the list held by the adapter rather than this fragment's property; it is null
            // if no adapter was ever built.
            presenter.sendContractsToSync(contractCheckContractRecyclerViewAdapter?.contractCheckContracts)
        }
    }

    companion object {
        /**
         * Supplies an empty arguments bundle, since this fragment reads no arguments.
         */
        fun newInstance(): ContractCheckContractFragment {
            val fragment = ContractCheckContractFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
