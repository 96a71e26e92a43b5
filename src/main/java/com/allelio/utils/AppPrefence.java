/*
 * Persists the signed-in user's session and settings in one private SharedPreferences file through
 * a lazily created singleton. Scalar values such as credentials, token, ids, domain, organisation,
 * flags and time zone are written by setters that each open a fresh editor and commit
 * synchronously, and getters read them back with fixed defaults. User details and two permission
 * payloads are stored as Gson JSON strings and rebuilt on read, where a parse failure becomes a
 * checked Exception. getAppropriateOrganisation combines the stored chapter id with a caller's
 * list to pick an organisation and record its title.
 */
package com.allelio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;
import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.common.ValidationUtils;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.UserDetails;
import com.allelio.core.whatshappening.model.response.WhatsHappeningPermission;
import com.allelio.rest.model.Organisation;
import com.allelio.rest.model.response.AllPermissionResponse;

import java.util.ArrayList;

public class AppPrefence {

    public static final String TAG = AppPrefence.class.getSimpleName();

    /**
     * Name of the single preferences file that holds every key below; it is opened in MODE_PRIVATE
     * so only this app can read it.
     */
    private static final String SP_NAME = "TCC_PREFENCE";
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_ORG_USER_ID = "KEY_ORG_USER_ID";
    private static final String KEY_USER_WHATS_HAPPENING_PERMISSION = "KEY_USER_WHATS_HAPPENING_PERMISSION";
    private static final String KEY_ALL_PERMISSION = "KEY_ALL_PERMISSION";
    private static final String KEY_USERNAME = "KEY_UNAME";
    private static final String KEY_PASSWORD = "KEY_PWD";
    private static final String KEY_LOGIN = "KEY_LOGIN";
    private static final String KEY_REMEMBER_ME = "KEY_REMEMBER_ME";
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_EMAIL = "KEY_EMAIL";
    private static final String KEY_FIRST_TIME = "Key_first_time";
    private static final String KEY_DOMAIN = "KEY_DOMAIN";
    private static final String KEY_ORGANISATION_ID = "KEY_ORGANISATION_ID";
    private static final String KEY_ORGANISATION_TITLE = "KEY_ORGANISATION_TITLE";
    private static final String KEY_LOAD_PERMISSION = "KEY_RELOAD_PERMISSION";
    private static final String KEY_FILTER_EVENT = "KEY_FILTER_EVENT";
    private static final String KEY_FILTER_WORKSHOP = "KEY_FILTER_WORKSHOP";
    private static final String KEY_USER_DETAILS = "KEY_USER_DETAIL";
    private static final String KEY_TIME_ZONE = "KEY_TIME_ZONE";
    private static final String KEY_CHAPTER_NAME = "KEY_CHAPTER_NAME";
    private static final String KEY_CHAPTER_ID = "KEY_CHAPTER_ID";
    /**
     * The context is static and is set only inside getInstance, so getSharedPreference depends on
     * getInstance having run first.
     */
    private static AppPrefence appPrefence;
    /**
     * Opened lazily by getSharedPreference and reused afterwards.
     */
    private SharedPreferences sharedPreference;
    private static Context context;

    /**
     * Creates the instance on the first call and captures the application context from
     * MEApplication; later calls return the same object.
     */
    public static AppPrefence getInstance() {

        if (appPrefence == null) {
            synchronized (AppPrefence.class) {

                appPrefence = new AppPrefence();
                context = MEApplication.getContext();
            }
        }

        return appPrefence;
    }

    /**
     * Opens the preferences file on first use and caches it; every getter and setter in the class
     * goes through here.
     */
    public SharedPreferences getSharedPreference() {

        if (sharedPreference == null) {
            synchronized (AppPrefence.class) {

                sharedPreference = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            }
        }
        return sharedPreference;
    }

    /**
     * Returns a new editor on each call, so every setter below commits its own separate change
     * rather than batching.
     */
    public SharedPreferences.Editor getSharedPreferenceEditor() {

        return getSharedPreference().edit();
    }

    /**
     * Stores username and password as two independent synchronous commits.
     */
    public void setUserLoginDetailsToPref(String userName, String password) {

        getSharedPreferenceEditor().putString(KEY_USERNAME, userName).commit();
        getSharedPreferenceEditor().putString(KEY_PASSWORD, password).commit();
    }


