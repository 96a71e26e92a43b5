/*
 * Shows the first-run introduction as a swipeable pager with a dot indicator, then records that
 * the introduction has been seen and moves on to the splash screen. onCreate inflates the layout,
 * binds the views and only then builds the pager, because initView uses the bound viewPager and
 * circlePageIndicator fields.
 */
package com.allelio.tcc.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.tcc.ui.BaseSplashActivity;
import com.viewpagerindicator.CirclePageIndicator;

public class OnBoardingActivity extends AppCompatActivity {

    OnboardingViewPagerAdapter viewPagerAdapter;

    @BindView(R.id.circle_page_indicator)
    CirclePageIndicator circlePageIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btn_continue)
    Button btnContinue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_onboarding);
        // Must follow setContentView so the ids can be found, and must precede initView, which
        // reads the bound fields.
        ButterKnife.bind(this);
        initView();

    }

    @OnClick(R.id.btn_continue)
    public void onContinueClicked() {
        // Clears the first-time flag in preferences before leaving; finish() removes this screen,
        // so pressing back on the splash screen does not return here.
        MEApplication.getPrefence().setFirstTimeFalse();
        startActivity(new Intent(this, BaseSplashActivity.class));
        finish();
    }

    private void initView() {
        viewPagerAdapter = new OnboardingViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // The indicator takes its dot count from the pager's adapter, so the adapter has to be set
        // first.
        circlePageIndicator.setViewPager(viewPager);
    }


}
