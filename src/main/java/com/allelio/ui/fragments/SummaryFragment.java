/*
 * Shows one workshop's summary: a schedule list, a horizontal row of instructors, a draggable
 * bottom sheet and a map pinned at the workshop's location, and starts enrollment from the enroll
 * button. The schedule, instructors and location come from the host activity, which onAttach casts
 * to the data-access interface, so onAttach must run before onCreateView builds the lists and
 * before the map callback reads coordinates. Tapping the button hands the workshop id to the
 * enrollment presenter, which calls back into the view methods here. Those open the login,
 * password, sign-up and confirmation bottom sheets, and the sheets' callbacks send entered data
 * back to the presenter with the training organization id attached. When the presenter calls
 * startEnrollmentActivity, the enrollment screen opens with the eligibility details.
 */
package com.allelio.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allelio.R;
import com.allelio.adapter.MyTrainingViewPagerAdapter;
import com.allelio.adapter.ParticipantListAdapter;
import com.allelio.adapter.SummarySecudleListAdapter;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.mvp.WorkshopEnrollmentContract;
import com.allelio.core.workshop_model.response.CheckEnrollEligibilityResponse;
import com.allelio.feature.workshop_enrollment.WorkshopEnrollmentPresenter;
import com.allelio.feature.workshop_enrollment.ui.BottomSheetCallback;
import com.allelio.feature.workshop_enrollment.ui.ConformationBottomSheet;
import com.allelio.feature.workshop_enrollment.ui.CreateUserBottomSheet;
import com.allelio.feature.workshop_enrollment.ui.EnrollmentActivity;
import com.allelio.feature.workshop_enrollment.ui.LoginBottomSheetDialog;
import com.allelio.feature.workshop_enrollment.ui.PasswordBottomSheetDailog;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.rest.model.request.VerificationCodeRequest;
import com.allelio.rest.others.LoginRequest;
import com.allelio.utils.ResourceUtils;

/**
 * Acts as the map callback, as the callback for each bottom sheet it opens, and as the presenter's
 * view, so one instance carries the whole enrollment flow.
 */
public class SummaryFragment extends Fragment implements OnMapReadyCallback, BottomSheetCallback, WorkshopEnrollmentContract.View {


