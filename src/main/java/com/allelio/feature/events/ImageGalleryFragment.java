/*
 * Shows an album's photos as a four-column grid and opens ImageDetailActivity at the tapped photo.
 * The Albums parcel goes through the fragment arguments into onCreate and then into
 * EventGalleryListAdapter. On a click, the whole album and the tapped position go to the detail
 * screen as Intent extras.
 */
package com.allelio.feature.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.feature.events.adapter.EventGalleryListAdapter;
import com.allelio.rest.model.parcelable.Albums;

public class ImageGalleryFragment extends Fragment {
    public static String TAG = "ImageGalleryFragment";
    public View view;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    Albums albums;

    public static Fragment newInstance(Albums albums) {
        Bundle bundle = new Bundle();
        // "key_albums" must match the key read back in onCreate; without arguments albums stays
        // null.
        bundle.putParcelable("key_albums", albums);
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            albums = getArguments().getParcelable("key_albums");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.fragment_gallery, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {

        // A span count of 4 in vertical orientation lays the photos out four per row, so position
        // 4, the fifth photo, starts the second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        EventGalleryListAdapter adapter = new EventGalleryListAdapter(getContext(), albums.getPhotos());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(new EventGalleryListAdapter.OnItemClickListner() {
            @Override
            public void onClick(int position) {

                Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
                // ImageDetailActivity reads these same keys and builds its pager from the same
                // albums.getPhotos() list. So a tap at position 2 opens the pager on item 2 of
                // that list.
                intent.putExtra(getString(R.string.key_extra_albums), albums);
                intent.putExtra(getString(R.string.key_extra_position), position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
