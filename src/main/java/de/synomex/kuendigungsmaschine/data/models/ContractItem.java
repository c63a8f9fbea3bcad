/*
 * Contract row in the list. The item keeps display values and two listeners, and bindView copies
 * the values into the card's views and wires the click handlers. A tap on the card reports the
 * item to OnIteractionListener, while the more, cancel and delete buttons report the contract id
 * and an action code to OnContractActionListener. For a canceled contract, more and cancel are
 * hidden and their handlers cleared, but delete stays wired in every case.
 */
package de.synomex.kuendigungsmaschine.data.models;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.interfaces.OnContractActionListener;

public class ContractItem extends AbstractItem<ContractItem, ContractItem.ViewHolder> {

    private final static String TAG = "ContractItem";

    /**
     * Callback for a tap on the whole card. It receives the item itself, so the listener can read
     * any of its public fields.
     */
    public interface OnIteractionListener {
        void onContractSelected(ContractItem contractItem);
    }

    public OnIteractionListener mIteractionListener;
    public OnContractActionListener mActionListener;

    public int id;
    public boolean highlighted;
    public boolean canceled;
    public String provider;
    public boolean error;
    public String nextReminder;
    public String amount;
    public de.synomex.kuendigungsmaschine.data.oldRepository.lists.Category category;


    /**
     * This is read and written only through getSortIndex and setSortIndex and plays no part in
     * binding, so callers can use it to order items.
     */
    private int sortIndex;

    public ContractItem(OnIteractionListener iteractionListener, OnContractActionListener actionListener, int id, boolean highlighted, boolean canceled, String provider, boolean error, String nextReminder, String amount, de.synomex.kuendigungsmaschine.data.oldRepository.lists.Category category, int sortIndex) {
        mIteractionListener = iteractionListener;
        mActionListener = actionListener;
        this.id = id;
        this.highlighted = highlighted;
        this.canceled = canceled;
        this.provider = provider;
        this.error = error;
        this.nextReminder = nextReminder;
        this.amount = amount;
        this.category = category;
        this.sortIndex = sortIndex;
    }

    @Override
    public void bindView(ViewHolder viewHolder) {
        super.bindView(viewHolder);

        // A fresh listener is set on every bind, because a recycled holder may still carry the
        // previous item's handler. It captures this item through ContractItem.this.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIteractionListener.onContractSelected(ContractItem.this);
            }
        });
        // Visibility and handlers both depend on canceled. Clearing the handler as well as hiding
        // the button keeps a recycled holder from reporting a stale id.
        viewHolder.moreButton.setVisibility(canceled ? View.GONE : View.VISIBLE);
        viewHolder.cancelButton.setVisibility(canceled ? View.GONE : View.VISIBLE);
        // Action codes: 1 = more, 2 = delete, 3 = cancel
        viewHolder.moreButton.setOnClickListener(canceled ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionListener.onContractActionSelected(id, 1);
            }
        });
        // Same rule as the more button, with the condition inverted: there is a handler only when
        // the contract is not canceled.
        viewHolder.cancelButton.setOnClickListener(!canceled ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionListener.onContractActionSelected(id, 3);
            }
        }: null);

        // Delete is wired for every item, canceled or not, and its visibility is never changed
        // here.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionListener.onContractActionSelected(id, 2);
            }
        });

        // Highlighted rows get the first card color and a visible highlight line. Other rows get
        // the second color and the line is INVISIBLE, so it is hidden but still takes its layout
        // space.
        viewHolder.cardView.setCardBackgroundColor(highlighted ? 0xffd3e3e8 : 0xffffffff);
        viewHolder.highlightView.setVisibility(highlighted ? View.VISIBLE : View.INVISIBLE);
        viewHolder.provider.setText(provider);
        // When there is no error, GONE removes the error label from the layout.
        viewHolder.error.setVisibility(error ? View.VISIBLE : View.GONE);
        viewHolder.nextReminder.setText(nextReminder);
        viewHolder.amount.setText(amount);
        // TextUtils.isEmpty is true for both null and an empty string, so a contract without a
        // reminder hides that line entirely.
        viewHolder.nextReminder.setVisibility(!TextUtils.isEmpty(nextReminder) ? View.VISIBLE : View.GONE);
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    @Override
    public int getType() {
        return R.id.fastadapter_contract_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_contract;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{

        protected CardView cardView;
        protected View highlightView;
        protected TextView provider;
        protected TextView error;
        protected TextView nextReminder;
        protected TextView amount;
        protected Button moreButton;
        protected Button cancelButton;
        protected Button deleteButton;

        public ViewHolder(View view) {
            super(view);

            this.cardView = view.findViewById(R.id.card);
            this.highlightView = view.findViewById(R.id.highlight_line);
            this.provider = view.findViewById(R.id.provider);
            this.error = view.findViewById(R.id.error);
            this.nextReminder = view.findViewById(R.id.next_reminder);
            this.amount = view.findViewById(R.id.amount);
            this.moreButton = view.findViewById(R.id.abo_contract_item_more);
            this.deleteButton = view.findViewById(R.id.abo_contract_item_delete);
            this.cancelButton = view.findViewById(R.id.abo_contract_item_cancel);
        }
    }
}
