/*
 * Builds the screen from the EventData in the starting intent. The collapsing toolbar shows the
 * title, Picasso loads the large picture into the header, and DateUtils formats the start date. A
 * ViewPager is then fed by EventDetailViewPagerAdapter, given the event id, the events module, the
 * event and the optional org id, and hooked to the TabLayout, which builds its tabs from that
 * adapter. Views must be bound right after setContentView, since every later step writes to them.
 */
package com.allelio.feature.events;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.DateUtils;
import com.allelio.feature.events.adapter.EventDetailViewPagerAdapter;
import com.allelio.rest.model.response.common.EventData;
import com.allelio.rest.others.ImageUrl;

/**
 * Event detail for a signed-in member of the community: the event's header image, title and date
 * above two tabs, the event itself (EventDetailTabFragment) and its feedback polls.
 */
public class LoggedInEventDetailActivity extends AppCompatActivity {

    private static final String TAG = LoggedInEventDetailActivity.class.getSimpleName();

    /**
     * Module under which the server files feedback polls about events.
     */
    private static final String MODULE_ID = "events";

    @BindView(R.id.iv_event)
    ImageView imageView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.tv_event_date)
    TextView tvEventDate;

    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    EventData eventData;
    String queryOrgId;
    EventDetailViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loggedin_eventdetail);
        // Fills the @BindView fields from the layout just set. Called before setContentView, the
        // required lookups would find no views and throw.
        ButterKnife.bind(this);
        AppLog.d(TAG, "onCreate");

        // The same extras as EventDetailActivity: "event_data" is required, "org_id" may be null.
        Intent intent = getIntent();
        eventData = intent.getParcelableExtra("event_data");
        queryOrgId = intent.getStringExtra("org_id");

        collapsingToolbarLayout.setTitle(eventData.getTitle());
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        // The support action bar exists only after setSupportActionBar, so the two
        // getSupportActionBar calls below must follow it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageUrl imageUrl = eventData.getImageList();
        if (imageUrl != null) {
            // A failed load request is only logged, and the screen is still built without the
            // header picture.
            try {
                Picasso.with(this.getApplicationContext()).load(imageUrl.getLarge()).into(imageView);
            } catch (Exception e) {
                AppLog.printStackStrace(e);
            }
        }
        tvEventDate.setText(DateUtils.formatDateWeekFirst(eventData.getStartDate()));

        // The feedback tab lists the polls filed for this event id under the events module.
        viewPagerAdapter = new EventDetailViewPagerAdapter(getSupportFragmentManager(), eventData.getId(), MODULE_ID, eventData, queryOrgId);
        viewPager.setAdapter(viewPagerAdapter);
        // This must come after setAdapter, because the tabs are created from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts as the back key and closes this screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
