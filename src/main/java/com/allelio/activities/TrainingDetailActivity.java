/*
 * Shows one training's details. It reads the training ids, title, image URL and global flag from
 * the launching intent, loads the header image through Picasso with the activity itself as target,
 * and requests the details from the API. The DataProvider methods hand out two hand-built
 * observables that keep only their latest subscriber. When the reply arrives, the callback stores
 * the detail and workshop data, pushes them to any current subscriber, and appends graduates to
 * the list given to the pager adapter. A subscriber that arrives later gets the stored data
 * replayed on subscribe.
 */
package com.allelio.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.allelio.R;
import com.allelio.adapter.AllTrainingViewPagerAdapter;
import com.allelio.common.PermissionUtils;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.dto.DetailDto;
import com.allelio.core.model.dto.ParticipantDto;
import com.allelio.core.model.dto.TrainingDetailDto;
import com.allelio.core.model.dto.WorkShopDto;
import com.allelio.rest.model.response.TrainingDetailResponse;
import com.allelio.utils.ApiManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

import java.util.ArrayList;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves both as the DataProvider for the pager's tabs and as the Picasso Target for the header
 * image.
 */
public class TrainingDetailActivity extends AppCompatActivity implements AllTrainingViewPagerAdapter.DataProvider, Target {

    public static final String TAG = "TrainingDetailActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewpager;

    @BindView(R.id.img_collapsing)
    ImageView ivCollapsing;

    /**
     * The intent extra in onCreate overwrites this default, and getStringExtra gives null when the
     * extra is absent.
     */
    String title = "";
    /**
     * The same id goes to both the pager adapter and the API request.
     */
    String organizationTrainingId;
    AllTrainingViewPagerAdapter viewPagerAdapter;

