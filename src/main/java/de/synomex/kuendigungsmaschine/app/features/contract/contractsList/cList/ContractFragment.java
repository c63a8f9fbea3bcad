/*
 * Shows the user's contracts in a pull-to-refresh list with one header row, a provider search in
 * the toolbar and actions for each contract. onViewCreated chains the header, item and
 * sticky-header adapters around one core adapter, then asks the presenter for data. The presenter
 * answers through contractsLoaded, which fills both adapters, keeps the response for id lookups
 * and stores a list mode in shared preferences. An action picked on an item goes back to the
 * presenter, opens a confirmation or option dialog, or starts the edit or letter screen, and a
 * successful edit reloads the list. The host activity must implement
 * OnContractFragmentInteractionListener and receives the selected contract ids.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.HeaderAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.adapters.RecyclerSwipeAdapter;
import de.synomex.kuendigungsmaschine.app.adapters.StickyHeaderAdapter;
import de.synomex.kuendigungsmaschine.app.application.ContractCancellationHandler;
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.EditContractActivity;
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment;
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.ConfirmationDialog;
import de.synomex.kuendigungsmaschine.app.interfaces.OnContractActionListener;
import de.synomex.kuendigungsmaschine.common.LoadingIdlingResource;
import de.synomex.kuendigungsmaschine.data.models.Contract;
import de.synomex.kuendigungsmaschine.data.models.ContractHeaderItem;
import de.synomex.kuendigungsmaschine.data.models.ContractItem;
import de.synomex.kuendigungsmaschine.data.models.ContractsResponse;
import de.synomex.kuendigungsmaschine.data.models.Provider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ContractFragment extends BaseFragment implements ContractItem.OnIteractionListener, OnContractActionListener, ContractFragmentPresenterContract.View {

    public static final String TAG = ContractFragment.class.getSimpleName();

    /**
     * Core adapter that the header and item adapters are chained onto; it stays null until
     * onViewCreated, which onSaveInstanceState checks for.
     */
    private FastAdapter fastAdapter;
    private RecyclerSwipeAdapter<ContractItem> itemAdapter;
    private HeaderAdapter<ContractHeaderItem> headerAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Last response from the presenter, kept so that action callbacks can look contracts up by id;
     * it is null until the first load.
     */
    private ContractsResponse mContractsRespone;
    /**
     * Latest search query; the empty string means no filter and keeps pull-to-refresh enabled.
     */
    private String currentSearch = "";
    private View emptyView;

    @Inject
    public ContractFragmentPresenterContract.Presenter presenter;
    @Inject
    public ContractCancellationHandler contractCancellationHandler;

    public static ContractFragment newInstance() {
        return new ContractFragment();
    }

    /**
     * Callbacks the host activity must provide; onAttach rejects any context that does not
     * implement them.
     */
    public interface OnContractFragmentInteractionListener {
        void onContractSelected(int contractId);

        void showCheckOrAddOverlayFragment();
    }

    /**
     * Host activity, set in onAttach and cleared in onDetach, so it is only usable while the
     * fragment is attached.
     */
    public OnContractFragmentInteractionListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contracts, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.empty_fragment);
        setHasOptionsMenu(true);
        fastAdapter = new FastAdapter<>();
        StickyHeaderAdapter stickyHeaderAdapter = new StickyHeaderAdapter();
        headerAdapter = new HeaderAdapter<>();
        itemAdapter = new RecyclerSwipeAdapter<>();

        // Stable ids depend on each item's identifier, which setContractList derives from the list
        // position.
        fastAdapter.setHasStableIds(true);

        RecyclerView recyclerView = view.findViewById(R.id.contractsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The header adapter is wrapped onto the core adapter before the item adapter, so the
        // header sits ahead of the contract rows; the outer sticky-header adapter is the one the
        // RecyclerView is given.
        recyclerView.setAdapter(stickyHeaderAdapter.wrap(itemAdapter.wrap(headerAdapter.wrap(fastAdapter))));

        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(stickyHeaderAdapter);
        recyclerView.addItemDecoration(decoration);
        // In FastAdapter a true result drops the item, so the header disappears for any non-empty
        // query and comes back when the query is cleared.
        headerAdapter.withFilterPredicate((item, constraint) -> constraint.length() > 0);
        // The decoration caches sticky headers, so a full data change must invalidate them or
        // stale headers would be drawn.
        stickyHeaderAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });

        // Keeps items whose provider contains the query, ignoring case; for example the query
        // "TEL" keeps a provider "Hotel" and drops one named "Gas".
        itemAdapter.withFilterPredicate((iItem, constraint) -> !iItem.provider.toLowerCase().contains(constraint.toString().toLowerCase()));


        // Restores the adapter state written in onSaveInstanceState; the bundle is null on a first
        // start.
        fastAdapter.withSavedInstanceState(savedInstanceState);
        swipeRefreshLayout = view.findViewById(R.id.select_dialog_listview);
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refreshContracts());
        getActivity().setTitle(R.string.abo_contract_title);

        // Loading starts only after the adapters exist, because contractsLoaded writes into them.
        presenter.getContracts();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // fastAdapter is null if the view was never created, and then the bundle is passed on
        // unchanged.
        outState = fastAdapter != null ? fastAdapter.saveInstanceState(outState) : outState;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.contract, menu);

        SearchView searchView = (SearchView) menu
                .findItem(R.id.abo_contract_search_action)
                .getActionView();

        // Both submit and every keystroke refilter, so the list follows the query as it is typed.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                currentSearch = query;
                filter();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                currentSearch = query;
                filter();
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Pull-to-refresh is off while a query is active and back on once it is cleared; items and
     * header are filtered with the same query.
     */
    private void filter() {
        if (currentSearch.isEmpty()) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
        itemAdapter.filter(currentSearch);
        headerAdapter.filter(currentSearch);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once on a host without the listener, since contract selections are forwarded to
        // it.
        if (context instanceof OnContractFragmentInteractionListener) {
            mListener = (OnContractFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnContractFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onContractSelected(ContractItem item) {
        // Passes only the contract id to the host; mListener is null after onDetach.
        mListener.onContractSelected(item.id);
    }

    /**
     * The header adapter is cleared before the add, so repeated loads keep exactly one header,
     * built from the response and the host listener. A non-empty popup text is shown once as a
     * long toast.
     */
    @Override
    public void contractsLoaded(ContractsResponse contractsResponse) {
        mContractsRespone = contractsResponse;
        setContractList(contractsResponse.getContractList());
        headerAdapter.clear();
        headerAdapter.add(new ContractHeaderItem(contractsResponse.getHeader(), mListener));
        if (!TextUtils.isEmpty(contractsResponse.getPopup())) {
            Toast.makeText(getContext(), contractsResponse.getPopup(), Toast.LENGTH_LONG).show();
        }
        evaluateAmountAndContractCheck(contractsResponse);
    }

    /**
     * With an empty list, the items are removed and the empty view is shown.
     */
    private void setContractList(List<Contract> contractList) {
        if (contractList.isEmpty()) {
            showEmptyView();
            itemAdapter.clear();
            return;
        }
        hideEmptyView();
        // Each contract becomes an item whose identifier is its position plus 100, so the third
        // contract (i = 2) gets 102. The fragment is passed twice because it implements both
        // ContractItem.OnIteractionListener and OnContractActionListener, and the inactive flag is
        // the negation of isActive().
        List<ContractItem> items = new ArrayList<>();
        int i = 0;
        for (Contract model : contractList) {
            items.add(new ContractItem(this, this,
                    model.getId(), model.isHighlighted(), !model.isActive(),
                    model.getName(), model.isError(), model.getFormatNextReminderOrCancellationDate(),
                    model.getFormatFee(), model.getTopCategoryModel(), i).withIdentifier(i + 100));
            i++;
        }
        itemAdapter.setNewList(items);
    }

    // Stores the list mode: 1 = no contracts, 2 = contracts, 3 = at least one contract from source "vc"
    private void evaluateAmountAndContractCheck(ContractsResponse contractsResponse) {
        List<Contract> contractList = contractsResponse.getContractList();
        // Example: an empty list gives 1 without looking at sources; two contracts where one has
        // source "vc" give 3; any other non-empty list keeps 2.
        int modeCode = 2;
        if (contractList.size() == 0) {
            modeCode = 1;
        } else if (hasVcContract(contractList)) {
            modeCode = 3;
        }
        // Written with apply(), which saves asynchronously; every load overwrites the previous
        // value.
        getActivity().getSharedPreferences("SHARED_PREFERENCES_CONTRACTS", Context.MODE_PRIVATE).edit().putInt("SHARED_PREFERENCES_CONTRACTS_MODE", modeCode).apply();
    }

    private boolean hasVcContract(List<Contract> contractList) {
        for (Contract contract : contractList) {
            // An exact, case-sensitive match, and the loop stops at the first hit.
            if (contract.getSource().equals("vc")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on actionType 1 to 5 as labelled below; any other value does nothing.
     */
    @Override
    public void onContractActionSelected(int contractId, int actionType) {
        final String message = "";
        switch (actionType) {
            case 1: // options
                showOptionDialog(contractId);
                break;
            case 2: // delete
                ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance(
                        getString(R.string.abo_delete_confimation_title),
                        getString(R.string.abo_delete_confimation_description),
                        getString(R.string.abo_delete_confimation_delete),
                        getString(R.string.abo_delete_confimation_cancel));
                // The contract is removed only through the positive button, and the dialog is
                // dismissed before the presenter is called.
                confirmationDialog.setPositiveClickListener(view -> {
                    confirmationDialog.dismiss();
                    presenter.removeContract(contractId);
                });
                confirmationDialog.setNegativeClickListener(view -> confirmationDialog.dismiss());
                confirmationDialog.show(getFragmentManager(), "ConfirmationDialog");
                break;
            case 3: // send cancellation letter
                // Cases 3 and 4 act only on contracts found in the last loaded response; an
                // unknown id is ignored.
                final Contract contractToCancel = getContractById(contractId);
                if (contractToCancel != null) {
                    presenter.cancelContract(contractToCancel);
                }
                break;
            case 4: // mark as cancelled
                final Contract contract = getContractById(contractId);
                if (contract != null) {
                    presenter.markContractCancelled(contract);
                }
                break;
            case 5: // edit
                try {
                    // The edit screen gets the contract as JSON written by Jackson, opens on tab 1
                    // and reports back under request code 5784, which onActivityResult checks. If
                    // serialization throws, the trace is printed and nothing opens.
                    final String jsonVcContract = new ObjectMapper().writeValueAsString(getContractById(contractId));
                    final Intent intent = new Intent(getContext(), EditContractActivity.class);
                    intent.putExtra("ARG_JSON_CONTRACT", jsonVcContract);
                    intent.putExtra("ARG_TAB", 1);
                    startActivityForResult(intent, 5784);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                break;
        }

        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);
        // Only a successful return from the edit screen reloads the list; a cancelled edit leaves
        // it as it is.
        if (reqCode == 5784 && resultCode == Activity.RESULT_OK) {
            presenter.refreshContracts();
        }
    }

    /**
     * Linear search over the last loaded response; returns null before the first load, for a null
     * or empty list, or when no contract has the id.
     */
    private Contract getContractById(int contractId) {
        if (hasNoContracts(mContractsRespone)) return null;
        for (Contract contract : mContractsRespone.getContractList()) {
            if (contract.getId() == contractId) {
                return contract;
            }
        }
        return null;
    }

    private void showOptionDialog(Integer contractId) {
        OptionDialog optionDialog = OptionDialog.newInstance(contractId);
        optionDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AboDialog);
        // Registers this fragment as the dialog's target with request code 1, which the dialog can
        // reach through getTargetFragment.
        optionDialog.setTargetFragment(this, 1);
        optionDialog.show(this.getFragmentManager(), "OPTIONS_DIALOG_TAG");
    }

    private boolean hasNoContracts(ContractsResponse contractsResponse) {
        return contractsResponse == null || contractsResponse.getContractList() == null || contractsResponse.getContractList().isEmpty();
    }

    /**
     * Each show increments the shared idling resource and each hide decrements it, so calls must
     * come in pairs to keep it balanced; the spinner follows the same flag.
     */
    @Override
    public void toggleRefresh(boolean show) {
        if (show) {
            LoadingIdlingResource.INSTANCE.increment();
        } else {
            LoadingIdlingResource.INSTANCE.decrement();
        }

        swipeRefreshLayout.setRefreshing(show);
    }

    @Override
    public void showError(@Nullable String message) {
        super.showError(message);
        // Ends the refresh spinner and the loading overlay after an error.
        toggleRefresh(false);
        toggleLoading(false);
    }

    @Override
    public void contractChanged() {
        presenter.refreshContracts();
    }

    @Override
    public void switchToLetterActivity(@NotNull Provider provider, @NotNull Contract contract) {
        contractCancellationHandler.setProvider(provider);
        contractCancellationHandler.setContract(contract);
        Intent intent = new Intent(getContext(), LetterActivity.class);
        final Bundle extra = new Bundle();
        extra.putBoolean("BUNDLE_KEY_LOAD_DATA_FROM_CONTRACT_TO_CANCEL", true);
        intent.putExtras(extra);
        startActivity(intent);
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }
}
