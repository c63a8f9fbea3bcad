/*
 * Shows bank accounts as checkable rows and keeps the ids of ticked accounts in one list that
 * lives as long as the adapter. Each bind sets the checkbox from that list, so rows keep their
 * ticks when views are recycled. Clicks on the row or on the checkbox update the list and the box
 * together. Callers read the result back through getSelectedAccounts.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.data.models.ContractCheckAccount

class ContractCheckAccountRecyclerViewAdapter(
        private val values: List<ContractCheckAccount>
) : RecyclerView.Adapter<ContractCheckAccountRecyclerViewAdapter.ViewHolder>() {

    /**
     * Holds account ids, not positions. A box is only ticked when its id is missing, so each id
     * normally appears at most once.
     */
    private val selectedAccounts: MutableList<Int> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.contract_check_account_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.item = values[position]
        holder.upperTextView.text = values[position].accountNumber
        holder.lowerTextView.text = values[position].name
        // Derives the tick from the shared list rather than the view, because a recycled holder
        // may still show the previous row's state.
        holder.checkBox.isChecked = selectedAccounts.contains(values[position].id)

        // A row tap does not toggle the box by itself, so the new state is the opposite of the
        // current one. Example: an unticked row with id 7 adds 7 and ticks the box.
        holder.view.setOnClickListener {
            if (holder.checkBox.isChecked.not()) {
                selectedAccounts.add(holder.item!!.id)
                holder.checkBox.isChecked = true
            } else {
                // Removes the id value 7 itself, not the element at index 7.
                holder.item?.id?.let { selectedAccounts.remove(it) }
                holder.checkBox.isChecked = false
            }
        }

        // The CheckBox has already flipped its own state before this listener runs, so isChecked
        // here is the new state, unlike in the row listener above.
        holder.checkBox.setOnClickListener {
            if (holder.checkBox.isChecked) {
                selectedAccounts.add(holder.item!!.id)
                holder.checkBox.isChecked = true
            } else {
                holder.item?.id?.let { selectedAccounts.remove(it) }
                holder.checkBox.isChecked = false
            }
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * Returns the adapter's own mutable list, not a copy, so later taps still change what the
     * caller holds.
     */
    fun getSelectedAccounts(): MutableList<Int> {
        return selectedAccounts
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var item: ContractCheckAccount? = null
        val checkBox: CheckBox = view.findViewById(R.id.contract_check_account_checkbox)
        val upperTextView: TextView = view.findViewById(R.id.contract_check_account_upper_textview)
        val lowerTextView: TextView = view.findViewById(R.id.contract_check_account_lower_textview)
    }
}
