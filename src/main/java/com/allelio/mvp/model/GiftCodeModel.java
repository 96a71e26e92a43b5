/*
 * Loads the gift code list and passes it to the Callback handed to MvpModel. fetchGiftCodeList
 * sends a request only when checkInternetConnection returns true. Every response then goes through
 * onResponseRecieved before its body is inspected.
 */
package com.allelio.mvp.model;

import com.allelio.core.common.AppLog;
import com.allelio.core.mvp.GiftCodeContract;
import com.allelio.rest.model.response.GiftCodeResponse;
import com.allelio.utils.ApiManager;

import retrofit2.Call;
import retrofit2.Response;

public class GiftCodeModel extends MvpModel implements GiftCodeContract.Model {

    private static final String TAG = "GiftCodeModel";

    public GiftCodeModel(Callback callback) {
        super(callback);
    }

    @Override
    public void fetchGiftCodeList() {
        if (checkInternetConnection()) {
            retrofit2.Callback<GiftCodeResponse> giftCodeResponseCallback = new retrofit2.Callback<GiftCodeResponse>() {
                @Override
                public void onResponse(Call<GiftCodeResponse> call, Response<GiftCodeResponse> response) {
                    // This runs for every response, successful or not, before any body is read;
                    // for a non-2xx reply it is the only handling done here.
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        GiftCodeResponse giftCodeResponse = response.body();
                        AppLog.i(TAG, giftCodeResponse.getResponseMsg());
                        // Only the codes "success" and "error" reach the callback; a 2xx body with
                        // any other code produces no callback at all.
                        if (giftCodeResponse.getResponseCode().equals("success")) {
                            getCallback().onSuccess(giftCodeResponse.getResponseDataList(), 0);
                        } else if (giftCodeResponse.getResponseCode().equals("error")) {
                            getCallback().onError(giftCodeResponse.getResponseMsg());
                        }

                    }
                }

                @Override
                public void onFailure(Call<GiftCodeResponse> call, Throwable t) {
                    // Transport failures are handed to onFailureResponse without any handling of
                    // their own here.
                    onFailureResponse(t);
                }
            };

            ApiManager.getGiftCode(giftCodeResponseCallback);
        }
    }
}
