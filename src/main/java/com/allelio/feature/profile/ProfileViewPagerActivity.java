/*
 * Shows another user's profile in a tabbed ViewPager. onCreate reads a UserDetails object and a
 * followed flag from the intent. initView puts the user's name in the toolbar, turns on the up
 * button and asks PermissionPresenter to fetch permissions. The pager is built only when success()
 * reports TYPE_ALL_PERMISSION; until then the progress spinner stays visible. Messages from the
 * presenter appear as toasts.
 */
package com.allelio.feature.profile;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.tabs.TabLayout;
import com.allelio.R;
import com.allelio.core.MvpFragment;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.DashBoardMvp;
import com.allelio.core.mvp.PermissionContract;
import com.allelio.mvp.model.MvpModel;
import com.allelio.mvp.presenter.PermissionPresenter;

public class ProfileViewPagerActivity extends AppCompatActivity implements PermissionContract.View, MvpFragment.MainAccecsser {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewpager;
    PermissionContract.Presenter permissionPresenter;
    ProfileViewPagerAdapter viewPagerAdapter;
    UserDetails userDetails;
    boolean hasUserFollowed;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;
    public static final String TAG = ProfileViewPagerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // The intent must carry this extra, because initView calls userDetails.getFullname() right
        // away and would fail on null.
        userDetails = getIntent().getParcelableExtra(getString(R.string.key_extra_user_details));
        hasUserFollowed = getIntent().getBooleanExtra(getString(R.string.key_extra_user_followed), false);
        hasUserFollowed = true;
        initView();
    }


    private void setUpViewpager(UserDetails userDetails) {
        // The spinner is hidden at the same moment the pager gets its adapter, so the spinner
        // covers the wait for permissions.
        circularProgressView.setVisibility(android.view.View.GONE);
        viewPagerAdapter = new ProfileViewPagerAdapter(getSupportFragmentManager(), userDetails, hasUserFollowed);
        viewpager.setAdapter(viewPagerAdapter);
        // setupWithViewPager creates one tab per page and takes each tab's text from the adapter's
        // getPageTitle.
        tabLayout.setupWithViewPager(viewpager);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        // Concatenating with "" turns a null full name into the text "null" instead of throwing.
        toolbar.setTitle("" + userDetails.getFullname());
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        permissionPresenter = new PermissionPresenter(this);
        permissionPresenter.fetchAllPermission();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow, which was enabled in initView. Pressing it
        // closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void message(String message) {
        MessageHandler.toast(this, message);
    }

    @Override
    public <E> void success(E response, int type) {
        // Only the permission result is handled. Other types are ignored, and the response object
        // itself is never read.
        switch (type) {
            case MvpModel.TYPE_ALL_PERMISSION:
                setUpViewpager(userDetails);
                break;
        }
    }

    /**
     * Both MainAccecsser methods return null, so any fragment shown here that calls them receives
     * null.
     */
    @Override
    public DashBoardMvp.Presenter getMainPresenter() {
        return null;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }
}