    private Observable<TrainingDetailDto> trainingDetailObservable;
    private Observer<TrainingDetailDto> trainingDetailObserver;
    private Observable<WorkShopDto> trainingDataObservable;
    private Observer<WorkShopDto> trainingDataObserver;
    /**
     * Null until a successful reply with a "success" code arrives; getDetailData returns it as is,
     * so callers must handle null.
     */
    private TrainingDetailDto trainingDetailDto;
    /**
     * Null until a reply is parsed; it then holds every workshop in reply order, and late
     * subscribers to trainingDataObservable are replayed from it.
     */
    private ArrayList<WorkShopDto> workShopDtoArrayList;
    private boolean isGlobalTraining;
    /**
     * The callback only appends to this list and never reassigns it, so the instance handed to the
     * adapter in onCreate is the one that gets filled.
     */
    private ArrayList<ParticipantDto> graduateListDto;
    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "OnCreate");
        setContentView(R.layout.activity_training_detail);
        getTrainingDetail();

        // Binding must come before initView, which uses collapsingToolbarLayout, and before the
        // pager setup, which uses viewpager and tabLayout; until then those fields are null.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String trainingId = intent.getStringExtra("id");

        title = intent.getStringExtra("title");
        organizationTrainingId = intent.getStringExtra("org_id");
        isGlobalTraining = intent.getBooleanExtra("key_global_training", false);
        imageUrl = intent.getStringExtra("image_url");
        // Must run after the extras are read, because it uses title and imageUrl.
        initView();

        // Created before the adapter so that the adapter and the API callback share one list
        // instance.
        graduateListDto = new ArrayList<>();

        // Capture the subscriber so results can be pushed to it once the API responds
        trainingDetailObservable = new Observable<TrainingDetailDto>() {
            @Override
            protected void subscribeActual(Observer<? super TrainingDetailDto> observer) {
                // The observer is stored only when something subscribes, and each new subscriber
                // replaces the previous one. A reply that arrived before it is handed on now.
                trainingDetailObserver = (Observer<TrainingDetailDto>) observer;
                // Disposing, as the details tab does when its view goes, stops the deliveries.
                observer.onSubscribe(Disposables.fromAction(new Action() {
                    @Override
                    public void run() {
                        trainingDetailObserver = null;
                    }
                }));
                if (trainingDetailDto != null) observer.onNext(trainingDetailDto);
            }
        };

        trainingDataObservable = new Observable<WorkShopDto>() {
            @Override
            protected void subscribeActual(Observer<? super WorkShopDto> observer) {
                // Same rule as above: only the latest subscriber is kept, and it gets the workshops
                // that arrived before it.
                trainingDataObserver = (Observer<WorkShopDto>) observer;
                if (workShopDtoArrayList != null) for (WorkShopDto w : workShopDtoArrayList) observer.onNext(w);
            }
        };

        trainingDetailObservable.observeOn(AndroidSchedulers.mainThread());
        trainingDataObservable.observeOn(AndroidSchedulers.mainThread());

        // isGlobalTraining is false when the intent carries no such extra.
        viewPagerAdapter = new AllTrainingViewPagerAdapter(getSupportFragmentManager(), isGlobalTraining, graduateListDto, organizationTrainingId);
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);


        // The request is made last, once the observables and pager exist. The reply may land
        // before or after a tab subscribes, which is why both observables replay stored data on
        // subscribe.
        ApiManager.getTrainingDetail(trainingId, organizationTrainingId, new Callback<TrainingDetailResponse>() {

            @Override
            public void onResponse(retrofit2.Call<TrainingDetailResponse> call, Response<TrainingDetailResponse> response) {
                // A non-2xx status only logs, leaving subscribers untouched. A reply whose
                // response code is not "success" does nothing at all, so no data or error is ever
                // delivered.
                if (response.isSuccessful()) {
                    TrainingDetailResponse detailResponse = response.body();
                    if (detailResponse.getResponseCode().equals("success")) {
                        // The detail holds the converted fee list, the description and the large
                        // image from the reply's image list.
                        trainingDetailDto = new TrainingDetailDto(
                                new DetailDto(
                                        DetailDto.convertFee(detailResponse.getData().getFeesArrayList()),
                                        detailResponse.getData().getDescription(), detailResponse.getData().getImageList().getLarge()));

                        trainingDetailObservable.just(trainingDetailDto);
                        // A tab already subscribed gets the detail here; one subscribing later
                        // gets the stored trainingDetailDto from subscribeActual instead.
                        if (trainingDetailObserver != null) trainingDetailObserver.onNext(trainingDetailDto);
                        // Assigned before the loop, so each workshop is available for replay as
                        // soon as it is added.
                        workShopDtoArrayList = new ArrayList<>();
                        ArrayList<TrainingDetailResponse.Workshop> workshopArrayList = detailResponse.getData().getWorkshop();

                        //check permission for location
                        showLocationPermissionDilaog(workshopArrayList);

                        // Each workshop's location is built by string concatenation as "lat,lng",
                        // e.g. 52.1 and 4.3 give "52.1,4.3". Each workshop is stored and then
                        // pushed to the current subscriber one at a time.
                        for (int i = 0; i < workshopArrayList.size(); i++) {
                            WorkShopDto workShopDto = new WorkShopDto(workshopArrayList.get(i).getTitle(),
                                    workshopArrayList.get(i).getAddress().getLat() + "," + workshopArrayList.get(i).getAddress().getLng(),
                                    workshopArrayList.get(i).getAddress().getAddress(), "", workshopArrayList.get(i).getId(), workshopArrayList.get(i).getAddress().getCity());
                            workShopDtoArrayList.add(workShopDto);
                            if (trainingDataObserver != null) trainingDataObserver.onNext(workShopDto);
                        }

                        ArrayList<TrainingDetailResponse.Graduate> graduateArrayList = detailResponse.getData().getGraduateArrayList();
                        // A null or empty graduate list leaves graduateListDto unchanged.
                        if (graduateArrayList != null && graduateArrayList.size() > 0) {
                            for (int j = 0; j < graduateArrayList.size(); j++) {
                                ParticipantDto participantDto = new ParticipantDto(graduateArrayList.get(j).getFullName(),
                                        graduateArrayList.get(j).getImage(), graduateArrayList.get(j).getId());
                                graduateListDto.add(participantDto);
                            }
                        }
                        hideProgress(View.GONE);
                    }
                } else {
                    AppLog.d(TAG, "failed loading the response from the api");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TrainingDetailResponse> call, Throwable t) {
                AppLog.w(TAG, "failed loading training detail: " + t.getMessage());
                hideProgress(View.GONE);
                // Errors reach only observers subscribed at this moment. A tab that subscribes
                // later gets no error and, since trainingDetailDto is still null, no data either.
                if (trainingDetailObserver != null) trainingDetailObserver.onError(t);
                if (trainingDataObserver != null) trainingDataObserver.onError(t);
            }
        });
    }


    /**
     * Asks for location permission only when at least one workshop exists; a null or empty list
     * skips the prompt.
     */
    private void showLocationPermissionDilaog(ArrayList<TrainingDetailResponse.Workshop> workshopArrayList) {
        if (workshopArrayList != null && !workshopArrayList.isEmpty()) {
            PermissionUtils.checkLocationPermission(this);
        }

    }

    private void hideProgress(int flag) {
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The toolbar carries the intent title while the collapsing layout's own title is set
        // empty.
        toolbar.setTitle(title);
        collapsingToolbarLayout.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        hideProgress(View.VISIBLE);

        // The activity is the Target, so the bitmap arrives in onBitmapLoaded. A failed load
        // reaches onBitmapFailed, which leaves the header image as it was.
        Picasso.with(this).load(imageUrl).into(this);


    }

    @Override
    public TrainingDetailDto getDetailData() {
        return trainingDetailDto;
    }

    @Override
    public ArrayList<ParticipantDto> getGraduateList() {
        return null;
    }

    @Override
    public Observable<WorkShopDto> getTrainingData() {
        // Subscribing starts no request; it only registers for data from the request started in
        // onCreate.
        return trainingDataObservable;
    }

    @Override
    public Observable<TrainingDetailDto> getTrainingDetail() {
        return trainingDetailObservable;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initView acts like back, and super still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    protected void onDestroy() {
        // Cancel Picasso Target
        Picasso.with(this).cancelRequest(this);
        // Cancelling before destruction stops a load that finishes later from reaching
        // onBitmapLoaded and touching ivCollapsing.
        super.onDestroy();

    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ivCollapsing.setImageBitmap(bitmap);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Palette generation runs in the background and calls onGenerated later. The toolbar and tabs
     * are recoloured only when the bitmap has a vibrant swatch; otherwise their colours stay as
     * they were.
     */
    public void createPaletteAsync(Bitmap bitmap) {
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @SuppressWarnings("ResourceType")
            @Override
            public void onGenerated(Palette p) {
                // Use generated instance
                Palette.Swatch vibrantSwatch = p.getVibrantSwatch();
                if (vibrantSwatch != null) {
                    int titleTextColor = vibrantSwatch.getTitleTextColor();
                    int backgroundColor = vibrantSwatch.getRgb();
                    int bodyTextColor = vibrantSwatch.getBodyTextColor();
                    toolbar.setBackgroundColor(backgroundColor);
                    toolbar.setTitleTextColor(titleTextColor);
                    // setTabTextColors takes the normal colour first, so unselected tabs use the
                    // swatch's title text colour and the selected tab uses its body text colour.
                    tabLayout.setTabTextColors(titleTextColor, bodyTextColor);
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one request code is handled; any other result passes to super and is otherwise
        // ignored.
        switch (requestCode) {
            case 997:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, counts as not granted.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission Granted by User",
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    AppLog.w(TAG, "permission not provided by user to open camera");
                }
                break;

        }
    }


}
