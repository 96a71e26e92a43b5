/*
 * View callbacks for alerts, generic success and error results, and three message styles, plus
 * access to an Android Context.
 */
package com.allelio.core.whatshappening.mvp;

import android.content.Context;

public interface MessageView {
    void onAlert(String message);
    <E>void onSuccess(E response,int id);
    <E>void onError(E response);
    /**
     * Supplies the Android Context that an implementation needs for UI work.
     */
    Context getmContext();
    void showSuccessMsg(String message);
    void showErrorMsg(String message);
    void showMsg(String message);
}
