/*
 * Shows a post's attachments as a four-column grid and opens the full-screen image viewer at the
 * tapped item. The list arrives as a parcelable argument set by newInstance, is read back in
 * onCreate and is passed to both the grid adapter and the viewer.
 */
package com.allelio.feature.whatshappening.ui;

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
import com.allelio.core.whatshappening.model.AttatchmentFiles;
import com.allelio.feature.whatshappening.adapter.WhatsHappeningGalleryListAdapter;

import java.util.ArrayList;

public class WhatsHappeningGalleryFragment extends Fragment {
    public static String TAG = "WhatsHappeningGalleryFragment";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    ArrayList<AttatchmentFiles> attatchmentFiles;
    public View view;

    /**
     * Stores the list under "key_attachments_list" so onCreate can read it back after the fragment
     * is recreated from its arguments.
     */
    public static Fragment newInstance( ArrayList<AttatchmentFiles> attatchmentFiles) {
        Bundle bundle=new Bundle();
        bundle.putParcelableArrayList("key_attachments_list",attatchmentFiles);
        Fragment fragment=new WhatsHappeningGalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // Without arguments the list stays null, and that null is what the adapter receives in
            // initView.
            attatchmentFiles=getArguments().getParcelableArrayList("key_attachments_list");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG,"onCreate");
        //set view
         view=inflater.inflate(R.layout.fragment_gallery,container,false);
        ButterKnife.bind(this,view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Four columns, scrolling vertically, with no reversed layout.
        GridLayoutManager layoutManager=new GridLayoutManager(recyclerView.getContext(),4,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        WhatsHappeningGalleryListAdapter adapter=new WhatsHappeningGalleryListAdapter(getContext(),attatchmentFiles);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(new WhatsHappeningGalleryListAdapter.OnItemClickListner() {
            @Override
            public void onClick(int position) {
                Intent intent=new Intent(getActivity(),WhatsHappeningImageDetailActivity.class);
                // The whole list is sent under "123", the key the viewer reads, together with the
                // tapped position so it opens on that item.
                intent.putExtra("123",attatchmentFiles);
                intent.putExtra(getString(R.string.key_extra_position),position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
