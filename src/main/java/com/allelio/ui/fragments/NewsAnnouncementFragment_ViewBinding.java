/*
 * Attaches a NewsAnnouncementFragment's list and progress views from its inflated layout, and
 * nulls them again on unbind.
 */
package com.allelio.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;

/**
 * Binds rvNews and circularProgressView from the inflated view. There are no click bindings, so
 * unbind only clears fields.
 */
public class NewsAnnouncementFragment_ViewBinding implements Unbinder {
    private NewsAnnouncementFragment target;

    @UiThread
    public NewsAnnouncementFragment_ViewBinding(NewsAnnouncementFragment target, View source) {
        this.target = target;

        // Each lookup throws if rv_news or progress_view is missing or has another type, so the
        // fragment's layout must contain both.
        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
        target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsAnnouncementFragment target = this.target;
        // The first unbind nulls target, so a second one throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNews = null;
        target.circularProgressView = null;
    }
}
