/*
 * Shows the detail screen for one workshop. It reads the id, title and flags from the launching
 * Intent, sets up the toolbar, and then fetches the workshop detail asynchronously. From the
 * response it builds formatted schedule strings, coordinates, a "city state" name and the
 * instructor and participant lists. The tab pager is created only after a successful response
 * whose code is "success"; its pages read the fetched data back through the DataAccesser getters.
 * Server errors are shown and logged, network failures are only logged, and in both cases no tabs
 * are built.
 */
package com.allelio.feature.training;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.allelio.R;
import com.allelio.adapter.MyTrainingViewPagerAdapter;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.DateUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.dto.ParticipantDto;
import com.allelio.rest.model.ResponseErrorObject;
import com.allelio.rest.model.response.WorkShopDetailResponse;
import com.allelio.utils.ApiManager;
import com.allelio.utils.RestServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWorkshopDetailActivity extends AppCompatActivity implements MyTrainingViewPagerAdapter.DataAccesser {
    public static final String TAG = MyWorkshopDetailActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    String title = "";
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewpager;

    MyTrainingViewPagerAdapter viewPagerAdapter;

    /**
     * Filled only from the response, and set before setUpViewpager passes it to the adapter.
     */
    private String TRAINING_ID;
    private String WORKSHOP_ID;

    private boolean hasPaymentPlan;
    private boolean fromWorkshopFragmentTab;
    private boolean isWorkshopFree;
    /**
     * These stay 0.0 when the response has no numeric coordinates.
     */
    double latitude;
    double longitude;
    private String locationName;
    private ArrayList<ParticipantDto> instructorList;
    private ArrayList<ParticipantDto> participantList;
    ArrayList<String> scheduleList;
    /**
     * A fixed module key that is passed unchanged to the pager adapter.
     */
    private String MODULE_ID = "trainings";
    private String orgTrainingId;
    private boolean showAllLoggedInTab;

    /**
     * The lists start empty, so the getters never return null lists before the response arrives;
     * scheduleList stays null until then.
     */
    public MyWorkshopDetailActivity() {
        instructorList = new ArrayList<>();
        participantList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_detail);
        // Binds toolbar, tabLayout and viewpager, so it must follow setContentView.
        ButterKnife.bind(this);
        AppLog.i(TAG, "onCreate");
        Intent intent = getIntent();
        WORKSHOP_ID = intent.getStringExtra("id");
        AppLog.i(TAG, " workshop id " + WORKSHOP_ID);
        title = intent.getStringExtra("title");
        // Boolean extras that are absent read as false.
        fromWorkshopFragmentTab = intent.getBooleanExtra("from_workshop_frag", false);
        orgTrainingId = intent.getStringExtra("training_org_id");
        showAllLoggedInTab = intent.getBooleanExtra("show_all_logged_tab", false);
        AppLog.d(TAG, "" + showAllLoggedInTab);
        // The toolbar is set up before the request, so the title shows at once.
        initView();
        ApiManager.getWorkShopDetail(WORKSHOP_ID, new Callback<WorkShopDetailResponse>() {
            @Override
            public void onResponse(Call<WorkShopDetailResponse> call, Response<WorkShopDetailResponse> response) {
                // A 2xx reply can still carry a non-"success" code, which is handled in the inner
                // else branch.
                if (response.isSuccessful()) {
                    WorkShopDetailResponse workShopDetailResponse = response.body();
                    if (workShopDetailResponse.getResponseCode().equals("success")) {
                        TRAINING_ID = workShopDetailResponse.getData().getTrainingId();
                        ArrayList<WorkShopDetailResponse.Data.Schedule> scheduleList1 = workShopDetailResponse.getData().getScheduleArrayList();
                        // Each response replaces the schedule with a new list holding one
                        // formatted entry per schedule item.
                        scheduleList = new ArrayList<>();
                        for (int x = 0; x < scheduleList1.size(); x++) {
                            String startDate = scheduleList1.get(x).getStartDate();
                            String endDate = scheduleList1.get(x).getEndDate();
                            String startTime = scheduleList1.get(x).getStartTime();
                            String endTime = scheduleList1.get(x).getEndTime();
                            String dateTime = startDate + ":" + endDate + ":" + startTime + ": " + endTime;
                            scheduleList.add(DateUtils.formatDate(startDate, endDate, startTime, endTime));
                        }
                        // Longitude is parsed first, so if latitude fails the new longitude is
                        // kept; a null or non-numeric string throws, is caught and is logged.
                        try {
                            longitude = Double.parseDouble(workShopDetailResponse.getData().getAddress().getLng());
                            latitude = Double.parseDouble(workShopDetailResponse.getData().getAddress().getLat());
                        } catch (Exception e) {
                            AppLog.e(TAG, " lat log is missing");
                            AppLog.printStackStrace(e);
                        }
                        // Joins city and state with a space, for example "Pune" and "Maharashtra"
                        // give "Pune Maharashtra".
                        locationName = workShopDetailResponse.getData().getAddress().getCity() + " " + workShopDetailResponse.getData().getAddress().getState();
                        ArrayList<WorkShopDetailResponse.Data.Instructors> instructorsArrayList = workShopDetailResponse.getData().getInstructorsArrayList();
                        for (int i = 0; i < instructorsArrayList.size(); i++) {
                            // Each instructor becomes a ParticipantDto of full name, thumbnail and
                            // id as text; items are added, and the list is never cleared.
                            ParticipantDto instructorDto = new ParticipantDto(instructorsArrayList.get(i).getFullName(), instructorsArrayList.get(i).getImageList().getThumbnail(), String.valueOf(instructorsArrayList.get(i).getId()));
                            instructorList.add(instructorDto);
                        }
                        // Participants use the same Instructors item type and are converted the
                        // same way.
                        ArrayList<WorkShopDetailResponse.Data.Instructors> participantsArrayList = workShopDetailResponse.getData().getParticipantsArrayList();
                        for (int i = 0; i < participantsArrayList.size(); i++) {
                            ParticipantDto instructorDto = new ParticipantDto(participantsArrayList.get(i).getFullName(), participantsArrayList.get(i).getImageList().getThumbnail(), String.valueOf(participantsArrayList.get(i).getId()));
                            participantList.add(instructorDto);
                        }
                        // The tabs appear only from here, so they exist only after a successful
                        // detail response.
                        setUpViewpager(participantList);
                    } else {
                        MessageHandler.message(getApplicationContext(), null, workShopDetailResponse.getResponseMsg());
                        AppLog.i(TAG, workShopDetailResponse.getResponseMsg());
                    }
                } else {
                    // For non-2xx replies the error body is parsed, and its message is shown and
                    // logged.
                    ResponseErrorObject error = RestServiceGenerator.parseError(response);
                    MessageHandler.message(getApplicationContext(), null, error.getResponseMsg());
                    AppLog.e(TAG, error.getResponseMsg());
                }
            }

            @Override
            public void onFailure(Call<WorkShopDetailResponse> call, Throwable t) {
                // Only logs the failure; the screen keeps its toolbar and has no tabs.
                AppLog.e(TAG, t.getMessage());
            }
        });
    }

    private void setUpViewpager(ArrayList<ParticipantDto> participantList) {
        viewPagerAdapter = new MyTrainingViewPagerAdapter(getSupportFragmentManager(), showAllLoggedInTab, fromWorkshopFragmentTab, WORKSHOP_ID, participantList, TRAINING_ID, MODULE_ID, orgTrainingId);
        viewpager.setAdapter(viewPagerAdapter);
        // Builds the tabs from the adapter's pages.
        tabLayout.setupWithViewPager(viewpager);
    }

    private void initView() {
        // Looks up the same toolbar view that ButterKnife has already bound.
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // The action bar exists here because setSupportActionBar has just run.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the super call still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The getters return the fields themselves, so values read before the response are null or
     * 0.0.
     */
    @Override
    public ArrayList<String> getScheduleList() {
        return scheduleList;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public String getLocationName() {
        return locationName;
    }

    @Override
    public ArrayList<ParticipantDto> getInstructorList() {
        return instructorList;
    }

    @Override
    public ArrayList<ParticipantDto> getParticipantList() {
        return participantList;
    }
}
