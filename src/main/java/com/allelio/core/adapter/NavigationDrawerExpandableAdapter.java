/*
 * Backs an ExpandableListView for a navigation drawer, with each NavigationModel as a group and
 * its child menu list as the children. A group with no children shows a single tappable title that
 * reports the group's navId through ClickListner.onId. A group with children shows another title
 * plus an arrow that follows its expanded state. Its children report their own navId when tapped.
 * The list is fixed at construction, and a null list becomes an empty one.
 */
package com.allelio.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.allelio.R;
import com.allelio.core.model.NavigationModel;

import java.util.ArrayList;

public class NavigationDrawerExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<NavigationModel> navigationList;
    private ClickListner clickListner;

    public NavigationDrawerExpandableAdapter(Context context, ArrayList<NavigationModel> navigationList) {
        this.context = context;
        // A null input is replaced by an empty list, so the count and lookup methods never read a
        // null field.
        if (navigationList!=null){
            this.navigationList = navigationList;

        }else {
            this.navigationList = new ArrayList<>();
        }
    }

    @Override
    public int getGroupCount() {
        return navigationList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes each group's child list is non-null; an empty list gives zero children and the
        // leaf-style group row.
        return navigationList.get(groupPosition).getChildMenuList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return navigationList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return navigationList.get(groupPosition).getChildMenuList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list view does not rely
        // on them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String title = navigationList.get(groupPosition).getTitle();
        // Group rows are recycled, so the branches below reset the visibility, text and listeners
        // that an earlier group may have changed.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_adapter_navigation_parent, null);
        }

        AppCompatImageView indicators = convertView.findViewById(R.id.iv_indicators);
        AppCompatImageView icon = convertView.findViewById(R.id.iv_drawer_icon);
        icon.setImageResource(navigationList.get(groupPosition).getIcons());
        TextView textTitle = convertView.findViewById(R.id.tv_drawer_title);
        TextView textTitle1 = convertView.findViewById(R.id.tv_drawer_title_1);
        textTitle1.setText(title);
        textTitle.setText(title);
        // A childless group shows tv_drawer_title_1 with a listener that reports its navId, and
        // hides the other title and the arrow.
        if (navigationList.get(groupPosition).getChildMenuList().isEmpty()) {
            textTitle1.setVisibility(View.VISIBLE);
            textTitle.setVisibility(View.GONE);
            indicators.setVisibility(View.GONE);

            textTitle1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListner!=null){
                        clickListner.onId(navigationList.get(groupPosition).getNavId());
                    }
                }
            });
        } else {
            textTitle.setVisibility(View.VISIBLE);
            // Clears any listener left over from a recycled leaf row, so a hidden view cannot
            // report a stale navId.
            textTitle1.setOnClickListener(null);
            textTitle1.setVisibility(View.GONE);
            indicators.setVisibility(View.VISIBLE);

            // The arrow points up while the group is expanded and down while it is collapsed.
            if (isExpanded) {
                indicators.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);

            } else {
                indicators.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String title = navigationList.get(groupPosition).getChildMenuList().get(childPosition).getChildTitle();

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_adapter_navigation_child, null);
        }

        TextView textTitle = convertView.findViewById(R.id.tv_drawer_title);
        textTitle.setText(title);
        // A new listener is set on every bind and captures this call's group and child positions,
        // so a recycled row reports the item it now shows.
        textTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListner!=null){
                    clickListner.onId(navigationList.get(groupPosition).getChildMenuList().get(childPosition).getNavId());

                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Listeners read this field at tap time, so it can be set after binding; until it is set, taps
     * do nothing.
     */
    public void setClickListner(ClickListner clickListner) {
        this.clickListner = clickListner;
    }

    /**
     * Implementers must provide all five methods; the views in this adapter report taps only
     * through onId with the item's navId.
     */
    public interface ClickListner {
        void onClick(int group);

        void onClick(int group, int child);

        void onClick(int group, String tag);

        void onClick(int group, int child, String tag);

        void onId(int navId);
    }
}
