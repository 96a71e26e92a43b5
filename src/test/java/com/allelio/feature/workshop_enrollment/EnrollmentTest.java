/*
 * Robolectric tests of workshop enrolment, starting from the workshop screen's summary tab and
 * checking the screens, toasts and the records the test server keeps. openWorkshop builds the
 * workshop screen and returns its summary fragment. Logged-out tests then follow the login and
 * sign-up sheets, which are dialog fragments found by tag in the summary's child fragment manager.
 * Logged-in tests call enrol, which follows the started enrolment activity until its content
 * shows, and then apply codes, choose a plan and pay through fillCard. Card payment is answered by
 * a test switch that a test can set to succeed and that is reset to unpaid after every test.
 */
package com.allelio.feature.workshop_enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allelio.AppTest;
import com.allelio.R;
import com.allelio.feature.training.MyWorkshopDetailActivity;
import com.allelio.feature.workshop_enrollment.ui.EnrollmentActivity;
import com.allelio.ui.fragments.SummaryFragment;
import com.allelio.utils.AppPrefence;
import com.google.gson.JsonObject;
import com.sytemex.android.WePay;
import com.sytemex.android.WePayTestSwitch;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Enrolment from a workshop's summary: sign-up and code while logged out, then eligibility, fee,
 * discount, plan, terms, card and the confirmation while logged in.
 */
public class EnrollmentTest extends AppTest {

    /**
     * Reset after every test, so a test that made payment succeed does not leave it set for the
     * next one, such as the refusal test.
     */
    @After
    public void unpaid() {
        WePayTestSwitch.answerUnpaid();
    }

    /** The workshop screen as WorkshopListFragment opens it; returns its summary tab. */
    private SummaryFragment openWorkshop(String id) {
        // Extras as the workshop list sends them; with show_all_logged_tab false the screen has a
        // summary tab for the enrol button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWorkshopDetailActivity.class)
                .putExtra("id", id).putExtra("title", "Workshop").putExtra("from_workshop_frag", true)
                .putExtra("training_org_id", "1").putExtra("show_all_logged_tab", false);
        FragmentActivity activity = Robolectric.buildActivity(MyWorkshopDetailActivity.class, intent).setup().get();
        // Waits for both the fragment and its view, because the enrol button is looked up in that
        // view.
        idleUntil(() -> summary(activity) != null && summary(activity).getView() != null);
        return summary(activity);
    }