    /**
     * Does the same as the two-argument form and also saves domain, organisation id and title; the
     * five keys are committed one after another, not as a single transaction.
     */
    public void setUserLoginDetailsToPref(String userName, String password, String domain, String organisationId, String organisationTitle) {

        getSharedPreferenceEditor().putString(KEY_USERNAME, userName).commit();
        getSharedPreferenceEditor().putString(KEY_PASSWORD, password).commit();
        getSharedPreferenceEditor().putString(KEY_DOMAIN, domain).commit();
        getSharedPreferenceEditor().putString(KEY_ORGANISATION_ID, organisationId).commit();
        getSharedPreferenceEditor().putString(KEY_ORGANISATION_TITLE, organisationTitle).commit();
    }

    /**
     * Overwrites only the domain key, the same key written by the five-argument login setter.
     */
    public void setSubDomain(String domain) {

        getSharedPreferenceEditor().putString(KEY_DOMAIN, domain).commit();
    }

    /**
     * Returns null when no domain was ever saved.
     */
    public String getSavedDomainName() {

        return getSharedPreference().getString(KEY_DOMAIN, null);
    }

    /**
     * Packs the stored username, password and user id into a Bundle under keys taken from string
     * resources, not under the preference key names; any value never saved is put as null.
     */
    public Bundle getUserLoginDetailsFromPref() {

        Bundle bundle = new Bundle();
        bundle.putString(context.getString(R.string.sp_key_uname), getSharedPreference().getString(KEY_USERNAME, null));
        bundle.putString(context.getString(R.string.sp_key_pwd), getSharedPreference().getString(KEY_PASSWORD, null));
        bundle.putString(context.getString(R.string.sp_key_user_id), getSharedPreference().getString(KEY_USER_ID, null));
        return bundle;
    }

    /**
     * Once this is called, hasUserVisitedFirstTime returns false from then on.
     */
    public void setFirstTimeFalse() {

        getSharedPreferenceEditor().putBoolean(KEY_FIRST_TIME, false).commit();
    }

    /**
     * Defaults to true, so a fresh install counts as a first visit until setFirstTimeFalse runs.
     */
    public boolean hasUserVisitedFirstTime() {

        return getSharedPreference().getBoolean(KEY_FIRST_TIME, true);
    }

    public void setRememberedChecked(boolean isChecked) {

        getSharedPreferenceEditor().putBoolean(KEY_REMEMBER_ME, isChecked).commit();
    }

    /**
     * False until setRememberedChecked(true) has been saved.
     */
    public boolean isRemembered() {

        return getSharedPreference().getBoolean(KEY_REMEMBER_ME, false);
    }

    public void setUserLogin(boolean isLogedIn) {

        getSharedPreferenceEditor().putBoolean(KEY_LOGIN, isLogedIn).commit();
    }

    /**
     * False until setUserLogin(true) has been saved.
     */
    public boolean hasUserLoggedIn() {

        return getSharedPreference().getBoolean(KEY_LOGIN, false);
    }

    /**
     * Logs only a fixed message, never the token value.
     */
    public void setUserTokenToPref(final String token) {

        AppLog.d("token", "setting api showPasswordDialog token");
        getSharedPreferenceEditor().putString(KEY_TOKEN, token).commit();
    }

    public void setUserEmail(String email) {

        getSharedPreferenceEditor().putString(KEY_EMAIL, email).commit();
    }

    public void setUserId(String userId) {

        getSharedPreferenceEditor().putString(KEY_USER_ID, userId).commit();
    }

    /**
     * Keeps only the text between the first '(' and the first ')'; for example '(GMT+05:30) India'
     * stores 'GMT+05:30'. With no '(' the substring starts at index 0, and with no ')' substring
     * throws StringIndexOutOfBoundsException before anything is saved.
     */
    public void setUserTimeZone(String timeZone) {

        int from = timeZone.indexOf("(");
        int to = timeZone.indexOf(")");
        String zone = timeZone.substring(from + 1, to);
        AppLog.d(TAG, "storing value in prefence  " + zone);

        getSharedPreferenceEditor().putString(KEY_TIME_ZONE, zone).commit();
    }

    public String getUserTimeZone() {

        // Falls back to 'GMT-11:00' when nothing was stored; trim removes any surrounding spaces
        // in the stored text.
        String zone = getSharedPreference().getString(KEY_TIME_ZONE, "GMT-11:00").trim();
        return zone;
    }

