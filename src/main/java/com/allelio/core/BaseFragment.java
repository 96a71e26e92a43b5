/*
 * The fragment version of the shared message callbacks. Each callback ends the loading state
 * through uiStateOnComplete and then forwards to MessageHandler, using the fragment's own context.
 * Toolbar and presenter access come from MvpFragment.
 */
package com.allelio.core;

import android.content.Context;
import android.view.View;

import com.allelio.core.common.MessageHandler;
import com.allelio.core.whatshappening.mvp.MessageView;

public abstract class BaseFragment extends MvpFragment implements MessageView {


    public abstract View getSnackBarFabView();


    @Override
    public void showMsg(String msg) {
        uiStateOnComplete();
        // getContext returns null when the fragment is not attached, so these messages only make
        // sense while it is attached.
        MessageHandler.message(getContext(), getSnackBarFabView(), msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        uiStateOnComplete();
        MessageHandler.messageError(getContext(), getSnackBarFabView(), msg);
    }

    @Override
    public void showSuccessMsg(String msg) {
        uiStateOnComplete();
        MessageHandler.messageSuccess(getContext(), getSnackBarFabView(), msg);
    }

    @Override
    public void onAlert(String msg) {
        uiStateOnComplete();
        MessageHandler.alert(getContext(), msg);
    }

    @Override
    public <E> void onSuccess(E result, int requestCode) {
        uiStateOnComplete();
    }

    @Override
    public <E> void onError(E e) {
        uiStateOnComplete();
    }

    @Override
    public Context getmContext() {
        return getContext();
    }




    public abstract void uiStateOnComplete();

    public abstract void uiStateOnStart();

}
