/*
 * Shows one event from the EventData passed in the intent: header image, dates, description,
 * distance and street, plus a MapFragment for its address. The description block is inflated as a
 * separate header handed to the adapter, so its widgets are looked up by hand rather than bound.
 * The albums list fills in when the event detail request answers through onSuccess. Inline images
 * in the description come through getDrawable, which returns placeholders and redraws the text
 * when an image arrives. The three RSVP buttons either open EventRsvpActivity or post a reply
 * straight away through ApiPresenter.
 */
package com.allelio.feature.events;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;
import com.allelio.R;
import com.allelio.common.LoadImage;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.DateUtils;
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
import com.allelio.rest.others.ImageUrl;

import java.util.ArrayList;

import org.json.JSONObject;

public class EventDetailActivity extends AppCompatActivity implements LoginContract.View, EventDetailListAdapter.OnItemClickListner, Html.ImageGetter, View.OnClickListener {

    private static final String TAG = EventDetailActivity.class.getSimpleName();

    @BindView(R.id.iv_event)
    ImageView imageView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.recyclerview_event_detail)
    RecyclerView recyclerView;

    @BindView(R.id.tv_event_date)
    TextView tvEventData;

    @BindView(R.id.event_time)
    TextView tvEventTime;

    @BindView(R.id.imagee)
    ImageView ivImage1;

    @BindView(R.id.ic_schedule)
    ImageView getIvImage2;

    @BindView(R.id.layout_container)
    LinearLayout containerLayout;

    EventDetailListAdapter adapter;

    /**
     * These widgets live in the description header, not the activity layout, so ButterKnife does
     * not bind them; initView finds them in view.
     */
    TextView tvDescription, tvDistance, tvStreet;
    RelativeLayout rlRsvp;
    TextView tvWillAttend;
    TextView tvWillNotAttend;
    TextView tvMaybe;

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

    /**
     * Also taken from the header view; message and the request callbacks hide it.
     */
    CircularProgressView circularProgressView;

    EventData eventData;
    ProgressDialog progressDialog;

    View view;

    LoginContract.Presenter loginPresenter;

    MapFragment mapFragment;

    /**
     * Organisation id from the intent, sent with every event detail request, including the repeat
     * after a token refresh.
     */
    String queryOrgId;

    /**
     * Created on the first direct RSVP and reused; each send overwrites its event id, status and
     * type.
     */
    SubmitRsvpEventRequest submitRsvpRequest;

    ApiPresenter apiPresenter;

    View footerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventdetail);
        ButterKnife.bind(this);
        AppLog.d(TAG, "onCreate");
        initView();
    }

    private void initView() {

        view = getLayoutInflater().inflate(R.layout.layout_eventdetail_description, null, false);

        tvStreet = (TextView) view.findViewById(R.id.tv_street);

        tvDistance = (TextView) view.findViewById(R.id.tv_distance);

        tvDescription = (TextView) view.findViewById(R.id.tv_description);

        rlRsvp = (RelativeLayout) view.findViewById(R.id.rl_rsvp);

        tvWillAttend = (TextView) view.findViewById(R.id.tv_will_attend);

        tvWillNotAttend = (TextView) view.findViewById(R.id.tv_will_not_attend);

        tvMaybe = (TextView) view.findViewById(R.id.tv_may_attend);
        tvWillAttend.setOnClickListener(this);
        tvWillNotAttend.setOnClickListener(this);
        tvMaybe.setOnClickListener(this);

        circularProgressView = (CircularProgressView) view.findViewById(R.id.progress_view);

        Intent intent = this.getIntent();
        // eventData must be in the intent, since nearly every later step reads it.
        eventData = intent.getParcelableExtra("event_data");
        queryOrgId = intent.getStringExtra("org_id");

        if (eventData.isHasRsvp()) {
            rlRsvp.setVisibility(View.VISIBLE);
        } else {
            rlRsvp.setVisibility(View.GONE);
        }

        collapsingToolbarLayout.setTitle(eventData.getTitle());

        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));

        // When the activity is recreated, the fragment manager restores the tagged map fragment,
        // and this check keeps a second one from being added.
        if (getSupportFragmentManager().findFragmentByTag("MAP_FRAGMENT") == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frag, MapFragment.newInstance(eventData.getAddress(), false), "MAP_FRAGMENT").commit();
        }

        initToolbar();
        loadDataIntoViews(eventData);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        footerView = getLayoutInflater().inflate(R.layout.layout_footer_margin, null, false);

        adapter = new EventDetailListAdapter(this);
        adapter.setOnItemClickListner(this);
        // The description header is added before the adapter is attached, so it sits above the
        // album rows.
        adapter.addHeader(view);
        recyclerView.setAdapter(adapter);

        loginPresenter = new LoginPresenter(this);
        // The reply arrives in onSuccess; onLoginTokenRefreshed repeats this same call.
        loginPresenter.getEventDetail(eventData.getId(), queryOrgId);

        apiPresenter = new ApiPresenter(null, this);
    }

    private void loadDataIntoViews(EventData eventData) {

        ImageUrl imageUrl = eventData.getImageList();

        if (imageUrl != null) {
            // A failed image load is only logged and leaves the header image empty.
            try {
                Picasso.with(this.getApplicationContext())
                        .load(imageUrl.getLarge()).into(imageView);

            } catch (Exception e) {
                AppLog.printStackStrace(e);
            }
        }

        tvEventTime.setText(eventData.getStartDate());
        // The start date is shown twice, as given in tvEventTime and reformatted with the weekday
        // first in tvEventData.
        tvEventData.setText(DateUtils.formatDateWeekFirst(eventData.getStartDate()));
        // This activity is passed as the Html.ImageGetter, so each image in the description calls
        // getDrawable.
        tvDescription.setText(AppUtils.fromHtmlWithImage(eventData.getDescription(), this));
        // Without LinkMovementMethod, links in the description text would not respond to taps.
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        tvDistance.setText(eventData.getDistance());

        Address address = eventData.getAddress();

        // With no address the street view keeps whatever text the layout gave it.
        if (address != null) {
            tvStreet.setText(address.getAddress());
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void message(String msg) {
        MessageHandler.message(this.getApplicationContext(), circularProgressView, msg);
        circularProgressView.setVisibility(View.GONE);
    }

    @Override
    public <E> void onError(E error) {
        circularProgressView.setVisibility(View.GONE);

    }

    @Override
    public <E> void onSuccess(E response, int requestCode) {
        circularProgressView.setVisibility(View.GONE);
        // The cast expects EventDetailResponse.Data, the reply type of the one request this
        // activity makes through loginPresenter.
        EventDetailResponse.Data data = (EventDetailResponse.Data) response;
        populateData(data);
    }

    private void populateData(EventDetailResponse.Data data) {
        // A null list leaves the adapter untouched, and an empty one is only logged, so in both
        // cases only the header shows.
        ArrayList<Albums> arrayAlbumList = data.getAlbumsArrayList();

        if (arrayAlbumList != null) {
            if (arrayAlbumList.size() > 0) {
                adapter.populateView(arrayAlbumList);
            }
            AppLog.d(TAG, "album arraylist size is " + arrayAlbumList.size());
        }

    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {

    }

    @Override
    public void onLoginTokenRefreshed() {
        loginPresenter.getEventDetail(eventData.getId(), queryOrgId);
    }

    @Override
    public void onClick(Albums albums) {
        Intent intent = new Intent(this, EventGalleryActivity.class);
        intent.putExtra(getString(R.string.key_extra_albums), albums);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts the same as the back button.
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public Drawable getDrawable(String source) {
        // Returns a placeholder at once, at level 0. The same drawable is passed to LoadImage
        // together with the source. On success the description text is set again so the loaded
        // image is shown.
        LevelListDrawable d = new LevelListDrawable();

        Drawable empty = getResources().getDrawable(R.drawable.white_img_placeholder);
        d.addLevel(0, 0, empty);

        // The bounds come from the placeholder's own size, since a drawable with empty bounds
        // draws nothing inside the text.
        d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

        new LoadImage(new LoadImage.Callback() {
            @Override
            public <E extends Exception> void onError(E error) {
                AppLog.printStackStrace(error);
            }

            @Override
            public void onSuccess(LevelListDrawable levelLevelListDrawable) {
                AppLog.i(TAG, "Successfully loaded  drawable");
                CharSequence text = tvDescription.getText();
                // Setting the same text again makes the TextView measure and draw the spans anew,
                // picking up the changed drawable.
                tvDescription.setText(text);
            }
        }).execute(source, d);

        return d;
    }

    public void onWillAttend() {

        startRsvpActivity("1");

    }

    public void onWillNotAttend() {
        Toast.makeText(getApplicationContext(), "clicked", Toast.LENGTH_SHORT).show();
        startRsvpActivity("2");
    }

    public void onMayBe() {
        Toast.makeText(getApplicationContext(), "clicked", Toast.LENGTH_SHORT).show();
        startRsvpActivity("3");
    }

    /**
     * The status code goes under keyResponseStatus. keyResponseType is written twice, and the
     * later putExtra replaces the earlier one, so the value delivered is free or invited, taken
     * from isFree.
     */
    public void startRsvpActivity(String statusCode) {
        Intent intent = new Intent(this, EventRsvpActivity.class);
        intent.putExtra(keyResponseStatus, statusCode);
        intent.putExtra(keyEventId, eventData.getId());
        intent.putExtra(keyResponseType, eventData.getRsvpType());
        if (eventData.isFree()) {
            intent.putExtra(keyResponseType, "free");
        } else {
            intent.putExtra(keyResponseType, "invited");
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only will-attend opens EventRsvpActivity; will-not-attend and maybe post the reply at
        // once. All three status codes come from string resources.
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
            default:
                break;
        }
    }

    private void sendRsvp(String statusCode) {

        // A single dialog is created on first use and reused for later taps.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        progressDialog.setMessage("Please wait");
        progressDialog.show();

        if (submitRsvpRequest == null) {
            submitRsvpRequest = new SubmitRsvpEventRequest();
        }

        submitRsvpRequest.setEventId(eventData.getId());
        submitRsvpRequest.setResponseStatus(statusCode);

        // Fills in the RSVP type the same way startRsvpActivity picks it, from isFree.
        setRsvpRequest(eventData);

        // In this observer, the dialog is dismissed in onSuccess, onErrorMsg and onError.
        apiPresenter.submitRsvpEvent(new ApiResponseObserver<SuccessResponse>(this) {
            @Override
            protected void onSuccess(SuccessResponse response) {
                Toast.makeText(EventDetailActivity.this, response.getResponseMsg(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            protected void onErrorMsg(String message) {
                Toast.makeText(EventDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            protected void onError(JSONObject jsonObject) {
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onLoginTokenExpired() {
                super.onLoginTokenExpired();
            }
        }, submitRsvpRequest);
    }

    private void setRsvpRequest(EventData eventData) {
        // Any event that is not free is sent as invited.
        if (eventData.isFree()) {
            submitRsvpRequest.setRsvpType("free");
        } else {
            submitRsvpRequest.setRsvpType("invited");
        }
    }
}
