/*
 * Shows an about screen. On view creation it binds the views and, when online, fetches the about
 * content with ApiManager.getAboutUs, renders five HTML sections into TextViews and shows
 * social-link buttons from the response. Images inside that HTML are resolved through getDrawable,
 * which returns a placeholder LevelListDrawable at once and starts a LoadImage task; that task
 * downloads the bitmap, switches the drawable to level 1 and re-sets every section's text so it
 * redraws. When the host is CommunitiesActivity, onAttach creates a LoginPresenter and
 * onCreateView shows a floating action menu whose join and subscribe buttons call that presenter.
 * socialIcons fills socialHashMap, and the social button click handlers read from it.
 */
package com.allelio.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.feature.common.LoggedOutLandingActivity;
import com.allelio.feature.communities.CommunitiesActivity;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.AboutResponseObject;
import com.allelio.rest.model.ResponseErrorObject;
import com.allelio.rest.model.common.SocialDto;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.rest.model.response.ChapterListResponse;
import com.allelio.rest.others.LoginRequest;
import com.allelio.tcc.theme.AppText;
import com.allelio.utils.ApiManager;
import com.allelio.utils.AppPrefence;
import com.allelio.utils.ResourceUtils;
import com.allelio.utils.RestServiceGenerator;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the LoginContract.View that the presenter reports to, sending its messages to tvStatus,
 * and as the Html.ImageGetter that resolves img tags in the about HTML.
 */
public class AboutUsFragment extends Fragment implements LoginContract.View, Html.ImageGetter {

    public static final String TAG = AboutUsFragment.class.getSimpleName();
    public static int ID = R.id.nav_about_us;
    /**
     * These lowercase keys do two jobs: they are the substrings that socialIcons looks for in each
     * social title, and they are the keys of socialHashMap.
     */
    public static final String KEY_FACEBOOK = "facebook";
    public static final String KEY_TWITTER = "twitter";
    public static final String KEY_INSTAGRAM = "instagram";
    public static final String KEY_MEDIUM = "medium";
    public static final String KEY_LINKEDIN = "linkedin";
    public static final String KEY_YOUTUBE = "youtube";
    TextView tvWhoWeAre;
    TextView tvOurVision;
    /**
     * Maps a social key to its link. A new map is created in socialIcons only for a non-empty
     * list, so the field stays null until content with social entries arrives.
     */
    HashMap<String, String> socialHashMap;
    private View view;
    @BindView(R.id.btn_fb)
    Button btnFacebook;
    @BindView(R.id.btn_twitter)
    Button btnTwitter;
    @BindView(R.id.btn_instagram)
    Button btnInstagram;
    @BindView(R.id.btn_youtube)
    Button btnYoutube;
    @BindView(R.id.btn_medium)
    Button btnMedium;
    @BindView(R.id.btn_linkedin)
    Button btnLinkedIn;
    @BindView(R.id.ll_social)
    LinearLayout socialLayout;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    private TextView tvHowDoesItWork;
    private TextView tvOurMission;
    private TextView tvWhatWeDo;
    private FloatingActionsMenu floatingActionsMenu;
    /**
     * Set only in onAttach when the host is CommunitiesActivity, so it can be null; the join and
     * subscribe listeners check for that.
     */
    private LoginPresenter presenter;
    private CircularProgressView circularProgressView;
    /**
     * Read from the arguments in onCreate and passed on as an extra when the register button is
     * tapped; it is null when there were no arguments.
     */
    private RegistrationRequest registrationRequest;
    private ScrollView scrollView;

