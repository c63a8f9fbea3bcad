/*
 * Builds a fixed list of navigation drawer rows for a ListView-style widget: every main title,
 * then one separator row labelled "Mehr", then every secondary title, each paired with the icon at
 * the same index in its typed array. The constructor fills mItemList once, and getCount, getItem,
 * getItemViewType and getView all index into it by position. getView inflates a new separator
 * layout on each call. It reuses title rows through a ViewHolder kept in the view tag, and it pads
 * the first and last rows more than the others.
 */
package de.synomex.kuendigungsmaschine.app.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.synomex.kuendigungsmaschine.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerAdapter extends BaseAdapter {

    String[] mMainTitles;
    TypedArray mMainIcons;

    String[] mMoreTitles;
    TypedArray mMoreIcons;

    Context mContext;

    LayoutInflater mInflater;

    List<NavDrawerItem> mItemList;

    public NavigationDrawerAdapter(Context context, String[] mainTitles, TypedArray mainIcons, String[] moreTitles, TypedArray moreIcons) {
        mMainTitles = mainTitles;
        mMainIcons = mainIcons;
        mMoreTitles = moreTitles;
        mMoreIcons = moreIcons;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mItemList = new ArrayList<>();

        // Title i takes icon i, and a missing or null icon array leaves resId at 0, which getView
        // treats as no icon.
        for (int i = 0; i < mMainTitles.length; i++) {
            int resId = 0;
            if(mMainIcons != null) {
                resId = mMainIcons.getResourceId(i, 0);
            }
            mItemList.add(new NavDrawerItem(mMainTitles[i], resId, Type.MAIN));
        }

        // The separator has no icon and its type makes isEnabled return false, so it divides the
        // two sections without being clickable.
        mItemList.add(new NavDrawerItem("Mehr", 0, Type.SEPERATOR));

        for (int i = 0; i < mMoreTitles.length; i++) {
            int resId = 0;
            if(mMoreIcons != null) {
                resId = mMoreIcons.getResourceId(i, 0);
            }
            mItemList.add(new NavDrawerItem(mMoreTitles[i], resId, Type.MORE));
        }
    }

    @Override
    public int getViewTypeCount() {
        // One view type per Type value, so the list only recycles a row into a row of the same
        // type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        switch (mItemList.get(position).type) {
            case MAIN:
                return 0;
            case MORE:
                return 1;
            case SEPERATOR:
                return 2;
        }
        return 3;
    }

    @Override
    public boolean isEnabled(int position) {
        Type type = mItemList.get(position).getType();
        return type == Type.MAIN || type == Type.MORE;
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public NavDrawerItem getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, which stays stable because the list never changes after
        // construction.
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        NavDrawerItem item = mItemList.get(position);

        // A separator ignores any recycled view and inflates a new one, so it needs no holder.
        if(item.getType() == Type.SEPERATOR) {
            rowView = mInflater.inflate(R.layout.list_item_seperator, null);
        } else {
            ViewHolder holder;

            // A null rowView means nothing can be reused, so the views are looked up once and
            // cached in the tag. Later calls read the cached views back.
            if (rowView == null) {
                rowView = mInflater.inflate(R.layout.list_item_navdrawer, null);

                holder = new ViewHolder();
                holder.textView = (TextView) rowView.findViewById(R.id.navDrawerTextView);
                holder.imageView = (ImageView) rowView.findViewById(R.id.navDrawerImageView);

                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }

            holder.textView.setText(item.getTitle());

            int resId = item.getIcon();
            // An icon id of 0 hides the image with GONE, so the title moves into the space the
            // image would take.
            if (resId > 0) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(resId);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }

            // MORE rows get 15sp text. A MAIN row never receives a recycled MORE view, since the
            // two have different view types, so it keeps the layout's size.
            if (item.getType() == Type.MORE) {
                holder.textView.setTextSize(15);
            }

            // Density converts dp to pixels. For example, at 2.0 the 25dp outer padding becomes
            // 50px.
            float scale = mContext.getResources().getDisplayMetrics().density;
            // Padding is set on every bind, which replaces whatever a recycled view carried. The
            // first row gets 25dp on top and the last row gets 25dp at the bottom.
            if(position == 0) {
                rowView.setPadding(rowView.getPaddingLeft(), convertDpToPixel(scale, 25), rowView.getPaddingRight(), convertDpToPixel(scale, 10));
            } else if(position == mItemList.size() - 1) {
                rowView.setPadding(rowView.getPaddingLeft(), convertDpToPixel(scale, 10), rowView.getPaddingRight(), convertDpToPixel(scale, 25));
            } else {
                rowView.setPadding(rowView.getPaddingLeft(), convertDpToPixel(scale, 10), rowView.getPaddingRight(), convertDpToPixel(scale, 10));
            }

        }

        return rowView;
    }

    private int convertDpToPixel(float scale, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 25dp at scale 1.75
        // gives 43.75 + 0.5 = 44.25, which becomes 44.
        return (int) (dp * scale + 0.5f);
    }

    public enum Type {
        MAIN,
        MORE,
        SEPERATOR
    }

    /**
     * One drawer row: its label, an icon resource id where 0 means none, and the section it
     * belongs to.
     */
    private static class NavDrawerItem {
        String title;
        int icon;
        Type type;

        NavDrawerItem(String title, int icon, Type type) {
            this.title = title;
            this.icon = icon;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public int getIcon() {
            return icon;
        }

        public Type getType() {
            return type;
        }
    }

    /**
     * Caches the two child views so a reused row skips findViewById.
     */
    private static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }

}
