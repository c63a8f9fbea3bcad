/*
 * Shows a short list of actions for one contract and reports the chosen action id to the fragment
 * that opened it. newInstance puts the contract id in the arguments, and onCreate reads it back.
 * onAttach takes the target fragment as the listener, and onViewCreated fills the list and wires
 * the clicks. Picking an item sends the contract id and the item id to the listener and closes the
 * dialog, while the cancel button closes it without a callback.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontButton
import de.synomex.kuendigungsmaschine.app.interfaces.OnContractActionListener
import de.synomex.kuendigungsmaschine.data.models.OptionItem

/**
 * A simple [DialogFragment] subclass.
 * Use the [OptionDialog.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class OptionDialog : DialogFragment() {
    /**
     * Stays 0 when the dialog has no arguments, as when it is built without newInstance.
     */
    private var contractId: Int = 0
    /**
     * Kept as a field, so the same adapter is attached again whenever the view is recreated.
     */
    private val optionAdapter = FastItemAdapter<OptionItem>()
    /**
     * Non-null only between onAttach and onDetach; the safe call below means a click outside that
     * span sends nothing.
     */
    private var listener: OnContractActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            contractId = it.getInt(ARG_CONTRACT_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_option_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.options).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.options).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.options).adapter = optionAdapter
        // Tapping the reminder item sends (contractId, 5); returning true marks the click as
        // handled.
        optionAdapter.withOnClickListener { view, adapter, item, position ->
            listener?.onContractActionSelected(contractId, item.id)
            dialog.dismiss()
            true
        }

        requireView().findViewById<CustomFontButton>(R.id.abo_option_dialog_cancel_button).setOnClickListener {
            dialog.cancel()
        }
        // Action ids passed to the listener: 4 = mark cancelled, 5 = set reminder
        val items = mutableListOf<OptionItem>()
        items.add(OptionItem(4,
                    context?.getString(R.string.abo_contract_action_mark_cancelled)))
        items.add(OptionItem(5,
            context?.getString(R.string.abo_contract_action_set_reminder)))

        // setNewList replaces rather than appends, so the reused adapter holds exactly these two
        // items after each view creation.
        optionAdapter.setNewList(items)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The listener comes from the target fragment, not the host activity, so the caller must
        // set a target fragment before the dialog attaches or this throws.
        val l = targetFragment
        if (l is OnContractActionListener) {
            listener = l
        } else {
            throw RuntimeException("$context must implement OnContractActionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference here stops the dialog from holding on to the target fragment
        // after it detaches.
        listener = null
    }


    companion object {
        private const val ARG_CONTRACT_ID = "contractId"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment OptionDialog.
         */
        @JvmStatic
        fun newInstance(contractId: Int) =
            OptionDialog().apply {
                // Stored in the arguments bundle so the id is still there when the framework
                // recreates the fragment.
                arguments = Bundle().apply {
                    putInt(ARG_CONTRACT_ID, contractId)
                }
            }
    }
}
