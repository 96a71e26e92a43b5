/*
 * Grid of media thumbnails for editing a post's attachments, where each Directory item carries an
 * edit type of existing, added or deleted. Existing items load from their path and added images
 * from their uri, while added files that are not images show a movie icon. Tapping a cell's cancel
 * view marks its item deleted, moves it to a separate deleted list and removes the cell.
 * getDirectoryArrayList then returns that deleted list with the remaining items appended, and
 * clear empties both lists.
 */
package com.allelio.feature.whatshappening.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.R;
import com.allelio.core.whatshappening.Directory;

import java.util.ArrayList;

public class ThumnailGridAdapter extends RecyclerView.Adapter<ThumnailGridAdapter.ViewHolder> {
    /**
     * These edit types are compared with getSetEditType in onBindViewHolder and set by the cancel
     * handler.
     */
    public static final String TYPE_EXISTING = "type_existing";
    public static final String TYPE_ADDED = "type_added";
    public static final String TYPE_DELETED = "type_deleted";
    private static final int COL_NUMBER_DEFAULT =2;
    private Context context;
    private ArrayList<Directory> directoryArrayList;
    /**
     * Holds the items removed through the cancel view, kept so that getDirectoryArrayList can
     * report them.
     */
    private ArrayList<Directory> deletedArrayList;
    private int columnNumber = COL_NUMBER_DEFAULT;
    /**
     * Screen width divided by the column count, set once from the constructor.
     */
    private int imageSize;
    public static final String FILE_TYPE_IMAGE = "mimetype_images";
    public static final String FILE_TYPE_ATTATCHMENT = "attatchment_image";
    RequestOptions options;

    public ThumnailGridAdapter(Context context) {
        this.context = context;
        this.directoryArrayList = new ArrayList<>();
        this.deletedArrayList = new ArrayList<>();
        setColumnNumber(context, columnNumber);
        options = new RequestOptions()
                .placeholder(R.drawable.white_img_placeholder)
                .error(R.drawable.white_img_error);
    }


    @Override
    public ThumnailGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.wh_row_adapter_thumnail_grid, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ThumnailGridAdapter.ViewHolder holder, final int position) {
        // The edit type must be non-null because equals is called on it. Items of any other type,
        // including TYPE_DELETED, get no new image, so the cell keeps whatever it showed before.
        String settedType = directoryArrayList.get(position).getSetEditType();
        if (settedType.equals(TYPE_EXISTING)) {
            Glide.with(context)
                    .load(directoryArrayList.get(position).getPath())
                    .apply(options)
                    .into(holder.ivPhoto);
        } else if (settedType.equals(TYPE_ADDED)) {
            // Any mime type containing "image" counts as an image, and every other added file
            // shows the movie icon instead.
            if (directoryArrayList.get(position).getMimeType().contains("image")) {

                Glide.with(context)
                        .load(directoryArrayList.get(position).getUri())
                        .apply(options)
                        .into(holder.ivPhoto);

            } else {
                holder.ivPhoto.setImageResource(R.drawable.ic_movie_black_48dp);

            }

        }
    }

    @Override
    public int getItemCount() {
        return directoryArrayList.size();
    }

    public void addItem(Directory directory) {
        directoryArrayList.add(directory);
        notifyDataSetChanged();
    }



    public void populateView(ArrayList<Directory> dataList) {
        // The caller's list is kept itself, so the cancel handler and clear also change that list.
        this.directoryArrayList = dataList;
        notifyDataSetChanged();
    }

    public ArrayList<Directory> getDirectoryArrayList() {
        // Each call appends the current items to deletedArrayList and returns that same list. The
        // result therefore holds the deleted items first, then the ones still shown.
        deletedArrayList.addAll(directoryArrayList);
        return deletedArrayList;
    }

    private void setColumnNumber(Context context, int columnNumber) {
        this.columnNumber = columnNumber;
        // For example, a display 1080 pixels wide with the default 2 columns gives an imageSize of
        // 540.
        WindowManager wm = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        imageSize = widthPixels / columnNumber;

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        @BindView(R.id.iv_cancel)
        View ivCancel;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder has no adapter position at that moment, such as
                    // while a removal is pending, and using it as an index would fail.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Directory currentItem=directoryArrayList.get(position);
                    // The item leaves the shown list marked as TYPE_DELETED.
                    currentItem.setSetEditType(TYPE_DELETED);

                    if(currentItem.getSetEditType()!=null){
                        deletedArrayList.add(currentItem);
                    }

                    // notifyItemRemoved updates only the removed cell, and the cells after it
                    // shift down by one position.
                    directoryArrayList.remove(position);
                    notifyItemRemoved(position);
                }
            });

        }
    }

    public void clear() {
        directoryArrayList.clear();
        // Because the deleted list is also emptied, a later getDirectoryArrayList reports no
        // earlier deletions.
        deletedArrayList.clear();

        notifyDataSetChanged();
    }


}
