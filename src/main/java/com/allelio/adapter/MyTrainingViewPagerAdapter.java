/*
 * Builds the tab pages of a training screen for a ViewPager, choosing which tabs exist once in the
 * constructor. The constructor fills the title list and creates only the fragments whose tabs are
 * shown. getCount and getPageTitle read that title list. getItem maps a page index to a fragment
 * through a fixed five-slot order: wall, summary, participants, payment, feedback. When the wall
 * tab is absent, the page index is shifted by one so that both views stay aligned.
 */
package com.allelio.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allelio.core.common.AppLog;
import com.allelio.core.model.dto.ParticipantDto;
import com.allelio.feature.feedback.ui.FeedbackListFragment;
import com.allelio.feature.payment_plan.PaymentPlanTabFragment;
import com.allelio.feature.whatshappening.ui.WhatsHappeningFragment;
import com.allelio.ui.fragments.ParticipantFragment;
import com.allelio.ui.fragments.SummaryFragment;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;

public class MyTrainingViewPagerAdapter extends FragmentStatePagerAdapter {

    private String TAG = MyTrainingViewPagerAdapter.class.getSimpleName();

    /**
     * Page titles in display order; its size is the page count, so every tab added here must also
     * be reachable through getItem.
     */
    ArrayList<String> title = new ArrayList<>();

    public interface DataAccesser {

        ArrayList<ParticipantDto> getInstructorList();

        ArrayList<ParticipantDto> getParticipantList();

        String getLocationName();

        ArrayList<String> getScheduleList();

        double getLatitude();

        double getLongitude();

    }

    /**
     * Each fragment is created only when its tab is shown and stays null otherwise;
     * summaryFragment is the one that is always built.
     */
    WhatsHappeningFragment whatsHappeningFragment;
    ParticipantFragment participantFragment;
    PaymentPlanTabFragment paymentPlanTabFragment;
    FeedbackListFragment feedbackPollsFragment;

    SummaryFragment summaryFragment;

    /**
     * showWhatsHappening starts false and becomes true only if the permission lookup in the
     * constructor succeeds and allows viewing.
     */
    boolean showAllLoggedInTabs, showWorkshopExtraTabs, showWhatsHappening;


    public MyTrainingViewPagerAdapter(FragmentManager fragmentManager, boolean showAllLoggedInTabs, boolean showWorkshopExtraTabs, String workshopId, ArrayList<ParticipantDto> participantList, String categoryId, String workshopType, String workshopName) {
        super(fragmentManager);
        this.showAllLoggedInTabs = showAllLoggedInTabs;
        this.showWorkshopExtraTabs = showWorkshopExtraTabs;
        this.showWhatsHappening = false;

        if (this.showAllLoggedInTabs) {

            title.add("Summary");


            // Any exception in the permission chain is caught, which keeps the flag false so
            // getItem applies its one-place shift.
            try {
                showWhatsHappening = AppPrefence.getInstance().getUserWhatsHappeningPermission()
                        .getWorkshopPermission().canViewWall();
                if (showWhatsHappening) {
                    // Inserting at index 0 places the wall tab before Summary, matching slot 0 in
                    // getItem.
                    title.add(0, "Whats Happening");
                    whatsHappeningFragment = WhatsHappeningFragment.newInstance("workshop", workshopId);
                }
            } catch (Exception e) {
                showWhatsHappening = false;
                AppLog.printStackStrace(e);
            }

                // These three tabs are added only when showWorkshopExtraTabs is false, giving up
                // to five pages; otherwise only Summary and perhaps the wall tab remain.
                if (!showWorkshopExtraTabs) {
                title.add("Participants");
                participantFragment = ParticipantFragment.newInstance(participantList);

                title.add("Payment");
                paymentPlanTabFragment = PaymentPlanTabFragment.newInstance(workshopId);

                title.add("Feedback");
                feedbackPollsFragment = FeedbackListFragment.newInstance(categoryId, workshopType);
            }

        }else {
            title.add("Summary");
        }
        // Built on both branches because Summary is a page in every configuration.
        summaryFragment = SummaryFragment.newInstance(workshopId,workshopName);

    }




    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        if (showAllLoggedInTabs) {

            // Without the "Whats Happening" tab the remaining tabs shift one place left
            if (!showWhatsHappening)
                position = position + 1;
            // Example without the wall tab: page 0 becomes case 1 (summary) and page 3 becomes
            // case 4 (feedback).
            switch (position) {
                case 0:
                    fragment = whatsHappeningFragment;
                    break;
                case 1:
                    fragment = summaryFragment;
                    break;
                case 2:
                    fragment = participantFragment;
                    break;
                case 3:
                   fragment = paymentPlanTabFragment;
                    break;
                case 4:
                    fragment = feedbackPollsFragment;
                    break;

            }


        } else {
            // Logged-out mode has exactly one title, so every position resolves to the summary
            // page.
            fragment = summaryFragment;

        }

        return fragment;
    }


    @Override
    public int getCount() {
        return title.size();
    }


}
