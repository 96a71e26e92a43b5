/*
 * Pages through a list of photos, building a new ImageDetailFragment for each position from that
 * photo's getImageList().getOriginal() value. The page count follows the list's size. The adapter
 * reads the list it was given each time, so that list decides what each page shows.
 */
package com.allelio.feature.events.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allelio.feature.events.ImageDetailFragment;
import com.allelio.rest.model.parcelable.Photos;

import java.util.ArrayList;

public class ImageDetailViewPagerAdapter extends FragmentPagerAdapter {

    private String TAG = ImageDetailViewPagerAdapter.class.getSimpleName();

    private ArrayList<Photos> photosArrayList;


    public ImageDetailViewPagerAdapter(FragmentManager fragmentManager, ArrayList<Photos> photosArrayList) {
        super(fragmentManager);
        this.photosArrayList = photosArrayList;

    }

    @Override
    public Fragment getItem(int i) {
        // Index i runs from 0 to size - 1, matching getCount.
        return ImageDetailFragment.newInstance(photosArrayList.get(i).getImageList().getOriginal());
    }

    @Override
    public int getCount() {
        return photosArrayList.size();
    }
}
