/*
 * Answers member permission checks for a view from the permissions PermissionModel has stored, and
 * relays the model's fetch results back to that view. The model is built with this presenter as
 * its callback, so a fetch started by fetchAllPermission, or by a check with nothing stored, ends
 * either in onSuccess, which stores the fresh response and reports success, or in onFailure, which
 * shows the error message.
 */
package com.allelio.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.allelio.core.common.AppLog;
import com.allelio.core.mvp.PermissionContract;
import com.allelio.feature.workshop_enrollment.ui.RefreshTokenBottomSheet;
import com.allelio.mvp.model.MvpModel;
import com.allelio.mvp.model.PermissionModel;
import com.allelio.rest.model.response.AllPermissionResponse;

public class PermissionPresenter implements PermissionContract.Presenter, MvpModel.Callback {

    private static final String TAG = PermissionPresenter.class.getSimpleName();
    AppCompatActivity activity;

    PermissionContract.Model mModel;
    PermissionContract.View mView;


    /**
     * Casts the same activity to both AppCompatActivity and the view, so the activity must be
     * both.
     */
    public PermissionPresenter(Activity context) {
        this.activity = (AppCompatActivity) context;
        mView = (PermissionContract.View) context;
        mModel = new PermissionModel(this);
    }

    /**
     * For a view separate from the activity; the activity is still cast to AppCompatActivity.
     */
    public PermissionPresenter(Activity context, PermissionContract.View view) {
        this.activity = (AppCompatActivity) context;
        this.mView = view;
        mModel = new PermissionModel(this);
    }


    @Override
    public boolean hasPermission(int type) {
        boolean result = false;
        // With nothing stored, the check starts a fetch and answers false at once; the view hears
        // of the new data through its success callback.
        AllPermissionResponse.ResponseData responseData = mModel.getStoredPermission();

        if (responseData != null) {
            if (responseData.getMember() == null) {
                AppLog.d(TAG, " member is null");
                return false;
            }

            // 1: view member, 2: edit own profile, 3: edit member
            if (type == 1) {
                result = responseData.getMember().canViewUser();
            } else if (type == 2) {
                AppLog.d(TAG, "checking permission to edit my profile");
                result = responseData.getMember().canEditMyProfile();
            } else if (type == 3) {
                result = responseData.getMember().canEditUser();
            }
        } else {
            AppLog.d(TAG, " permission is null");

            mModel.getAllPermission();
        }

        return result;

    }


    @Override
    public void fetchAllPermission() {
        AppLog.i(TAG, "fetching all permission");
        mModel.getAllPermission();
    }


    @Override
    public <E> void onSuccess(E response, int type) {
        // A cached result is already stored, so it is reported as TYPE_ALL_PERMISSION without
        // storing it again; any other type is saved before the view is told.
        if (type == MvpModel.TYPE_CACHED_ALL_PERMISSION) {
            mView.success("success", MvpModel.TYPE_ALL_PERMISSION);
        } else {
            mModel.storePermission(response);
            mView.success("success", type);
        }
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public <E> void onError(E error) {
        // String.valueOf turns a null error into the text "null" instead of throwing.
        onFailure(String.valueOf(error));
    }

    @Override
    public <E> void onError(E error, int type) {

    }

    @Override
    public void onFailure(String error) {
        if (mView != null) {
            mView.message(error);
        }
    }

    @Override
    public void onFailure(String error, int type) {
        if (mView != null) {
            mView.message(error);
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity itself.
        return activity.getApplicationContext();
    }

    @Override
    public void onLoginTokenExpired() {
        // Asks the user to refresh the login through a bottom sheet shown on the activity's
        // fragment manager.
        RefreshTokenBottomSheet bottomSheet = new RefreshTokenBottomSheet();
        bottomSheet.show(activity.getSupportFragmentManager(), bottomSheet.getTag());
    }
}
