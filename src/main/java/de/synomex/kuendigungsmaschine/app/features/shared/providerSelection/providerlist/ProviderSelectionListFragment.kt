/*
 * Shows a sticky-header list of provider selections, either the top level or one category's
 * entries, and passes the user's choice up to the parent fragment. onCreate reads the arguments
 * and binds the parent fragment as listener. onStart asks the injected presenter for the list, and
 * the presenter answers through showList, which hides the wait layout and attaches an adapter
 * built by the injected factory. Row clicks and provider details both reach the parent through
 * onListItemClicked.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.models.ProviderSelection
import javax.inject.Inject
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

class ProviderSelectionListFragment : BaseFragment(), ProviderSelectionListPresenterContract.View {
    private var mTitle: String? = null
    private var parentListener: ParentListener? = null
    private var categoryHeader: String? = null
    private var providerHeader: String? = null
    /**
     * Bundle.getInt returns 0 when the argument is absent, and 0 makes onStart load the top-level
     * list; for example, 7 requests category 7's sub-list.
     */
    private var categoryId = 0

    /**
     * The parent fragment must implement this; onCreate throws when it does not.
     */
    interface ParentListener {
        fun onListItemClicked(entity: ProviderSelection)
        fun setTitle(title: CharSequence?)
    }

    @Inject
    lateinit var presenter: ProviderSelectionListPresenterContract.Presenter
    @Inject
    lateinit var providerSelectionAdapterFactory: ProviderSelectionAdapter.ProviderSelectionAdapterFactory

    private fun initOnItemClickListener() {
        val stickyList = requireView().findViewById<StickyListHeadersListView>(R.id.list)
        stickyList.setOnItemClickListener { parent, view, position, id ->
            val providerSelection = view.getTag(R.id.abo_provider_selection_entity) as ProviderSelection
            if (parentListener != null) parentListener!!.onListItemClicked(providerSelection)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_provider_selection_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parentListener was already set in onCreate, so the title from the arguments reaches the
        // parent here.
        setTitle(mTitle)
        initOnItemClickListener()

        // Exclude the list and its children from autofill
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val stickyList = requireView().findViewById<StickyListHeadersListView>(R.id.list)
            stickyList.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryHeader = it.getString("PROVIDER_SELECTION_CATEGORY_HEADER")
            providerHeader = it.getString("PROVIDER_SELECTION_PROVIDER_HEADER")
            categoryId = it.getInt("PROVIDER_SELECTION_CATEGORY_ID")
            mTitle = it.getString("PROVIDER_SELECTION_TITLE")
        }
        // A null parent, or one that does not implement ParentListener, throws
        // IllegalArgumentException and stops creation.
        onAttachFragment(parentFragment)
    }

    override fun onStart() {
        // This runs on every start, so the list is requested again whenever the fragment comes
        // back to the foreground.
        if (categoryId == 0) {
            presenter!!.requestTopLevelList()
        } else {
            presenter!!.requestSubLevelList(categoryId)
        }
        super.onStart()
    }

    override fun showList(list: List<ProviderSelection>) {
        // Data has arrived, so the wait indicator is removed before the list is filled.
        val view = requireView().findViewById<LinearLayout>(R.id.pleaseWaitLinearLayout)
        view.visibility = View.GONE
        val adapter = providerSelectionAdapterFactory.create(list, categoryHeader, providerHeader)
        val stickyList = requireView().findViewById<StickyListHeadersListView>(R.id.list)
        // setAdapter needs a StickyListHeadersAdapter, so the factory's result is cast to it.
        stickyList.setAdapter(adapter as StickyListHeadersAdapter)
    }

    override fun onAttachFragment(childFragment: Fragment?) {
        if (childFragment is ParentListener) parentListener = childFragment else {
            // parent is not of expected type
            throw IllegalArgumentException()
        }
    }

    /**
     * Does nothing while no parent listener is set.
     */
    fun setTitle(title: CharSequence?) = parentListener?.setTitle(title)

    override fun onProviderDetail(provider: Provider) {
        // Provider details go to the parent through the same callback as a row click.
        val providerSelection = provider as ProviderSelection
        if (parentListener != null) parentListener!!.onListItemClicked(providerSelection)
    }


}