    public void setOrgUserId(String orgUserId) {

        getSharedPreferenceEditor().putString(KEY_ORG_USER_ID, orgUserId).commit();
    }

    /**
     * This getter and getOrgUserId default to an empty string, while most other string getters
     * here default to null.
     */
    public String getUserId() {

        return getSharedPreference().getString(KEY_USER_ID, "");
    }

    public String getOrgUserId() {

        return getSharedPreference().getString(KEY_ORG_USER_ID, "");
    }


    public String getUserEmail() {

        return getSharedPreference().getString(KEY_EMAIL, null);
    }

    /**
     * Returns null when no token is stored; the log line leaves out the token itself.
     */
    public String getUserTokenFromPref() {


        String token = getSharedPreference().getString(KEY_TOKEN, null);
        AppLog.d("token", "getting token");
        return token;
    }

    public void setOrganisationId(String orgId) {

        getSharedPreferenceEditor().putString(KEY_ORGANISATION_ID, orgId).commit();
    }

    /**
     * Reads the key twice, once for the debug log and once for the result; the result is null when
     * the key is unset.
     */
    public String getOrganisationId() {

        AppLog.d("orgid_test", "getting org id  " + getSharedPreference().getString(KEY_ORGANISATION_ID, null));
        return getSharedPreference().getString(KEY_ORGANISATION_ID, null);
    }

    public void setPermissionReload(boolean reload) {

        getSharedPreferenceEditor().putBoolean(KEY_LOAD_PERMISSION, reload).commit();
    }

    /**
     * Defaults to true, so permissions count as needing a reload until setPermissionReload(false)
     * is saved.
     */
    public boolean hasPermissionToBeReloaded() {

        return getSharedPreference().getBoolean(KEY_LOAD_PERMISSION, true);
    }


    public void setOrganisationTitle(String title) {

        getSharedPreferenceEditor().putString(KEY_ORGANISATION_TITLE, title).commit();
    }

    public String getOrganisationTitle() {

        return getSharedPreference().getString(KEY_ORGANISATION_TITLE, null);
    }

    public void setEventFilter(boolean filter) {

        getSharedPreferenceEditor().putBoolean(KEY_FILTER_EVENT, filter).commit();
    }

    /**
     * Both the event filter and the workshop filter default to true when never set.
     */
    public boolean getEventFilter() {

        return getSharedPreference().getBoolean(KEY_FILTER_EVENT, true);
    }

    public boolean getWorkShopFilter() {

        return getSharedPreference().getBoolean(KEY_FILTER_WORKSHOP, true);
    }

    public void setWorkShopFilter(boolean filter) {

        getSharedPreferenceEditor().putBoolean(KEY_FILTER_WORKSHOP, filter).commit();
    }

    /**
     * Serialises the object to JSON with Gson; if conversion throws, the error is logged and the
     * previously stored value is left unchanged.
     */
    public void storeUserDetails(UserDetails userDetails) {
        String userDetailsString;

        Gson gson = new Gson();
        try {
            userDetailsString = gson.toJson(userDetails, UserDetails.class);
            getSharedPreferenceEditor().putString(KEY_USER_DETAILS, userDetailsString).commit();
        } catch (Exception e) {
            AppLog.e("gson erro", "couldnot store user details due to gson error while converting to string");
        }
    }

    /**
     * Saves only the organisation's id and name as the chosen chapter, in two commits; a null
     * organisation throws NullPointerException before anything is written.
     */
    public void storeChapterDto(Organisation organisation) {
        getSharedPreferenceEditor().putString(KEY_CHAPTER_ID, organisation.getId()).commit();
        getSharedPreferenceEditor().putString(KEY_CHAPTER_NAME, organisation.getName()).commit();
    }

    /**
     * Always returns a new Organisation built from the saved id (null if never saved), the saved
     * name (empty if never saved) and null as the third constructor argument.
     */
    public Organisation getStoreChapter() {
        String chapterId = getSharedPreference().getString(KEY_CHAPTER_ID, null);

        String chapterTitle = getSharedPreference().getString(KEY_CHAPTER_NAME, "");
        return new Organisation(chapterId, chapterTitle, null);
    }

