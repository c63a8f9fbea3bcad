/*
 * Wraps an Action as a FastAdapter list row. The adapter inflates list_item_contract_action and
 * builds a ViewHolder from it, and bindView then writes the action's label into that holder's text
 * view.
 */
package de.synomex.kuendigungsmaschine.data.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import de.synomex.kuendigungsmaschine.R;

public class ActionItem extends AbstractItem<ActionItem, ActionItem.ViewHolder> {

    public Action action;

    public ActionItem(Action action) {
        this.action = action;
    }

    @Override
    public void bindView(ViewHolder viewHolder) {
        super.bindView(viewHolder);

        viewHolder.action.setText(action.getLabel());
    }

    public Action getAction() {
        return action;
    }

    @Override
    public int getType() {
        // The adapter uses this id to tell which rows may share recycled view holders.
        return R.id.fastadapter_contract_action_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_contract_action;
    }

    /**
     * Both views are looked up once, when the holder is created, so bindView only has to set text.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView action;
        private ImageView icon;

        public ViewHolder(View view) {
            super(view);
            action = view.findViewById(R.id.action);
            icon = view.findViewById(R.id.icon);
        }
    }
}
