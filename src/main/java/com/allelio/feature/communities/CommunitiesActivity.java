/*
 * Shows one organisation as swipeable tabs. The registration request from the launching intent
 * provides the organisation id, which is stored in AppPrefence, and the organisation name, which
 * becomes the toolbar title. The same request is given to CommunityDetailViewPagerAdapter, which
 * builds the pages. ButterKnife.bind fills the three view fields, so it must run before initView.
 */
package com.allelio.feature.communities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.feature.communities.adapter.CommunityDetailViewPagerAdapter;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.utils.AppPrefence;

public class CommunitiesActivity extends AppCompatActivity {
    public static final String TAG = CommunitiesActivity.class.getSimpleName();
    RegistrationRequest registrationRequest;

    private CommunityDetailViewPagerAdapter viewpagerAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewpager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_tab_viewpager);
        AppLog.i(TAG, "onCreate");
        ButterKnife.bind(this);
        registrationRequest = getIntent().getParcelableExtra(getString(R.string.key_extra_registration));
        // The id is stored before initView creates the adapter. FeedbackPlaceHolderFragment reads
        // this id in a field initializer, so instances created after this line pick it up.
        AppPrefence.getInstance().setOrganisationId(registrationRequest.getOrgainzationId());
        initView();
    }

    private void initView() {
        toolbar.setTitle(registrationRequest.getOrganizationName());
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewpagerAdapter = new CommunityDetailViewPagerAdapter(getSupportFragmentManager(), registrationRequest);
        // setupWithViewPager takes the tab titles from the pager's adapter, so the adapter must be
        // set first.
        viewpager.setAdapter(viewpagerAdapter);
        tabLayout.setupWithViewPager(viewpager);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the call still passes to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
