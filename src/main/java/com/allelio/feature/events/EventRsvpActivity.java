/*
 * Collects an RSVP for one event: the event id, response status and RSVP type arrive as Intent
 * extras and are copied into a SubmitRsvpEventRequest. The user adds or edits guests and personal
 * details in AddGuestBottomSheet dialogs, whose results come back through the Callback methods.
 * Guest rows live in RsvpEventGuestListAdapter, and the details of a user who is not logged in
 * live in userDto. On submit, Validated copies both into the request, then submitApiRequest sends
 * it through the presenter. The screen closes on success and the form is restored on an error
 * message.
 */
package com.allelio.feature.events;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allelio.R;
import com.allelio.common.ValidationUtils;
import com.allelio.core.BaseActivity;
import com.allelio.core.LinearLayoutItemDecoration;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.mvp.LoginContract;
import com.allelio.dto.RsvpGuestDto;
import com.allelio.feature.events.adapter.RsvpEventGuestListAdapter;
import com.allelio.feature.events.fragments.AddGuestBottomSheet;
import com.allelio.mvp.presenter.ApiPresenter;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.request.SubmitRsvpEventRequest;
import com.allelio.rest.model.response.SuccessResponse;
import com.allelio.utils.AppPrefence;

import org.json.JSONObject;

