/*
 * Backs a dropdown of member search results with name-prefix filtering, showing rows as "name
 * (email)". populateView stores the full result set twice: in allItems, the source ListFilter
 * searches, and in dataList, the rows currently shown. ListFilter copies allItems under its lock,
 * builds the match list, and publishResults swaps that list in as dataList before notifying the
 * view. getCount, getItem and getView all read dataList, so they follow whatever the last filter
 * result was.
 */
package com.allelio.feature.whatshappening.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allelio.R;
import com.allelio.rest.model.response.MemberSearchResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class CustomListAdapter extends ArrayAdapter<MemberSearchResponse.MemberInfo> {
    /**
     * The rows currently shown. ListFilter.publishResults replaces this reference with a filter
     * result instead of editing it.
     */
    private List<MemberSearchResponse.MemberInfo> dataList;
    private List<String> dataListAllItems;
    /**
     * Full list from the last populateView. Both writers and the filter lock on it because
     * performFiltering runs on a worker thread.
     */
    private final List<MemberSearchResponse.MemberInfo> allItems = new ArrayList<>();
    private Context mContext;
    private int itemLayout;
    private ListFilter listFilter;

    public CustomListAdapter(@NonNull Context context, int resId) {
        super(context, resId);
        this.mContext = context;
        this.itemLayout = resId;
        this.dataList = new ArrayList<>();
        this.listFilter = new ListFilter();
    }

    public int getCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Nullable
    public MemberSearchResponse.MemberInfo getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {


        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        }

        TextView listItem = (TextView) convertView.findViewById(R.id.spinner_text);
        // The row text joins name and email, as name, a space, then the email in parentheses.
        listItem.setText(getItem(position).getName() + " (" + getItem(position).getEmail() + ")");
        return convertView;
    }

    /**
     * A null list is ignored and the current rows stay. Both lists receive copies of the elements,
     * so allItems stays intact when a filter later swaps dataList.
     */
    public void populateView(List<MemberSearchResponse.MemberInfo> list) {

        if (list != null && dataList != null) {
            synchronized (allItems) {
                allItems.clear();
                allItems.addAll(list);
            }
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public Filter getFilter() {
        return listFilter;
    }

    public class ListFilter extends Filter {
        private Object lock = new Object();

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (dataList == null) {
                dataList = new ArrayList<MemberSearchResponse.MemberInfo>();
            }
            List<MemberSearchResponse.MemberInfo> snapshot;
            synchronized (allItems) {
                // The filter loops over a copy taken under the lock, so populateView can refill
                // allItems while the loop runs.
                snapshot = new ArrayList<>(allItems);
            }
            // A null or empty prefix returns a copy of the full list from populateView.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    results.values = snapshot;
                    results.count = snapshot.size();
                }
            } else {
                String searchStrLowerCase = prefix.toString().toLowerCase();
                ArrayList<MemberSearchResponse.MemberInfo> matchValues = new ArrayList<>();
                for (MemberSearchResponse.MemberInfo dataItem : snapshot) {
                    // Case-insensitive prefix match on the name only. For example, the prefix "jo"
                    // keeps "John" and "joan" but not "Ajo", and the email is never searched.
                    if (dataItem.getName().toLowerCase().startsWith(searchStrLowerCase)) {
                        matchValues.add(dataItem);
                    }
                }
                results.values = matchValues;
                results.count = matchValues.size();
            }
            return results;
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // When a suggestion is chosen, the text field receives the member's name, not the full
            // "name (email)" row text.
            return ((MemberSearchResponse.MemberInfo) resultValue).getName();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The result replaces dataList; the next filter still searches the full list from
            // populateView.
            if (results.values != null) {
                dataList = (List<MemberSearchResponse.MemberInfo>) results.values;
            }
            // An empty result invalidates the data set rather than reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
