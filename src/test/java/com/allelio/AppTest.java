package com.allelio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.allelio.core.component.NavigationDrawerFragment;
import com.allelio.core.model.NavigationModel;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.PermissionContract;
import com.allelio.dto.ChildDto;
import com.allelio.mvp.presenter.PermissionPresenter;

import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.LoginResponse;
import com.allelio.rest.others.LoginRequest;
import com.allelio.stubs.server.StubServer;
import com.allelio.ui.LandingActivity;
import com.allelio.utils.ApiManager;
import com.allelio.utils.AppPrefence;
import com.allelio.utils.RestServiceGenerator;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Base of the app's tests: a fresh server stand-in on a free port for each test, the app pointed
 * at it, and a fresh preference store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    /** RxJava tasks of this test, on any scheduler, scheduled and not yet run to their end. */
    private final AtomicInteger rxTasks = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(RestServiceGenerator.BASE_URL_PROPERTY, server.baseUrl());
        // The preference singleton keeps the context of the first application it saw.
        Field instance = AppPrefence.class.getDeclaredField("appPrefence");
        instance.setAccessible(true);
        instance.set(null, null);
        // Material's snackbar queue is a singleton too: a snackbar left showing by the previous
        // test makes the next one wait behind it, held only weakly, so a GC in that wait drops it.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        RxJavaPlugins.setScheduleHandler(task -> {
            rxTasks.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    rxTasks.decrementAndGet();
                }
            };
        });
    }

    @After
    public void stopServer() {
        // ButterKnife re-enables clicks (a static switch) from the main looper after each click.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric clears the main looper when a test ends; a callback that a background thread
        // posts after that runs at the next test's start, on this test's screens, and fails there.
        // So a test ends once the work it started has ended. The server stops first, so that calls
        // still in flight fail at once. Then the app's HTTP calls and RxJava tasks end: a reply's
        // observeOn post comes after its call has left the client's count but inside its io task,
        // so that task's end is awaited too. Glide stops its loads (and starts afresh in the next
        // test). Last, the callbacks that all these posted run.
        server.stop();
        Dispatcher http = ((OkHttpClient) RestServiceGenerator.getRetrofit().callFactory()).dispatcher();
        idleUntil(() -> http.runningCallsCount() == 0 && rxTasks.get() == 0);
        Glide.tearDown();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    protected void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs in through the app's login call and stores what the login screen stores.
     */
    protected void signIn(String username, String password) {
        final boolean[] done = {false};
        ApiManager.loginUser1(new ApiResponseObserver<LoginResponse>() {
            @Override
            protected void onSuccess(LoginResponse response) {
                AppPrefence prefence = MEApplication.getPrefence();
                prefence.storeUserDetails(response.getData());
                prefence.setUserTokenToPref(response.getData().getApiLoginToken());
                prefence.setUserEmail(response.getData().getEmail());
                prefence.setUserId(response.getData().getId() + "");
                prefence.setOrgUserId(response.getData().getOrgUserId() + "");
                prefence.setOrganisationId(response.getData().getOrganizationId());
                prefence.setUserLogin(true);
                done[0] = true;
            }
        }, new LoginRequest(username, password));
        idleUntil(() -> done[0]);
    }

    /**
     * Signs in, fetches and stores the permissions as the login screen does before it opens the
     * logged-in landing screen, then opens that screen with the login screen's extras.
     */
    protected LandingActivity land(String username, String password) throws Exception {
        signIn(username, password);
        AppCompatActivity login = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] stored = {false};
        new PermissionPresenter(login, new PermissionContract.View() {
            @Override
            public <E> void success(E success, int requestCode) {
                stored[0] = true;
            }

            @Override
            public void message(String message) {
            }
        }).fetchAllPermission();
        idleUntil(() -> stored[0]);
        UserDetails details = AppPrefence.getInstance().getUserDetails();
        Intent intent = new Intent(login, LandingActivity.class)
                .putExtra(login.getString(R.string.key_extra_user_details), details)
                .putExtra("title", AppPrefence.getInstance().getOrganisationTitle())
                .putExtra("id", AppPrefence.getInstance().getOrganisationId())
                .putParcelableArrayListExtra("my_organisation", new ArrayList<>());
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return landing;
    }

    /** Taps the logged-in drawer's entry of that menu id (a group without children, or a child). */
    protected static void tapDrawer(FragmentActivity landing, int navId) {
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) landing.getSupportFragmentManager().findFragmentById(R.id.navigation_fragment);
        ExpandableListView list = drawer.view.findViewById(R.id.expandable_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (adapter.getChildrenCount(g) == 0 && ((NavigationModel) adapter.getGroup(g)).getNavId() == navId) {
                adapter.getGroupView(g, true, null, list).findViewById(R.id.tv_drawer_title_1).performClick();
                return;
            }
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((ChildDto) adapter.getChild(g, c)).getNavId() == navId) {
                    adapter.getChildView(g, c, false, null, list).findViewById(R.id.tv_drawer_title).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("the drawer shows no " + landing.getResources().getResourceEntryName(navId));
    }
}
