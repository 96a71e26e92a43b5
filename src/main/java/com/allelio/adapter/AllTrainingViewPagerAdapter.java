/*
 * Supplies the fragments for a tabbed pager on a training screen: page 0 is a details fragment and
 * page 1 a workshop list built from the workshop-paid flag and training id given to the
 * constructor. The page count and tab titles both come from titleList, and getItem returns
 * fragments created once and reused. DataProvider declares the data accessors that the hosting
 * screen exposes to these pages.
 */
package com.allelio.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allelio.core.model.dto.ParticipantDto;
import com.allelio.core.model.dto.TrainingDetailDto;
import com.allelio.core.model.dto.WorkShopDto;
import com.allelio.ui.fragments.ATDetailsFragment;
import com.allelio.ui.fragments.ParticipantFragment;
import com.allelio.ui.fragments.WorkshopListFragment;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;

public class AllTrainingViewPagerAdapter extends FragmentPagerAdapter {
    private String TAG = AllTrainingViewPagerAdapter.class.getSimpleName();
    boolean hasPaymentPlan;
    boolean isWorshopPaid;
    /**
     * Two entries give two tabs, so the pager requests only positions 0 and 1.
     */
    ArrayList<String> titleList = new ArrayList<String>(
            Arrays.asList("Details", "Workshop"));
    /**
     * Created once with the adapter, so every getItem(0) call returns this same instance.
     */
    ATDetailsFragment atDetailsFragment = new ATDetailsFragment();
    WorkshopListFragment workshopListFragment;
    ParticipantFragment participantFragment;

    public AllTrainingViewPagerAdapter(FragmentManager fm, boolean isWorshopPaid, ArrayList<ParticipantDto> mDto, String id) {
        super(fm);
        workshopListFragment = WorkshopListFragment.newInstance(isWorshopPaid, id);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {

        // Any position outside the switch returns null.
        switch (position) {
            case 0:
                return atDetailsFragment;
            case 1:
                return workshopListFragment;
            case 2:
                return participantFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    public interface DataProvider {
        Observable<TrainingDetailDto> getTrainingDetail();

        Observable<WorkShopDto> getTrainingData();

        TrainingDetailDto getDetailData();

        ArrayList<ParticipantDto> getGraduateList();
    }

}
