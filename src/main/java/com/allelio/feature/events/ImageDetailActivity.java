/*
 * Shows an album's photos in a swipeable pager. It is opened from ImageGalleryFragment with the
 * Albums parcel and the tapped index under key_extra_albums and key_extra_position.
 */
package com.allelio.feature.events;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.feature.events.adapter.ImageDetailViewPagerAdapter;
import com.allelio.rest.model.parcelable.Albums;

public class ImageDetailActivity extends AppCompatActivity {
    public static final String TAG = "ImageDetailActivity";
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    ImageDetailViewPagerAdapter adapter;

    Albums albums;
    int position;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        setContentView(R.layout.activity_image_detail);
        albums = getIntent().getParcelableExtra(getString(R.string.key_extra_albums));
        // A missing position extra gives 0, the first photo; setCurrentItem below moves to it once
        // the adapter is set.
        position =  getIntent().getIntExtra(getString(R.string.key_extra_position), 0);

        ButterKnife.bind(this);
        adapter = new ImageDetailViewPagerAdapter(getSupportFragmentManager(), albums.getPhotos());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

    }
}
