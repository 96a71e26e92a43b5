/*
 * Connects FeedbackFragment's three edit fields and its submit button to views in the inflated
 * layout, and undoes that on unbind. The constructor throws through the Utils lookups when a view
 * id is missing or has the wrong type. It routes button clicks through a debouncing listener to
 * target.onClick().
 */
package com.allelio.ui.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    private View view7f090075;

    @UiThread
    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        target.edUname = Utils.findRequiredViewAsType(source, R.id.ed_uname, "field 'edUname'", EditText.class);
        target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", EditText.class);
        target.edFeedback = Utils.findRequiredViewAsType(source, R.id.ed_feedback, "field 'edFeedback'", EditText.class);
        view7f090075 = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onClick.
        view7f090075.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edUname = null;
        target.edEmail = null;
        target.edFeedback = null;

        view7f090075.setOnClickListener(null);
        view7f090075 = null;
    }
}
