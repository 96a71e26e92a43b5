/*
 * Gives a pager one ImageDetailFragment per attachment, choosing the image URL from each
 * attachment's mime type.
 */
package com.allelio.feature.whatshappening.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allelio.core.whatshappening.model.AttatchmentFiles;
import com.allelio.feature.events.ImageDetailFragment;

import java.util.ArrayList;

public class WhatsHappeningImageDetailViewPagerAdapter extends FragmentPagerAdapter {
    private String TAG = WhatsHappeningImageDetailViewPagerAdapter.class.getSimpleName();

    /**
     * Held by reference; the page count follows this list's size.
     */
    private ArrayList<AttatchmentFiles> photosArrayList;
    private String baseUrl;

    public WhatsHappeningImageDetailViewPagerAdapter(FragmentManager fm, ArrayList<AttatchmentFiles> photosArrayList) {
        super(fm);
        this.photosArrayList = photosArrayList;
        this.baseUrl = baseUrl;
    }

    @Override
    public Fragment getItem(int position) {
        // "mimetype_images" uses base image URL + "/" + file name, "attatchment_image" uses base
        // attachment URL + "/" + file name, and any other type uses the thumbnail URL.
        return ImageDetailFragment.newInstance(photosArrayList.get(position).getMimeType().equals("mimetype_images") ? photosArrayList.get(position).getBaseUrlImage() + "/" + photosArrayList.get(position).getFileName() :
                photosArrayList.get(position).getMimeType().equals("attatchment_image") ? photosArrayList.get(position).getBaseUrlAttatchMent() + "/" + photosArrayList.get(position).getFileName() :
                        photosArrayList.get(position).getThumnail());
    }

    @Override
    public int getCount() {
        return photosArrayList.size();
    }
}
