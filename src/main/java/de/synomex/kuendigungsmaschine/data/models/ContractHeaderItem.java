/*
 * Header row for the contract list. bindView renders the header ModalField's content as HTML and
 * hands the fragment's interaction listener to the view holder. The holder wires its add button
 * only once, in its constructor, and the click handler reads the listener field when tapped, so
 * each bind supplies the listener that a later tap uses.
 */
package de.synomex.kuendigungsmaschine.data.models;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.ContractFragment;

public class ContractHeaderItem extends AbstractItem<ContractHeaderItem, ContractHeaderItem.ViewHolder> {

    private ModalField header;
    private ContractFragment.OnContractFragmentInteractionListener onContractFragmentInteractionListener;

    public ContractHeaderItem(ModalField header, ContractFragment.OnContractFragmentInteractionListener onContractFragmentInteractionListener) {
        this.header = header;
        this.onContractFragmentInteractionListener = onContractFragmentInteractionListener;
    }

    @Override
    public void bindView(ViewHolder viewHolder) {
        super.bindView(viewHolder);

        // Html.fromHtml turns tags in the content into styled text, so the content is expected to
        // be HTML or plain text.
        viewHolder.headerTextView.setText(Html.fromHtml(header.getContent()));
        viewHolder.onContractFragmentInteractionListener = onContractFragmentInteractionListener;
    }

    @Override
    public int getType() {
        return R.id.fastadapter_contract_header_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_contract_header;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{
        TextView headerTextView;

        ContractFragment.OnContractFragmentInteractionListener onContractFragmentInteractionListener;

        public ViewHolder(View view) {
            super(view);
            headerTextView = view.findViewById(R.id.abo_contracts_header);
            // bindView must have run before the first tap, because the listener field starts out
            // null.
            view.findViewById(R.id.abo_contracts_add).setOnClickListener(v -> onContractFragmentInteractionListener.showCheckOrAddOverlayFragment());
        }
    }
}
