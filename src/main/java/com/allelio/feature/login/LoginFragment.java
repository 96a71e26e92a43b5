/*
 * Hosts the login steps as pages of a pager and acts as their ViewPagerCallback, switching pages
 * and toggling one shared progress bar. Page 1 is reached through onOrgIdObtained, which also
 * hides the progress bar and passes the organization data to the adapter. Page 0 is reached
 * through onBack. The register button goes straight to the main presenter.
 */
package com.allelio.feature.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.core.BaseFragment;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.feature.login.adapter.LoginViewPagerAdapter;
import com.allelio.feature.login.callback.ViewPagerCallback;
import com.allelio.ui.costumview.DynamicHeightViewPager;
import com.allelio.utils.AppPrefence;

/**
 * Login flow with a view pager
 * */
public class LoginFragment extends BaseFragment implements ViewPagerCallback {

    public static final String TAG = LoginFragment.class.getSimpleName();
    private static final String MSG_PROGRESS = "Please Wait...";
    View view;
    @BindView(R.id.viewPager)
    DynamicHeightViewPager viewPager;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    LoginViewPagerAdapter loginViewPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.fragment_newlogin, container, false);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        // The child fragment manager ties the pages to this fragment's lifecycle, and the adapter
        // receives this fragment as its ViewPagerCallback.
        loginViewPagerAdapter = new LoginViewPagerAdapter(getChildFragmentManager(), this);
        // Puts a 24 dp gap between pages, converted to pixels for the current display.
        viewPager.setPageMargin(AppUtils.dpToPx(24.0F, getActivity()));
        viewPager.setAdapter(loginViewPagerAdapter);
        Bundle userLoginDetailsFromPref = MEApplication.getPrefence().getUserLoginDetailsFromPref();
        String uname = userLoginDetailsFromPref.getString(getString(R.string.sp_key_uname));
        String pwd = userLoginDetailsFromPref.getString(getString(R.string.sp_key_pwd));
        boolean remembered = AppPrefence.getInstance().isRemembered();

    }

    @OnClick(R.id.btn_register)
    public void onRegister() {
        getMainPresenter().onClickItem(R.id.btn_register);
    }

    @Override
    public void onOrgIdObtained(String orgId, String domain, String dname) {
        // Scrolls smoothly to page 1 before forwarding. As DomainFragment calls it, the second
        // argument is the organization title and dname is the domain as typed.
        viewPager.setCurrentItem(1, true);
        progressBar.setVisibility(View.GONE);
        loginViewPagerAdapter.onOrgIdObtained(orgId, domain, dname);
    }

    @Override
    public void onBack() {
        // Returns to the first page, the domain step.
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public void showProgessbar() {
        // Shared by all pages; DomainFragment shows it when a lookup starts and hides it on error.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgessbar() {
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onNext() {

    }

    @Override
    public View getSnackBarFabView() {
        // Returns no anchor view for snackbars on this screen.
        return null;
    }

    @Override
    public void uiStateOnStart() {

    }

    @Override
    public void uiStateOnComplete() {

    }
}
