/*
 * Feeds a sticky-header list with a mixed list of categories and providers. Each row is inflated
 * from a layout for its kind and cached with a matching view holder. Each header shows one of two
 * caller-supplied titles, chosen by getHeaderId's grouping by kind. Provider rows look up their
 * category name through the repository while binding. The nested factory holds the injected
 * context and repository, so callers supply only items and titles.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.application.di.SubFragmentScope
import de.synomex.kuendigungsmaschine.data.models.Category
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.models.ProviderSelection
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository

import javax.inject.Inject
import javax.inject.Named

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * Every element must be a category or a provider; any other kind makes generateView throw when its
 * row is drawn.
 */
class ProviderSelectionAdapter(
        private val context: Context?,
        private val repository: ISynoMexRepository,
        private val elements: List<ProviderSelection>,
        private val categoryHeader: String?,
        private val providerHeader: String?
) : BaseAdapter(), StickyListHeadersAdapter {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return elements.count()
    }

    override fun getItem(position: Int): ProviderSelection {
        return elements[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Marker type stored as a row view's tag; getView checks its concrete class to decide whether
     * a recycled view fits.
     */
    interface ViewHolder

    private data class HeaderViewHolder(
            var text: TextView? = null
    ) : ViewHolder

    private data class CategoryViewHolder(
            var name: TextView? = null
    ) : ViewHolder

    private data class ProviderViewHolder(
            var name: TextView? = null,
            var category: TextView? = null
    ) : ViewHolder

    /**
     * True only when the holder class matches the item's kind, e.g. a CategoryViewHolder with a
     * provider item gives false, forcing a new inflate.
     */
    private fun isSameType(viewHolder: ViewHolder, providerSelection: ProviderSelection) : Boolean {
        return (viewHolder is CategoryViewHolder && providerSelection.isCategory()) || (viewHolder is ProviderViewHolder && providerSelection.isProvider())
    }

    private fun getCategoryName(categoryId: Int) : String? {
        // Blocks the calling thread until the repository answers, once per provider row bound; the
        // safe call lets a null category give a null name.
        return this.repository.getCategory(categoryId).blockingGet()?.name
    }

    /**
     * Inflates with attachToRoot false so the list itself adds the row; the holder tag lets
     * recycling skip findViewById.
     */
    private fun generateView(element: ProviderSelection, parent: ViewGroup) : View {
        val view: View

        if (element.isCategory()) {
            val holder = CategoryViewHolder()
            view = mInflater.inflate(R.layout.list_item_provider_selection_category, parent, false)
            holder.name = view.findViewById(R.id.name) as TextView

            view.tag = holder
        } else if (element.isProvider()) {
            val holder = ProviderViewHolder()
            view = mInflater.inflate(R.layout.list_item_provider_selection_provider, parent, false)
            holder.name = view.findViewById(R.id.name) as TextView
            holder.category = view.findViewById(R.id.category) as TextView

            view.tag = holder
        } else {
            throw Exception("Element war kein bekannter Typ!")
        }

        return view
    }

    override fun getView(position: Int, v: View?, parent: ViewGroup): View {
        var convertView = v
        val item = getItem(position)
        if (convertView != null) {
            val tag = convertView.tag as ViewHolder

            // A recycled view is only reused when its holder fits the item's type
            if (!isSameType(tag, item)) {
                convertView = generateView(item, parent)
            }
        } else {
            convertView = generateView(item, parent)
        }

        // The tag casts hold because the view was either just generated for this kind or passed
        // isSameType.
        if (item.isCategory()) {
            val holder = convertView.tag as CategoryViewHolder
            holder.name?.setText((item as Category).name)
        } else if (item.isProvider()) {
            val holder = convertView.tag as ProviderViewHolder

            holder.name?.setText((item as Provider).name)

            val name = getCategoryName((item as Provider).categoryId)
            holder.category?.setText(name)
        }

        // Stores the bound item under a separate key, keeping the holder tag intact so the row's
        // item can be read back.
        convertView.setTag(R.id.abo_provider_selection_entity, item)

        return convertView
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: HeaderViewHolder

        val view: View

        if (convertView == null) {
            holder = HeaderViewHolder()
            view = mInflater.inflate(R.layout.list_item_provider_selection_header, parent, false)
            holder.text = view.findViewById(R.id.name) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as HeaderViewHolder
        }

        val item = getItem(position)

        val text: String? = if (item.isCategory()) {
            categoryHeader
        } else if (item.isProvider()) {
            providerHeader
        } else {
            ""
        }

        holder.text?.setText(text)
        return view
    }

    /**
     * The sticky-list library puts adjacent rows with equal ids under one header, e.g. [category,
     * category, provider] gives ids 1,1,2 and two headers.
     */
    override fun getHeaderId(position: Int): Long {
        return if (getItem(position).isCategory()) {
            1
        } else if (getItem(position).isProvider()) {
            2
        } else {
            0
        }
    }

    /**
     * Scoped to the sub-fragment component, so one factory is shared there; each create call
     * builds a fresh adapter over the given elements.
     */
    @SubFragmentScope
    class ProviderSelectionAdapterFactory @Inject constructor(
            @Named("providerselectionlist.context") val context: Context?,
            val repository: ISynoMexRepository
    ) {
        fun create(elements: List<ProviderSelection>, categoryHeader: String?, providerHeader: String?) : ProviderSelectionAdapter {
            return ProviderSelectionAdapter(this.context, this.repository, elements, categoryHeader, providerHeader)
        }
    }
}
