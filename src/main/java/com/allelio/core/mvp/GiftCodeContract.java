/*
 * Declares the gift-code contracts: the presenter's getGiftCode pairs with the model's
 * fetchGiftCodeList, and the view gets dialog, generic success and error, message and
 * token-refresh callbacks.
 */
package com.allelio.core.mvp;

public interface GiftCodeContract {

    interface Model {
        void fetchGiftCodeList();
    }

    interface View {

        void showDailog(String msg);

        void hideDailog();

        <E> void onSuccess(E success);

        <E> void onError(E error);

        void message(String msg);


        void onTokenRefreshed();
    }

    interface Presenter {
        void getGiftCode();
    }

}
