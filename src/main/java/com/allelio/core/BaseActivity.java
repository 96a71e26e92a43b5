/*
 * Gives activities one shared set of message callbacks. Each callback first calls
 * uiStateOnComplete so the subclass can end its loading state. It then passes the text to
 * MessageHandler together with the view from getSnackBarFabView. Subclasses supply that view and
 * both UI-state hooks, and the toolbar home button finishes the activity.
 */
package com.allelio.core;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.allelio.core.common.MessageHandler;
import com.allelio.core.whatshappening.mvp.MessageView;

public abstract class BaseActivity extends AppCompatActivity implements MessageView {

    /**
     * The anchor view passed to MessageHandler; it is looked up again on every showMsg,
     * showErrorMsg and showSuccessMsg call.
     */
    public abstract View getSnackBarFabView();


    @Override
    public void showMsg(String msg) {
        uiStateOnComplete();
        MessageHandler.message(getApplicationContext(), getSnackBarFabView(), msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        uiStateOnComplete();
        MessageHandler.messageError(getApplicationContext(), getSnackBarFabView(), msg);
    }

    @Override
    public void showSuccessMsg(String msg) {
        uiStateOnComplete();
        MessageHandler.messageSuccess(getApplicationContext(), getSnackBarFabView(), msg);
    }

    @Override
    public void onAlert(String msg) {
        uiStateOnComplete();
        MessageHandler.alert(getApplicationContext(), msg);
    }

    /**
     * Success and error results only end the loading state here; a subclass must override these to
     * use the result.
     */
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
        return getApplicationContext();
    }

    public abstract void uiStateOnComplete();

    public abstract void uiStateOnStart();



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       switch (item.getItemId()){
           // The toolbar's up/home button closes this activity instead of navigating elsewhere.
           case android.R.id.home:
               finish();
               return true;

           default:
               return super.onOptionsItemSelected(item);
       }

    }
}
