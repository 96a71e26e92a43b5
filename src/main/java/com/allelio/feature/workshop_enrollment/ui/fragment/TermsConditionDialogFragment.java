/*
 * Shows the name and HTML description of the first legal disclosure in a dialog, and reports
 * accept or reject to a Callback before dismissing. The callback is a listener set through
 * setCallback before onCreate, or else the parent fragment, or else the activity, when either
 * implements Callback. If neither applies, both buttons only dismiss.
 */
package com.allelio.feature.workshop_enrollment.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.workshop_model.dto.TermsAndConditionDto;
import com.allelio.core.workshop_model.response.parcelable.LegalDisclosure;

import java.util.ArrayList;

public class TermsConditionDialogFragment extends DialogFragment {

    public static final String TAG = TermsConditionDialogFragment.class.getSimpleName();

    @BindView(R.id.btn_accept)
    Button btnAccept;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.img_cancel)
    ImageView ivCancel;


    View view;
    /**
     * This stays null when no source provides a callback, and each button checks for that.
     */
    Callback mCallback;
    TermsAndConditionDto termsAndConditionDto;
    ArrayList<LegalDisclosure> legalDisclosure;


    public static TermsConditionDialogFragment newInstance(ArrayList<LegalDisclosure> legalDisclosure) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("legal_disclosures", legalDisclosure);
        TermsConditionDialogFragment fragment = new TermsConditionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        // Host lookup runs only when setCallback has not already supplied a listener. On
        // recreation the field is reset, so the lookup runs again.
        if (mCallback == null) {
            if (getParentFragment() instanceof Callback) {
                mCallback = (Callback) getParentFragment();
            } else if (getActivity() instanceof Callback) {
                mCallback = (Callback) getActivity();
            }
        }
        if (getArguments() != null) {
            // The list can be null here if the argument was absent. The try block in onCreateView
            // absorbs the failure that follows.
            legalDisclosure = getArguments().getParcelableArrayList("legal_disclosures");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);
        ButterKnife.bind(this, view);
        // Only element 0 is shown; any further disclosures are ignored. An empty or null list, or
        // a null disclosure, throws here. The error is logged and the layout's default text stays.
        try {
            tvTitle.setText(legalDisclosure.get(0).getDisclosure().getName());
            String description = legalDisclosure.get(0).getDisclosure().getDescription();
            // AppUtils.fromHtml turns the description's markup into styled text.
            tvContent.setText(AppUtils.fromHtml(description));
        } catch (Exception e) {
            AppLog.printStackStrace(e);
        }
        return view;
    }


    @OnClick(R.id.btn_accept)
    public void onAccept() {
        // The callback comes from setCallback or from a host that implements Callback. The callback
        // runs first, then the dialog closes.
        if (mCallback != null) {
            mCallback.onAcceptTermsAndCondition();
        }
        dismiss();
    }

    @OnClick(R.id.img_cancel)
    public void onCancel() {
        // Rejection follows the same order as acceptance: the callback runs first, then the dialog
        // closes.
        if (mCallback != null) {
            mCallback.onRejectTermsAndCondition();
        }
        dismiss();
    }

    /**
     * Call this before the dialog is created so it takes precedence over the parent or activity
     * lookup in onCreate.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }


    /**
     * Only one of the two methods fires per button press.
     */
    public interface Callback {
        void onAcceptTermsAndCondition();

        void onRejectTermsAndCondition();
    }


}