public class EventRsvpActivity extends BaseActivity implements AddGuestBottomSheet.Callback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_enter_details)
    TextView tvEnterDetails;
    @BindView(R.id.cv_user_info)
    CardView cvUserInfo;
    @BindView(R.id.group_progress_view)
    Group groupProgressView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress_status)
    TextView tvProgressStatus;
    @BindView(R.id.tv_name)
    TextView tvFirstName;
    @BindView(R.id.tv_number)
    TextView tvContactNumber;
    @BindView(R.id.tv_email)
    TextView tvEmailAddress;
    @BindView(R.id.fab_submit)
    FloatingActionButton fabSubmit;

    /**
     * Keys for the Intent extras read in initView; ButterKnife fills them from string resources,
     * so they stay null until bind runs.
     */
    @BindString(R.string.key_response_type)
    String keyResponseType;

    @BindString(R.string.key_response_status)
    String keyResponseStatus;

    @BindString(R.string.key_event_id)
    String keyEventId;


    RsvpEventGuestListAdapter guestListAdapter;
    /**
     * Built in initView and completed by Validated just before each send, so a retry after a
     * failed submit reuses the same object.
     */
    SubmitRsvpEventRequest submitRsvpEventRequest;

    //Presenter
    LoginContract.ApiPresenter apiPresenter;

    /**
     * Stays null for a logged-in user, because the card that opens onEditUser is hidden; otherwise
     * it is created in initView and replaced by onUserInfo.
     */
    RsvpGuestDto userDto;
    /**
     * Read once in initView; it decides whether the user card is shown and whether Validated
     * checks the user's details.
     */
    private boolean userLoggedIn ;
    /**
     * First argument of AddGuestBottomSheet.newInstance: guestMode for guest rows, userMode for
     * the user's own details.
     */
    private final boolean guestMode = true;
    private final boolean userMode = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_rsvp);
        // Binding must come before initView, which reads the extras with the key strings bound
        // here.
        ButterKnife.bind(this);
        initView();

    }

    private void initView(){
        Intent intent = getIntent();

        submitRsvpEventRequest = new SubmitRsvpEventRequest();

        submitRsvpEventRequest.setEventId(intent.getStringExtra(keyEventId));
        submitRsvpEventRequest.setResponseStatus(intent.getStringExtra(keyResponseStatus));
        submitRsvpEventRequest.setRsvpType(intent.getStringExtra(keyResponseType));

        // initToolbar also creates guestListAdapter, so it must run before any callback or submit
        // touches the adapter.
        initToolbar();

        userLoggedIn = AppPrefence.getInstance().hasUserLoggedIn();
        if(userLoggedIn){
            cvUserInfo.setVisibility(View.GONE);
            tvEnterDetails.setVisibility(View.GONE);
        }else{
            cvUserInfo.setVisibility(View.VISIBLE);
            tvEnterDetails.setVisibility(View.VISIBLE);

            // Starts empty so Validated's isValidate call has an object to test even if the card
            // is never opened.
            userDto =  new RsvpGuestDto();
        }
        //Init presenter
        apiPresenter = new ApiPresenter(null, this);
    }

    private void initToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setTitle("Rsvp Event");
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(AppUtils.dpToPx(16.0F, this)));
        guestListAdapter = new RsvpEventGuestListAdapter(this);
        // Passes the row's position along so that onEdited replaces that same item.
        guestListAdapter.setOnItemClickListner(new RsvpEventGuestListAdapter.OnItemClickListner() {
            @Override
            public void onEdit(int position,RsvpGuestDto dto) {
                onEditGuest(position,dto);

            }
        });

        recyclerView.setAdapter(guestListAdapter);



    }

    @Override
    public View getSnackBarFabView() {
        return fabSubmit;
    }

    public void onEditGuest(int position, RsvpGuestDto dto){
        AddGuestBottomSheet sheet = AddGuestBottomSheet.newInstance(guestMode, position, dto);
        // Not cancelable, so the sheet closes only through its own actions and not through a back
        // press or an outside tap.
        sheet.setCancelable(false);
        sheet.setCallback(EventRsvpActivity.this);
        sheet.show(getSupportFragmentManager(), "guest_bottom_sheet");
    }

    /**
     * Rebuilds userDto from the card's texts before opening the sheet, treating text equal to its
     * placeholder string as no value. A name equal to txt_fullname gives empty first and last
     * names. A name that passes isValidFullName is split by getSplitedNames. Any other name goes
     * whole into the first name.
     */
    @OnClick(R.id.cv_user_info)
    public void onEditUser(){

        if(userDto == null) userDto = new RsvpGuestDto();

        // The raw texts are set first and overwritten below when they are placeholders, so this
        // order matters.
        userDto.setEmail(tvEmailAddress.getText().toString());

        userDto.setFirstName(tvFirstName.getText().toString());
        userDto.setContactAdress(tvContactNumber.getText().toString());

        String fullNamePlaceholder = getApplicationContext().getResources().getString(R.string.txt_fullname);
        String name = tvFirstName.getText().toString();

       if(TextUtils.equals(name,fullNamePlaceholder)){

           userDto.setFirstName("");
           userDto.setLastName("");


       }else if(ValidationUtils.isValidFullName(name)){
           String[] splitedNames =  ValidationUtils.getSplitedNames(name);
           userDto.setFirstName(splitedNames[0]);
           userDto.setLastName(splitedNames[1]);

       }else {
           userDto.setFirstName(name);
           userDto.setLastName("");

       }
       // A placeholder email or contact becomes null, whereas a placeholder name becomes empty
       // strings.
       if(TextUtils.equals(tvEmailAddress.getText().toString(),getApplicationContext().getResources().getString(R.string.txt_email))){
            userDto.setEmail(null);
       }

       if(TextUtils.equals(tvContactNumber.getText().toString(),getApplicationContext().getResources().getString(R.string.txt_contact))){
            userDto.setContactAdress(null);
       }


        AddGuestBottomSheet sheet = AddGuestBottomSheet.newInstance(userMode, userDto);
        sheet.setCancelable(false);
        sheet.setCallback(EventRsvpActivity.this);
        sheet.show(getSupportFragmentManager(), "guest_bottom_sheet");



    }

    @OnClick(R.id.btn_add)
    public void onAddGuest(){
        AddGuestBottomSheet sheet = AddGuestBottomSheet.newInstance(guestMode);
        sheet.setCancelable(false);
        sheet.setCallback(EventRsvpActivity.this);
        sheet.show(getSupportFragmentManager(), "guest_bottom_sheet");



    }

    @Override
    public void onAdded(RsvpGuestDto dto) {
          guestListAdapter.onAdded(dto);
    }

    @Override
    public void onEdited(int position, RsvpGuestDto dto){
       guestListAdapter.onEdited(position, dto);
    }

    /**
     * The card shows first name, a space, then last name, so an empty last name leaves a trailing
     * space that onEditUser later reads back.
     */
    @Override
    public void onUserInfo(RsvpGuestDto userDto) {
         this.userDto = userDto;

         tvFirstName.setText(userDto.getFirstName()+" "+userDto.getLastName());
         tvContactNumber.setText(userDto.getContactAdress());
         tvEmailAddress.setText(userDto.getEmail());

    }

    /**
     * Sends nothing unless Validated passes. With no guests, a dialog asks first: its first
     * listener only opens the add-guest sheet, so submit must be tapped again, while its second
     * listener submits with no guests.
     */
    @OnClick(R.id.fab_submit)
    public void onSubmit(){


        if(Validated()){

            AppUtils.hideKeyboard(getApplicationContext(), groupProgressView);
             if(guestListAdapter.getDataList().isEmpty()){
                 MessageHandler.alertDialog(EventRsvpActivity.this, "Bring some guests?", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         onAddGuest();
                     }
                 }, new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         submitApiRequest();
                     }
                 }, "OK", "NO THANKS");

             }else{

                 submitApiRequest();
             }

        }
    }

    /**
     * Hides the form behind the progress bar while the request runs. On success a toast shows the
     * server message and the activity finishes. On an error message the form returns, and the user
     * card is restored only for a logged-out user, as in initView.
     */
    public void submitApiRequest() {
        progressBar.setVisibility(View.VISIBLE);
        tvProgressStatus.setVisibility(View.VISIBLE);

        groupProgressView.setVisibility(View.GONE);
        cvUserInfo.setVisibility(View.GONE);
        tvEnterDetails.setVisibility(View.GONE);

        apiPresenter.submitRsvpEvent(new ApiResponseObserver<SuccessResponse>(EventRsvpActivity.this) {
            @Override
            protected void onSuccess(SuccessResponse response) {
                Toast.makeText(EventRsvpActivity.this,response.getResponseMsg(),Toast.LENGTH_SHORT).show();
                EventRsvpActivity.this.finish();
            }

            @Override
            protected void onErrorMsg(String msg) {
                EventRsvpActivity.this.showErrorMsg(msg);

                progressBar.setVisibility(View.GONE);
                tvProgressStatus.setVisibility(View.GONE);

                groupProgressView.setVisibility(View.VISIBLE);

                if(!userLoggedIn) {
                    cvUserInfo.setVisibility(View.VISIBLE);
                    tvEnterDetails.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onError(JSONObject jsonError) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onLoginTokenExpired() {
                super.onLoginTokenExpired();


            }
        },submitRsvpEventRequest);

    }

    /**
     * Besides checking, it copies userDto and the adapter's current guest list into the request,
     * so every submit path must call it first. For a logged-in user it skips the check and copies
     * a null userDto.
     */
    private boolean Validated(){

        if(!userLoggedIn){
            if(!userDto.isValidate()){
                showErrorMsg("Enter your details");
                return false;
            }
        }

        submitRsvpEventRequest.setUserInfo(userDto);
        submitRsvpEventRequest.setGuestDtoArrayList(guestListAdapter.getDataList());


        return true;

    }

    private boolean validateGuestNumber(){
        return false;
    }

    @Override
    public void uiStateOnStart() {

    }

    @Override
    public void uiStateOnComplete() {

    }
}
