/*
 * Assigns GiftListFragment's list, spinner and empty-label fields from the inflated layout,
 * throwing if a required view is missing or has the wrong type. unbind nulls those fields again.
 */
package com.allelio.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;

public class GiftListFragment_ViewBinding implements Unbinder {
    private GiftListFragment target;

    @UiThread
    public GiftListFragment_ViewBinding(GiftListFragment target, View source) {
        this.target = target;

        // The quoted field names become part of the exception text when a lookup fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
        target.tvNoGift = Utils.findRequiredViewAsType(source, R.id.tv_no_gift, "field 'tvNoGift'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftListFragment target = this.target;
        // target marks whether bindings are live: once unbind has nulled it, a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.circularProgressView = null;
        target.tvNoGift = null;
    }
}
