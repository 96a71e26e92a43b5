package com.allelio.mvp.model;

import android.content.Context;

import java.util.ArrayList;

/**
 * Base of the models that report plain results (a list, a message or a failure text) through
 * one Callback, without request types.
 */
public abstract class MvpModel1 {

    public abstract void saveToAPi(Context context);

    public interface Callback {
        <E> void onSuccess(ArrayList<E> list);

        void onSuccess(String message);

        void onFailure(String message);
    }
}
