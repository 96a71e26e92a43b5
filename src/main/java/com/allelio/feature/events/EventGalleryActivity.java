/*
 * Shows a full-screen image gallery whose content depends on which extra the launching intent
 * carries. An Albums extra, sent by EventDetailTabFragment, shows ImageGalleryFragment with the
 * album name as title and its photo count as subtitle. An attachment list extra shows
 * WhatsHappeningGalleryFragment with the attachment count as title. If neither extra is present,
 * the container stays empty. The action bar's up button closes the activity.
 */
package com.allelio.feature.events;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.whatshappening.model.AttatchmentFiles;
import com.allelio.feature.whatshappening.ui.WhatsHappeningGalleryFragment;
import com.allelio.rest.model.parcelable.Albums;

import java.util.ArrayList;

public class EventGalleryActivity extends AppCompatActivity {
    public static final String TAG = EventGalleryActivity.class.getSimpleName();
    private ArrayList<AttatchmentFiles> attatchmentArrayList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        initView();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void initView() {
        AppLog.d(TAG, "onCreate");
        Intent intent = getIntent();
        // The albums extra is checked first, so if both extras are present the album gallery wins.
        if (intent.hasExtra(getString(R.string.key_extra_albums))) {
            Albums albums = intent.getParcelableExtra(getString(R.string.key_extra_albums));
            getSupportActionBar().setTitle(albums.getName());
            int photosCount = albums.getPhotos().size();
            // For example, an album holding 12 photos gives the subtitle "12 Photos".
            getSupportActionBar().setSubtitle(photosCount + " Photos");
            // Both branches use ImageGalleryFragment.TAG, so this check keeps a recreated activity
            // from adding a second gallery over the one the fragment manager restored.
            if (getSupportFragmentManager().findFragmentByTag(ImageGalleryFragment.TAG) == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, ImageGalleryFragment.newInstance(albums), ImageGalleryFragment.TAG).commit();
            }
        } else if (intent.hasExtra(getString(R.string.key_extra_whatshappening_attatchments))) {
            attatchmentArrayList = getIntent().getExtras().getParcelableArrayList(getString(R.string.key_extra_whatshappening_attatchments));
            getSupportActionBar().setTitle(attatchmentArrayList.size() + " Attatchments");
            if (getSupportFragmentManager().findFragmentByTag(ImageGalleryFragment.TAG) == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, WhatsHappeningGalleryFragment.newInstance(attatchmentArrayList), ImageGalleryFragment.TAG).commit();
            }

        }
    }

    private void initDefaultFragment() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home id is the up arrow enabled in onCreate; it finishes the activity instead of
            // navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
