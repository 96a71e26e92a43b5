/*
 * Login screen fragment that signs a user in through several chained requests and then opens
 * LandingActivity. The login button saves the typed credentials and starts LoginPresenter. The
 * presenters answer through this class's callbacks: an organisation list logs in again with a
 * chosen organisation, a login success loads the community chapters, and a chapter result asks for
 * permissions. A What's Happening permission result asks for all permissions, and that final
 * result starts LandingActivity with the first chapter as the selected organisation. One progress
 * dialog, created per login click, has its message updated along the way and is dismissed on
 * errors or at the end.
 */
package com.allelio.ui.activities;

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

public class LoginFragmentAbc extends BaseFragment implements
        LoginContract.View,
        PermissionContract.View
{
    public static final String TAG = "LoginFragmentAbc";
    private static final String MSG_PROGRESS = "Please Wait...";
    private boolean pwdVisible = false;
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
     * Assigned only when the login button is clicked with both fields filled.
     */
    private ProgressDialog progress;
    private UserDetails userDetails;
    private ArrayList<Organisation> myOrganisationList;
    private ArrayList<Organisation> otherOrganisationList;
    /**
     * Filled by loadChapter. It supplies the organisation id, title and list passed to
     * LandingActivity.
     */
    private ArrayList<ChapterListResponse.ChapterDto> chapterList;

    private LoginContract.Presenter mLoginPresenter;
    private LoginContract.ApiPresenter apiPresenter;
    private PermissionContract.Presenter mPermissionPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.activity_login, container, false);
        ButterKnife.bind(this, view);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView(null);


        // The three presenters are created after binding, so the bound views exist before any
        // callback can use them.
        mLoginPresenter = new LoginPresenter(getActivity(), this);
        apiPresenter = new ApiPresenter( null, getActivity());
        mPermissionPresenter = new PermissionPresenter(getActivity(), this);
        return view;
    }

    private void initView(View view) {

        // Pre-fills the form from the saved credentials bundle. The fields are filled only when
        // the username and password are both non-null and non-empty and the remember flag is set.
        Bundle bundle = MEApplication.getPrefence().getUserLoginDetailsFromPref();
        String uname = bundle.getString(getString(R.string.sp_key_uname));
        // The listener is attached before setChecked below, so that call also writes the flag back
        // through this listener.
        cbRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefence.getInstance().setRememberedChecked(isChecked);
            }
        });

        String pwd = bundle.getString(getString(R.string.sp_key_pwd));
        if (uname !=null && pwd!=null && !TextUtils.isEmpty(uname) && !TextUtils.isEmpty(pwd) && AppPrefence.getInstance().isRemembered()) {
            cbRemember.setChecked(AppPrefence.getInstance().isRemembered());
            edPassword.setText(pwd);
            edUname.setText(uname);
        }
        // Underlines the whole "REGISTER" text by spanning from 0 to its length.
        SpannableString content = new SpannableString("REGISTER");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvRegister.setText(content);
        edPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 in getCompoundDrawables is the right-hand drawable, in left, top, right,
                // bottom order.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Touch on the right-hand drawable toggles password visibility
                    if (event.getX() >= (edPassword.getWidth() - edPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width() - ResourceUtils.dpToPixels(20))) {

                        if (pwdVisible) {
                            pwdVisible = !pwdVisible;
                            edPassword.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.password_icon), null, ContextCompat.getDrawable(getActivity(), R.drawable.password_invisible), null);
                            edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            // Moves the caret to the end, since changing the input type can move
                            // the selection.
                            edPassword.setSelection(edPassword.getText().length());

                        } else {
                            pwdVisible = !pwdVisible;
                            edPassword.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.password_icon), null, ContextCompat.getDrawable(getActivity(), R.drawable.password_visible), null);
                            edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            edPassword.setSelection(edPassword.getText().length());
                        }

                        // Consumes the touch so a toggle tap does not also move the cursor.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_forgot_pwd, R.id.nav_register, R.id.btn_login})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_login:
                String uname = edUname.getText().toString();
                String password = edPassword.getText().toString();
                // With an empty username or password the click does nothing and shows no message.
                if (TextUtils.isEmpty(uname) || TextUtils.isEmpty(password)) {
                    break;
                }

                ProgressDialog pro;
                String str = "Getting Organization";
                // The dialog is not cancellable, and it is kept in progress so later callbacks can
                // update or dismiss it.
                this.progress = pro = DialogUtils.getProgressDialog(getActivity(), "Authenticating", str, false);

                // The credentials are saved before the request, so they are stored even if login
                // fails; LandingActivity later reads them to switch organisations.
                MEApplication.getPrefence().setUserLoginDetailsToPref(uname, password);

                pro.setMessage("Logging");
                mLoginPresenter.logIn(new LoginRequest(uname, password));
                pro.show();
                break;

            case R.id.nav_register:
                getMainPresenter().onClickItem(R.id.nav_register);
                break;
            case R.id.tv_forgot_pwd:
                getMainPresenter().onClickItem(R.id.tv_forgot_pwd);

                break;
        }
    }

    @Override
    public void message(String msg) {
        dismissProgressDialog();
        // Dismisses first so the message is not hidden behind the progress dialog.
        MessageHandler.message(getActivity(), edUname, msg);
    }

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
        // The username field is the anchor view, the same one message() passes to MessageHandler.
        return edUname;
    }

    @Override
    public <E> void onSuccess(E data, int type) {
        // For type 2 the payload is read as OrganisationResponse.Data. A non-empty list of the
        // user's own organisations leads to a second login with the organisation AppPrefence
        // picks. An empty list ends the flow with a message.
        if (type == 2) {
            OrganisationResponse.Data data1 = (OrganisationResponse.Data) data;

            myOrganisationList = data1.getMyOrganisationList();
            otherOrganisationList = data1.getOtherOrganisationList();
            if (!myOrganisationList.isEmpty()) {
                progress.setMessage("Logging to " + AppPrefence.getInstance().getAppropriateOrganisation(myOrganisationList).getName());
                mLoginPresenter.logIn(new LoginRequest(edUname.getText().toString(), edPassword.getText().toString(), AppPrefence.getInstance().getAppropriateOrganisation(myOrganisationList).getId()));

            } else {
                dismissProgressDialog();
                MessageHandler.message(getActivity(), tvRegister, "No Associated organization found");

            }

        } else if (type == MvpModel.TYPE_WHATS_HAPPENING_PERMISSION) {
            // Carries the chain on after the What's Happening permission arrives; the
            // all-permission result comes back through success.
            progress.setMessage("Loading user details");
            mPermissionPresenter.fetchAllPermission();
        }
    }


    @Override
    public void onLoginSuccess(UserDetails details) {


        // Kept so it can be put into the LandingActivity intent once permissions are loaded.
        this.userDetails = details;
        // Here we need to load the chapter for that particular user
        loadChapter();

    }

    private void loadChapter() {
        // The observer is bound to the host activity. Only a successful chapter load continues the
        // login chain.
        apiPresenter.getCommunityChapterList(new ApiResponseObserver<ChapterListResponse>(
                (AppCompatActivity)
                getActivity()) {
            @Override
            protected void onSuccess(ChapterListResponse data) {
                ArrayList<ChapterListResponse.ChapterDto> chapterDtoArrayList = data.getChapterArrayList();
                chapterList = chapterDtoArrayList;

                // Requests permissions only after chapterList is set, so success can read it.
                mLoginPresenter.getAvailablePermission();
            }

            @Override
            protected void onError(JSONObject errorResponseObject) {
                // An error body only closes the dialog. The text-message error below also shows
                // the message.
                dismissProgressDialog();
            }

            @Override
            protected void onErrorMsg(String msg) {
                dismissProgressDialog();
                LoginFragmentAbc.this.showErrorMsg(msg);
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

    @Override
    public void onLoginTokenRefreshed() {

    }

    @Override
    public void uiStateOnStart() {

    }

    @Override
    public void uiStateOnComplete() {

    }

    @Override
    public <E> void success(E data, int taskId) {
        // Ends the chain: the first chapter becomes the selected organisation, and the whole
        // chapter list is converted to the organisation list. When there are no chapters, those
        // three extras are left out and only the user details are sent.
        if (taskId == MvpModel.TYPE_ALL_PERMISSION) {
            dismissProgressDialog();

            Intent intent = new Intent(getActivity(), LandingActivity.class);
            if (chapterList != null && !chapterList.isEmpty()) {
                intent.putExtra("id", chapterList.get(0).getId());
                intent.putExtra("title", chapterList.get(0).getName());
                intent.putExtra("my_organisation", Organisation.fromChapter(this.chapterList));
            }
            intent.putExtra(getString(R.string.key_extra_user_details), userDetails);
            startActivity(intent);
        }
    }
}
