/*
 * Declares the permission contracts. The model fetches all permissions, stores any response
 * through a generic storePermission and hands back the stored ResponseData. The presenter exposes
 * fetching and a hasPermission check keyed by an int.
 */
package com.allelio.core.mvp;

import com.allelio.rest.model.response.AllPermissionResponse;

public interface PermissionContract {

    interface View {
        <E> void success(E success, int request_code);

        void message(String meg);
    }

    interface Presenter {
        void fetchAllPermission();

        boolean hasPermission(int permission_id);
    }

    interface Model {
        void getAllPermission();

        <E> void storePermission(E responseData);

        AllPermissionResponse.ResponseData getStoredPermission();
    }
}