    private static String TAG = "SummaryFragment";
    public SummarySecudleListAdapter adapter;
    public View view;
    @BindView(R.id.bottom_sheet)
    public View bottomSheet;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.recyclerview_1)
    public RecyclerView recyclerView1;
    @BindView(R.id.rl_instructor)
    RelativeLayout rlInstructor;
    @BindView(R.id.fab_enroll)
    FloatingActionButton fabEnroll;

    /**
     * Created in initView from the bound sheet view; setPeekHeight with an int takes pixels, so
     * the collapsed sheet shows 200 px.
     */
    public BottomSheetBehavior<View> mBottomSheetBehavior;
    private LinearLayoutManager linearLayoutManager, horizontalLayoutManager;
    GridLayoutManager gridLayoutManager;
    private ParticipantListAdapter participantListAdapter;
    private View headerView;
    /**
     * The host activity seen through the data-access interface; set in onAttach and cleared in
     * onDetach, so it is only usable while the fragment is attached.
     */
    private MyTrainingViewPagerAdapter.DataAccesser mDataAccessor;
    private GoogleMap mMap;
    /**
     * Base zoom; onMapReady adds 4, so the camera animates to zoom 17.
     */
    private int ZOOM_LEVEL = 13;
    private GoogleApiClient mGoogleApiClient;
    private View infoWindow;
    private TextView tvInfoTitle;
    /**
     * Read from the "workshopId" argument; it is sent to the presenter on enroll and put on the
     * enrollment intent.
     */
    private String WORKSHOP_ID;

    /**
     * Created in onCreateView, so the bottom-sheet and click callbacks that use it must arrive
     * after the view exists.
     */
    WorkshopEnrollmentContract.Presenter enrollmentPresenter;
    /**
     * Attached to login, registration and verification requests before they reach the presenter.
     */
    private String trainingOrgId;


    /**
     * Puts both ids in the arguments bundle so that they survive fragment recreation; onCreate
     * reads them back under the same keys.
     */
    public static SummaryFragment newInstance(String workShopId,String trainngOrgId) {
        Bundle b = new Bundle();
        b.putString("workshopId", workShopId);
        b.putString("training_org_id",trainngOrgId);
        SummaryFragment summaryFragment = new SummaryFragment();
        summaryFragment.setArguments(b);
        return summaryFragment;
    }

    public SummaryFragment() {


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.v(TAG, "onCreate");
        // Without arguments both ids stay null; with arguments, a missing key gives an empty
        // string through the default.
        if (getArguments() != null) {
            Bundle b = getArguments();
           trainingOrgId = b.getString("training_org_id", "");
            WORKSHOP_ID = b.getString("workshopId", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_summary, container, false);
        // The info window is inflated once with no parent and reused for the marker; only its
        // title text is rewritten.
        infoWindow = inflater.inflate(R.layout.layout_info_window, null);
        tvInfoTitle = (TextView) infoWindow.findViewById(R.id.tv_info_title);
        initView(view);
        FragmentManager myFm = getChildFragmentManager();
        // Looking up by tag first reuses a map fragment that the child manager restored after
        // recreation, so a second map is not added on top of it.
        SupportMapFragment mapFragment = (SupportMapFragment) myFm.findFragmentByTag("map_fragment");
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            myFm.beginTransaction().add(R.id.support_map, mapFragment, "map_fragment").commit();
        }
        // Reset so that the guard in onMapReady treats the next callback as the first one for this
        // new view; otherwise a map kept from an earlier view would skip setup.
        mMap = null;

        // The map arrives asynchronously in onMapReady.
        mapFragment.getMapAsync(this);
        enrollmentPresenter = new WorkshopEnrollmentPresenter(getActivity(),this);
        return view;
    }

    private void initView(View view) {
        AppLog.d(TAG, "onCreate");
        // Binds the annotated fields and the enroll click handler; the bound fields are null until
        // this runs.
        ButterKnife.bind(this, view);

        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        mBottomSheetBehavior.setPeekHeight(200);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // Reads the host's data, so mDataAccessor must already have been set by onAttach.
        adapter = new SummarySecudleListAdapter(getActivity(), mDataAccessor.getScheduleList());

        // The whole instructor section is hidden when the host has no instructors: a size of 0
        // gives GONE.
        if (mDataAccessor.getInstructorList().size() > 0) {
            rlInstructor.setVisibility(View.VISIBLE);
        } else {
            rlInstructor.setVisibility(View.GONE);
        }

        participantListAdapter = new ParticipantListAdapter(getActivity(), mDataAccessor.getInstructorList(), R.layout.row_adapter_instructor);

        // One span in horizontal orientation lays the instructors out as a single scrolling row.
        gridLayoutManager = new GridLayoutManager(recyclerView1.getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        ResourceUtils.dpToPixels(16);

        recyclerView1.setLayoutManager(gridLayoutManager);
        recyclerView1.setAdapter(participantListAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Starts enrollment; every later step comes through the presenter callbacks below.
     */
    @OnClick(R.id.fab_enroll)
    public void onCLickFabEnroll(){
        enrollmentPresenter.initEnrollmentProcess(WORKSHOP_ID);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement the
        // data-access interface.
        mDataAccessor = (MyTrainingViewPagerAdapter.DataAccesser) context;

    }



    @Override
    public void validateConformationCode() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mDataAccessor = null;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the first map delivered for the current view is used, so the camera and marker are
        // set up once per view. Later callbacks are ignored.
        if (mMap != null) {
            AppLog.i(TAG, " Map is not null so returning it ");
            return;
        }
        mMap = googleMap;
        // The coordinates are taken from the host at the moment the map becomes ready.
        double latitude = mDataAccessor.getLatitude();
        double longitude = mDataAccessor.getLongitude();
        try {
            LatLng latLng = new LatLng(latitude, longitude);
            // Centers on the workshop at zoom 13 + 4 = 17.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), ZOOM_LEVEL + 4));
            Marker marker = mMap.addMarker(new MarkerOptions().position(latLng)
                    .title(mDataAccessor.getLocationName()));
            // Because getInfoWindow returns a non-null view, the shared inflated layout replaces
            // the whole default window, and getInfoContents is not consulted.
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    tvInfoTitle.setText(marker.getTitle());
                    return infoWindow;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });
            // Opens the title window right away instead of waiting for a tap.
            marker.showInfoWindow();
        } catch (Exception e) {
            AppLog.printStackStrace(e);
        }

    }

    @Override
    public void onNext(String email) {
        // Passes the email entered in the login sheet to the presenter to check for an existing
        // account.
        enrollmentPresenter.checkIfUserExists(email);
    }

    @Override
    public void backFromSignupSheet() {

    }

    @Override
    public void doLogin(LoginRequest loginData) {
        // Tags the request with this workshop's training organization before sending it.
        loginData.setOrganisationId(trainingOrgId);
        enrollmentPresenter.doLogin(loginData);
    }

    @Override
    public void createAccount(RegistrationRequest data) {
            data.setOrgainzationId(trainingOrgId);
        enrollmentPresenter.registerAccount(data);
    }


    @Override
    public void onbackFromConformation() {
        // Leaving the confirmation sheet returns the user to sign-up instead of ending the flow.
        openSignupBottomSheet();
    }

    @Override
    public void onConformationCode(String code) {
        // The verification request carries the organization id along with the entered code.
        VerificationCodeRequest codeRequest = new VerificationCodeRequest();
        codeRequest.setOrgId(trainingOrgId);
        codeRequest.setVerificationCode(code);
        enrollmentPresenter.onVerficationRequest(codeRequest);

    }

    private void openLoginBottomSheet() {

        LoginBottomSheetDialog sheetDialog = new LoginBottomSheetDialog();
        sheetDialog.setCallback(this);
        sheetDialog.show(getChildFragmentManager(), "showPasswordDialog");

    }

    private void openPasswordBottomSheet(String username) {

        PasswordBottomSheetDailog passwordBottomSheetDailog = PasswordBottomSheetDailog.newInstance(username);
        passwordBottomSheetDailog.setCallback(this);
        // Not cancelable, so the sheet cannot be dismissed with back or an outside tap, only
        // through its own controls.
        passwordBottomSheetDailog.setCancelable(false);
        passwordBottomSheetDailog.show(getChildFragmentManager(), "password");

    }

    private void openSignupBottomSheet() {
        CreateUserBottomSheet createUserBottomSheet = new CreateUserBottomSheet();
        createUserBottomSheet.setCallback(this);
        createUserBottomSheet.setCancelable(false);
        createUserBottomSheet.show(getChildFragmentManager(), "new_user");
    }

    @Override
    public void message(String msg) {
        // Passes the enroll button along with the message to the shared handler.
        MessageHandler.message(getContext(), fabEnroll, msg);
    }

    @Override
    public void showSignupDialog() {
        openSignupBottomSheet();
    }

    @Override
    public void showRegistrationDialog(String msg) {
        // Opens the confirmation sheet, then shows the presenter's message as a short toast.
        showConformationDialog();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();

    }

    private void showConformationDialog() {
        ConformationBottomSheet conformationBottomSheet = new ConformationBottomSheet();
        conformationBottomSheet.setCancelable(false);
        conformationBottomSheet.setCallback(this);
        conformationBottomSheet.show(getChildFragmentManager(), "conformation");

    }


    @Override
    public void getUserNameFromDailog() {
        openLoginBottomSheet();
    }

    @Override
    public void getPasswordFromDialog(String username) {
        openPasswordBottomSheet(username);
    }


    @Override
    public void onBackFromBottomSheet() {

    }

    @Override
    public void startEnrollmentActivity(CheckEnrollEligibilityResponse response) {
        // The workshop id is always added. The payment extras are added only when both the
        // response and its data are non-null; otherwise the activity starts without them and the
        // missing part is logged.
        Intent intent = new Intent(getActivity(), EnrollmentActivity.class);
        intent.putExtra(getString(R.string.key_extra_workshop_id),WORKSHOP_ID);
        if(null != response){
            if(null != response.getResponseData()){
                intent.putExtra("key_has_payment_plan",response.getResponseData().getHasPaymentPlan());
                intent.putExtra("key_is_paid",response.getResponseData().getIsPaid());
                intent.putExtra("key_wepay_environment",response.getResponseData().getWepayEnvironment());
            }else{
                AppLog.e(TAG,"CheckEnrollEligibilityResponse  response data is null");
            }
        }else{
            AppLog.e(TAG,"CheckEnrollEligibilityResponse is null");
        }

        startActivity(intent);
    }

    @Override
    public void hideFab() {
        // Called by the presenter to hide the enroll button.
        fabEnroll.hide();
    }

    @Override
    public void alert(String msg) {
        // Not cancelable; the OK button's empty listener only lets the default dismissal close the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setMessage(msg)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    public void paymentInfo(String totalFees, String paidFees, String remainingFees) {

    }

    @Override
    public void showPasswordDialogForOtherOrganisation(String email) {

    }

    @Override
    public <E> void populateData(E response) {

    }
}
