/*
 * Lets the user pick a provider either by drilling down through nested category lists or by
 * searching by name. Each category level is a ProviderSelectionListFragment swapped into a
 * container by the child fragment manager. The categories list tracks that child back stack, and
 * its last entry is the category being browsed. Search text goes to the presenter with that
 * category's providerId, and the presenter's replies switch between three views that share the
 * screen. handlingBackStack leaves search mode first, then pops one category level, while chosen
 * providers and the add action go to the host activity's listener.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.adapters.SearchResultAdapter
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionListFragment
import de.synomex.kuendigungsmaschine.app.interfaces.SelfHandlingBackStack
import de.synomex.kuendigungsmaschine.data.models.Category
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.models.ProviderSelection

import javax.inject.Inject

class ProviderSelectionFragment : BaseFragment(), ProviderSelectionPresenterContract.View,
        ProviderSelectionListFragment.ParentListener, SelfHandlingBackStack, HasSupportFragmentInjector {

    /**
     * Display states for switchState; any other value falls back to the normal list.
     */
    companion object {
        const val TAG = "ProviderSelectionFragment"
        private const val NORMAL_LIST = 0
        private const val SEARCH_RESULT_LIST = 1
        private const val EMPTY_SEARCH_RESULT = 2
    }

    @Inject
    lateinit var presenter: ProviderSelectionPresenterContract.Presenter
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var listener: OnProviderSelectionFragmentInteractionListener
    private lateinit var mTitle: String
    /**
     * Holds the root Category added in onCreate plus one entry per sub-level transaction, so it
     * stays one longer than the child back stack.
     */
    private val categories: MutableList<Category> = ArrayList()
    /**
     * Never empty once onCreate has run, because the root is added there; reading it earlier would
     * throw.
     */
    private val currentCategory: Category
        get() = categories[categories.size - 1]
    /**
     * Set in onCreateOptionsMenu, so it stays null until the menu is built.
     */
    private var searchView: androidx.appcompat.widget.SearchView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_provider_selection, container, false)
    }

    /**
     * Only the add action is handled here, but the superclass result is still returned for every
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                R.id.abo_provider_selection_add_action -> listener.onCreateProviderClicked()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // A default Category stands as the root, and its providerId is what a search from the top
        // level sends.
        val root = Category()
        categories.add(root)
        // A restored child back stack would not match the fresh category list, so it is cleared
        // and the list starts again at the top level.
        if (savedInstanceState != null)
            // Popping inclusively with a null name empties the whole child back stack, so
            // categories (now only the root) and the stack agree again.
            childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        mTitle = resources.getString(R.string.abo_provider_selection_title)
        // The top level is not added to the back stack, so handlingBackStack returns false there
        // and leaves back handling to the caller.
        startTopLevelTransaction(generateListFragment(getTopLevelArguments(mTitle)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Autofill is only excluded on API 26 and above, for the result list and all its children.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireView().findViewById<ListView>(R.id.abo_provider_selection_search_result_list).importantForAutofill =
                    View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        // A search hit is routed through onListItemClicked, and the cast to Provider sends it down
        // the provider branch.
        requireView().findViewById<ListView>(R.id.abo_provider_selection_search_result_list).setOnItemClickListener { _, _, position, _ ->
            onListItemClicked(requireView().findViewById<ListView>(R.id.abo_provider_selection_search_result_list).adapter.getItem(position) as Provider)
        }
        // Tapping the empty-result layout asks the host to create a provider, the same as the
        // menu's add action.
        requireView().findViewById<LinearLayout>(R.id.abo_provider_selection_empty_search_result_layout).setOnClickListener {

            listener.onCreateProviderClicked()
        }
    }

    /**
     * Hides all three views first and then shows one, so exactly one is visible afterwards; for
     * example, EMPTY_SEARCH_RESULT leaves only the empty layout shown.
     */
    private fun switchState(state: Int) {
        requireView().findViewById<ListView>(R.id.abo_provider_selection_search_result_list)?.visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.abo_provider_selection_list_container)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.abo_provider_selection_empty_search_result_layout)?.visibility = View.GONE
        when (state) {
            NORMAL_LIST -> requireView().findViewById<FrameLayout>(R.id.abo_provider_selection_list_container)?.visibility = View.VISIBLE
            SEARCH_RESULT_LIST -> requireView().findViewById<ListView>(R.id.abo_provider_selection_search_result_list)?.visibility = View.VISIBLE
            EMPTY_SEARCH_RESULT -> requireView().findViewById<LinearLayout>(R.id.abo_provider_selection_empty_search_result_layout)?.visibility = View.VISIBLE
            else -> requireView().findViewById<FrameLayout>(R.id.abo_provider_selection_list_container)?.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.provider_selection, menu)
        val searchItem = menu?.findItem(R.id.abo_provider_selection_search_action)
        searchView = searchItem?.actionView as androidx.appcompat.widget.SearchView
        searchView?.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Each text change starts a search scoped to the current category, so inside a
                // sub-category only that category's id is sent; clearing the text returns to the
                // normal list without a search.
                if (!TextUtils.isEmpty(newText)) {
                    presenter.searchProviders(newText, currentCategory.providerId)
                } else
                    switchState(NORMAL_LIST)
                return true
            }

            // Submitting behaves exactly like a text change, so Enter repeats the search for the
            // same text.
            override fun onQueryTextSubmit(query: String): Boolean {
                if (!TextUtils.isEmpty(query)) {
                    presenter.searchProviders(query, currentCategory.providerId)
                } else
                    switchState(NORMAL_LIST)
                return true
            }

        })
    }

    private fun generateListFragment(args: Bundle): ProviderSelectionListFragment {
        val fragment = ProviderSelectionListFragment()
        fragment.arguments = args
        return fragment
    }

    /**
     * Added to the back stack so handlingBackStack can pop it; executePendingTransactions applies
     * the commit at once rather than later.
     */
    private fun startSubLevelTransaction(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        fragmentManager.beginTransaction().replace(R.id.abo_provider_selection_list_container, fragment).addToBackStack(null).commit()
        fragmentManager.executePendingTransactions()
    }

    /**
     * Replaces whatever the container holds without recording a back stack entry.
     */
    private fun startTopLevelTransaction(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        fragmentManager.beginTransaction().replace(R.id.abo_provider_selection_list_container, fragment).commit()
        fragmentManager.executePendingTransactions()
    }

    /**
     * Unlike the sub-level bundle, this one carries no category id.
     */
    private fun getTopLevelArguments(title: String): Bundle {
        val args = Bundle().apply {
            this.putString("PROVIDER_SELECTION_CATEGORY_HEADER", resources.getString(R.string.abo_provider_selection_top_category_header))
            this.putString("PROVIDER_SELECTION_PROVIDER_HEADER", resources.getString(R.string.abo_provider_selection_top_provider_header))
            this.putString("PROVIDER_SELECTION_TITLE", title)
        }
        return args
    }

    private fun getSubLevelArguments(categoryId: Int, title: String): Bundle {
        val args = Bundle().apply {
            this.putString("PROVIDER_SELECTION_CATEGORY_HEADER", resources.getString(R.string.abo_provider_selection_sub_category_header))
            this.putString("PROVIDER_SELECTION_PROVIDER_HEADER", resources.getString(R.string.abo_provider_selection_sub_provider_header))
            this.putInt("PROVIDER_SELECTION_CATEGORY_ID", categoryId)
            this.putString("PROVIDER_SELECTION_TITLE", title)
        }
        return args
    }

    /**
     * ProviderSelectionListFragment.ParentListener
     */

    override fun onListItemClicked(entity: ProviderSelection) {
        // A category pushes a new list level and is appended to categories, so currentCategory,
        // searches and back handling follow it; a provider is handed straight to the host.
        if (entity.isCategory()) {
            val category = entity as Category
            startSubLevelTransaction(generateListFragment(getSubLevelArguments(category.providerId, category.name)))
            categories.add(category)
            setTitle(category.name)
        } else if (entity.isProvider()) {
            // hide keyboard when leaving fragment
            (activity as? LetterActivity)?.hideKeyboard()
            // This fragment always passes a null contract.
            listener.onProviderSelected(entity as Provider, null)
        }
    }

    /**
     * Forwards to the host activity and does nothing while detached.
     */
    override fun setTitle(title: CharSequence?) {
        activity?.setTitle(title)
    }

    /**
     * SelfHandlingBackStack
     */

    override fun handlingBackStack(): Boolean {
        // While search results or the empty layout are showing, back only returns to the normal
        // list. Otherwise it pops one level and trims categories in step: from root→A→B (three
        // categories, two stack entries) one press gives root→A.
        if (requireView().findViewById<ListView>(R.id.abo_provider_selection_search_result_list).visibility != View.VISIBLE
                && requireView().findViewById<LinearLayout>(R.id.abo_provider_selection_empty_search_result_layout).visibility != View.VISIBLE) {
            val fragmentManager = childFragmentManager
            return if (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStack()
                // popBackStack is asynchronous, but categories shrinks immediately, so
                // currentCategory is already the parent level.
                categories.removeAt(categories.size - 1)
                true
            } else
                false
        } else {
            switchState(NORMAL_LIST)
            return true
        }
    }


    /**
     * View
     */

    override fun providersFound(result: List<Provider>) {
        switchState(SEARCH_RESULT_LIST)
        // A new adapter is built for each result, replacing the previous hits.
        requireView().findViewById<ListView>(R.id.abo_provider_selection_search_result_list).adapter = SearchResultAdapter(context, result)
    }

    override fun noProvidersFound() {
        switchState(EMPTY_SEARCH_RESULT)
    }


    /**
     * Fragment
     */

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host context must implement the listener; otherwise attaching fails with a
        // RuntimeException.
        if (context is OnProviderSelectionFragmentInteractionListener)
            listener = context
        else
            throw RuntimeException("${context?.toString()} must implement OnProviderSelectionFragmentInteractionListener")

    }

    /**
     * Child list fragments get their injectors from here.
     */
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = dispatchingAndroidInjector


    /**
     * Implemented by the host activity, which this fragment calls for a chosen provider or a
     * request to create one.
     */
    interface OnProviderSelectionFragmentInteractionListener {
        fun onProviderSelected(entity: Provider, contract: Contract?)
        fun onCreateProviderClicked()
    }
}
