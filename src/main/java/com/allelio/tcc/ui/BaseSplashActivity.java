/*
 * Decides where the app starts. If no login is remembered, it waits briefly and then opens the
 * logged-out landing screen. Otherwise it checks the stored chapter, the token and the network,
 * revalidates the token with the server, loads the community chapters and logs in again with the
 * stored credentials before opening LandingActivity. Control runs onCreate, initView,
 * initThemedApp, fetchUserDetails, fetchCommunityChapters and then doLoginUser, and most failure
 * paths end in startPlaceHolderActivity. The userDetails and apiPresenter fields are shared
 * between these asynchronous callbacks.
 */
package com.allelio.tcc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.feature.common.LoggedOutLandingActivity;
import com.allelio.mvp.presenter.ApiPresenter;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.LoginResponse;
import com.allelio.rest.model.Organisation;
import com.allelio.rest.model.ResponseErrorObject;
import com.allelio.rest.model.response.ChapterListResponse;
import com.allelio.rest.model.response.OrganisationResponse;
import com.allelio.rest.others.LoginRequest;
import com.allelio.tcc.onboarding.OnBoardingActivity;
import com.allelio.ui.LandingActivity;
import com.allelio.utils.ApiManager;
import com.allelio.utils.AppPrefence;
import com.allelio.utils.RestServiceGenerator;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseSplashActivity extends AppCompatActivity implements LoginContract.View {


    /**
     * The delay in milliseconds, applied only on the not-remembered path.
     */
    private static final long SPLASH_TIME_OUT = 2000L;

    @BindView(R.id.tv_label_test_application)
    TextView tvAppStatus;

    /**
     * Read from the key_do_reload extra. When true, the delayed path is skipped even if login is
     * not remembered, which forces the session check.
     */
    boolean doReload;
    /**
     * First set from the token check, then replaced by doLoginUser's response, and passed to
     * LandingActivity as an extra.
     */
    UserDetails userDetails;
    /**
     * Created lazily. Once it exists, fetchCommunityChapters will not issue another chapter
     * request.
     */
    LoginContract.ApiPresenter apiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
        // initView must run first, because it sets doReload and binds tvAppStatus, and both are
        // used by the branches below.
        initThemedApp();

    }

    private void initThemedApp() {
        // Example: remembered false and doReload false means a 2 s wait and then the logged-out
        // screen; remembered true or doReload true means the stored session is checked.
        if (!MEApplication.getPrefence().isRemembered() && !doReload) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPlaceHolderActivity();
                }
            }, SPLASH_TIME_OUT);
        } else {
            String usertoken = MEApplication.getPrefence().getUserTokenFromPref();

            // The double negative reduces to "the stored chapter's name is null", which counts as
            // no chapter chosen.
            if (!(AppPrefence.getInstance().getStoreChapter().getName() != null)) {
                startPlaceHolderActivity();
            } else {
                // A null token and an empty token both mean there is no session to restore.
                if (null == usertoken || TextUtils.isEmpty(usertoken)) {
                    startPlaceHolderActivity();
                } else {
                    // When offline, the message is shown in the status view and the app goes to
                    // the logged-out screen without waiting.
                    if (!(AppUtils.hasInternet(getApplicationContext()))) {
                        MessageHandler.message(getApplicationContext(), tvAppStatus, getString(R.string.no_internet));
                        startPlaceHolderActivity();
                    } else {
                        fetchUserDetails(usertoken);
                    }

                }
            }

        }
    }

    /**
     * Follows the same decision as initThemedApp, but checks the organisation title instead of the
     * chapter. It first routes users with the first-time flag set to OnBoardingActivity, whose
     * continue button clears that flag.
     */
    private void initMarketApp() {
        if(MEApplication.getPrefence().hasUserVisitedFirstTime()){
            startOnBoardingActivity();
        }else
        if (!MEApplication.getPrefence().isRemembered() && !doReload) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPlaceHolderActivity();
                }
            }, SPLASH_TIME_OUT);
        } else {
            String usertoken = MEApplication.getPrefence().getUserTokenFromPref();
            if (!(AppPrefence.getInstance().getOrganisationTitle() != null)) {
                startPlaceHolderActivity();
            } else {
                if (null == usertoken || TextUtils.isEmpty(usertoken)) {
                    startPlaceHolderActivity();
                } else {
                    if (!(AppUtils.hasInternet(getApplicationContext()))) {
                        MessageHandler.message(getApplicationContext(), tvAppStatus, getString(R.string.no_internet));
                        startPlaceHolderActivity();
                    } else {
                        fetchUserDetails(usertoken);
                    }

                }
            }
        }
    }

    /**
     * Revalidates the stored token. A body code of "success" marks the user as logged in and moves
     * on to the chapter fetch. Any other code, an HTTP error or a network failure marks the user
     * as logged out and opens the logged-out screen.
     */
    private void fetchUserDetails(String userToken) {
        ApiManager.getUserDetails(userToken, new Callback<LoginResponse>() {

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    LoginResponse responseBody = response.body();
                    // A successful HTTP status can still carry a non-success code in the body, so
                    // both are checked.
                    if (responseBody.getResponseCode().equals("success")) {

                        userDetails = responseBody.getData();
                        MEApplication.getPrefence().setUserLogin(true);
                        fetchCommunityChapters();
                    } else {
                        AppPrefence.getInstance().setUserLogin(false);
                        startPlaceHolderActivity();
                    }
                } else {
                    // Reads the error body so the server's message can be shown in the status
                    // view.
                    ResponseErrorObject errorObject = RestServiceGenerator.parseError(response);
                    MessageHandler.message(getApplicationContext(), tvAppStatus, errorObject.getResponseMsg());
                    AppPrefence.getInstance().setUserLogin(false);
                    startPlaceHolderActivity();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                AppPrefence.getInstance().setUserLogin(false);
                MessageHandler.message(getApplicationContext(), tvAppStatus, t.getMessage());
                startPlaceHolderActivity();
            }
        });
    }

    private void initView() {
        // A missing extra defaults to false.
        if (getIntent() != null)
            doReload = getIntent().getBooleanExtra("key_do_reload", false);

        ButterKnife.bind(this);
        if ("production".equals("stage")) {
            tvAppStatus.setText("Stage - version-1.9.0.9");
        } else {
            tvAppStatus.setText("version-1.9.0.9");
        }
    }

    private void startOnBoardingActivity() {
        startActivity(new Intent(this, OnBoardingActivity.class));
        finish();
    }

    /**
     * Requests the organisation lists through LoginPresenter with the stored login details; the
     * result arrives in this activity's onSuccess.
     */
    private void fetchMyOrganisation() {
        new LoginPresenter(this).getMyOrganisationList(new LoginRequest(AppPrefence.getInstance().getUserLoginDetailsFromPref()));
    }


    /**
     * finishAffinity closes this activity and those below it in the task, so back does not return
     * to the splash screen or an earlier screen.
     */
    private void startPlaceHolderActivity() {
        Intent intent = new Intent(this, LoggedOutLandingActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * LoginContract.View callbacks. Both message and onError end on the logged-out screen.
     */
    @Override
    public void message(String message) {
        MessageHandler.message(getApplicationContext(), tvAppStatus, message);
        startPlaceHolderActivity();
    }

    @Override
    public <E> void onError(E error) {
        startPlaceHolderActivity();
    }

    /**
     * Expects an OrganisationResponse.Data; any other result type throws ClassCastException.
     * getAppropriateOrganisation is called twice on the same list, once for the id and once for
     * the title.
     */
    @Override
    public <E> void onSuccess(E result, int requestCode) {
        OrganisationResponse.Data data = (OrganisationResponse.Data) result;
        Intent intent = new Intent(this, LandingActivity.class);
        intent.putExtra("my_organisation", data.getMyOrganisationList());
        intent.putExtra("other_organisation", data.getOtherOrganisationList());
        intent.putExtra("id", AppPrefence.getInstance().getAppropriateOrganisation(data.getMyOrganisationList()).getId());
        intent.putExtra("title", AppPrefence.getInstance().getAppropriateOrganisation(data.getMyOrganisationList()).getName());
        intent.putExtra("flag_from_community", false);
        intent.putExtra(getString(R.string.key_extra_user_details), userDetails);
        startActivity(intent);
        finish();
    }

    /**
     * Only the first call sends a request. Later calls find apiPresenter already set and do
     * nothing.
     */
    private void fetchCommunityChapters() {
        if (apiPresenter == null) {
            apiPresenter = new ApiPresenter(null, this);
            apiPresenter.getCommunityChapterList(new ApiResponseObserver<ChapterListResponse>(this) {
                @Override
                protected void onSuccess(ChapterListResponse model) {
                    doLoginUser(model.getChapterArrayList());
                }

                @Override
                protected void onErrorMsg(String msg) {
                    startPlaceHolderActivity();
                }

                @Override
                protected void onLoginTokenExpired() {
                    super.onLoginTokenExpired();
                }

                @Override
                public void onComplete() {

                }

                @Override
                protected void onError(JSONObject error) {

                }
            });
        }
    }


    /**
     * Logs in again with the stored username and password against the stored chapter's id. cList
     * is converted into the organisation list passed to LandingActivity.
     */
    private void doLoginUser(final ArrayList<ChapterListResponse.ChapterDto> cList) {
        if (apiPresenter == null)
            apiPresenter = new ApiPresenter(null, this);
        Bundle bundle = AppPrefence.getInstance().getUserLoginDetailsFromPref();
        LoginRequest request = new LoginRequest();
        // The organisation id comes from the stored chapter, not from cList.
        request.setOrganisationId(AppPrefence.getInstance().getStoreChapter().getId());
        request.setUsername(bundle.getString(getString(R.string.sp_key_uname)));
        request.setPassword(bundle.getString(getString(R.string.sp_key_pwd)));
        apiPresenter.logIn(new ApiResponseObserver<LoginResponse>() {
            @Override
            protected void onSuccess(LoginResponse model) {
                userDetails = model.getData();
                AppPrefence.getInstance().setUserLogin(true);
                // Saving the new token replaces the one checked earlier, so later requests use
                // this login's token.
                AppPrefence.getInstance().setOrgUserId(userDetails.getOrgUserId());
                AppPrefence.getInstance().setUserTokenToPref(userDetails.getApiLoginToken());
                Intent intent = new Intent(BaseSplashActivity.this, LandingActivity.class);
                ArrayList<Organisation> mOrgList = Organisation.fromChapter(cList);
                intent.putExtra("my_organisation", mOrgList);
                Organisation organisation = AppPrefence.getInstance().getAppropriateOrganisation(mOrgList);
                // The id comes from the login response, while the title comes from the
                // organisation that getAppropriateOrganisation picks from the chapter-based list.
                intent.putExtra("id", userDetails.getOrganizationId());
                intent.putExtra("title", organisation.getName());
                intent.putExtra("flag_from_community", false);
                intent.putExtra(getString(R.string.key_extra_user_details), userDetails);
                startActivity(intent);
                finish();
            }

            @Override
            protected void onErrorMsg(String msg) {
                // Shows the server's message as a short toast before leaving for the logged-out
                // screen.
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                startPlaceHolderActivity();
            }

            @Override
            protected void onLoginTokenExpired() {
                super.onLoginTokenExpired();
            }

            @Override
            public void onComplete() {


            }

            @Override
            protected void onError(JSONObject error) {

            }
        },request);
    }

    /**
     * Left empty; this screen finishes login through its own observers instead of these
     * LoginContract.View hooks.
     */
    @Override
    public void onLoginSuccess(UserDetails userDetails) {

    }

    @Override
    public void onLoginTokenRefreshed() {

    }
}
