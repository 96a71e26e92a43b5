/*
 * Sends each network-failure callback to the MessageView as one error message. Generic failures
 * load a string resource through the view's context, so the view must return a usable context
 * whenever a callback fires. Server messages are passed through as they are.
 */
package com.allelio.core.whatshappening;

import com.allelio.R;
import com.allelio.core.whatshappening.mvp.MessageView;
import com.allelio.rest.CallbackResponseObserver;

import org.json.JSONObject;

public class GeneralPresenter implements CallbackResponseObserver.ObserverCallback {

    MessageView messageView;

    public static final String TAG = "GeneralPresenter";

    public GeneralPresenter(MessageView messageView){
        this.messageView = messageView;

    }

    @Override
    public void onNetworkError() {
        messageView.showErrorMsg(messageView.getmContext().getResources().getString(R.string.no_internet));
    }

    @Override
    public void onUnknownError() {
        messageView.showErrorMsg(messageView.getmContext().getResources().getString(R.string.unknown_error));
    }

    @Override
    public void onTimeOut() {
        messageView.showErrorMsg(messageView.getmContext().getResources().getString(R.string.timeout_error));
    }

    @Override
    public void onError(String message) {
        messageView.showErrorMsg(message);
    }

    @Override
    public void onError(JSONObject object) {
        // The JSON object's details are not read; every validation failure shows the same fixed
        // text.
        messageView.showErrorMsg("Validation error!");
    }

    @Override
    public void onJsonError() {
        // JSON parse failures reuse the timeout string rather than a message of their own.
        messageView.showErrorMsg(messageView.getmContext().getResources().getString(R.string.timeout_error));
    }

    @Override
    public void onJsonMalformedException() {
        // Malformed JSON also shows the timeout string, the same as onTimeOut and onJsonError.
        messageView.showErrorMsg(messageView.getmContext().getResources().getString(R.string.timeout_error));
    }
}
