/*
 * Runs the whole sign-in on one screen. Credentials are entered, optionally prefilled from saved
 * preferences, and the login button starts a chain of presenter calls that ends by opening
 * LandingActivity. The chain is a login with user name and password, then a second login for a
 * chosen organisation once the organisation list arrives, then the chapter list, then permissions.
 * Each step updates one shared progress dialog, and error paths dismiss it. User details and the
 * chapter list are held in fields until the final permission success builds the intent.
 */
package com.allelio.feature.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.core.BaseFragment;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.DialogUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.core.mvp.PermissionContract;
import com.allelio.mvp.model.MvpModel;
import com.allelio.mvp.presenter.ApiPresenter;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.mvp.presenter.PermissionPresenter;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.Organisation;
import com.allelio.rest.model.response.ChapterListResponse;
import com.allelio.rest.model.response.OrganisationResponse;
import com.allelio.rest.others.LoginRequest;
import com.allelio.ui.LandingActivity;
import com.allelio.utils.AppPrefence;
import com.allelio.utils.ResourceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * loginn flow in a single screen
 * */
public class LoginFragment1 extends BaseFragment implements LoginContract.View, PermissionContract.View {


    public static final String TAG = LoginFragment1.class.getSimpleName();
    private static final String MSG_PROGRESS = "Please Wait...";
    View view;
    @BindView(R.id.ed_uname)
    EditText edUname;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.cb_remember)
    CheckBox cbRemember;
    @BindView(R.id.nav_register)
    TextView tvRegister;
    /**
     * Filled from the organisation response; only myOrganisationList decides the next step.
     */
    private ArrayList<Organisation> myOrganisationList;
    private ArrayList<Organisation> otherOrganisationList;
    /**
     * Created only by a login tap; every callback that updates or dismisses it relies on that tap
     * having happened first.
     */
    private ProgressDialog progress;
    private LoginContract.Presenter mLoginPresenter;
    private PermissionContract.Presenter mPermissionPresenter;
    /**
     * Set by the chapter request and read when permissions arrive, to fill the landing intent.
     */
    private ArrayList<ChapterListResponse.ChapterDto> chapterList;
    private UserDetails userDetails;
    private LoginContract.ApiPresenter apiPresenter;
    /**
     * Whether the password is shown in clear text; it starts hidden and flips on each tap of the
     * right-hand icon.
     */
    private boolean pwdVisible = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.activity_login, container, false);
        ButterKnife.bind(this, view);
        // Resize mode lets the window shrink for the keyboard so the fields stay reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView(null);

        // Presenters are created after initView, so nothing in initView may call them.
        mLoginPresenter = new LoginPresenter(getActivity(), this);
        apiPresenter = new ApiPresenter(null, getActivity());
        mPermissionPresenter = new PermissionPresenter(getActivity(), this);


        return view;
    }

    private void initView(View view) {

        Bundle userLoginDetailsFromPref = MEApplication.getPrefence().getUserLoginDetailsFromPref();
        String uname = userLoginDetailsFromPref.getString(getString(R.string.sp_key_uname));

        // The listener is attached before the restore below, so restoring the checkbox writes the
        // remembered flag back again.
        cbRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefence.getInstance().setRememberedChecked(isChecked);
            }
        });


        String pwd = userLoginDetailsFromPref.getString(getString(R.string.sp_key_pwd));
        // Restores the credentials only when both are non-empty and the remember flag is set; a
        // saved user name alone fills nothing.
        if (uname != null && pwd != null && !TextUtils.isEmpty(uname) && !TextUtils.isEmpty(pwd) && AppPrefence.getInstance().isRemembered()) {
            cbRemember.setChecked(AppPrefence.getInstance().isRemembered());
            edPassword.setText(pwd);
            edUname.setText(uname);

        }
        SpannableString content = new SpannableString("REGISTER");
        // The underline spans the whole label, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvRegister.setText(content);

        // Tapping the right-hand drawable toggles password visibility
        edPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. A touch counts
                    // as an icon tap when it lands within the icon's width plus 20 dp of the right
                    // edge. For example, with a field 800 px wide, a 48 px icon and 20 dp equal to
                    // 60 px, any release at x of 692 or more toggles.
                    if (event.getX() >= (edPassword.getWidth() - edPassword.getCompoundDrawables()[2].getBounds().width() - ResourceUtils.dpToPixels(20))) {

                        if (pwdVisible) {
                            // Visible to hidden: switches to the password_invisible icon and
                            // masked input.
                            pwdVisible = !pwdVisible;
                            edPassword.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.password_icon),
                                    null, ContextCompat.getDrawable(getActivity(), R.drawable.password_invisible), null);
                            edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            // Changing the input type moves the cursor, so it is put back at the
                            // end of the text.
                            edPassword.setSelection(edPassword.getText().length());
                        } else {
                            // Hidden to visible: switches to the password_visible icon and
                            // clear-text input.
                            pwdVisible = !pwdVisible;
                            edPassword.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.password_icon),
                                    null, ContextCompat.getDrawable(getActivity(), R.drawable.password_visible), null);
                            edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            edPassword.setSelection(edPassword.getText().length());
                        }
                        // Consuming the icon tap keeps the field from handling it as a normal
                        // touch; touches elsewhere return false and behave as usual.
                        return true;
                    }
                }
                return false;
            }
        });

    }


    @OnClick({R.id.nav_register, R.id.btn_login, R.id.tv_forgot_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_register:
                getMainPresenter().onClickItem(R.id.nav_register);
                break;
            case R.id.tv_forgot_pwd:
                getMainPresenter().onClickItem(R.id.tv_forgot_pwd);
                break;
            case R.id.btn_login:
                String uname = edUname.getText().toString();
                String pwd = edPassword.getText().toString();
                // An empty user name or password does nothing, and no message is shown.
                if (!TextUtils.isEmpty(uname) && !TextUtils.isEmpty(pwd)) {
                    progress = DialogUtils.getProgressDialog(getActivity(), "Authenticating", "Getting Organization", false);
                    // Credentials are saved before the request, whatever its outcome, so the
                    // remember prefill uses the last attempt.
                    MEApplication.getPrefence().setUserLoginDetailsToPref(uname, pwd);
                    progress.setMessage("Logging");
                    // This first login carries no organisation id; onSuccess with type 2 handles
                    // the organisation list by logging in again with an id.
                    mLoginPresenter.logIn(new LoginRequest(uname, pwd));
                    progress.show();
                }
                break;
        }
    }

    @Override
    public void message(String message) {
        dismissProgressDialog();
        MessageHandler.message(getActivity(), edUname, message);
    }

    /**
     * Dismisses only a showing dialog, so repeated calls do nothing; progress must already have
     * been created.
     */
    private void dismissProgressDialog() {
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public <E> void onError(E data) {
        dismissProgressDialog();
    }

    @Override
    public View getSnackBarFabView() {
        return edUname;
    }


    @Override
    public <E> void onSuccess(E data, int tyep) {

        // 2: organisation list received, 20: login completed
        if (tyep == 2) {
            OrganisationResponse.Data res = (OrganisationResponse.Data) data;
            myOrganisationList = res.getMyOrganisationList();
            otherOrganisationList = res.getOtherOrganisationList();
            // An empty own-organisation list ends the flow with a message. Otherwise
            // getAppropriateOrganisation picks one organisation, whose name goes into the dialog
            // and whose id goes into a second login with the same typed credentials.
            if (!myOrganisationList.isEmpty()) {
                String message = "Logging to " + AppPrefence.getInstance().getAppropriateOrganisation(myOrganisationList).getName();

                progress.setMessage(message);
                mLoginPresenter.logIn(new LoginRequest(edUname.getText().toString(), edPassword.getText().toString(),
                        AppPrefence.getInstance().getAppropriateOrganisation(myOrganisationList).getId()));
            } else {
                dismissProgressDialog();
                MessageHandler.message(getActivity(), tvRegister, "No Associated organization found");
            }
        } else if (tyep == MvpModel.TYPE_WHATS_HAPPENING_PERMISSION) {
            // Permission stage: the dialog stays up while the full permission set is fetched, and
            // the result arrives in success.
            progress.setMessage("Loading user details");
            AppLog.e(TAG, "fetching all permission");
            mPermissionPresenter.fetchAllPermission();
        }
    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {
        // Kept until success builds the landing intent.
        this.userDetails = userDetails;
        loadChapter();
    }

    private void loadChapter() {
        // Chapters load before permissions. Only a successful chapter response moves on to
        // getAvailablePermission, and both failure paths close the dialog.
        apiPresenter.getCommunityChapterList(new ApiResponseObserver<ChapterListResponse>((AppCompatActivity) getActivity()) {
            @Override
            protected void onSuccess(ChapterListResponse response) {
                ArrayList<ChapterListResponse.ChapterDto> chapterArrayList = response.getChapterArrayList();
                chapterList = chapterArrayList;
                mLoginPresenter.getAvailablePermission();
            }

            @Override
            protected void onErrorMsg(String errorMsg) {
                dismissProgressDialog();
                showErrorMsg(errorMsg);
            }

            @Override
            protected void onError(JSONObject jsonObject) {
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onLoginTokenExpired() {
                super.onLoginTokenExpired();
            }
        });
    }

    @Override
    public void onLoginTokenRefreshed() {

    }

    @Override
    public <E> void success(E data, int type) {
        // Only the full permission set ends the flow; other types are ignored.
        if (type == MvpModel.TYPE_ALL_PERMISSION) {
            dismissProgressDialog();
            Intent intent = new Intent(getActivity(), LandingActivity.class);
            //Home Activity to be launched
            if (chapterList != null && !chapterList.isEmpty()) {
                intent.putExtra("id", chapterList.get(0).getId());
                intent.putExtra("title", chapterList.get(0).getName());
                intent.putExtra("my_organisation", Organisation.fromChapter(chapterList));
            }
            intent.putExtra(getString(R.string.key_extra_user_details), userDetails);
            startActivity(intent);
        }
    }

    @Override
    public void uiStateOnStart() {

    }

    @Override
    public void uiStateOnComplete() {

    }
}
