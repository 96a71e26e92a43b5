/*
 * Runs the workshop enrollment flow in one content container and keeps a three-view step indicator
 * in line with the screen on top. onCreate reads the workshop id and flags from the launching
 * intent, sets up the toolbar and adds EnrollmentFragment as the first screen. Later screens are
 * pushed onto the back stack under their TAG, and onBackStackChanged maps the top entry's name to
 * an indicator step. Forward moves also reach switchIndicator through onNext, which the fragment
 * calls. When the activity is finished rather than recreated, it clears any temporary login left
 * in preferences.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.mvp.WorkshopEnrollmentContract;
import com.allelio.feature.workshop_enrollment.FragmentTitleIndicatorCallback;
import com.allelio.feature.workshop_enrollment.ui.fragment.AcceptCreditCardFragment;
import com.allelio.feature.workshop_enrollment.ui.fragment.PaymentPlanFragment;
import com.allelio.utils.AppPrefence;

public class EnrollmentActivity extends AppCompatActivity implements FragmentTitleIndicatorCallback, FragmentManager.OnBackStackChangedListener {

    public static final String TAG = "EnrollmentActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;

    WorkshopEnrollmentContract.Presenter workshopEnrollmentPresenter;

    /**
     * These four values come from intent extras. If an extra is missing, WORKSHOP_ID is null,
     * hasPaymentPlan and wePayEnvironment are false, and isPaidWorkshop is true. All four are
     * handed unchanged to EnrollmentFragment.newInstance.
     */
    String WORKSHOP_ID;
    boolean hasPaymentPlan;
    boolean isPaidWorkshop;
    boolean wePayEnvironment;


    public EnrollmentActivity() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        setContentView(R.layout.activity_enrollment);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // The workshop id key comes from a string resource, while the other three keys are
            // literals. The launching code must use exactly these keys, or the defaults apply.
            WORKSHOP_ID = getIntent().getStringExtra(getString(R.string.key_extra_workshop_id));
            hasPaymentPlan = getIntent().getBooleanExtra("key_has_payment_plan", false);
            isPaidWorkshop = getIntent().getBooleanExtra("key_is_paid", true);
            wePayEnvironment = getIntent().getBooleanExtra("key_wepay_environment", false);
        }
        initView();
    }

    private void initView() {
        toolbar.setTitle(getString(R.string.title_enrollment));
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initDefaultFragment();
    }

    private void initDefaultFragment() {
        // The first fragment is not put on the back stack. An entry count of zero therefore means
        // EnrollmentFragment is showing, and onBackStackChanged maps that to step 0. A recreated
        // activity keeps the step that the fragment manager restored.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frag) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_frag, EnrollmentFragment.newInstance(WORKSHOP_ID, hasPaymentPlan, isPaidWorkshop, wePayEnvironment), EnrollmentFragment.TAG)
                    .commit();
        }
        // Registered on every onCreate, including after recreation, so a restored back stack still
        // drives the indicator.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    /**
     * Swaps the container's fragment without adding a back-stack entry. Back therefore cannot
     * return to the replaced fragment, and the back-stack listener does not fire.
     */
    private void replaceFragment(Fragment fragment, String TAG) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frag, fragment, TAG)
                .commit();
    }

    @Override
    public void onNext(int position) {
        switchIndicator(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow acts like Back. Popping an entry fires onBackStackChanged, which
                // moves the indicator back.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    // Hides the indicator view of the current step and shows the others
    private void switchIndicator(int position) {
        // Steps 1 and 2 hide the same view. Any value other than 0 to 3 leaves all three views as
        // they are.
        switch (position) {
            case 0:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                view2.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;
            case 3:
                view3.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackStackChanged() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount != 0) {
            // The entry name is the TAG the fragment passed to addToBackStack. For example, after
            // pay now the top name is AcceptCreditCardFragment.TAG, so step 2 hides view2.
            String tag = getSupportFragmentManager().getBackStackEntryAt(backStackEntryCount - 1).getName();
            onBackStackChanged(tag);
        } else if (backStackEntryCount == 0) {
            switchIndicator(0);
        }
    }

    private void onBackStackChanged(String tag) {

        // Names other than these two TAGs leave the indicator unchanged.
        if (tag.equals(PaymentPlanFragment.TAG)) {
            switchIndicator(0);
        } else if (tag.equals(AcceptCreditCardFragment.TAG)) {
            switchIndicator(2);

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void clearTempPrefence() {
        // Clears data only when a token is stored while the user counts as not logged in. It reads
        // through AppPrefence.getInstance() and writes null to the token, email, user id, org user
        // id and organisation id through MEApplication.getPrefence().
        if (!AppPrefence.getInstance().hasUserLoggedIn() && !TextUtils.isEmpty(AppPrefence.getInstance().getUserTokenFromPref())) {
            MEApplication.getPrefence().setUserTokenToPref(null);
            MEApplication.getPrefence().setUserEmail(null);
            MEApplication.getPrefence().setUserId(null);
            MEApplication.getPrefence().setOrgUserId(null);
            MEApplication.getPrefence().setOrganisationId(null);
            AppLog.i(TAG, "clearing all user temporary login information");
        }
    }

    @Override
    protected void onDestroy() {
        AppLog.d(TAG, " onDestroy ");
        // onDestroy also runs when the activity is recreated for a configuration change; the
        // recreated flow still needs the temporary login then, so it is cleared only otherwise.
        if (!isChangingConfigurations()) {
            clearTempPrefence();
        }
        // The temporary login is cleared before the superclass tears the activity down.
        super.onDestroy();
    }
}
