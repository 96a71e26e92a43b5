/*
 * Displays a list of attachments one per page in a swipeable pager, starting at a requested item.
 * Callers pass the list under the key "123" and may pass a start position; without a list the
 * screen closes at once.
 */
package com.allelio.feature.whatshappening.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.whatshappening.model.AttatchmentFiles;
import com.allelio.feature.whatshappening.adapter.WhatsHappeningImageDetailViewPagerAdapter;

import java.util.ArrayList;

public class WhatsHappeningImageDetailActivity extends AppCompatActivity {
    public static final String TAG = "WhatsHappeningImageDetailActivity";
    WhatsHappeningImageDetailViewPagerAdapter adapter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ArrayList<AttatchmentFiles> photosArrayList;
    int position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        setContentView(R.layout.activity_image_detail);
        photosArrayList = getIntent().getExtras().getParcelableArrayList("123");
        // Defaults to 0, so callers that send no position open on the first item.
        position=getIntent().getIntExtra(getString(R.string.key_extra_position),0);
        ButterKnife.bind(this);
        // A missing list ends the activity instead of showing an empty pager.
        if (photosArrayList != null) {
            adapter = new WhatsHappeningImageDetailViewPagerAdapter(getSupportFragmentManager(), photosArrayList);
            viewPager.setAdapter(adapter);
            // The start position is applied after the adapter is set, since the pager needs its
            // pages before it can move to one.
            viewPager.setCurrentItem(position);
        } else {
            finish();
        }
    }
}
