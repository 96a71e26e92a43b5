/*
 * Wires the chapter row's views into the fields of ChapterListAdapter.ViewHolder and routes taps
 * on the card to its onClick, using ButterKnife's Unbinder and Utils helpers. The constructor
 * looks up each view by id and type and throws if one is missing or of the wrong type. unbind
 * reverses the wiring by nulling the fields and detaching the click listener, and it may be called
 * only once per binding.
 */
package com.allelio.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;
import com.allelio.common.SquareCardView;

public class ChapterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChapterListAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach the click listener after the holder's fields are cleared.
   */
  private View cardViewOnClickView;

  @UiThread
  public ChapterListAdapter$ViewHolder_ViewBinding(final ChapterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.cardView, "field 'cardView' and method 'onClick'");
    target.cardView = Utils.castView(view, R.id.cardView, "field 'cardView'", SquareCardView.class);
    cardViewOnClickView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap on the
    // card calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.chapterTitle = Utils.findRequiredViewAsType(source, R.id.tv_training_title, "field 'chapterTitle'", AppCompatTextView.class);
    target.ivJoined = Utils.findRequiredViewAsType(source, R.id.iv_join_chapter, "field 'ivJoined'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.imageView = null;
    target.chapterTitle = null;
    target.ivJoined = null;

    cardViewOnClickView.setOnClickListener(null);
    cardViewOnClickView = null;
  }
}
