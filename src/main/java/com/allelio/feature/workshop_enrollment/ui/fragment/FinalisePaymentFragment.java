package com.allelio.feature.workshop_enrollment.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.R;
import com.allelio.core.common.AppLog;

/**
 * Last step of workshop enrollment: confirms the enrollment with the workshop title and the
 * registration id. Finish closes the enrollment activity.
 */
public class FinalisePaymentFragment extends Fragment {

    public static final String TAG = FinalisePaymentFragment.class.getSimpleName();

    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.tv_workshop_id)
    TextView tvId;
    @BindView(R.id.tv_workshop_title)
    TextView tvTitle;

    View view;
    String workshopTitle;
    String registrationId;

    /**
     * The second value is the registration id of the new enrollment.
     */
    public static FinalisePaymentFragment newInstance(String workshopTitle, String registrationId) {
        Bundle args = new Bundle();
        args.putString("key_workshop_title", workshopTitle);
        args.putString("key_registration_id", registrationId);
        FinalisePaymentFragment fragment = new FinalisePaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        if (getArguments() != null) {
            workshopTitle = getArguments().getString("key_workshop_title");
            registrationId = getArguments().getString("key_registration_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_finalise_payment, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText(workshopTitle);
        tvId.setText(registrationId);
        return view;
    }

    /**
     * Ends the enrollment flow; EnrollmentActivity clears a temporary login when it is destroyed.
     */
    @OnClick(R.id.btn_finish)
    void finishEnrollment() {
        getActivity().finish();
    }
}
