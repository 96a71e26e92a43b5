/*
 * Connects EventDetailTabFragment to its layout for ButterKnife: the constructor finds the list
 * view by id and copies six RSVP strings from resources into the fragment's fields, and unbind
 * releases the view reference. The constructor runs when the fragment calls ButterKnife.bind in
 * onCreateView.
 */
package com.allelio.feature.events;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

public class EventDetailTabFragment_ViewBinding implements Unbinder {
    private EventDetailTabFragment target;

    @UiThread
    public EventDetailTabFragment_ViewBinding(EventDetailTabFragment target, View source) {
        this.target = target;

        // A required lookup: if the layout has no view with this id, binding fails with an
        // exception rather than leaving the field null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_event_detail, "field 'recyclerView'", RecyclerView.class);
        // The strings come from the resources of the inflated view's context, so they follow that
        // context's locale and configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.willAttendEvent = res.getString(R.string.code_will_attend);
        target.willNotAttendEvent = res.getString(R.string.code_will_not_attend);
        target.mayAttendEvent = res.getString(R.string.code_may_attend);
        target.keyResponseType = res.getString(R.string.key_response_type);
        target.keyResponseStatus = res.getString(R.string.key_response_status);
        target.keyEventId = res.getString(R.string.key_event_id);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventDetailTabFragment target = this.target;
        // A second unbind call throws, because the first one cleared the target; only the view
        // reference is nulled, and the string fields keep their values.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
