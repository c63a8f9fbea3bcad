/*
 * A dialog that lets the user choose an option for one contract and reports the choice back. The
 * caller sets the contract and a listener before showing it. onViewCreated then pre-checks one
 * radio button and wires the confirm button, which calls the listener and then dismisses the
 * dialog.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.DialogFragment

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContract

class ContractCheckContractOptionDialog : DialogFragment() {
    private var mContractCheckContract: ContractCheckContract? = null
    private var onDismissListener: OnDismissListener? = null

    fun setmContractCheckContract(mContractCheckContract: ContractCheckContract) {
        this.mContractCheckContract = mContractCheckContract
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contract_check_contracts_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    private fun setListeners() {

        // The contract's state is compared against the save button's view id, and the save option
        // is checked only on a match; with no contract set, it stays unchecked.
        requireView().findViewById<RadioButton>(R.id.is_save_contract).isChecked =
                mContractCheckContract?.contractCheckState == requireView().findViewById<RadioButton>(R.id.is_save_contract).id

        requireView().findViewById<Button>(R.id.contract_check_contracts_options_button).setOnClickListener {
            mContractCheckContract?.let {
                // selectedItem is the checked button's view id, or -1 when the group has none
                // checked; without a contract the listener is skipped but the dialog still closes.
                onDismissListener?.handleDialogDismiss(it.id, requireView().findViewById<RadioGroup>(R.id.contract_check_contracts_options_radio_group).checkedRadioButtonId)
            }

            dialog!!.dismiss()
        }
    }

    interface OnDismissListener {
        fun handleDialogDismiss(contractId: Int, selectedItem: Int)
    }
}
