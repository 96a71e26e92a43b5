/*
 * Enrols bob in workshop 11 with a three-instalment plan through the app's own enrol call. It then
 * opens that workshop's detail screen as an enrolled member and checks the payment tab: its
 * totals, its rows grouped by status, local editing, and the tab's state after the pager leaves
 * the page and returns. enrolWithPlan must finish before openEnrolledWorkshop, so the plan already
 * exists when the tab loads. Lists are measured and laid out by hand before their children are
 * read, because rows exist as child views only after a layout pass.
 */
package com.allelio.feature.payment_plan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allelio.AppTest;
import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.core.workshop_model.request.EnrollMyselfRequest;
import com.allelio.core.workshop_model.response.EEnrollMyselfResponse;
import com.allelio.core.workshop_model.response.parcelable.Installments;
import com.allelio.feature.training.MyWorkshopDetailActivity;
import com.allelio.utils.ApiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The payment tab of an enrolled workshop: the plan grouped by status with its totals, and edit
 * mode.
 */
public class PaymentPlanTest extends AppTest {

    /**
     * Sets only the date and amount; every other field keeps its default.
     */
    private static Installments installment(String date, String amount) {
        Installments i = new Installments();
        i.setDate(date);
        i.setAmount(amount);
        return i;
    }

    /** Bob enrols in workshop 11 with 150 now and two later instalments, through the app's enrol call. */
    private void enrolWithPlan() {
        // Signing in has to come first, because setUserId reads the signed-in user's id from the
        // preferences.
        signIn("bob", "bob123");
        EnrollMyselfRequest request = new EnrollMyselfRequest();
        request.setUserId(MEApplication.getPrefence().getUserId());
        request.setWorkshopId("11");
        request.setTokenizedCC("tok_plan");
        ArrayList<Installments> plan = new ArrayList<>();
        plan.add(installment("2030-01-01", "150.00"));
        plan.add(installment("2030-02-01", "157.50"));
        plan.add(installment("2030-03-01", "157.50"));
        // The plan adds up to 150.00 + 157.50 + 157.50 = 465.00, which the tab later shows as the
        // tuition fee.
        request.setInstallmentPriceAndAmount(plan);
        // A one-element array lets the anonymous callback write a flag the lambda below can read.
        // onFailure never sets it, so a failed enrolment never counts as done.
        final boolean[] done = {false};
        ApiManager.enrollMySelfIntoWorkShop(new Callback<EEnrollMyselfResponse>() {
            public void onResponse(Call<EEnrollMyselfResponse> call, Response<EEnrollMyselfResponse> response) {
                done[0] = true;
            }

            public void onFailure(Call<EEnrollMyselfResponse> call, Throwable t) {
            }
        }, request);
        idleUntil(() -> done[0]);
    }

    /** Opens workshop 11 as My trainings opens an enrolled workshop, and waits for its tabs. */
    private MyWorkshopDetailActivity openEnrolledWorkshop() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWorkshopDetailActivity.class)
                .putExtra("id", "11").putExtra("title", "Leadership Basics - Spring").putExtra("show_all_logged_tab", true);
        MyWorkshopDetailActivity a = Robolectric.buildActivity(MyWorkshopDetailActivity.class, intent).setup().get();
        // The tabs exist only once the pager has an adapter; before that, setCurrentItem would
        // have no page to select.
        idleUntil(() -> ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter() != null);
        return a;
    }

    /**
     * Forces one measure and layout pass at a fixed 1080 by 1920 size, so the list binds its rows
     * as child views. getChildCount then counts only rows that fit in that height.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Reads the text of view id in the i-th laid-out child; it throws if that child or view is
     * absent.
     */
    private static String row(RecyclerView list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void enrolledPlanIsShownByStatusWithTotalsAndCanBeEditedLocally() {
        enrolWithPlan();
        MyWorkshopDetailActivity a = openEnrolledWorkshop();
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The fee view can exist before the plan arrives, so the test also waits for non-empty
        // text.
        idleUntil(() -> a.findViewById(R.id.tv_tution_fees) != null
                && ((TextView) a.findViewById(R.id.tv_tution_fees)).getText().length() > 0);
        assertEquals("$465.0", ((TextView) a.findViewById(R.id.tv_tution_fees)).getText().toString());
        // Paid is the first instalment of 150; remaining is 465 - 150 = 315. The totals print as
        // one-decimal numbers ("$465.0"), while the rows print two decimals ("$157.50").
        assertEquals("$150.0", ((TextView) a.findViewById(R.id.tv_total_paid)).getText().toString());
        assertEquals("$315.0", ((TextView) a.findViewById(R.id.tv_remaining_dues)).getText().toString());
        RecyclerView list = laidOut(a.findViewById(R.id.recylerView_edit_payment_plan));
        // Five children means two status headers plus three instalments. Row 0 is the Scheduled
        // header, and rows 1 and 2 are the two 157.50 instalments. Row 3 is the Completed header,
        // and row 4 is the paid 150 instalment.
        assertEquals(5, list.getChildCount());
        assertEquals("Scheduled", row(list, 0, R.id.tv_title));
        assertEquals("$157.50", row(list, 1, R.id.tv_amount));
        assertEquals("Completed", row(list, 3, R.id.tv_title));
        assertEquals("Paid", row(list, 4, R.id.tv_status));

        // The payment fab switches the tab into edit mode, and fab_done appears in its place.
        a.findViewById(R.id.fab_payment_plan).performClick();
        idleUntil(() -> a.findViewById(R.id.fab_done) != null);
        // The list is laid out again because edit mode rebinds its rows with delete icons.
        RecyclerView edit = laidOut(a.findViewById(R.id.recylerView_edit_payment_plan));
        // a paid instalment cannot be removed, a scheduled one can
        assertEquals(View.GONE, edit.getChildAt(4).findViewById(R.id.iv_delete).getVisibility());
        // Child 2 is the second scheduled instalment, so deleting it leaves one scheduled row.
        edit.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        a.findViewById(R.id.fab_done).performClick();
        idleUntil(() -> a.findViewById(R.id.fab_payment_plan) != null);
        // Back in view mode, 5 - 1 = 4 children remain, with both headers still present.
        assertEquals(4, laidOut(a.findViewById(R.id.recylerView_edit_payment_plan)).getChildCount());
    }

    @Test
    public void thePaymentTabShowsOnePlanAgainAfterItsPageWasLeft() {
        enrolWithPlan();
        MyWorkshopDetailActivity a = openEnrolledWorkshop();
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        idleUntil(() -> a.findViewById(R.id.tv_tution_fees) != null);
        // Leaving the page drops the tab and keeps its state; coming back restores its child.
        pager.setCurrentItem(0);
        // Waiting for the fee view to disappear shows that the page's view was really dropped, not
        // just hidden.
        idleUntil(() -> a.findViewById(R.id.tv_tution_fees) == null);
        pager.setCurrentItem(2);
        idleUntil(() -> a.findViewById(R.id.tv_tution_fees) != null
                && ((TextView) a.findViewById(R.id.tv_tution_fees)).getText().length() > 0);
        assertEquals("$465.0", ((TextView) a.findViewById(R.id.tv_tution_fees)).getText().toString());
        // A single child in the container shows that the restore did not stack a second plan
        // layout on top of the first.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.container)).getChildCount());
    }
}