    /**
     * Returns the first summary fragment the activity holds, or null while none is attached yet.
     */
    private static SummaryFragment summary(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SummaryFragment) return (SummaryFragment) f;
        }
        return null;
    }

    /**
     * A dialog fragment creates its dialog after it is added, so the wait checks for both before
     * returning the dialog.
     */
    private Dialog sheet(Fragment host, String tag) {
        idleUntil(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    /** Taps Enroll on the summary and follows the started EnrollmentActivity. */
    private EnrollmentActivity enrol(String workshopId) {
        SummaryFragment summary = openWorkshop(workshopId);
        summary.getView().findViewById(R.id.fab_enroll).performClick();
        // peek leaves the intent in place; the next line then takes it.
        idleUntil(() -> shadowOf(summary.getActivity()).peekNextStartedActivity() != null);
        Intent started = shadowOf(summary.getActivity()).getNextStartedActivity();
        EnrollmentActivity activity = Robolectric.buildActivity(EnrollmentActivity.class, started).setup().get();
        // The content layout becomes visible once the workshop's enrolment details have loaded.
        idleUntil(() -> activity.findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void applyCode(EnrollmentActivity a, String code) {
        ((TextView) a.findViewById(R.id.et_discount_code)).setText(code);
        a.findViewById(R.id.btn_discount_code).performClick();
    }

    /**
     * Fills every card field and picks entries in both expiry spinners before Pay.
     */
    private void fillCard(EnrollmentActivity a) {
        ((TextView) a.findViewById(R.id.et_cardholder_first_name)).setText("Bob");
        ((TextView) a.findViewById(R.id.et_cardholder_last_name)).setText("Brown");
        ((TextView) a.findViewById(R.id.et_card_number)).setText("4242424242424242");
        ((TextView) a.findViewById(R.id.et_cvc)).setText("123");
        ((TextView) a.findViewById(R.id.et_zip_code)).setText("62701");
        ((Spinner) a.findViewById(R.id.spinner_month)).setSelection(3);
        ((Spinner) a.findViewById(R.id.spinner_year)).setSelection(4);
        a.findViewById(R.id.btn_pay).performClick();
        // The terms dialog opens as the first child fragment of the activity's first fragment; it
        // must be accepted before payment goes on.
        idleUntil(() -> a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().size() > 0);
        // the workshop's terms: accept
        DialogFragment terms = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        idleUntil(() -> terms.getView() != null);
        terms.getView().findViewById(R.id.btn_accept).performClick();
    }

    @Test
    public void loggedOutUserSignsUpAndVerifiesTheCode() {
        SummaryFragment summary = openWorkshop("11");
        summary.getView().findViewById(R.id.fab_enroll).performClick();
        // The first sheet asks for a username; an unknown one leads on to the sign-up sheet tagged
        // "new_user".
        Dialog username = sheet(summary, "showPasswordDialog");
        type(username, R.id.et_username, "dora");
        username.findViewById(R.id.tv_next).performClick();
        Dialog signUp = sheet(summary, "new_user");
        type(signUp, R.id.et_first_name, "Dora");
        type(signUp, R.id.et_last_name, "Diaz");
        type(signUp, R.id.et_email_address, "dora@example.org");
        type(signUp, R.id.et_new_password, "dora123");
        type(signUp, R.id.et_conform_password, "dora123");
        signUp.findViewById(R.id.tv_create_account).performClick();
        Dialog code = sheet(summary, "conformation");
        // A wrong code is refused with the server's words, and the code sheet comes back.
        type(code, R.id.et_conformation, "000000");
        code.findViewById(R.id.tv_submit).performClick();
        // A wrong code is answered with a toast carrying the server's message.
        idleUntil(() -> "Invalid verification code.".equals(ShadowToast.getTextOfLatestToast()));
        // The code sheet is shown again, so it is looked up afresh instead of reusing the old
        // dialog.
        code = sheet(summary, "conformation");
        // The real code is read from the server's record for that email, so the test needs no
        // fixed code.
        JsonObject sent = server.find("registration_codes", "email", "dora@example.org");
        type(code, R.id.et_conformation, sent.get("code").getAsString());
        code.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> server.find("users", "username", "dora").get("verified").getAsBoolean());
    }

    @Test
    public void loggedOutMemberLogsInWithPasswordAndGoesOnToEnrol() {
        SummaryFragment summary = openWorkshop("11");
        summary.getView().findViewById(R.id.fab_enroll).performClick();
        Dialog username = sheet(summary, "showPasswordDialog");
        type(username, R.id.et_username, "bob");
        username.findViewById(R.id.tv_next).performClick();
        // A known username leads to the password sheet instead of sign-up.
        Dialog password = sheet(summary, "password");
        type(password, R.id.et_password, "bob123");
        password.findViewById(R.id.tv_login).performClick();
        idleUntil(() -> shadowOf(summary.getActivity()).peekNextStartedActivity() != null);
        Intent started = shadowOf(summary.getActivity()).getNextStartedActivity();
        assertEquals(EnrollmentActivity.class.getName(), started.getComponent().getClassName());
        // Turning the screen keeps the guest's temporary login for the recreated enrolment.
        ActivityController<EnrollmentActivity> controller = Robolectric.buildActivity(EnrollmentActivity.class, started).setup();
        // Recreating the activity must keep the stored token so the enrolment can load again.
        controller.recreate();
        assertNotNull(AppPrefence.getInstance().getUserTokenFromPref());
        idleUntil(() -> controller.get().findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void paidEnrolmentWithDiscountAndCardEndsOnTheConfirmation() {
        signIn("bob", "bob123");
        WePayTestSwitch.succeedWith("tok_bob");
        EnrollmentActivity a = enrol("11");
        assertEquals("Leadership Basics - Spring", text(a, R.id.tv_workshop_name));
        // $465 is the 450 cost plus the 15 service fee.
        assertEquals("$465", text(a, R.id.tv_final_amount));
        applyCode(a, "SPRING20");
        // 20% off the 450 cost, plus the 15 service fee
        idleUntil(() -> text(a, R.id.tv_final_amount).equals("$375.0"));
        a.findViewById(R.id.btn_paynow).performClick();
        idleUntil(() -> a.findViewById(R.id.btn_pay) != null);
        assertEquals("Pay $375.0", text(a, R.id.btn_pay));
        fillCard(a);
        idleUntil(() -> a.findViewById(R.id.btn_finish) != null);
        assertEquals("Leadership Basics - Spring", text(a, R.id.tv_workshop_title));
        // The enrolment is found by the token the payment switch returned, which ties it to this
        // payment.
        JsonObject stored = server.find("enrolments", "tokenized_cc", "tok_bob");
        assertEquals(text(a, R.id.tv_workshop_id), stored.get("id").getAsString());
        assertEquals("SPRING20", stored.get("discount_code").getAsString());
        a.findViewById(R.id.btn_finish).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPartCodeAfterAFullDiscountBringsBackThePayButtons() {
        signIn("bob", "bob123");
        EnrollmentActivity a = enrol("11");
        applyCode(a, "GIFT-LEAD-BOB");
        // A full-discount code swaps the pay button for free enrolment.
        idleUntil(() -> a.findViewById(R.id.btn_free_enroll).getVisibility() == View.VISIBLE);
        applyCode(a, "SPRING20");
        // A part code applied after it must undo that swap: the pay button comes back and free
        // enrolment hides again.
        idleUntil(() -> text(a, R.id.tv_final_amount).equals("$375.0"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_paynow).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_free_enroll).getVisibility());
    }

    @Test
    public void paymentPlanInstalmentsAddUpToTheFeeAndAreSentWithTheEnrolment() {
        signIn("bob", "bob123");
        WePayTestSwitch.succeedWith("tok_plan");
        EnrollmentActivity a = enrol("11");
        a.findViewById(R.id.btn_payment_plan).performClick();
        idleUntil(() -> a.findViewById(R.id.recyclerview_paymentplan) != null);
        RecyclerView list = a.findViewById(R.id.recyclerview_paymentplan);
        // The list is laid out again on each pass until all four plan rows exist as child views.
        idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 4;
        });
        double sum = 0;
        for (int i = 0; i < 4; i++) {
            String amount = ((TextView) list.getChildAt(i).findViewById(R.id.tv_amount)).getText().toString();
            // The first amount carries a "( Down Payment )" label, which is stripped before
            // parsing.
            sum += Double.parseDouble(amount.replace("( Down Payment )", "").trim());
        }
        // The four instalments must add up to the full 465 fee, within one cent.
        assertEquals(465.0, sum, 0.01);
        a.findViewById(R.id.btn_done).performClick();
        idleUntil(() -> a.findViewById(R.id.btn_pay) != null);
        fillCard(a);
        idleUntil(() -> a.findViewById(R.id.btn_finish) != null);
        // the down payment is charged now, the three later instalments are kept as the plan
        assertEquals(3, server.find("enrolments", "tokenized_cc", "tok_plan").getAsJsonArray("payment_plan_amount").size());
    }

    @Test
    public void refusedTokenizationShowsTheErrorAndEnrolsNobody() {
        signIn("bob", "bob123");
        EnrollmentActivity a = enrol("11");
        a.findViewById(R.id.btn_paynow).performClick();
        idleUntil(() -> a.findViewById(R.id.btn_pay) != null);
        fillCard(a);
        // With the switch unpaid, tokenising fails and an alert shows the switch's unpaid message.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(WePay.UNPAID_MESSAGE, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(a.findViewById(R.id.btn_finish));
        // The confirmation never appears, and the enrolments collection still holds a single
        // record.
        assertEquals(1, server.list("enrolments").size());
    }

    @Test
    public void freeWorkshopEnrolsWithoutACard() {
        signIn("carol", "carol123");
        EnrollmentActivity a = enrol("22");
        // Workshop 22 costs nothing, so the screen shows no pay button and enrols straight away.
        assertEquals("Free", text(a, R.id.tv_workshop_fee));
        assertEquals(View.GONE, a.findViewById(R.id.btn_paynow).getVisibility());
        a.findViewById(R.id.btn_free_enroll).performClick();
        idleUntil(() -> a.findViewById(R.id.btn_finish) != null);
        assertNotNull(server.find("enrolments", "workshop_id", "22"));
    }

    @Test
    public void badDiscountCodeShowsTheServersMessage() {
        signIn("bob", "bob123");
        EnrollmentActivity a = enrol("11");
        applyCode(a, "OLD10");
        // The server's message may appear in any text view, so the whole window is searched.
        idleUntil(() -> findText(a.getWindow().getDecorView(), "This discount code has expired.") );
        // A refused code leaves the amount at the full $465.
        assertEquals("$465", text(a, R.id.tv_final_amount));
    }

    @Test
    public void aNewInstalmentTakesATypedDate() {
        signIn("bob", "bob123");
        EnrollmentActivity a = enrol("11");
        a.findViewById(R.id.btn_payment_plan).performClick();
        idleUntil(() -> a.findViewById(R.id.btn_add) != null);
        a.findViewById(R.id.btn_add).performClick();
        // The plan screen lives in the content_frag container; the add sheet opens as its child
        // fragment.
        Fragment plan = a.getSupportFragmentManager().findFragmentById(R.id.content_frag);
        idleUntil(() -> !plan.getChildFragmentManager().getFragments().isEmpty());
        Dialog sheet = ((DialogFragment) plan.getChildFragmentManager().getFragments().get(0)).getDialog();
        // The fields get real key events from the virtual keyboard map rather than setText.
        keys(sheet, R.id.et_amount, "20");
        keys(sheet, R.id.et_date, "2030-09-01");
        sheet.findViewById(R.id.tv_done).performClick();
        RecyclerView list = a.findViewById(R.id.recyclerview_paymentplan);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Four plan rows plus the new instalment make five, with the new one last at index 4.
        assertEquals(5, list.getChildCount());
        assertEquals("2030-09-01", ((TextView) list.getChildAt(4).findViewById(R.id.tv_date)).getText().toString());
    }

    /** Types as on a keyboard: the field takes the focus and the keys go to the focused view. */
    private static void keys(Dialog d, int id, String text) {
        d.findViewById(id).requestFocus();
        // Each character becomes its key down and key up events; the dialog passes them to the
        // focused field.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) d.dispatchKeyEvent(key);
    }

    /**
     * Depth-first search of the view tree for a text view whose text equals the given string
     * exactly.
     */
    private static boolean findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (findText(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
