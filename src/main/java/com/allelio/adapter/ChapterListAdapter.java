/*
 * Lists chapters as square cards showing a cross-faded logo, the chapter name and a joined or
 * unjoined icon. populateView replaces the list and redraws every row. ButterKnife binds each
 * row's views in the ViewHolder constructor and sends card taps to onClick, which checks the
 * chapter's joined state to decide whether the listener is asked to switch to a joined chapter or
 * to join a new one.
 */
package com.allelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.R;
import com.allelio.common.SquareCardView;
import com.allelio.rest.model.response.ChapterListResponse;

import java.util.ArrayList;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ViewHolder> {


    private static String TAG = ChapterListAdapter.class.getSimpleName();
    RequestOptions options;
    private ArrayList<ChapterListResponse.ChapterDto> dataList;
    private Context context;
    private OnItemClickListner onItemClickListner;

    public ChapterListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
        // Shared by every row: grey placeholder while the logo loads, error drawable if the load
        // fails.
        options = new RequestOptions()
                .placeholder(R.drawable.grey_img_placeholder)
                .error(R.drawable.grey_img_error);
    }

    @Override
    public ChapterListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_adapter_chapter, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChapterListAdapter.ViewHolder holder, int position) {

        // The cross-fade animates from the placeholder to the loaded logo instead of swapping it
        // abruptly.
        Glide.with(context).load(dataList.get(position).getLogoUrl()).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(holder.imageView);
        holder.chapterTitle.setText(dataList.get(position).getName());

        // The icon reflects hasJoined at bind time only, so a changed join state appears only
        // after populateView or another notify rebinds the row.
        if (dataList.get(position).hasJoined())
            holder.ivJoined.setImageResource(R.drawable.ic_joined_chapter);
        else holder.ivJoined.setImageResource(R.drawable.ic_unjoin_chapter);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void populateView(ArrayList<ChapterListResponse.ChapterDto> dataList) {
        // The caller's list is kept by reference, not copied.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * onJoinChapter and onSwitchChapter are fired from card taps; toggleChapterJoin is fired from
     * onClickJoinIcon with the opposite of the chapter's current joined state.
     */
    public interface OnItemClickListner {
        void onJoinChapter(String name, String id);

        void onSwitchChapter(ChapterListResponse.ChapterDto chapter);

        void toggleChapterJoin(boolean joinChapter);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView imageView;
        @BindView(R.id.tv_training_title)
        AppCompatTextView chapterTitle;
        @BindView(R.id.iv_join_chapter)
        ImageView ivJoined;
        @BindView(R.id.cardView)
        SquareCardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Creates the ViewBinding that fills the @BindView fields and attaches the debounced
            // card click to onClick.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cardView)
        public void onClick() {
            // Taps on a row whose position is NO_POSITION, such as one being removed, are ignored.
            if (onItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // A joined chapter hands its whole dto to onSwitchChapter; an unjoined one sends
                // only its name and id to onJoinChapter.
                if (dataList.get(getAdapterPosition()).hasJoined())
                    onItemClickListner.onSwitchChapter(dataList.get(getAdapterPosition()));
                else
                    onItemClickListner.onJoinChapter(dataList.get(getAdapterPosition()).getName(),
                            dataList.get(getAdapterPosition()).getId());
            }
        }

        public void onClickJoinIcon() {

            if (onItemClickListner != null)
                onItemClickListner.toggleChapterJoin(!dataList.get(getAdapterPosition()).hasJoined());

        }
    }
}