    /**
     * Parses the stored JSON back into UserDetails. When nothing is stored, the empty default
     * makes Gson return null. Malformed JSON is logged and rethrown as a generic checked
     * Exception, so callers must handle both outcomes.
     */
    public UserDetails getUserDetails() throws Exception {
        String detailsStored;
        UserDetails userDetailsObject;
        Gson gson = new Gson();
        try {
            detailsStored = getSharedPreference().getString(KEY_USER_DETAILS, "");
            userDetailsObject = gson.fromJson(detailsStored, UserDetails.class);
            return userDetailsObject;
        } catch (Exception e) {
            AppLog.printStackStrace(e);
            throw new Exception(" Coulnot convert to UserDetails Object due to gson conversion error. possilbly stored string in prefernce is of invalid format");
        }
    }

    /**
     * Uses the same storage pattern as storeUserDetails under its own key; serialisation errors
     * are logged and swallowed.
     */
    public void storeWhatsHappeningPermission(WhatsHappeningPermission.Data data) {
        String permissionString;

        Gson gson = new Gson();
        try {
            permissionString = gson.toJson(data, WhatsHappeningPermission.Data.class);
            getSharedPreferenceEditor().putString(KEY_USER_WHATS_HAPPENING_PERMISSION, permissionString).commit();
        } catch (Exception e) {
            AppLog.e("gson erro", "couldnot store user permision due to gson error while converting to string");
        }
    }

    /**
     * Logs the full permission JSON at debug level before committing it.
     */
    public void storeAllPermission(AllPermissionResponse.ResponseData data) {
        AppLog.i(TAG, "Storing all permission");
        String permissionString;

        Gson gson = new Gson();
        try {
            permissionString = gson.toJson(data, AllPermissionResponse.ResponseData.class);
            AppLog.d(TAG, "permission json is " + permissionString);
            getSharedPreferenceEditor().putString(KEY_ALL_PERMISSION, permissionString).commit();
        } catch (Exception e) {
            AppLog.e("gson erro", "couldnot store all permision due to gson error while converting to string");
        }
    }

    /**
     * Returns null when no permissions were stored, and wraps any Gson parse failure in a checked
     * Exception after printing its stack trace.
     */
    public AllPermissionResponse.ResponseData getAllPermission() throws Exception {
        String permissionString;

        Gson gson = new Gson();
        try {
            permissionString = getSharedPreference().getString(KEY_ALL_PERMISSION, "");
            AppLog.d(TAG, "retrived permission json is " + permissionString);
            return gson.fromJson(permissionString, AllPermissionResponse.ResponseData.class);
        } catch (Exception e) {
            AppLog.printStackStrace(e);
            throw new Exception(" Coulnot convert to user permision due to gson conversion error. possilbly stored string in prefernce is of invalid format");
        }
    }

    /**
     * Mirrors getAllPermission for the payload written by storeWhatsHappeningPermission.
     */
    public WhatsHappeningPermission.Data getUserWhatsHappeningPermission() throws Exception {
        String permissionString;

        Gson gson = new Gson();
        try {
            permissionString = getSharedPreference().getString(KEY_USER_WHATS_HAPPENING_PERMISSION, "");

            return gson.fromJson(permissionString, WhatsHappeningPermission.Data.class);

        } catch (Exception e) {
            AppLog.printStackStrace(e);
            throw new Exception(" Coulnot convert to user permision due to gson conversion error. possilbly stored string in prefernce is of invalid format");
        }
    }

    /**
     * Picks the organisation whose id equals the stored chapter id, or else the first one, and
     * saves that organisation's name as the organisation title. For example, a stored id '7' with
     * list ids ['3','7'] gives index 1, while a missing or unmatched id gives index 0. A null list
     * returns null. An empty list throws inside get(0), and the catch turns that into null without
     * saving a title.
     */
    public Organisation getAppropriateOrganisation(ArrayList<Organisation> listOfOrg) {
        if (listOfOrg == null) return null;
        int index = 0;
        String storedChapterId = null;
        try {
            storedChapterId = getInstance().getStoreChapter().getId();
            // Skips the search when no chapter was saved, which leaves index 0.
            if (!ValidationUtils.isEmpty(storedChapterId))
                for (int i = 0; i < listOfOrg.size(); i++) {

                    if (storedChapterId.equals(listOfOrg.get(i).getId())) { //compares only non-null values
                        index = i;
                        break;
                    }
                }
            // The title is written before the method returns, so it is in preferences even if the
            // caller ignores the result.
            setOrganisationTitle(listOfOrg.get(index).getName());
        } catch (Exception e) {

            AppLog.printStackStrace(e);
            return null;
        }


        return listOfOrg.get(index);
    }


}
