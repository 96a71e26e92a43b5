/*
 * Events a login pager page sends up to its host: moving forward or back, progress visibility and
 * a resolved organisation.
 */
package com.allelio.feature.login.callback;

public interface ViewPagerCallback {

    void onNext();

    void onBack();

    void showProgessbar();

    void hideProgessbar();

    void onOrgIdObtained(String orgId, String orgName,String orgDomain);
}
