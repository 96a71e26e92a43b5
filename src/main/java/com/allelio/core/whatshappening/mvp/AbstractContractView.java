/*
 * View callback interface with a generic success callback tagged by an int id, a generic error
 * callback and a plain text message.
 */
package com.allelio.core.whatshappening.mvp;

public interface AbstractContractView {
    <E>void onSuccess(E response,int id);
    <E>void onError(E response);
    void message(String message);
}
