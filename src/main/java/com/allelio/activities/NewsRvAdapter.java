/*
 * Adapts a list of news items to a RecyclerView, with one row per item showing its title, start
 * date, HTML description and a thumbnail. Tapping a row opens NewsDetailsActivity with that item
 * as a Parcelable extra. The adapter holds the caller's list by reference, so it reads whatever
 * that list contains at bind and click time.
 */
package com.allelio.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.allelio.R;
import com.allelio.rest.model.NewsAnnouncementResponseObject;

import java.util.List;

public class NewsRvAdapter extends RecyclerView.Adapter<NewsRvAdapter.ViewHolder> {

    private Context context;
    /**
     * The same list the caller passed in; its size is the row count.
     */
    private List<NewsAnnouncementResponseObject.NewsAndAnnoucement> news;

    public NewsRvAdapter(Context context, List<NewsAnnouncementResponseObject.NewsAndAnnoucement> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public NewsRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_news_list_item, parent, false);
        return new NewsRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewsAnnouncementResponseObject.NewsAndAnnoucement newsAndAnnoucement = news.get(position);
        holder.tvTitle.setText(newsAndAnnoucement.getTitle());
        holder.tvDate.setText(newsAndAnnoucement.getStartDate());
        // Same API split as NewsDetailsActivity: the compact flag on API 24 and later, the
        // one-argument form before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tvDescription.setText(Html.fromHtml(newsAndAnnoucement.getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.tvDescription.setText(Html.fromHtml(newsAndAnnoucement.getDescription()));
        }
        // Rows use the thumbnail, while the detail screen loads the large image.
        Picasso.with(context)
                .load(newsAndAnnoucement.getImageDetails().getThumbnail())
                .placeholder(R.drawable.oldimg_placeholder_grey)
                .into(holder.ivNews);

        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                // The item is fetched from the list at tap time, using the position captured at
                // bind time, and the cast requires it to be Parcelable; the key matches the one
                // NewsDetailsActivity reads.
                intent.putExtra(context.getString(R.string.key_extra_news_details), (Parcelable) news.get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    /**
     * Caches the row's views so that binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivNews;
        TextView tvTitle;
        TextView tvDate;
        TextView tvDescription;

        public ViewHolder(View view) {
            super(view);
            ivNews = (ImageView) view.findViewById(R.id.iv_news);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvDescription = (TextView) view.findViewById(R.id.tv_description);

        }
    }
}
