/*
 * Shows one event's details in a tab: a header with the description, distance, street, RSVP
 * buttons and a child map fragment, placed above a RecyclerView list of the event's albums.
 * newInstance packs the event and organisation id into arguments that onCreate reads, and
 * onCreateView binds views before initView builds the header and adapter and requests the event
 * detail through LoginPresenter. That presenter's onSuccess callback fills the album list, and
 * tapping an album opens EventGalleryActivity. "Will attend" opens EventRsvpActivity, while "will
 * not attend" and "maybe" submit the RSVP straight away through ApiPresenter. Inline images in the
 * description load in the background through getDrawable.
 */
package com.allelio.feature.events;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.common.LoadImage;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.feature.events.adapter.EventDetailListAdapter;
import com.allelio.mvp.presenter.ApiPresenter;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.parcelable.Albums;
import com.allelio.rest.model.request.SubmitRsvpEventRequest;
import com.allelio.rest.model.response.EventDetailResponse;
import com.allelio.rest.model.response.SuccessResponse;
import com.allelio.rest.model.response.common.Address;
import com.allelio.rest.model.response.common.EventData;

import java.util.ArrayList;

import org.json.JSONObject;

public class EventDetailTabFragment extends Fragment implements LoginContract.View,
        EventDetailListAdapter.OnItemClickListner, Html.ImageGetter, View.OnClickListener {

    /**
     * Inflated in initView with no parent so it can be handed to the adapter as the list header;
     * the text views and RSVP buttons below are looked up inside it.
     */
    public View headerView;
    public View footerView;
    TextView tvStreet;
    TextView tvDistance;
    TextView tvDescription;
    @BindView(R.id.recyclerview_event_detail)
    RecyclerView recyclerView;
    /**
     * Read from the arguments in onCreate and used by initView, the RSVP methods and the album
     * request, so onCreate must have run with arguments before the view is built.
     */
    EventData eventData;
    EventDetailListAdapter adapter;
    LoginContract.Presenter loginPresenter;
    CircularProgressView circularProgressView;
    ApiPresenter apiPresenter;
    String queryOrgId;
    /**
     * Created on the first RSVP tap and reused afterwards; each sendRsvp call overwrites its event
     * id, status and type.
     */
    SubmitRsvpEventRequest submitRsvpRequest;
    ProgressDialog progressDialog;

    @BindString(R.string.code_will_attend)
    String willAttendEvent;
    @BindString(R.string.code_will_not_attend)
    String willNotAttendEvent;
    @BindString(R.string.code_may_attend)
    String mayAttendEvent;
    @BindString(R.string.key_response_type)
    String keyResponseType;
    @BindString(R.string.key_response_status)
    String keyResponseStatus;
    @BindString(R.string.key_event_id)
    String keyEventId;
    public View view;
    RelativeLayout rlRsvp;
    TextView tvWillAttend;
    TextView tvWillNotAttend;
    TextView tvMaybe;
    private String TAG = EventDetailTabFragment.class.getSimpleName();

    /**
     * The "event_data" and "org_id" keys must match the ones read back in onCreate.
     */
    public static EventDetailTabFragment newInstance(EventData eventData, String org) {
        Bundle args = new Bundle();
        args.putParcelable("event_data", eventData);
        args.putString("org_id", org);
        EventDetailTabFragment fragment = new EventDetailTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            eventData = getArguments().getParcelable("event_data");
            queryOrgId = getArguments().getString("org_id");
        }
    }

    /**
     * The fragment passes itself as the image getter, so each image in the description calls
     * getDrawable. LinkMovementMethod makes links in the text clickable. When the address is null
     * the street view keeps its layout text.
     */
    private void loadDataIntoViews(EventData eventData1) {
        tvDescription.setText(AppUtils.fromHtmlWithImage(eventData1.getDescription(), this));
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        tvDistance.setText(eventData1.getDistance());
        Address address = eventData1.getAddress();
        if (address != null) {
            tvStreet.setText(address.getAddress());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_event_tab, container, false);
        // Binding has to come before initView, because initView uses recyclerView and the binding
        // also fills the RSVP code and key strings.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        headerView = getLayoutInflater().inflate(R.layout.layout_eventdetail_description, null, false);
        tvStreet = (TextView) headerView.findViewById(R.id.tv_street);
        tvDistance = (TextView) headerView.findViewById(R.id.tv_distance);
        tvDescription = (TextView) headerView.findViewById(R.id.tv_description);

        rlRsvp = (RelativeLayout) headerView.findViewById(R.id.rl_rsvp);
        tvWillAttend = (TextView) headerView.findViewById(R.id.tv_will_attend);
        tvWillNotAttend = (TextView) headerView.findViewById(R.id.tv_will_not_attend);
        tvMaybe = (TextView) headerView.findViewById(R.id.tv_may_attend);

        circularProgressView = (CircularProgressView) headerView.findViewById(R.id.progress_view);
        // The RSVP buttons are shown only for events whose data reports an RSVP; they stay wired
        // to clicks either way.
        if (eventData.isHasRsvp()) {
            rlRsvp.setVisibility(View.VISIBLE);
        } else {
            rlRsvp.setVisibility(View.GONE);
        }
        tvWillAttend.setOnClickListener(this);
        tvWillNotAttend.setOnClickListener(this);
        tvMaybe.setOnClickListener(this);


        FragmentManager fragmentManager = getChildFragmentManager();
        // Skips the add when a map fragment with this tag already exists in the child manager, for
        // example after the view is rebuilt, so a second map is not stacked in the container.
        if (fragmentManager.findFragmentByTag("MAP_FRAGMENT") == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = MapFragment.newInstance(eventData.getAddress(), false);
            fragmentTransaction.add(R.id.content_frag, fragment, "MAP_FRAGMENT").commit();
        }

        loadDataIntoViews(eventData);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        footerView = getLayoutInflater().inflate(R.layout.layout_footer_margin, null, false);
        adapter = new EventDetailListAdapter(getActivity());
        adapter.setOnItemClickListner(this);
        // The header is added before the adapter is attached and before any albums arrive, so it
        // stays as the first row while the list is empty.
        adapter.addHeader(headerView);
        recyclerView.setAdapter(adapter);
        loginPresenter = new LoginPresenter(getActivity(), this);
        // The reply comes back through onSuccess, message or onError below, each of which hides
        // the progress view in the header.
        loginPresenter.getEventDetail(eventData.getId(), queryOrgId);
        apiPresenter = new ApiPresenter(null, getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onClick(Albums albums) {
        Intent intent = new Intent(getActivity(), EventGalleryActivity.class);
        intent.putExtra(getString(R.string.key_extra_albums), albums);
        startActivity(intent);
    }

    /**
     * Returns a placeholder right away, sized to the placeholder's own width and height. The same
     * LevelListDrawable and the image source go to LoadImage, which runs in the background. On
     * success the description text is set again so the loaded image is shown.
     */
    @Override
    public Drawable getDrawable(String s) {
        LevelListDrawable lvLDrawable = new LevelListDrawable();
        Drawable drawable = getResources().getDrawable(R.drawable.white_img_placeholder);
        lvLDrawable.addLevel(0, 0, drawable);
        lvLDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        LoadImage.Callback callback = new LoadImage.Callback() {
            @Override
            public <E extends Exception> void onError(E e) {
                AppLog.printStackStrace(e);
            }

            @Override
            public void onSuccess(LevelListDrawable levelListDrawable) {
                AppLog.i(TAG, "Successfully loaded  drawable");
                CharSequence text = tvDescription.getText();
                // Setting the same text again makes the view lay out its spans again, so the
                // drawable that LoadImage has filled is drawn in place of the placeholder.
                tvDescription.setText(text);
            }
        };
        LoadImage loadImageTask = new LoadImage(callback);
        loadImageTask.execute(s, lvLDrawable);
        return lvLDrawable;
    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {

    }

    @Override
    public void message(String message) {
        MessageHandler.message(getActivity(), circularProgressView, message);
        circularProgressView.setVisibility(View.GONE);
    }

    @Override
    public <E> void onError(E error) {
        circularProgressView.setVisibility(View.GONE);
    }

    @Override
    public <E> void onSuccess(E data, int from) {
        circularProgressView.setVisibility(View.GONE);
        EventDetailResponse.Data eventDateData = (EventDetailResponse.Data) data;
        populateData(eventDateData);
    }

    private void populateData(EventDetailResponse.Data eventDateData1) {
        ArrayList<Albums> albumsArrayList = eventDateData1.getAlbumsArrayList();
        if (albumsArrayList != null) {
            // A null album list leaves the adapter untouched, and an empty one is only logged, so
            // the header-only list remains.
            if (albumsArrayList.size() > 0) adapter.populateView(albumsArrayList);
            AppLog.d(TAG, "album arraylist size is " + albumsArrayList.size());
        }
    }

    /**
     * The response type follows the same free/invited rule as setRsvpRequest: a free event sends
     * "free", any other sends "invited".
     */
    public void startRsvpActivity(String responseSatus) {
        Intent intent = new Intent(getActivity(), EventRsvpActivity.class);
        intent.putExtra(keyResponseStatus, responseSatus);
        intent.putExtra(keyEventId, eventData.getId());
        if (eventData.isFree()) {
            intent.putExtra(keyResponseType, "free");
        } else {
            intent.putExtra(keyResponseType, "invited");
        }
        startActivity(intent);

    }

    @Override
    public void onClick(View view) {
        // Only the three RSVP buttons register this listener; any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_will_attend:
                startRsvpActivity(willAttendEvent);
                break;
            case R.id.tv_will_not_attend:
                sendRsvp(willNotAttendEvent);
                break;
            case R.id.tv_may_attend:
                sendRsvp(mayAttendEvent);
                break;
        }
    }

    private void sendRsvp(String responseSatus) {
        // The dialog is created once and reused, so repeated taps show the same dialog rather than
        // stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }

        progressDialog.setMessage("Please wait");
        progressDialog.show();
        if (submitRsvpRequest == null) submitRsvpRequest = new SubmitRsvpEventRequest();
        submitRsvpRequest.setEventId(eventData.getId());
        submitRsvpRequest.setResponseStatus(responseSatus);
        setRsvpRequest(eventData);
        // The host activity must be an AppCompatActivity or this cast throws. The dialog is
        // dismissed in onSuccess, onErrorMsg and onError.
        apiPresenter.submitRsvpEvent(new ApiResponseObserver<SuccessResponse>(((AppCompatActivity) getActivity())) {


            @Override
            public void onComplete() {

            }

            @Override
            protected void onSuccess(SuccessResponse object) {
                Toast.makeText(getActivity(), object.getResponseMsg(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            protected void onError(JSONObject error) {
                progressDialog.dismiss();
            }

            @Override
            protected void onErrorMsg(String errorMsg) {
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();

            }

            @Override
            protected void onLoginTokenExpired() {
                super.onLoginTokenExpired();
            }
        }, submitRsvpRequest);
    }

    /**
     * Sets the type on the shared request, so it must run after the request exists in sendRsvp.
     */
    private void setRsvpRequest(EventData eventData1) {
        if (eventData1.isFree()) {
            AppLog.e("is_free_test", " is free test  free");
            submitRsvpRequest.setRsvpType("free");
        } else {
            AppLog.e("is_free_test", " is free test  invited");
            submitRsvpRequest.setRsvpType("invited");
        }
    }

    @Override
    public void onLoginTokenRefreshed() {

    }
}
