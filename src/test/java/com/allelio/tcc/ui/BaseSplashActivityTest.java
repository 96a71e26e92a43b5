/*
 * Starts the splash screen and checks its version label. It then advances the main looper three
 * seconds so the splash starts its next screen, and expects that screen to be the logged-out
 * landing. It builds that landing from the same intent and waits for its upcoming-training list to
 * fill.
 */
package com.allelio.tcc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.AppTest;
import com.allelio.R;
import com.allelio.feature.common.LoggedOutLandingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class BaseSplashActivityTest extends AppTest {

    @Test
    public void nobodyRememberedGoesToLoggedOutLandingWithTrainings() {
        BaseSplashActivity splash = Robolectric.buildActivity(BaseSplashActivity.class).setup().get();
        assertEquals("version-1.9.0.9", ((TextView) splash.findViewById(R.id.tv_label_test_application)).getText().toString());

        // Three seconds of looper time lets the splash's delayed main-thread work run. If nothing
        // has been started by then, next is null and the next assertion throws a
        // NullPointerException instead of failing with a message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoggedOutLandingActivity.class.getName(), next.getComponent().getClassName());

        LoggedOutLandingActivity landing = Robolectric.buildActivity(LoggedOutLandingActivity.class, next).setup().get();
        RecyclerView trainings = landing.findViewById(R.id.recyclerview_upcoming_event);
        // A count above zero is required, so an adapter that is attached but still empty keeps the
        // wait going.
        idleUntil(() -> trainings.getAdapter() != null && trainings.getAdapter().getItemCount() > 0);
        assertTrue(landing.findViewById(R.id.drawer_layout) != null);
    }
}
