/*
 * Shows one id and label pair as a row in a FastAdapter list.
 */
package de.synomex.kuendigungsmaschine.data.models;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import de.synomex.kuendigungsmaschine.R;

/**
 * The returned type id tells FastAdapter which rows share a view type and layout. bindView writes
 * the label into the row's root TextView.
 */
public class OptionItem extends AbstractItem<de.synomex.kuendigungsmaschine.data.models.OptionItem, de.synomex.kuendigungsmaschine.data.models.OptionItem.ViewHolder> {
    private static final String TAG = "OptionItem";

    public int id;
    public String option;

    public OptionItem(int id, String option){
        this.id = id;
        this.option = option;
    }

    @Override
    public int getType() {
        return R.id.fastadapter_option_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_option;
    }

    @Override
    public void bindView(ViewHolder viewHolder) {
        super.bindView(viewHolder);
        viewHolder.option.setText(option);
    }

    /**
     * Casts the inflated root view itself to TextView, so list_item_option must have a TextView as
     * its root, or creating the holder throws ClassCastException.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView option;

        public ViewHolder(View view) {
            super(view);
            this.option = (TextView) view;

        }
    }
}
