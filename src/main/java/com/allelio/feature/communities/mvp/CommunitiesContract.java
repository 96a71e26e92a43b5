/*
 * Groups empty Model, View and Presenter interfaces; none declares a method.
 */
package com.allelio.feature.communities.mvp;

public interface CommunitiesContract {

    interface Model {

    }

    interface View {

    }

    interface Presenter {

    }



}
