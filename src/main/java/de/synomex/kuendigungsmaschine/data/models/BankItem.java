/*
 * Shows a Bank as a FastAdapter row built from list_item_bank. bindView puts the bank code into
 * the blz view and the bank name into the name view.
 */
package de.synomex.kuendigungsmaschine.data.models;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import de.synomex.kuendigungsmaschine.R;

public class BankItem extends AbstractItem<BankItem, BankItem.ViewHolder> {

    private final static String TAG = "BankItem";

    public Bank bank;

    public BankItem(Bank bank) {
        this.bank = bank;
    }

    @Override
    public void bindView(ViewHolder viewHolder) {
        super.bindView(viewHolder);
        // String.valueOf turns the code into text for setText. The bank field must be non-null by
        // the time the row is bound.
        viewHolder.blz.setText(String.valueOf(bank.getBankCode()));

        viewHolder.name.setText(bank.getName());
    }

    @Override
    public int getType() {
        return R.id.fastadapter_contract_action_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_bank;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView blz;
        protected TextView name;

        public ViewHolder(View view) {
            super(view);

            this.blz = view.findViewById(R.id.blz);
            this.name = view.findViewById(R.id.name);
        }
    }
}
