/*
 * Fragment that shows a training's description and fee lines, loaded from an observable supplied
 * by the host activity. onAttach takes the host as the data provider, and onCreateView inflates
 * and binds the layout, then subscribes. The observer fills the cards and hides the progress
 * spinner. onDestroyView releases the subscription and view bindings, and onDetach drops the
 * provider reference.
 */
package com.allelio.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.adapter.AllTrainingViewPagerAdapter;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.model.dto.TrainingDetailDto;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ATDetailsFragment extends Fragment {

    //Data Members
    public static final String TAG = "ATDetailsFragment";
    /**
     * Set in onAttach and cleared in onDetach; onCreateView needs it non-null, which holds because
     * a fragment is attached before its view is created.
     */
    private AllTrainingViewPagerAdapter.DataProvider provider;
    //Ui Components
    @BindView(R.id.tv_label_tution)
    TextView tvLabelTutiton;
    @BindView(R.id.tv_label_description)
    TextView tvLabelDescription;
    @BindView(R.id.tv_description_value)
    TextView tvDescriptionValue;

    @BindView(R.id.cardview_fee)
    CardView feeCardView;
    @BindView(R.id.cardView_description)
    CardView cardViewDescription;
    @BindView(R.id.ll_fee)
    LinearLayout llFee;
    private View view;
    private Unbinder unbinder;
    /**
     * Captured in onSubscribe so onDestroyView can stop delivery to views that are about to be
     * unbound.
     */
    private Disposable disposable;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;

    public ATDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreateView");
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_at_details, container, false);
        // Binding happens before subscribing, because an emission delivered during subscribe would
        // otherwise reach null view fields.
        unbinder = ButterKnife.bind(this, view);

        provider.getTrainingDetail().subscribeWith(new Observer<TrainingDetailDto>() {
            @Override
            public void onSubscribe(Disposable d) {
                AppLog.d(TAG, "onSubscribe");
                disposable = d;
            }

            @Override
            public void onNext(TrainingDetailDto trainingDetailDto) {
                AppLog.d(TAG, "onNext");
                String description = trainingDetailDto.getDetailInformation().getDescription();
                // The description card becomes visible only for a non-empty description, whose
                // text is rendered through AppUtils.fromHtml.
                if (!TextUtils.isEmpty(description)) {
                    cardViewDescription.setVisibility(View.VISIBLE);
                    tvDescriptionValue.setText(AppUtils.fromHtml(description));
                }
                ArrayList<String> fee = trainingDetailDto.getDetailInformation().getFee();
                if (fee != null && !fee.isEmpty()) {
                    feeCardView.setVisibility(View.VISIBLE);
                    // Each fee string becomes its own TextView appended to llFee, so three fees
                    // add three rows; rows from an earlier item are not removed if another item
                    // arrives.
                    for (int i = 0; i < fee.size(); i++) {
                        TextView tv = new TextView(getActivity());
                        tv.setId(View.generateViewId());
                        tv.setText(fee.get(i));
                        llFee.addView(tv);
                    }
                }

                // The spinner is hidden after an item or on error; onComplete only logs.
                circularProgressView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                AppLog.d(TAG, "on Error");
                circularProgressView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                AppLog.d(TAG, "On Complete");
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLog.d(TAG, "OnAttach");
        // The host context must implement DataProvider, otherwise this cast throws
        // ClassCastException.
        provider = (AllTrainingViewPagerAdapter.DataProvider) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        provider = null;
    }

}
