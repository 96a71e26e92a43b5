/*
 * Shows a read-only profile for the UserDetails passed in the launching intent, filling one text
 * view per field and loading the thumbnail with Picasso. The toolbar's up button closes the
 * screen, and the edit menu item starts EditProfileActivity with the same UserDetails and finishes
 * this one. If the extra is missing, the views keep their layout defaults and the edit action
 * passes null.
 */
package com.allelio.feature.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.allelio.R;
import com.allelio.activities.EditProfileActivity;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.UserDetails;

@Deprecated
public class MyProfileActivity extends AppCompatActivity {
    public static final String TAG = "MyProfileActivity";
    @BindView(R.id.toolbar)
    Toolbar   toolbar;
    @BindView(R.id.iv_profile_pic)
    ImageView ivProfilePic;
    @BindView(R.id.tv_profile_name)
    TextView tvProfileName;
    @BindView(R.id.tv_date)
    TextView tvTitle;
    @BindView(R.id.tv_profile_type)
    TextView tvProfileType;
    @BindView(R.id.tv_mem_id)
    TextView tvMemId;
    @BindView(R.id.tv_uname)
    TextView tvUname;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_dob)
    TextView tvDob;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_prof_title)
    TextView tvProfTitle;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_member_since)
    TextView tvMemberSince;
    @BindView(R.id.tv_short_bio)
    TextView tvShortBio;

    /**
     * Read once in onCreate from the intent and passed on unchanged to the edit screen.
     */
    private UserDetails userDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        setContentView(R.layout.activity_my_profile);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout, and come before setSupportActionBar, which reads the toolbar field.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        userDetails = getIntent().getParcelableExtra(getString(R.string.key_extra_user_details));
        if (userDetails != null) {
            // A missing title is shown as "n/a" in both the title row and the header line; other
            // null strings go to setText as they are.
            final String profTitle = (userDetails.getTitle() == null) ? "n/a" : userDetails.getTitle();
            tvCompany.setText(userDetails.getCompany());
            // Adding an empty string turns whatever the getter returns into a String, so the
            // CharSequence overload of setText is used; a null value would show as the text null.
            tvDob.setText(userDetails.getDob() + "");
            tvEmail.setText(userDetails.getEmail());
            tvExperience.setText(userDetails.getExperience());
            tvGender.setText(userDetails.getGender());
            tvMemberSince.setText(userDetails.getCreatedAt());
            tvMemId.setText(userDetails.getId() + "");
            tvPhone.setText(userDetails.getPhone());
            tvProfileName.setText(userDetails.getFullname());
            // A user type of 0 shows Public, and any other value shows Private.
            tvProfileType.setText(userDetails.getUserType() == 0 ? "Public" : "Private");
            tvProfTitle.setText(profTitle);
            tvShortBio.setText(userDetails.getBio());
            tvTitle.setText("Title: " + profTitle);
            tvUname.setText(userDetails.getUsername());
            // The same placeholder drawable is shown while loading and if the load fails.
            Picasso.with(this).load(userDetails.getImageDetails().getThumbnail())
                    .placeholder(R.drawable.img_placeholder_user).error(R.drawable.img_placeholder_user).into(ivProfilePic);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes this screen instead of navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_edit) {
            // Opens the editor with the same UserDetails and finishes this screen, so leaving the
            // editor does not come back here.
            Intent intent = new Intent(this, EditProfileActivity.class);
            intent.putExtra(getString(R.string.key_extra_user_details), userDetails);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.myprofile, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

}
