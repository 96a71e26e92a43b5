/*
 * Shows a read-only list of membership requirements. onCreate reads the list from its intent,
 * feeds it to MemberLevelDetailListAdapter and puts that adapter in a vertical RecyclerView. The
 * action bar shows a fixed title and an Up arrow, and pressing the arrow closes this screen.
 */
package com.allelio.feature.communities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.dto.RequirementsDto;
import com.allelio.feature.communities.adapter.MemberLevelDetailListAdapter;

import java.util.ArrayList;

/**
 * Lists the requirements of the membership level tapped in MemberLevelFragment, which sends them
 * as the "requirement_list" extra.
 */
public class MemberLevelDetailActivity extends AppCompatActivity {
    public static final String TAG = MemberLevelDetailActivity.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MemberLevelDetailListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        setContentView(R.layout.activity_member_level_detail);
        // Must follow setContentView, because binding looks up R.id.recyclerView in the inflated
        // layout.
        ButterKnife.bind(this);
        // Null when the intent lacks the extra; it is passed to the adapter as is.
        ArrayList<RequirementsDto> requirementList = getIntent().getParcelableArrayListExtra("requirement_list");
        getSupportActionBar().setTitle(getString(R.string.title_member_level_requirements));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAdapter = new MemberLevelDetailListAdapter(this, requirementList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish returns to whatever activity started this one instead of building a parent
            // stack.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
