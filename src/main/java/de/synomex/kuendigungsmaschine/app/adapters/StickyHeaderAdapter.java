/*
 * Supplies sticky section headers for a FastAdapter-backed RecyclerView and groups rows by
 * category. getHeaderId gives each ContractItem the index of its category id, counted in the order
 * categories first appear across all items. Rows of one category therefore share a header id. The
 * header shows the category name and icon of the item at the bound position. The AbstractAdapter
 * overrides report no items of their own, so this adapter adds no rows and only serves headers.
 */
package de.synomex.kuendigungsmaschine.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.IItem;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.data.models.ContractItem;

import java.util.ArrayList;
import java.util.List;

public class StickyHeaderAdapter extends AbstractAdapter implements StickyRecyclerHeadersAdapter {

    @Override
    public long getHeaderId(int position) {
        IItem item = getItem(position);
        // Items that are not contracts, or that have no category, get -1 instead of a category
        // index.
        if(item instanceof ContractItem) {
            ContractItem contractItem = ((ContractItem) item);
            if(contractItem.category != null) {
                // The category list is rebuilt on every call. For example, categories 7, 3, 7, 5
                // give [7, 3, 5], so an item in category 5 gets header id 2.
                return getCategoryList().indexOf(contractItem.category.id);
            }
        }

        return -1;
    }

    private List<Integer> getCategoryList() {
        List<Integer> list = new ArrayList<>();
        List<ContractItem> itemList = new ArrayList<>();

        // Scans the whole FastAdapter rather than this adapter, which holds no items.
        for(int i = 0; i < getFastAdapter().getItemCount(); i++) {
            IItem item = getFastAdapter().getItem(i);
            if(item instanceof ContractItem) {
                ContractItem contractItem = ((ContractItem) item);
                if(contractItem.category != null) {
                    itemList.add(contractItem);
                }
            }
        }

        // The contains check drops repeats while keeping first-appearance order, and that order
        // fixes each header id.
        for(ContractItem item: itemList) {
            if(!list.contains(item.category.id)) {
                list.add(item.category.id);
            }
        }

        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflated without attaching to the parent, so the header decoration decides where the
        // header is drawn.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contract_category, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView nameTextView = (TextView) holder.itemView.findViewById(R.id.name);
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.icon);
        // Every item in a section shares one category, so any position in the section yields the
        // same name and icon.
        IItem item = getItem(position);
        if(item instanceof ContractItem) {
            ContractItem contractItem = ((ContractItem) item);
            if(contractItem.category != null) {
                nameTextView.setText(contractItem.category.name);
                imageView.setImageResource(contractItem.category.resource);
            }
        }
    }

    /**
     * The remaining overrides return null, 0 or -1, so this adapter contributes no items and no
     * position mapping.
     */
    @Override
    public IItem getAdapterItem(int position) {
        return null;
    }
    @Override
    public int getAdapterItemCount() {
        return 0;
    }
    @Override
    public int getOrder() {
        return -100;
    }
    @Override
    public List<IItem> getAdapterItems() {
        return null;
    }
    @Override
    public int getAdapterPosition(IItem item) {
        return -1;
    }
    @Override
    public int getGlobalPosition(int position) {
        return -1;
    }

}
