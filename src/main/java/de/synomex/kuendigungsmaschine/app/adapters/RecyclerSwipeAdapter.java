package de.synomex.kuendigungsmaschine.app.adapters;

import android.text.TextUtils;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.List;

/**
 * Item adapter of the pull-to-refresh list: a list that arrives while a search is active is
 * filtered by that search, and clearing the search later shows the new list, not the old one.
 */
public class RecyclerSwipeAdapter<Item extends IItem> extends ItemAdapter<Item> {

    /**
     * The last search passed to filter; null or empty means no search.
     */
    private CharSequence mConstraint;

    @Override
    public void filter(CharSequence constraint) {
        // Remembered so that setNewList can filter a new list by it.
        mConstraint = constraint;
        super.filter(constraint);
    }

    @Override
    public ItemAdapter<Item> setNewList(List<Item> items) {
        super.setNewList(items);
        if (!TextUtils.isEmpty(mConstraint)) {
            // A fresh filter forgets the items it kept from before the search.
            withItemFilter(new ItemFilter());
            // Reapplies the remembered search to the new items.
            super.filter(mConstraint);
        }
        return this;
    }
}
