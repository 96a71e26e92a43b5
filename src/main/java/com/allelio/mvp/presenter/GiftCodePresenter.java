/*
 * Loads the gift code list for a fragment. getGiftCode shows a dialog and asks GiftCodeModel to
 * fetch the list. The model reports back through the MvpModel.Callback methods here, which pass
 * the data or the failure text to the view and hide the dialog. An expired login opens a refresh
 * bottom sheet, after which the view is told that the token was refreshed.
 */
package com.allelio.mvp.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.allelio.core.mvp.GiftCodeContract;
import com.allelio.feature.workshop_enrollment.ui.RefreshTokenBottomSheet;
import com.allelio.mvp.model.GiftCodeModel;
import com.allelio.mvp.model.MvpModel;

public class GiftCodePresenter implements GiftCodeContract.Presenter, MvpModel.Callback {


    Fragment fragment;

    GiftCodeContract.View mView;

    GiftCodeContract.Model mModel;

    public GiftCodePresenter(Fragment fragment) {
        this.fragment = fragment;
        mView = (GiftCodeContract.View) fragment;
        // The model is built with this presenter as its callback.
        mModel = new GiftCodeModel(this);
    }

    @Override
    public Context getContext() {
        return fragment.getContext();
    }

    @Override
    public void onLoginTokenExpired() {
        RefreshTokenBottomSheet bottomSheet = new RefreshTokenBottomSheet();
        bottomSheet.setRefreshTokenCallback(new RefreshTokenBottomSheet.RefreshTokenCallback() {
            @Override
            public void onTokenRefreshed() {
                mView.onTokenRefreshed();
            }
        });
        // The sheet is attached to the fragment's child fragment manager, so it is tied to this
        // fragment rather than to its activity.
        bottomSheet.show(fragment.getChildFragmentManager(), bottomSheet.getTag());
    }

    @Override
    public void getGiftCode() {
        mView.showDailog("");
        mModel.fetchGiftCodeList();
    }

    @Override
    public <E> void onSuccess(E response, int type) {
        mView.onSuccess(response);
        mView.hideDailog();
    }

    @Override
    public void onSuccess(String response) {
        mView.hideDailog();
    }

    @Override
    public <E> void onError(E error, int type) {}

    @Override
    public <E> void onError(E error) {
        mView.onError(error);
    }

    @Override
    public void onFailure(String response, int type) {
    }

    @Override
    public void onFailure(String response) {
        mView.hideDailog();
        mView.message(response);
    }
}
