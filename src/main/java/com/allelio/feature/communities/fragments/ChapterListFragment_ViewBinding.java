/*
 * ButterKnife-generated binder that assigns ChapterListFragment's two view fields from an inflated
 * layout and clears them on unbind. findRequiredViewAsType throws if an id is absent or has the
 * wrong type.
 */
package com.allelio.feature.communities.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;

public class ChapterListFragment_ViewBinding implements Unbinder {
    private ChapterListFragment target;

    @UiThread
    public ChapterListFragment_ViewBinding(ChapterListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_upcoming_event, "field 'recyclerView'", RecyclerView.class);
        target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterListFragment target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.circularProgressView = null;
    }
}
