/*
 * Lists contracts, each with its provider name, last debit date and a button showing whether the
 * contract will be kept. The button opens an option dialog for that contract. When the dialog is
 * dismissed it calls back into handleDialogDismiss, which writes the chosen option into the
 * matching contract and rebinds every row. The chosen option is stored on the contract model
 * itself as an R.id value, so the list passed in is both the data source and the place where
 * results are stored.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.ContractCheckContractOptionDialog
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContract

import java.text.SimpleDateFormat

class ContractCheckContractRecyclerViewAdapter(
        val contractCheckContracts: List<ContractCheckContract>
        , private val mActivity: androidx.fragment.app.FragmentActivity
) : RecyclerView.Adapter<ContractCheckContractRecyclerViewAdapter.ViewHolder>()
        , ContractCheckContractOptionDialog.OnDismissListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.contract_check_contract_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val contract = contractCheckContracts[position]
        // Contracts without a chosen option default to "saving"
        if (contract.contractCheckState == 0) contract.contractCheckState = R.id.is_save_contract

        holder.item = contract
        holder.nameTextView.text = contractCheckContracts[position].providerName

        val lastBooking = contract.lastKnownBookingDate
        var lastBookingString = ""
        if (lastBooking != null) {
            // Formats with the device's default locale. A missing date leaves only the label, for
            // example "letzte Abbuchung: " instead of "letzte Abbuchung: 05.03.2021".
            lastBookingString = SimpleDateFormat("dd.MM.yyyy").format(lastBooking)
        }
        holder.lastTransactionTextView.text = "letzte Abbuchung: $lastBookingString"


        // Only these two state ids set a label, so any other value keeps the text the button
        // already had.
        when (contract.contractCheckState) {
            R.id.not_save_contract -> holder.button.text = mActivity.getString(R.string.contract_not_saved)
            R.id.is_save_contract -> holder.button.text = mActivity.getString(R.string.contract_saving)
        }



        holder.button.setOnClickListener {
            // Each tap creates a new dialog. It receives the contract bound to this holder at tap
            // time and reports back to this adapter when it is dismissed.
            val dialog = ContractCheckContractOptionDialog()
            dialog.setOnDismissListener(this)
            dialog.setmContractCheckContract(holder.item!!)
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AboDialog)
            dialog.show(mActivity.supportFragmentManager, "COUPON_DIALOG_TAG")
        }
    }

    override fun getItemCount(): Int {
        return contractCheckContracts.size
    }

    /**
     * Uses the first contract whose id matches. If no id matches, nothing is stored, but all rows
     * are still rebound. Example: contractId 12 with selectedId R.id.not_save_contract relabels
     * row 12 as not saved.
     */
    override fun handleDialogDismiss(contractId: Int, selectedId: Int) {
        for (contract: ContractCheckContract in contractCheckContracts) {
            if (contract.id == contractId) {
                contract.contractCheckState = selectedId
                break
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Caches the row's views once so binds do not repeat findViewById. item is the contract last
     * bound here and stays null until the first bind.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var item: ContractCheckContract? = null
        val nameTextView: TextView
        val lastTransactionTextView: TextView
        val button: Button

        init {
            nameTextView = view.findViewById(R.id.contract_check_contract_name)
            lastTransactionTextView = view.findViewById(R.id.contract_check_contract_last_transaction)
            button = view.findViewById(R.id.contract_check_contract_save_contract)
        }
    }
}