    public AboutUsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the request under "key_registration_request", the same key that onCreate reads back.
     */
    public static AboutUsFragment newInstance(RegistrationRequest registrationRequest) {
        Bundle args = new Bundle();
        args.putParcelable("key_registration_request", registrationRequest);
        AboutUsFragment aboutUsFragment = new AboutUsFragment();
        aboutUsFragment.setArguments(args);
        return aboutUsFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the empty constructor has no arguments, so registrationRequest
        // stays null.
        if (getArguments() != null) {
            registrationRequest = getArguments().getParcelable("key_registration_request");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_about_us, container, false);
        ButterKnife.bind(this, view);

        // The stored login details and the organisation id together form the LoginRequest that the
        // join and subscribe buttons send to the presenter.
        final Bundle bundle = AppPrefence.getInstance().getUserLoginDetailsFromPref();

        if (getActivity() instanceof CommunitiesActivity) {
            final String organsiationId = AppPrefence.getInstance().getOrganisationId();
            final LoginRequest loginOrJoinOrganisationRequest = new LoginRequest(bundle, organsiationId);
            initFloatingActionButtonWithMenus(view, loginOrJoinOrganisationRequest);
        }
        // Must run before the request below, because the callback writes to the section TextViews,
        // the progress view and the scroll view found here.
        initView(view);


        // When offline no request is made and the progress view is not hidden here; only the
        // no-internet message is shown.
        if(AppUtils.hasInternet(getContext())) {
            ApiManager.getAboutUs(new Callback<AboutResponseObject>() {
                @Override
                public void onResponse(Call<AboutResponseObject> call, Response<AboutResponseObject> response) {
                    // Hidden for every server reply, whether it succeeded or failed.
                    circularProgressView.setVisibility(View.GONE);

                    if (response.isSuccessful()) {
                        AboutResponseObject aboutResponseObject = response.body();
                        // Only the "success" response code is handled; any other code leaves the
                        // screen unchanged apart from the hidden progress view. Within success, an
                        // empty responseMsg means content is present, while a non-empty one is
                        // shown in tvStatus instead.
                        if (aboutResponseObject.getResponseCode().equals("success")) {
                            AboutResponseObject.About about = aboutResponseObject.getResponseData();
                            if (aboutResponseObject.getResponseMsg().trim().isEmpty()) {
                                // Each section goes through AppUtils.fromHtmlWithImage with this
                                // fragment as the image getter, so every img tag calls
                                // getDrawable. Any exception sets "No Content" in tvStatus, and
                                // the scroll view becomes visible only after all five sections and
                                // the social icons have been set.
                                try {
                                            tvWhoWeAre.setText(AppUtils.fromHtmlWithImage(about.getWhatWeAre(), AboutUsFragment.this));
                                            tvHowDoesItWork.setText(AppUtils.fromHtmlWithImage(about.getHowDoesItWork(), AboutUsFragment.this));
                                            tvOurMission.setText(AppUtils.fromHtmlWithImage(about.getMission(), AboutUsFragment.this));
                                            tvOurVision.setText(AppUtils.fromHtmlWithImage(about.getVision(), AboutUsFragment.this));
                                            tvWhatWeDo.setText(AppUtils.fromHtmlWithImage(about.getWhatWeDo(), AboutUsFragment.this));
                                            ArrayList<SocialDto> socialList = about.getSocialList();
                                            socialIcons(socialList);
                                            scrollView.setVisibility(View.VISIBLE);
                                }catch (Exception e) {
                                    tvStatus.setText("No Content");
                                    AppLog.printStackStrace(e);
                                }

                            } else {
                                tvStatus.setText(aboutResponseObject.getResponseMsg());
                            }
                        }

                    } else {
                        // A non-2xx reply has its error body parsed by
                        // RestServiceGenerator.parseError, and the message from it is shown.
                        ResponseErrorObject responseErrorObject = RestServiceGenerator.parseError(response);
                        tvStatus.setText(responseErrorObject.getResponseMsg());
                    }
                }
                @Override
                public void onFailure(Call<AboutResponseObject> call, Throwable t) {
                    // Network or conversion failures show the throwable's message.
                    tvStatus.setText(t.getMessage());
                    circularProgressView.setVisibility(View.GONE);
                }
            } );

        }
        else
            MessageHandler.message(getActivity(),tvStatus,getContext().getResources().getString(R.string.no_internet));

        return view;
    }

