/*
 * Shows a small popup list with the choices "edit" and "delete", placed near an anchor view.
 * newInstance records the anchor's screen position in the fragment arguments, and onCreate reads
 * it back into x and y. onStart then moves the dialog window there without dimming the background.
 * A tap passes the chosen string to the Callback, if one has been set, and then dismisses the
 * dialog. The callback is a plain field and is not kept in the arguments, so setCallback must be
 * called on every instance before it is shown.
 */
package com.allelio.feature.profile;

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
import com.allelio.core.LinearLayoutItemDecoration;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.feature.whatshappening.adapter.GeneralListAdapter;

import java.util.ArrayList;

public class ProfileEditOptionDialogFragment extends DialogFragment {

    @BindView(R.id.recyclerview_option)
    RecyclerView recyclerView;
    GeneralListAdapter adapter;
    View view;
    /**
     * x and y are the anchor's top-left corner in screen pixels. They stay 0 if the fragment has
     * no arguments.
     */
    int x, y;
    public static final String TAG = ProfileEditOptionDialogFragment.class.getSimpleName();
    Callback callback;

    /**
     * getLocationOnScreen gives meaningful coordinates only once the anchor view has been laid out
     * on screen.
     */
    public static ProfileEditOptionDialogFragment newInstance(View view) {
        Bundle args = new Bundle();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // These key strings must match the ones read in onCreate. A mismatch makes getInt return
        // 0, and the dialog would open at the screen edge.
        args.putInt("x-cordinate", location[0]);
        args.putInt("y-cordinate", location[1]);
        ProfileEditOptionDialogFragment fragment = new ProfileEditOptionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            x = getArguments().getInt("x-cordinate");
            y = getArguments().getInt("y-cordinate");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        // With TOP | LEFT gravity, params.x and params.y are offsets from the screen's top-left
        // corner, which matches the coordinates from getLocationOnScreen.
        window.setGravity(Gravity.TOP | Gravity.LEFT);

        WindowManager.LayoutParams params = window.getAttributes();

        // Dim
        params.dimAmount = 0f;

        // Position
        params.x = x;
        // The dialog is lifted 50dp above the anchor. For example, with an anchor at y = 800px and
        // a 50dp offset of 100px, the window's top is placed at 700px.
        params.y = y - AppUtils.dpToPx(50, getContext());

        window.setAttributes(params);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.wh_dialog_fragment_option, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // These literal strings are passed unchanged to Callback.onClick, so listeners have to
        // compare against exactly "edit" and "delete".
        ArrayList<String> options = new ArrayList<>();
        options.add("edit");
        options.add("delete");

        adapter = new GeneralListAdapter(getContext(), options);
        adapter.setCallback(new GeneralListAdapter.Callback() {
            @Override
            public void onClick(String menu) {
                // The callback is not kept across re-creation, so it may be unset here. The listener,
                // if set, is told first, and the dialog is dismissed afterwards.
                if (callback != null) {
                    callback.onClick(menu);
                }
                getDialog().dismiss();
            }
        });
        // The decoration adds 16dp of spacing between the option rows.
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration((int) AppUtils.dpToPx(16, getActivity())));
        recyclerView.setAdapter(adapter);

    }

    /**
     * The callback should be set after newInstance and before the dialog is shown. It replaces any
     * earlier listener.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * onClick receives the option string that was tapped in the list.
     */
    public interface Callback {
        void onClick(String menu);
    }

}
