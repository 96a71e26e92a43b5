/*
 * Renders one onboarding page. The title and description come from the two string arrays at the
 * page's index, and the image comes from a fixed drawable table. newInstance stores the index in
 * the arguments, onCreate reads it back, and onCreateView binds the views and fills them. The one
 * index is used for all three arrays, so each must hold at least as many entries as the adapter
 * has pages.
 */
package com.allelio.tcc.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;

public class OnBoardingFragment extends Fragment {

    private String TAG = OnBoardingFragment.class.getSimpleName();

    @BindView(R.id.title)
    public TextView tvTitle;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.image)
    public ImageView imageView;

    /**
     * Indexed by position. Its four entries match the adapter's count of 4; any larger index
     * throws ArrayIndexOutOfBoundsException.
     */
    int[] image = {R.drawable.workshop, R.drawable.communities, R.drawable.event, R.drawable.dailog};

    /**
     * The zero default holds only until onCreate reads the arguments.
     */
    int position=0;

    /**
     * Passing the index through arguments lets the framework recreate the fragment with the same
     * page after a configuration change or process restart.
     */
    public static OnBoardingFragment newInstance(int position) {
        OnBoardingFragment onboardingFragment = new OnBoardingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        onboardingFragment.setArguments(bundle);
        return onboardingFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments, getArguments returns null.
        position = getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        // Binding has to come before initView, which writes to the bound fields.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Example: position 2 takes the third title, the third description and R.drawable.event.
        tvTitle.setText(getResources().getStringArray(R.array.onboarding_title)[position]);
        tvDescription.setText(getResources().getStringArray(R.array.onboarding_values)[position]);
        imageView.setImageResource(image[position]);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
