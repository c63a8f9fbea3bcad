/*
 * Backs a list view with a fixed list of providers, reading each position straight from that list
 * and reusing rows once they are inflated.
 */
package de.synomex.kuendigungsmaschine.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.data.models.Provider

/**
 * The providers a search found, one row each with the name and the place; [getItem] is the
 * [Provider] of the row.
 */
class SearchResultAdapter(private val context: Context?, private val result: List<Provider>) : BaseAdapter() {

    override fun getCount(): Int = result.size

    override fun getItem(position: Int): Provider = result[position]

    override fun getItemId(position: Int): Long = result[position].providerId.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A reused row is only rebound; a null context falls back to the parent's.
        val view = convertView ?: LayoutInflater.from(context ?: parent.context)
                .inflate(R.layout.list_item_provider_selection_provider, parent, false)
        val provider = result[position]
        view.findViewById<TextView>(R.id.name).text = provider.name
        // Zip and city are joined by a space with null parts dropped, so zip "10115" with no city
        // shows "10115".
        view.findViewById<TextView>(R.id.category).text = listOfNotNull(provider.zip, provider.city).joinToString(" ")
        return view
    }
}