    /**
     * Lowercases each title and tests the keys in a fixed order: facebook, linkedin, youtube,
     * twitter, medium, instagram. The first substring match shows that button and stores the link.
     * For example, the title "LinkedIn Page" becomes "linkedin page", which makes btnLinkedIn
     * visible and sets map["linkedin"] to the link. A title that matches no key is skipped, and a
     * repeated key overwrites the earlier link. A null or empty list hides the whole social
     * layout.
     */
    private void socialIcons(ArrayList<SocialDto> socialList) {
        if (socialList != null) {
            if (!socialList.isEmpty()) {
                socialLayout.setVisibility(View.VISIBLE);
                socialHashMap = new HashMap<>();
                for (int i = 0; i < socialList.size(); i++) {
                    String socialLink = socialList.get(i).getTitle().toLowerCase();
                    if (socialLink.contains(KEY_FACEBOOK)) {
                        btnFacebook.setVisibility(View.VISIBLE);
                        socialHashMap.put(KEY_FACEBOOK, socialList.get(i).getLink());
                    } else if (socialLink.contains(KEY_LINKEDIN)) {
                        btnLinkedIn.setVisibility(View.VISIBLE);
                        socialHashMap.put(KEY_LINKEDIN, socialList.get(i).getLink());
                    } else if (socialLink.contains(KEY_YOUTUBE)) {
                        btnYoutube.setVisibility(View.VISIBLE);
                        socialHashMap.put(KEY_YOUTUBE, socialList.get(i).getLink());
                    } else if (socialLink.contains(KEY_TWITTER)) {
                        btnTwitter.setVisibility(View.VISIBLE);
                        socialHashMap.put(KEY_TWITTER, socialList.get(i).getLink());
                    }
                    else if(socialLink.contains(KEY_MEDIUM)){
                        btnMedium.setVisibility(View.VISIBLE);
                        socialHashMap.put(KEY_MEDIUM, socialList.get(i).getLink());
                    }
                    else if(socialLink.contains(KEY_INSTAGRAM)){
                        btnInstagram.setVisibility(View.VISIBLE);
                        socialHashMap.put(KEY_INSTAGRAM, socialList.get(i).getLink());
                    }
                }
            } else {
                socialLayout.setVisibility(View.GONE);
            }

        } else {
            socialLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logged-in users see the join and subscribe buttons; everyone else sees only the register
     * button.
     */
    private void initFloatingActionButtonWithMenus(View view, final LoginRequest loginOrJoinOrganisationRequest) {
        floatingActionsMenu = view.findViewById(R.id.fab_menu);
        floatingActionsMenu.setVisibility(View.VISIBLE);
        FloatingActionButton fabJoinOrganisation = view.findViewById(R.id.fab_join);
        FloatingActionButton fabSubscribeOrganisation = view.findViewById(R.id.fab_subscribe);
        FloatingActionButton fabRegister = view.findViewById(R.id.fab_register);

        if (AppPrefence.getInstance().hasUserLoggedIn()) {
            fabJoinOrganisation.setVisibility(View.VISIBLE);
            fabSubscribeOrganisation.setVisibility(View.VISIBLE);
            fabRegister.setVisibility(View.GONE);
        } else {
            fabJoinOrganisation.setVisibility(View.GONE);
            fabSubscribeOrganisation.setVisibility(View.GONE);
            fabRegister.setVisibility(View.VISIBLE);
        }

        // Join and subscribe are handled by the presenter, when there is one
        fabJoinOrganisation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.joinOrganisation(loginOrJoinOrganisationRequest);
                }
            }
        });

        fabSubscribeOrganisation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.subscribeOrganisation(loginOrJoinOrganisationRequest);
                }
            }
        });

      // Passes registrationRequest and a register flag of true to LoggedOutLandingActivity, then
      // finishes the host activity.
      fabRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoggedOutLandingActivity.class);
                intent.putExtra(getString(R.string.key_extra_registration), registrationRequest);
                intent.putExtra(AppText.KEY_REGISTER_FLAG, true);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        });

    }

    /**
     * LinkMovementMethod makes links in the rendered HTML respond to taps.
     */
    private void initView(View view) {
         tvWhoWeAre = view.findViewById(R.id.tv_who_we_are);
         tvOurVision = view.findViewById(R.id.tv_our_vision);
        tvHowDoesItWork = view.findViewById(R.id.tv_how_does_it_work);
        tvOurMission = view.findViewById(R.id.tv_our_mission);
        tvWhatWeDo = view.findViewById(R.id.tv_what_we_do);
        tvWhatWeDo.setMovementMethod(LinkMovementMethod.getInstance());
        tvWhoWeAre.setMovementMethod(LinkMovementMethod.getInstance());
        tvHowDoesItWork.setMovementMethod(LinkMovementMethod.getInstance());
        tvOurMission.setMovementMethod(LinkMovementMethod.getInstance());
        tvOurVision.setMovementMethod(LinkMovementMethod.getInstance());
        tvWhatWeDo.setMovementMethod(LinkMovementMethod.getInstance());

       // The scroll view is made visible only after a successful render in the getAboutUs
       // callback.
       circularProgressView = (CircularProgressView) view.findViewById(R.id.progress_view);
        scrollView = (ScrollView)view.findViewById(R.id.scroll_aboutus);
    }

    /**
     * Requests the community chapter list test endpoint through an ApiResponseObserver bound to
     * the host activity, which is cast to AppCompatActivity. It shows a toast on success or on an
     * error message, and leaves token expiry to the observer's own handling.
     */
    private void testLoginTokenIssue() {
        ApiManager.getCommunityChapterListTest(new ApiResponseObserver<ChapterListResponse>((AppCompatActivity) getActivity()) {
            @Override
            protected void onSuccess(ChapterListResponse getChapterListResponse) {
                Toast.makeText(getActivity(),"on success message called",Toast.LENGTH_SHORT ).show();
            }

            @Override
            protected void onErrorMsg(String errorMsg) {
                Toast.makeText(getActivity(),"on error message called "+errorMsg,Toast.LENGTH_SHORT ).show();
            }

            @Override
            protected void onError(JSONObject jsonObject) {

            }

            @Override
            protected void onLoginTokenExpired() {
                super.onLoginTokenExpired();

            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The presenter exists only when the context is CommunitiesActivity. The cast expects the
     * context to be an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = (Activity) context;
        if (activity instanceof CommunitiesActivity) {
            presenter = new LoginPresenter(activity, this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Returns at once with nav_header_bg at level 0 and its intrinsic size, so the text lays out
     * around a placeholder. LoadImage gets the source and this same drawable, and adds level 1
     * once the download finishes.
     */
    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable d = new LevelListDrawable();
        Drawable empty = getResources().getDrawable(R.drawable.nav_header_bg);
        d.addLevel(0, 0, empty);
        d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

        new LoadImage().execute(source, d);

        return d;
    }

    /**
     * Each social handler opens the link that socialIcons stored under the matching key in the
     * browser through AppUtils.openINBrowser.
     */
    @OnClick(R.id.btn_fb)
    public void navigateToFb(){
        AppUtils.openINBrowser(getActivity(),socialHashMap.get(KEY_FACEBOOK));
    }  @OnClick(R.id.btn_instagram)
    public void navigateToInstagram(){
        AppUtils.openINBrowser(getActivity(),socialHashMap.get(KEY_INSTAGRAM));
    }
    @OnClick(R.id.btn_linkedin)
    public void navigateToLinkedin(){
        AppUtils.openINBrowser(getActivity(),socialHashMap.get(KEY_LINKEDIN));
    }
    @OnClick(R.id.btn_medium)
    public void navigateToMedium(){
        AppUtils.openINBrowser(getActivity(),socialHashMap.get(KEY_MEDIUM));
    } @OnClick(R.id.btn_youtube)
    public void navigateToYoutube(){
        AppUtils.openINBrowser(getActivity(),socialHashMap.get(KEY_YOUTUBE));
    } @OnClick(R.id.btn_twitter)
    public void navigateToTwitter(){
        AppUtils.openINBrowser(getActivity(),socialHashMap.get(KEY_TWITTER));
    }


    /**
     * Login results and errors from the presenter are ignored on this screen.
     */
    @Override
    public void onLoginSuccess(UserDetails userDetails) {

    }
    @Override
    public <E> void onError(E message) {

    }

    @Override
    public void message(String message) {
        MessageHandler.message(getActivity(), tvStatus, message);
    }
    /**
     * The presenter's success message is expected to be a String, because it is cast before being
     * shown.
     */
    @Override
    public <E> void onSuccess(E message, int from) {
        MessageHandler.message(getActivity(), tvStatus, (String) message);
    }

    @Override
    public void onLoginTokenRefreshed() {

    }

    /**
     * The argument order must match the execute call in getDrawable: args[0] is the URL string and
     * args[1] is the LevelListDrawable to update.
     */
    class LoadImage extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... args) {
            String source = (String) args[0];
            mDrawable = (LevelListDrawable) args[1];


            // Opens the URL and decodes the stream into a bitmap. Any URL or IO error is printed
            // and null is returned, and the stream is closed in finally either way.
            InputStream in = null;
            try {
                in = new URL(source).openStream();
                return BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            // When the bitmap is null, the drawable keeps showing the level-0 placeholder.
            if (bitmap != null) {

                BitmapDrawable d = new BitmapDrawable(bitmap);
                mDrawable.addLevel(1, 1, d);
                // Width is the screen width minus dip2px(32), and height is the bitmap height plus
                // dip2px(50). For example, with a 1080 px screen, a 400 px bitmap, and dip2px
                // giving 96 and 150, the bounds are 984 by 550.
                mDrawable.setBounds(0, 0, ResourceUtils.getScreenWidth() - ResourceUtils.dip2px(32), bitmap.getHeight() + ResourceUtils.dip2px(50));
                mDrawable.setLevel(1);
                // Setting the same text again makes the TextViews pick up the loaded image
                CharSequence t = tvWhoWeAre.getText();
                tvWhoWeAre.setText(t);
                tvHowDoesItWork.setText(tvHowDoesItWork.getText());
                tvOurMission.setText(tvOurMission.getText());
                tvOurVision.setText(tvOurVision.getText());
                tvWhatWeDo.setText(tvWhatWeDo.getText());
            }
        }
    }
}
