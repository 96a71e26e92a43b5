/*
 * ButterKnife-generated binder for EventWorkshopFragment. The constructor looks up the list,
 * progress and empty-text views by id and assigns them to the fragment's fields, throwing if any
 * is missing or of the wrong type; unbind sets them back to null.
 */
package com.allelio.feature.communities.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;

public class EventWorkshopFragment_ViewBinding implements Unbinder {
    private EventWorkshopFragment target;

    @UiThread
    public EventWorkshopFragment_ViewBinding(EventWorkshopFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_workshop, "field 'recyclerView'", RecyclerView.class);
        target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
        target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventWorkshopFragment target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.circularProgressView = null;
        target.tvEmptyView = null;
    }
}
