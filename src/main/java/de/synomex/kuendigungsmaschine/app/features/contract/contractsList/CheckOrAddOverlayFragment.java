/*
 * Overlay fragment whose three click handlers all go through close(), which pops the overlay's
 * back-stack entry and returns the hosting activity as listener; the two choice handlers then tell
 * that listener which way was chosen.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.synomex.kuendigungsmaschine.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

/**
 * Overlay over the contract list that offers two ways to add contracts: the contract check or
 * entering one by hand. A tap on the dimmed background closes it.
 */
@EFragment(R.layout.fragment_check_or_add_overlay)
public class CheckOrAddOverlayFragment extends Fragment {

    /**
     * ContractActivity uses this both as the fragment tag and as the back-stack name that close()
     * pops by.
     */
    public static final String TAG = "CheckOrAddOverlayFragment";

    public interface OnCheckOrAddOverlayFragmentInteractionListener {
        void onContractCheckSelected();

        void onAddContractSelected();
    }

    @Click(R.id.background)
    void backgroundClicked() {
        close();
    }

    @Click(R.id.abo_contract_check_or_add_check)
    void contractCheckClicked() {
        OnCheckOrAddOverlayFragmentInteractionListener listener = close();
        listener.onContractCheckSelected();
    }

    @Click(R.id.abo_contract_check_or_add_add)
    void addContractClicked() {
        OnCheckOrAddOverlayFragmentInteractionListener listener = close();
        listener.onAddContractSelected();
    }

    private OnCheckOrAddOverlayFragmentInteractionListener close() {
        // The host must implement the listener interface, or this cast throws ClassCastException.
        OnCheckOrAddOverlayFragmentInteractionListener listener = (OnCheckOrAddOverlayFragmentInteractionListener) getActivity();
        // INCLUSIVE pops the entry named TAG as well as any entries above it.
        getFragmentManager().popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return listener;
    }
}
