/*
 * Row holder for a post-status card, where the whole card is its own click target and a tap is
 * passed to the ClickListner set through setListner. bindView fills nothing from the feed item. If
 * no listener is set when the card is tapped, the tap is only logged as an error.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.whatshappening.WhatsHappeningFeedDto;
import com.allelio.feature.events.adapter.ClickListner;

public class PostStatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final String TAG = PostStatusViewHolder.class.getSimpleName();
    ClickListner listner;
    @BindView(R.id.cardView)
    CardView cardView;

    public PostStatusViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        cardView.setOnClickListener(this);
        AppLog.d(TAG,"Constructor");

    }

    public void bindView(WhatsHappeningFeedDto object,int position){
    }

    @Override
    public void onClick(View v) {
       AppLog.d(TAG,"onCLick Product");
        // setListner must run before a tap for that tap to reach the listener.
        if (listner != null)
            listner.onclickListner();
        else{
            AppLog.e(TAG," Null Pointer Exception");
        }
    }


    public void setListner(ClickListner listner) {
        AppLog.d(TAG,"Setting listner");
        this.listner = listner;
    }
}
