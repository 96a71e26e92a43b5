/*
 * Shows one photo, given by URL, in a zoomable PhotoView. newInstance stores the URL in the
 * arguments and onCreate reads it back. onCreateView loads the photo with Picasso while a circular
 * progress view is shown, and onDestroyView cancels a load still pending.
 */
package com.allelio.feature.events;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.MessageHandler;

public class ImageDetailFragment extends Fragment {

    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;

    private String TAG = ImageDetailFragment.class.getSimpleName();
    String url;
    public View view;


    public static ImageDetailFragment newInstance(String url) {
        Bundle args = new Bundle();
        // The "url" key must match the one read in onCreate; arguments are kept when the fragment
        // is recreated, while plain fields are not.
        args.putString("url", url);
        ImageDetailFragment fragment = new ImageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments url stays null.
            url = getArguments().getString("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.fragment_image_detail, container, false);
        ButterKnife.bind(this, view);
        initView(view);

        return view;
    }

    private void initView(View view) {

        // Both callbacks hide the progress view, so it goes away whether the image loads or fails;
        // only a failure adds an error message, anchored to the progress view.
        Picasso.with(getActivity()).load(url).into(photoView, new Callback() {
            @Override
            public void onSuccess() {
                circularProgressView.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                circularProgressView.setVisibility(View.GONE);
                MessageHandler.message(getActivity(), circularProgressView, "Error loading image");
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the views are destroyed keeps the Picasso callback from touching views
        // of a layout that is gone.
        Picasso.with(photoView.getContext()).cancelRequest(photoView);
        super.onDestroyView();
    }

}
