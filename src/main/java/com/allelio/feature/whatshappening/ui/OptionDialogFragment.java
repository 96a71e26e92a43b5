/*
 * Shows a small popup with no dimmed background, placed near a given view, that offers Edit and/or
 * Delete for a wall post. Which options appear depends on the user's stored permissions for the
 * post's type, and the chosen option is reported through a Callback. newInstance stores the anchor
 * view's screen position and the post type in the arguments, and onCreate restores them.
 * onCreateView binds the list and builds the options from the permissions. onStart runs once the
 * dialog window exists and moves that window to the stored position. The host supplies the
 * Callback through setCallback.
 */
package com.allelio.feature.whatshappening.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.whatshappening.model.OptionsDto;
import com.allelio.core.whatshappening.model.PermissionDto;
import com.allelio.feature.whatshappening.adapter.OptionDialogFragmentAdapterList;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;

public class OptionDialogFragment extends DialogFragment {

    public static final String TAG = OptionDialogFragment.class.getSimpleName();
    Callback callback;

    /**
     * Both flags stay false unless initView reads a permission that grants them. They decide which
     * entries getAvailableOptions adds.
     */
    private boolean canEdit, canDelete;
    PermissionDto  permission;
    View view;
    @BindView(R.id.recyclerview_option)
    RecyclerView recyclerView;
    boolean shareOnly;

    /**
     * Screen position of the anchor view in pixels, as newInstance recorded it.
     */
    int x,y;

    OptionDialogFragmentAdapterList adapter;

    private static final String ARG_PARAM1 = "key_share";
    private static final String ARG_TYPE = "key_post_type";
    private static final String CORDINATE_X = "x-cordinate";
    private static final String CORDINATE_Y = "y-cordinate";

    /**
     * onCreate replaces this with the argument value. initView compares it with "member",
     * "organization" and "workshop".
     */
    private String whatsHappeningType = "organization";

    public static OptionDialogFragment newInstance(String whatHappeningType , boolean share, View view) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, false);
        args.putString(ARG_TYPE,whatHappeningType);
        // getLocationOnScreen fills the array with x and then y of the view's top-left corner.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        args.putInt(CORDINATE_X,location[0]);
        args.putInt(CORDINATE_Y,location[1]);
        OptionDialogFragment fragment = new OptionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null)
        {
            shareOnly = getArguments().getBoolean(ARG_PARAM1);
            x = getArguments().getInt(CORDINATE_X);
            y = getArguments().getInt(CORDINATE_Y);
            whatsHappeningType = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        // With LEFT|TOP gravity, the x and y in the LayoutParams are offsets from the top-left of
        // the screen, so the window's corner lands at the recorded coordinates.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams wlp = window.getAttributes();

        // A dim amount of 0 removes the dark layer behind the dialog, so it looks like a popup.
        wlp.dimAmount = 0.0f;
        wlp.x = x;
        // Moves the window up by AppUtils.dpToPx(50) pixels from the anchor's y. If that call
        // returns 150, an anchor at y=600 puts the window at y=450.
        wlp.y = y - AppUtils.dpToPx(50.0f,getContext());
        window.setAttributes(wlp);

    }
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.wh_dialog_fragment_option, container,false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        try{
            if(whatsHappeningType.equals("member"))
            {
                permission = AppPrefence.getInstance().getUserWhatsHappeningPermission().getMemberPermission();
            }
            else if(whatsHappeningType.equals("organization"))
            {
                permission = AppPrefence.getInstance().getUserWhatsHappeningPermission().getOrganizationPermission();
            }
            else if(whatsHappeningType.equals("workshop"))
            {
                 permission = AppPrefence.getInstance().getUserWhatsHappeningPermission().getWorkshopPermission();
            }

            // If the type matched none of the three branches, permission is still null and this
            // line throws. The catch below logs the error, both flags stay false and the option
            // list comes out empty.
            canDelete = permission.canDeleteWallPost();
            canEdit = permission.canEditWallPost();
            if (canEdit || canDelete) {
            }

            AppLog.d(TAG, "can delete " + canDelete + " can edit " + canEdit + "   for type " + whatsHappeningType);

        }catch (Exception e){
            AppLog.e(TAG, e.toString());
            AppLog.printStackStrace(e);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The options have to be built after the permission flags are set above, because
        // getAvailableOptions reads them.
        adapter = new OptionDialogFragmentAdapterList(getActivity(),getAvailableOptions(shareOnly));
        // Anything other than "Edit" or "Delete" is handled as share. Without a callback, as after
        // the fragment is recreated, a tap only closes the dialog.
        adapter.setOnItemClickListner(new OptionDialogFragmentAdapterList.OnItemClickListner() {
            @Override
            public void onClick(String option) {
                // These labels must match the ones created in getAvailableOptions. If a label is
                // renamed there but not here, a tap on it falls into the share branch.
                if(option.equals("Edit"))
                {
                    if (callback != null) callback.onEdit();
                    getDialog().dismiss();
                }
                else if(option.equals("Delete")){
                    if (callback != null) callback.onDelete();
                    getDialog().dismiss();
                }
                else {
                    if (callback != null) callback.onShare();
                    getDialog().dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Edit is listed before Delete when both are allowed. If neither is allowed, an empty list is
     * returned.
     */
    private ArrayList<OptionsDto> getAvailableOptions(boolean share) {
        ArrayList<OptionsDto> list = new ArrayList<>();
        if(canEdit)
        list.add(new OptionsDto(R.drawable.ic_mode_edit_black_24dp,"Edit"));
        if(canDelete)
        list.add(new OptionsDto(R.drawable.ic_delete_black,"Delete"));
        return  list;
    }

    /**
     * The host implements this to act on the user's choice. Each tap calls at most one method,
     * just before the dialog closes.
     */
    public interface Callback {
        void onShare();
        void onEdit();
        void onDelete();
    }

    /**
     * The callback lives only in this field and is not saved in the arguments. Set it after
     * newInstance and before the dialog is shown.
     */
    public void setCallback(Callback callback){
        this.callback = callback;
    }
}
