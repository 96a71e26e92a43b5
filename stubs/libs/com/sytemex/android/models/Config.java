/*
 * Stand-in for the payment SDK's configuration (com.sytemex.android); see WePay. It only keeps
 * what it is given.
 */
package com.sytemex.android.models;

import android.content.Context;

public class Config {
    private final Context context;
    private final String clientId;
    private final String environment;

    public Config(Context context, String clientId, String environment) {
        this.context = context;
        this.clientId = clientId;
        this.environment = environment;
    }
}
