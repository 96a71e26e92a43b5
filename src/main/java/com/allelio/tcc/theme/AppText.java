/*
 * Holds app-wide constants shared between screens. These include preference and menu keys, drawer
 * positions, parts of a photo file name, user-facing messages, option type tags, request and
 * permission codes, list view-type ids and MIME-related values. Nothing here has behaviour. Each
 * value only needs to stay distinct within the group it is compared against, for example request
 * codes delivered to one result handler.
 */
package com.allelio.tcc.theme;

public class AppText {
    /**
     * These menu keys are the keys NavigationUtil uses for its visibility map. Changing a value
     * changes which entry a reader finds.
     */
    public static final String KEY_LOGOUT = "key_logout";
    public static final String KEY_FEEDBACK = "key_feedback";
    public static final String KEY_MY_PURCHASE = "key_my_purchase";
    public static final String KEY_EVENTS = "key_events";
    public static final String KEY_MEMBERS = "key_members";
    public static final String KEY_MEMBER_WHATSHAPPENING = "key_member_whats_happening";
    public static final String KEY_COMMUNITY_WHATSHAPPENING = "key_community_happening";
    public static final String KEY_ABOUTUS = "key_aboutus";
    public static final String KEY_CHAPTERS = "key_chapters";
    public static final String KEY_TRAININGS = "key_training";
    public static final String KEY_NODE_COMMUNITY="key_node_community";
    public static final String KEY_NODE_MARKERT="key_node_market";
    public static final String KEY_MARKET_COMMUNITIES="key_market_communites";
    public static final String KEY_MARKET_EVENTS="key_market_events";
    public static final String KEY_MARKET_TRAININGS="key_market_training";
    /**
     * Consecutive positions 0 through 4, one for each top-level entry.
     */
    public static final int POS_PROFILE = 0;
    public static final int POS_COMMUNITY = 1;
    public static final int POS_MARKET = 2;
    public static final int POS_FEEDBACK = 3;
    public static final int POS_LOGOUT = 4;
    /**
     * A date-time pattern with an underscore between the date and time parts. It gives a string
     * that sorts by time and contains no spaces or colons.
     */
    public static final String DATE_FORMAT = "yyyyMMdd_HHmmss";
    public static final String IMAGE_FORMAT = "CCMA_";
    public static final String IMAGE_EXTENSION = ".jpg";

    public static final String NO_INTERNET = "No internet! Check your internet and try again";
    public static final String API_ERROR_MSG = "OOPS! Sorry it looks like something went wrong. Please try again.";

    /**
     * Tags compared as plain strings, so they must match exactly the text they are checked
     * against.
     */
    public static final String CHECKBOX_OPTIONS = "checkbox-options";
    public static final String RADIO_OPTIONS = "radio-options";
    public static final String TEXT_OPTIONS = "text-options";

    public static final String TYPE_ADDED = "type_added";
    public static String KEY_REGISTER_FLAG = "key_register_flag";
    public static final String TYPE_EXISTING = "type_existing";
    public static final String TYPE_DELETED = "type_deleted";

    public static final String KEY_HOME_PHONE = "home";
    public static final String KEY_WORK_PHONE = "work";
    public static final String KEY_CELL_PHONE = "cell";

    /**
     * Distinct permission levels 1 to 3.
     */
    public static final int PERMISSION_VIEW_MEMBER_PROFILE = 1;
    public static final int PERMISSION_EDIT_MY_PROFILE = 2;
    public static final int PERMISSION_EDIT_OTHER_PROFILE = 3;

    public static final String KEY_TYPE_IMAGE = "image/*";
    public static final String KEY_TYPE_VIDEO = "video/*";
    public static final String TITLE_SELECT_IMAGE = "Select Image";
    public static final String TITLE_SELECT_VIDEO = "Select Video";

    /**
     * Distinct codes 1 to 3, so one result handler can tell camera, gallery-image and
     * gallery-video results apart. Making two of them equal would merge their results.
     */
    public static final int REQUEST_FROM_GALLERY_FOR_IMAGE = 2;
    public static final int REQUEST_FROM_GALLERY_FOR_VIDEO = 3;
    public static final int REQUEST_TAKE_PHOTO = 1;

    public static final String KEY_POST = "POST";

    //  "File Provider" for capturing Image from the Camera
    public static final String CAMERA_FILE_PROVIDER_SCHEME = "com.allelio.innovia.debug.fileprovider";

    /**
     * View-type ids only need to differ from each other within one adapter; 11 and 22 to 26 all
     * do.
     */
    public static final int TYPE_STATUS = 22;
    public static final int TYPE_IMAGE_STATUS = 23;
    public static final int TYPE_POST_STATUS = 11;



    public static final int TYPE_SINGLE_IMAGE = 24;
    public static final int TYPE_DOUBLE_IMAGE = 26;
    public static final int TYPE_FOOTER = 25;

    public static final String MSG_PROGRESS = "Processing...";

    //    ************Permission Related Constant******************
    public static final int REQUEST_CODE_PERMISSIONS = 34;

    //    ***** GENERAL *******
    public static final String TOKEN_EXPIRED = "Sorry your login token is invalid.";
    public static final String ERROR_PERMISSION_DENIED = "Permission Denied";

    //    MIME_TYPE Related Constant
    public static final String VALUE_MIMETYPE_ATTATCHMENT = "image";
    public static final String MIME_TYPE_ATTATCHMENT_IMAGES="attatchment_image";
    public static final String MIME_TYPE_IMAGES = "mimetype_images";
    public static final String MIME_TYPE_VIDEO = "video";


    public static final String KEY_GIFTS = "key_gifts";
    /**
     * A custom time zone id as accepted by TimeZone.getTimeZone: a fixed offset eleven hours
     * behind GMT, with no daylight-saving rules.
     */
    public static final String DEFAULT_TIME_ZONE = "GMT-11:00";
}
