/*
 * Lists the user's gift codes and copies a code to the clipboard when its row asks. initView sets
 * up the list and adapter, then creates GiftCodePresenter with this fragment as its view and
 * requests the codes. The presenter reports back through the GiftCodeContract.View callbacks, and
 * onSuccess turns the raw response items into GiftListDto rows with formatData. It then shows
 * either the rows or the empty label. A token refresh repeats the same request.
 */
package com.allelio.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.adapter.GiftListAdapter;
import com.allelio.core.LinearLayoutItemDecoration;
import com.allelio.core.MvpFragment;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.DateUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.dto.GiftListDto;
import com.allelio.core.mvp.GiftCodeContract;
import com.allelio.mvp.presenter.GiftCodePresenter;
import com.allelio.rest.model.LoginResponse;
import com.allelio.rest.model.response.GiftCodeResponse;

import java.util.ArrayList;

public class GiftListFragment extends MvpFragment implements GiftCodeContract.View {
    public static String TAG = GiftListFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.progress_view)
    public CircularProgressView circularProgressView;
    @BindView(R.id.tv_no_gift)
    TextView tvNoGift;
    public View view;
    private GiftCodeContract.Presenter presenter;
    private GiftListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_gift, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        AppLog.d(TAG, "onCreate");
        tvNoGift.setVisibility(View.GONE);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(AppUtils.dpToPx(16, getActivity())));
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new GiftListAdapter(getActivity());
        adapter.setOnItemClickListner(new GiftListAdapter.OnItemClickListner() {
            @Override
            public void onCopied(String giftCode) {
                copyGiftCode(giftCode);
            }
        });
        recyclerView.setAdapter(adapter);
        // Created only after the adapter is attached, so onSuccess has an adapter to fill.
        presenter = new GiftCodePresenter(this);
        presenter.getGiftCode();
    }

    /**
     * Shows the confirmation first, then puts the code on the clipboard through AppUtils.cliptext.
     */
    public void copyGiftCode(String giftCode) {
        MessageHandler.msg(getContext(), recyclerView, "Copied gift code");
        AppUtils.cliptext(getContext(), giftCode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public <E> void onSuccess(E data) {
        ArrayList<GiftListDto> giftListDtos = formatData(data);
        // An empty result shows the no-gift label and leaves the adapter untouched.
        if (giftListDtos.size() == 0) {
            tvNoGift.setVisibility(View.VISIBLE);
        } else {
            tvNoGift.setVisibility(View.GONE);
            adapter.populateView(giftListDtos);
        }
    }

    private <E> ArrayList<GiftListDto> formatData(E success) {
        ArrayList<GiftListDto> giftListDtos = new ArrayList<>();
        // The generic payload must be an ArrayList of GiftCodeResponse.Data; any other list class
        // throws ClassCastException here.
        ArrayList<GiftCodeResponse.Data> data = (ArrayList<GiftCodeResponse.Data>) success;

        for (int i = 0; i < data.size(); i++) {
            GiftCodeResponse.Data dataModel = data.get(i);
            String status = dataModel.getStatus();
            String giftCode = dataModel.getGiftCode();
            // The defaults, an empty expiry and "n/a" names, stay when the nested object is null.
            // For example, an item with a gift but no training yields the gift's name and
            // trainingName "n/a".
            String expiryDate = "";
            String giftName = "n/a";
            String trainingName = "n/a";
            GiftCodeResponse.Data.TrainingGiftUsers trainingGiftUsers = dataModel.getTrainingGiftUsers();
            if (trainingGiftUsers != null) {
                expiryDate = trainingGiftUsers.getExpiryDate();
                GiftCodeResponse.Data.TrainingGiftUsers.Gift gift = trainingGiftUsers.getGift();
                if (gift != null)
                    giftName = gift.getGiftName();
                GiftCodeResponse.Data.TrainingGiftUsers.Training training = trainingGiftUsers.getTraining();
                if (training != null)
                    trainingName = training.getTrainingName();
            }
            // The expiry string goes through DateUtils.formatDate even when it is the empty
            // default; the last constructor argument is always an empty string.
            giftListDtos.add(new GiftListDto(trainingName, giftName, giftCode, DateUtils.formatDate(expiryDate), status, ""));
        }
        return giftListDtos;
    }

    @Override
    public <E> void onError(E error) {
        // The error payload is the server's message. It is posted with a null anchor view.
        MessageHandler.message(getActivity(), (View) null, (String) error);
    }

    @Override
    public void hideDailog() {
        // Progress is shown by the inline spinner rather than a dialog.
        circularProgressView.setVisibility(View.GONE);
    }

    @Override
    public void showDailog(String msg) {
        // The msg argument is not displayed; only the spinner appears.
        circularProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void message(String message) {
        MessageHandler.message(getActivity(), circularProgressView, message);
    }

    @Override
    public void onTokenRefreshed() {
        presenter.getGiftCode();
    }
}
