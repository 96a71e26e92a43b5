/*
 * Decides whether the user's permissions must be fetched again. When the stored reload flag is
 * set, it requests them from the server, clears the flag on success and hands the data on.
 * Otherwise it answers at once with TYPE_CACHED_ALL_PERMISSION, and the caller reads the copy kept
 * in AppPrefence through getStoredPermission. storePermission writes the data that copy comes
 * from.
 */
package com.allelio.mvp.model;

import com.allelio.core.common.AppLog;
import com.allelio.core.mvp.PermissionContract;
import com.allelio.rest.model.response.AllPermissionResponse;
import com.allelio.utils.ApiManager;
import com.allelio.utils.AppPrefence;

import retrofit2.Call;
import retrofit2.Response;

public class PermissionModel extends MvpModel implements PermissionContract.Model {
    private static final String TAG = PermissionModel.class.getSimpleName();

    public PermissionModel(Callback callback) {
        super(callback);
    }

    @Override
    public void getAllPermission() {
        boolean permission = AppPrefence.getInstance().hasPermissionToBeReloaded();
        if (permission) {
            AppLog.i(TAG, "getting all permission ");
            if (checkInternetConnection()) {
                ApiManager.getFetchAllPermission(new retrofit2.Callback<AllPermissionResponse>() {
                    @Override
                    public void onResponse(Call<AllPermissionResponse> call, Response<AllPermissionResponse> response) {
                        onResponseRecieved(response);
                        AppLog.i(TAG, " on response recivied .fetching all permission");
                        if (response.isSuccessful()) {
                            AllPermissionResponse result = response.body();
                            result.setTYPE(TYPE_ALL_PERMISSION);
                            if (result.getResponseCode().equals(SUCCESS)) {
                            // The flag is cleared only after a response whose code is success. An
                            // error code or a failed call leaves it set, so the next
                            // getAllPermission fetches again.
                            AppPrefence.getInstance().setPermissionReload(false);
                                getCallback().onSuccess(result.getResponseData(), TYPE_ALL_PERMISSION);
                            } else if (result.getResponseCode().equals(ERROR)) {
                                getCallback().onError(result.getResponseMsg());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<AllPermissionResponse> call, Throwable t) {
                        onFailureResponse(t);
                        AppLog.i(TAG, "on failure response fetching all permission  " + t.getMessage());
                    }
                });
            }
        } else {
            AppLog.i(TAG, "Not Reloading permission ");
            // No payload is sent; the type code alone tells the caller to use getStoredPermission
            // instead.
            getCallback().onSuccess(null, TYPE_CACHED_ALL_PERMISSION);
        }
    }

    @Override
    public <E> void storePermission(E t) {
        // The argument must be the ResponseData delivered with TYPE_ALL_PERMISSION; any other type
        // throws ClassCastException here.
        AllPermissionResponse.ResponseData responseData = (AllPermissionResponse.ResponseData) t;
        AppLog.d(TAG, "storing permission");
        AppPrefence.getInstance().
                storeAllPermission(responseData);

    }

    @Override
    public AllPermissionResponse.ResponseData getStoredPermission() {
        AllPermissionResponse.ResponseData permissionResponseData=null;
        // Any exception while reading the stored permissions is printed and swallowed, so callers
        // get null and must handle that case.
        try {
            permissionResponseData = AppPrefence.getInstance().getAllPermission();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return permissionResponseData;
    }
}
