/*
 * Shows the details of one purchase: an event ticket, a merchandise order or a workshop, chosen by
 * a type string in the launching Intent along with an id and an order status. initView reads those
 * extras, shows the spinner, sets up the list and the presenter, then fetchFromApi asks the
 * presenter for the matching detail request with this activity as the callback. The presenter
 * answers through onSuccess or onError. onSuccess picks a setUp method by the endpoint constant,
 * casts the response and fills, shows or hides the shared card views for that kind of purchase.
 * ButterKnife binds the views in onCreate, after setContentView and before initView touches them.
 */
package com.allelio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.adapter.PurchaseDetailListAdapter;
import com.allelio.common.ValidationUtils;
import com.allelio.core.BaseActivity;
import com.allelio.core.LinearLayoutItemDecoration;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.DateUtils;
import com.allelio.core.mvp.LoginContract;
import com.allelio.dto.EventTicketDto;
import com.allelio.mvp.model.MvpModel;
import com.allelio.mvp.presenter.ApiPresenter;
import com.allelio.rest.model.EventPurchaseDetailResponse;
import com.allelio.rest.model.MarchandisePurchaseDetailResponse;
import com.allelio.rest.model.WorkshopPurchaseDetailResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class PurchaseDetailActivity extends BaseActivity implements LoginContract.ApiView {
    public static final String TAG = PurchaseDetailActivity.class.getSimpleName();
    /**
     * These values are matched case-sensitively against the type extra in fetchFromApi;
     * merchandise is requested with the string "order", so a caller passing "merchandise" gets the
     * invalid-type message.
     */
    private static final String TYPE_EVENT = "event";
    private static final String TYPE_MERCHANDISE = "order";
    private static final String TYPE_WORKSHOP = "workshop";

    @BindView(R.id.toolbar_purchase_detail)
    Toolbar toolbar;

    @BindView(R.id.tv_purchase_date)
    TextView tvPurchaseDate;
    @BindView(R.id.tv_card_used)
    TextView tvCardUsed;

    @BindView(R.id.lbl_card_used)
    TextView lblCardUsed;
    @BindView(R.id.lbl_event_name)
    TextView lblEventName;
    @BindView(R.id.tv_event_name)
    TextView tvEventName;

    @BindView(R.id.lbl_location)
    TextView lblLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.tv_lbl_workshop)
    TextView lblWorkshopName;
    @BindView(R.id.lbl_training_name)
    TextView lblTrainingName;

    @BindView(R.id.tv_training_name)
    TextView tvTrainingName;

    @BindView(R.id.tv_workshop_name)
    TextView tvWorkshopName;


    @BindView(R.id.divider_training)
    TextView dividerTraining;
    @BindView(R.id.divider_card_user)
    TextView dividerCardUsed;
    @BindView(R.id.divider_location)
    TextView dividerLocation;
    @BindView(R.id.divider_workshop)

    TextView dividerWorkshop;
    @BindView(R.id.divider_event)
    TextView dividerEvent;
    @BindView(R.id.rl_workshop_content)
    RelativeLayout trainingRelativeLayout;
    @BindView(R.id.tv_total_amt)
    TextView tvTotalAmount;


    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.tv_deliver_status)
    TextView tvDeliverStatus;

    @BindView(R.id.tv_title_event_ticket)
    TextView tvTicketHeader;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cardview_container)
    CardView containerCardview;

    @BindView(R.id.lbl_purchase_date)
    TextView lblPurchasedDate;


    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;

    private LoginContract.ApiPresenter presenter;
    /**
     * Id and type are read from the Intent once in initView and reused by afterTokenRefreshed to
     * repeat the same request.
     */
    private String ID;
    private String TYPE;
    private String TRANSACTION_ID;


    /**
     * The status text comes from the Intent, not from any API response, and drives the status
     * label in onSuccess for all three purchase kinds.
     */
    private String orderStatus;

    private PurchaseDetailListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_detail);
        getIntent().hasExtra(getString(R.string.key_extra_order_status));
        // Binding searches the window's decor view, so it must follow setContentView; initView
        // uses the bound fields and must come after it.
        ButterKnife.bind(this);
        AppLog.d(TAG, "onCreate");
        initView();

    }

    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        ID = intent.getStringExtra(getString(R.string.key_extra_id));
        TYPE = intent.getStringExtra(getString(R.string.key_extra_type));
        TRANSACTION_ID = intent.getStringExtra(getString(R.string.key_extra_transaction_id));
        orderStatus = getIntent().getStringExtra(getString(R.string.key_extra_order_status));
        // Runs before the request is sent, so the card and the status message stay hidden and only
        // the spinner shows while waiting.
        uiStateOnStart();

        adapter = new PurchaseDetailListAdapter(getApplicationContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The spacing passed is 0 dp, so the decoration adds no space and only draws the divider
        // drawable between rows.
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(AppUtils.dpToPx(0, PurchaseDetailActivity.this),
                PurchaseDetailActivity.this.getResources().getDrawable(R.drawable.bg_recyclerview_divider)));

        recyclerView.setAdapter(adapter);
        presenter = new ApiPresenter(this, getApplicationContext());
        // Must run after the presenter and adapter are assigned, since the response callbacks fill
        // the adapter.
        fetchFromApi(TYPE);

    }

    private void fetchFromApi(String type) {
        // Each type maps to one presenter call, and the response returns through onSuccess with
        // the matching MvpModel endpoint constant. Any other string, e.g. "Order" with a capital
        // letter, shows "Invalid type :Order" and sends no request.
        if (type.equals(TYPE_EVENT))
            presenter.getEventPurchaseDetail(ID, this);
        else if (type.equals(TYPE_MERCHANDISE))
            presenter.getMarchandisePurchaseDetail(ID, this);
        else if (type.equals(TYPE_WORKSHOP))
            presenter.getWorkshopPurchaseDetail(ID, this);
        else
            showErrorMsg("Invalid type :" + type);
    }

    @Override
    public <E> void onError(E response) {
        super.onError(response);
        // On failure the details card is hidden and the status message is shown in its place.
        containerCardview.setVisibility(View.GONE);
        tvStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public <E> void onSuccess(E response, int apiEndpoint) {
        super.onSuccess(response, apiEndpoint);
        tvStatus.setVisibility(View.GONE);
        containerCardview.setVisibility(View.VISIBLE);

        // The status label is handled before the per-type setup so all three kinds share it; the
        // event setup later passes the label to the helper again with the status from the
        // response.
        ValidationUtils.isEmptyHideView(orderStatus, new ArrayList<TextView>(Arrays.asList(tvDeliverStatus)));

        tvDeliverStatus.setText(orderStatus);
        changeLebelColor(orderStatus);
        // The endpoint constant, not the runtime class, decides the cast, so each endpoint must
        // deliver the response type named here. An unknown endpoint leaves the card visible and
        // also shows "Error loading data".
        if (apiEndpoint == MvpModel.TYPE_EVENT_PURCHASE_DETAIL) {
            setUpForEventDetail((EventPurchaseDetailResponse) response);
        } else if (apiEndpoint == MvpModel.TYPE_WORKSHOP_PURCHASE_DETAIL) {
            setUpForWorkshopPurchaseDetail((WorkshopPurchaseDetailResponse) response);
        } else if (apiEndpoint == MvpModel.TYPE_MERCHANDISE_PURCHASE_DETAIL) {
            setUpForMerchandiseDetail((MarchandisePurchaseDetailResponse) response);
        } else {
            tvStatus.setText("Error loading data");
            tvStatus.setVisibility(View.VISIBLE);
        }
    }

    private void changeLebelColor(String orderStatus) {
        // the status label is already hidden when no status was passed in
        if (orderStatus == null) {
            return;
        }
        // Matching is exact and case-sensitive: "Dispatched" and "Completed" both get the green
        // background, while "completed" or "Delivered" fall through to the grey one.
        if (orderStatus.equals("New")) {
            tvDeliverStatus.setBackground(getResources().getDrawable(R.drawable.blue_grey_rounded_corner));

        } else if (orderStatus.equals("In progress")) {
            tvDeliverStatus.setBackground(getResources().getDrawable(R.drawable.golden_rounded_follow));
        } else if ((orderStatus.equals("Dispatched")) || (orderStatus.equals("Completed"))) {
            tvDeliverStatus.setBackground(getResources().getDrawable(R.drawable.green_rounded_sendmsg));
        } else if (orderStatus.equals("Not completed")) {
            tvDeliverStatus.setBackground(getResources().getDrawable(R.drawable.red_rounded_corner));
        } else
            tvDeliverStatus.setBackground(getResources().getDrawable(R.drawable.icon_grey_rounded_corner));
    }

    private void setUpForMerchandiseDetail(MarchandisePurchaseDetailResponse response) {
        MarchandisePurchaseDetailResponse.Data data = response.getData();


        // A null data object replaces the card with "Empty data" through emtpyView.
        if (data != null) {
            if (data.getOrderItemArrayList() != null) {
                tvTicketHeader.setText("Cart items");
                // Passes 0 as a second argument, unlike the event path, which calls the
                // one-argument convert.
                adapter.populateView(EventTicketDto.convert(data.getOrderItemArrayList(), 0));
            }

            String totalFee = data.getTotalPrice();
            // The total is appended as given with no formatting, e.g. "49.90" shows as "$49.90".
            tvTotalAmount.setText("$" + totalFee);


            ValidationUtils.isEmptyHideView(data.getPurchasedDate(), new ArrayList<>(Arrays.asList(tvPurchaseDate, lblPurchasedDate)));
            ValidationUtils.isEmptyHideView(data.getCreditcCardNumber(), new ArrayList<>(Arrays.asList(tvCardUsed, lblCardUsed)));
            // Event name, location and the workshop block do not apply to an order, so they are
            // hidden whatever the data holds.
            ValidationUtils.hideView(new ArrayList<View>(Arrays.asList(tvLocation, lblLocation,
                    dividerLocation, dividerEvent, tvEventName, lblEventName, trainingRelativeLayout)));


            // The text is set after the helper has handled these views, whatever the helper did
            // with them.
            tvPurchaseDate.setText(DateUtils.formatDate1(data.getPurchasedDate()));
            tvCardUsed.setText(data.getCreditcCardNumber());


        } else {
            emtpyView();
        }
    }

    private void emtpyView() {
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText("Empty data");
        containerCardview.setVisibility(View.GONE);
    }

    private void setUpForWorkshopPurchaseDetail(WorkshopPurchaseDetailResponse response) {

        WorkshopPurchaseDetailResponse.Data data = response.getData();
        // The header and the hiding of event-only views happen before the null check, so they
        // apply even when emtpyView then hides the whole card.
        tvTicketHeader.setText("Training");
        ValidationUtils.hideView(new ArrayList<View>(Arrays.asList(lblEventName, dividerEvent,
                tvEventName, lblLocation, dividerLocation, tvLocation, recyclerView)));
        if (data != null) {
            ValidationUtils.isEmptyHideView(data.getPurchasedDate(), new ArrayList<>(Arrays.asList(tvPurchaseDate, lblPurchasedDate)));
            ValidationUtils.isEmptyHideView(data.getCardUsed(), new ArrayList<>(Arrays.asList(tvCardUsed, lblCardUsed, dividerCardUsed)));
            ValidationUtils.isEmptyHideView(data.getWorkshopName(),
                    new ArrayList<>(Arrays.asList(tvWorkshopName, lblWorkshopName, dividerWorkshop)));
            ValidationUtils.isEmptyHideView(data.getTrainingName(),
                    new ArrayList<>(Arrays.asList(tvTrainingName, lblTrainingName, dividerTraining)));
            // Only the amount view is passed here; the tvTotal label is not passed to the helper
            // in any of the three setups.
            ValidationUtils.isEmptyHideView(data.getTotalFee(),
                    new ArrayList<>(Arrays.asList(tvTotalAmount)));
            tvPurchaseDate.setText(DateUtils.formatDate1(data.getPurchasedDate()));
            tvCardUsed.setText(data.getCardUsed());
            // A null name skips setText and leaves whatever text the layout already holds.
            if (data.getWorkshopName() != null) {
                tvWorkshopName.setText(data.getWorkshopName());
            }

            if (data.getTrainingName() != null) {
                tvTrainingName.setText(data.getTrainingName());
            }
            // Unlike the other two setups, this prefix has a space, e.g. "49.90" shows as "$
            // 49.90".
            tvTotalAmount.setText("$ " + data.getTotalFee());


        } else {
            emtpyView();
        }

    }

    private void setUpForEventDetail(EventPurchaseDetailResponse response) {

        EventPurchaseDetailResponse.Data data = response.getData();
        // The workshop block is hidden before the null check, so it stays hidden even when data is
        // null.
        ValidationUtils.hideView(new ArrayList<RelativeLayout>(Arrays.asList(trainingRelativeLayout)));

        if (data != null) {
            if (data.getOrderItemArrayList() != null) {
                tvTicketHeader.setText("Event Tickets");

                adapter.populateView(EventTicketDto.convert(data.getOrderItemArrayList()));
            }

            String totalFee = data.getTotalPrice();
            tvTotalAmount.setText("$" + totalFee);
            ValidationUtils.isEmptyHideView(data.getPurchasedDate(), new ArrayList<>(Arrays.asList(tvPurchaseDate, lblPurchasedDate)));
            ValidationUtils.isEmptyHideView(data.getCreditcCardNumber(), new ArrayList<>(Arrays.asList(tvCardUsed, lblCardUsed, dividerCardUsed)));
            // This passes the status from the response, after onSuccess already handled the label
            // with the status from the Intent; the label's text still comes from the Intent.
            ValidationUtils.isEmptyHideView(data.getOrderStatus(), new ArrayList<>(Arrays.asList(tvDeliverStatus)));


            tvPurchaseDate.setText(DateUtils.formatDate1(data.getPurchasedDate()));
            tvCardUsed.setText(data.getCreditcCardNumber());
            // Catching any exception covers an empty item list (get(0) throws), a null list and a
            // null link anywhere in the chain; each case hides the event name with its label and
            // divider. Only the first item's event is shown.
            try {
                String eventTitle = data.getOrderItemArrayList().get(0).getEventTicket().getEvent().getEventTitle();
                tvEventName.setText(eventTitle);
            } catch (Exception e) {
                ValidationUtils.hideView(new ArrayList<TextView>(Arrays.asList(tvEventName, lblEventName, dividerEvent)));
            }
            try {
                // Same pattern for the address: any failure along the chain hides the location
                // value, label and divider.
                String address = data.getOrderItemArrayList().get(0).getEventTicket().
                        getEvent().getAddress().getGeneralAddress();
                tvLocation.setText(address);
            } catch (Exception e) {
                ValidationUtils.hideView(new ArrayList<TextView>(Arrays.asList(tvLocation, lblLocation, dividerLocation)));
            }
        } else {
            emtpyView();
        }


    }

    @Override
    public View getSnackBarFabView() {
        // BaseActivity receives the progress view through this method.
        return circularProgressView;
    }

    @Override
    public void uiStateOnComplete() {
        // Only the spinner is hidden here; onSuccess or onError decides between the card and the
        // status message.
        circularProgressView.setVisibility(View.GONE);
    }

    @Override
    public void uiStateOnStart() {
        tvStatus.setVisibility(View.GONE);
        containerCardview.setVisibility(View.GONE);
        circularProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTokenRefreshed() {
        // Repeats the request with the type and id read in initView, after the token has been
        // refreshed.
        fetchFromApi(TYPE);
    }
}
