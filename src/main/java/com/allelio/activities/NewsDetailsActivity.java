/*
 * Shows one news item passed in through the launching intent: its title, start date, description
 * rendered from HTML, and a large image loaded with Picasso. ButterKnife fills the views in
 * onCreate, and the toolbar's up arrow closes the screen.
 */
package com.allelio.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.allelio.R;
import com.allelio.rest.model.NewsAnnouncementResponseObject;

public class NewsDetailsActivity extends AppCompatActivity {

    /**
     * Item read from the intent extra; it is null when the extra is missing, and then the views
     * keep their layout defaults.
     */
    private NewsAnnouncementResponseObject.NewsAndAnnoucement newsDetails;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        // Binding must follow setContentView so that the annotated views already exist in the
        // window.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Uses the same string-resource key that NewsRvAdapter writes, so both sides must stay in
        // step.
        newsDetails = (NewsAnnouncementResponseObject.NewsAndAnnoucement) getIntent().getParcelableExtra(getString(R.string.key_extra_news_details));
        if (newsDetails != null){
            tvTitle.setText(newsDetails.getTitle());
            tvDate.setText(newsDetails.getStartDate());
            // API 24 and later take the compact-mode flag; older versions offer only the
            // one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDescription.setText(Html.fromHtml(newsDetails.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvDescription.setText(Html.fromHtml(newsDetails.getDescription()));
            }
            // The grey placeholder shows until the large image arrives.
            Picasso.with(this)
                    .load(newsDetails.getImageDetails().getLarge())
                    .placeholder(R.drawable.oldimg_placeholder_grey)
                    .into(ivNews);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id belongs to the up arrow enabled in onCreate; finishing returns to the
        // previous screen.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
