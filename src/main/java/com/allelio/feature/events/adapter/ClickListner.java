/*
 * Declares a single no-argument callback that implementers run when notified.
 */
package com.allelio.feature.events.adapter;

public interface ClickListner {

    void onclickListner();
}
