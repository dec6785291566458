/*
 * Lists each tracked user action as a constant that holds the event name sent to Firebase and
 * AppsFlyer, plus an optional attribute key. Analytics uses getId as the event name and adds a
 * key/value attribute only when both the key and the value are non-empty. Constants built with the
 * one-argument constructor have a null key, so they never carry an attribute. Enum constants are
 * single shared instances, so a value stored with setValue stays on that constant for every later
 * use until it is set again.
 */
package com.lorbevia.mangoshow.analytics;

public enum AnalyticsEvent {

    /**
     * The id strings are sent verbatim as event names. Renaming a constant leaves the reported
     * data unchanged, but editing its string changes the event name the services receive.
     */
    TAB_LIVE("Live"),
    TAB_HOME("Home"),
    TAB_RANK("List"),
    TAB_MSG("News"),
    TAB_ME("Mine"),

    HOME_NEARBY("Home_Hearby"),
    HOME_HOT("Home_HotTopic"),
    HOME_NEW("Home_NewTopic"),
    HOME_FOLLOW("Home_FollowTopic"),
    HOME_SEARCH("Home_SerchEntry"),
    ENTRY_ROOM_HOT("Home_Enterroom_hot"),
    ENTRY_ROOM_NEW("Home_Enterroom_new"),
    ENTRY_ROOM_FOLLOW("Home_Enterroom_follow"),

    /**
     * RANK_PFT constants carry ContributionList ids and RANK_CTB constants carry ProfitList ids.
     * Only the ids reach the services, so reports show these names, not the constant names.
     */
    RANK_PFT_DAY_FOLLOW("ContributionList_Follow_day_follow"),
    RANK_PFT_DAY_UNFOLLOW("ContributionList_Follow_day_unfollow"),
    RANK_PFT_WEEK_FOLLOW("ContributionList_Follow_week_follow"),
    RANK_PFT_WEEK_UNFOLLOW("ContributionList_Follow_week_unfollow"),
    RANK_PFT_MONTH_FOLLOW("ContributionList_Follow_month_follow"),
    RANK_PFT_MONTH_UNFOLLOW("ContributionList_Follow_month_unfollow"),

    RANK_CTB_DAY_FOLLOW("ProfitList_Follow_day_follow"),
    RANK_CTB_DAY_UNFOLLOW("ProfitList_Follow_day_unfollow"),
    RANK_CTB_WEEK_FOLLOW("ProfitList_Follow_week_follow"),
    RANK_CTB_WEEK_UNFOLLOW("ProfitList_Follow_week_unfollow"),
    RANK_CTB_MONTH_FOLLOW("ProfitList_Follow_month_follow"),
    RANK_CTB_MONTH_UNFOLLOW("ProfitList_Follow_month_unfollow"),

    CHOOSE_LOAD_PHONE("ChooseLanding_Phone"),
    CHOOSE_LOAD_FACEBOOK("ChooseLanding_Facebook"),
    CHOOSE_LOAD_GOOGLE("ChooseLanding_Google"),

    CHOOSE_COUNTRY("ChooseCountry"),

    USER_LAND_FORGET_PWD("UserLand_ForgetPassword"),
    USER_LAND_REGISTER("UserLand_Register"),
    USER_LAND_LOGIN("UserLand_Land"),
    USER_LAND_SMS_LOGIN("UserLand_LandPin"),
    USER_LAND_RETRURN("UserLand_Return"),

    FORGET_PWD_SMS("UserForfetPassword_GetPin"),
    FORGET_PWD_NEXT("UserForfetPassword_Next"),
    FORGET_PWD_RETURN("UserForfetPassword_Return"),

    RESET_PWD_NEXT("UserResetPassword_Next"),
    RESET_PWD_RETURN("UserResetPassword_Return"),

    ACCOUNT_STATUS_PHONE("AccountStatus_phone"),
    ACCOUNT_STATUS_SUBMIT("AccountStatus_submit"),
    ACCOUNT_STATUS_RETURN("AccountStatus_return"),

    REGISTER_GET_PIN("UserRegister_GetPin"),
    REGISTER_NEXT("UserRegister_Next"),
    REGISTER_RETURN("UserRegister_Return"),

    SET_PASSWORD_SET_PWD("UserSetPassword_SetPassword"),
    SET_PASSWORD_NEXT("UserSetPassword_Next"),
    SET_PASSWORD_RETURN("UserSetPassword_Return"),

    WRITE_INFORMATION_SET_PORTRAIT("UserWriteInformation_SetPortrait"),
    WRITE_INFORMATION_SET_GENDER_MALE("UserWriteInformation_SetGender_male"),
    WRITE_INFORMATION_SET_GENDER_FEMALE("UserWriteInformation_SetGender_female"),
    WRITE_INFORMATION_SET_BIRTHDAY("UserWriteInformation_SetBirthday"),
    WRITE_INFORMATION_RETURN("UserWriteInformation_Return"),
    WRITE_INFORMATION_NEXT("UserWriteInformation_Next"),

    /**
     * Each live-setting choice is its own keyless event, so no value needs to be set before
     * tracking these.
     */
    LIVE_SETTING_COVER("Live_LiveSetting_Cover"),
    LIVE_SETTING_THEME("Live_LiveSetting_Theme"),
    LIVE_SETTING_LABEL("Live_LiveSetting_Label"),
    LIVE_SETTING_BEAUTY("Live_LiveSetting_Beauty"),
    LIVE_SETTING_CAMERA("Live_LiveSetting_Camera"),
    LIVE_SETTING_PUBLIC("Live_LiveSetting_Public"),
    LIVE_SETTING_PRIVATE("Live_LiveSetting_Private"),
    LIVE_SETTING_ROOM_PWD("Live_LiveSetting_RoomPassword"),
    LIVE_SETTING_ROOM_COST("Live_LiveSetting_Roomcost"),
    LIVE_SETTING_GO_LIVE("Live_LiveSetting_GoLive"),

    PRIVATE_ROOM_UNBALANCE_RECHARGE("Live_Private_Room_Nomoney_recharge"),
    PRIVATE_ROOM_UNBALANCE_CANCEL("Live_Private_Room_Nomoney_cancel"),

    LIVE_ROOM_GIFT_PANEL("LiveRoom_GiftPanel"),
    /**
     * Carries the key "type", so callers set a value before tracking. Otherwise the event goes out
     * with no attribute. For example, setValue("12") followed by trackEvent sends type=12 to
     * AppsFlyer, and channel plus type=12 to Firebase.
     */
    LIVE_ROOM_GIFT("LiveRoom_GiftGiftPanel_Gift", "type"),
    /**
     * Also keyed by "type", but this is a separate constant, so its value is stored apart from
     * LIVE_ROOM_GIFT's value.
     */
    LIVE_ROOM_GIFT_COMBO("LiveRoom_GiftGiftPanel_Gif_Combo", "type"),
    LIVE_ROOM_GIFT_RECHARGE("LiveRoom_GiftGiftPanel_Recharge"),
    LIVE_ROOM_GIFT_UNBALANCE_RECHARGE("LiveRoom_GiftGiftPanel_Nomoney_recharge"),
    LIVE_ROOM_GIFT_UNBALANCE_CANCEL("LiveRoom_GiftGiftPanel_Nomoney_cancel"),

    LIVE_ROOM_QUIT_ROOM_AUDIENCE("LiveRoom_QuitRoom_audience"),
    LIVE_ROOM_QUIT_ROOM_ANCHOR("LiveRoom_QuitRoom_anchor"),
    LIVE_ROOM_QUIT_ROOM_SECOND_DETERMINE("LiveRoom_QuitRoom_second_determine"),
    LIVE_ROOM_QUIT_ROOM_SECOND_CANCEL("LiveRoom_QuitRoom_second_cancel"),
    LIVE_ROOM_FOLLOW("LiveRoom_Fllow"),
    LIVE_ROOM_AUDIENCE("LiveRoom_Online"),
    LIVE_ROOM_AUDIENCE_AVATAR("LiveRoom_Online_Head_Portrait"),
    LIVE_ROOM_PUB_USERNAME("LiveRoom_Public_Name"),
    LIVE_ROOM_ANCHOR_AVATAR("LiveRoom_Anchor_Head"),
    LIVE_ROOM_RANK("LiveRoom_ContributionList"),
    LIVE_ROOM_CHAT("LiveRoom_Im"),
    LIVE_ROOM_SHARE("LiveRoom_Share"),
    LIVE_ROOM_SHARE_FACEBOOK("LiveRoom_Share_way_facebook"),
    LIVE_ROOM_SHARE_GOOGLE("LiveRoom_Share_way_google"),
    LIVE_ROOM_PUB_SEND("LiveRoom_Message_Send"),

    LIVE_ROOM_PROFILE_CHAT("LiveRoom_DataCard_IM"),
    LIVE_ROOM_PROFILE_FOLLOW("LiveRoom_DataCard_Fllow"),
    LIVE_ROOM_PROFILE_REPORT("LiveRoom_DataCard_Report"),

    /**
     * Each report reason is a separate keyless event rather than one event with a reason
     * attribute. Submit and cancel below are reported as their own events.
     */
    LIVE_ROOM_PROFILE_REPORT_OPTION_PO("LiveRoom_DR_Option_Pornographic"),
    LIVE_ROOM_PROFILE_REPORT_OPTION_VI("LiveRoom_DR_Option_Violence"),
    LIVE_ROOM_PROFILE_REPORT_OPTION_PI("LiveRoom_DR_Option_Politics_Involved"),
    LIVE_ROOM_PROFILE_REPORT_OPTION_ADS("LiveRoom_D_Report_Option_Advertisement"),
    LIVE_ROOM_PROFILE_REPORT_OPTION_CHEAT("LiveRoom_D_Option_cheat"),

    LIVE_ROOM_PROFILE_REPORT_SUBMIT("LiveRoom_DR__Option_Confirm"),
    LIVE_ROOM_PROFILE_REPORT_CANCEL("LiveRoom_DR__Option_Cancel"),

    LIVE_ROOM_PROFILE_MANAGE("LiveRoom_DM"),
    LIVE_ROOM_PROFILE_MANAGE_OPTION_KICK("LiveRoom_DM_Option_Kick"),
    LIVE_ROOM_PROFILE_MANAGE_OPTION_BLACK("LiveRoom_DM_Option_Pull_black"),
    LIVE_ROOM_PROFILE_MANAGE_OPTION_SET_ADMIN("LiveRoom_DM_Option_Setup_Administrator"),
    LIVE_ROOM_PROFILE_MANAGE_OPTION_CANCEL_ADMIN("LiveRoom_DM_Option_Cancel_Administrator"),

    LIVE_ROOM_FINISH_BACK("LiveEnding_BackHome"),
    LIVE_ROOM_FINISH_FACEBOOK("LiveEnding_Facebook"),
    LIVE_ROOM_FINISH_GOOGLE("LiveEnding_Google"),

    /**
     * PK actions are all keyless, so each one reports only its event name, plus the channel on
     * Firebase.
     */
    LIVE_ROOM_PK("LiveRoom_PK"),
    LIVE_ROOM_PK_INVITE("LiveRoom_PK_invite"),
    LIVE_ROOM_PK_RANDOM("LiveRoom_PK_random"),
    LIVE_ROOM_PK_INVITE_USER("LiveRoom_PK_invite_user"),
    LIVE_ROOM_PK_INVITE_ACCEPT("LiveRoom_PK_invite_accept"),
    LIVE_ROOM_PK_INVITE_REFUSE("LiveRoom_PK_invite_refuse"),
    LIVE_ROOM_PK_END_QUIT("LiveRoom_PK_end_quit"),
    LIVE_ROOM_PK_END_AGAIN("LiveRoom_PK_end_again"),

    /**
     * WALLET_RECHARGE_SOURCE and WALLET_RECHARGE_TYPE send the same event name and differ only in
     * attribute key, source versus type. Reports can tell them apart only by that attribute, and
     * only when a value was set.
     */
    WALLET_RECHARGE_SOURCE("Mine_MyWallet_Recharge", "source"),
    WALLET_RECHARGE_TYPE("Mine_MyWallet_Recharge", "type"),
    WALLET_RETURN("Mine_MyWallet_Return"),
    WALLET_RECORD_RETURN("Mine_MyWallet_RechargeRecord_Return"),

    NEWS_LIST_CHECK_OFFICAL("CheckNews_Official"),
    NEWS_LIST_CHECK_USER("CheckNews_User"),

    NEWS_DETAIL_SEND("NewsDetails_Send"),
    NEWS_DETAIL_GIFT_PANEL("NewsDetails_GiftPanel"),
    /**
     * Keyed by "type" like the live-room gift events, but reported under its own NewsDetails event
     * name, with a value stored separately.
     */
    NEWS_DETAIL_GIFT("NewsDetails_GiftPanel_Gift", "type"),
    NEWS_DETAIL_GIFT_RECHARGE("NewsDetails_GiftPanel_Recharge"),
    NEWS_DETAIL_GIFT_UNBALANCE_RECHARGE("NewsDetails_GiftPanel_Nomoney_Recharge"),
    NEWS_DETAIL_GIFT_UNBALANCE_GIVE_UP("NewsDetails_GiftPanel_Nomoney_Give_Up"),

    NEWS_DETAIL_MORE("NewsDetails_Manage"),
    NEWS_DETAIL_MORE_BLACK("NewsDetails_Manage_Pull_Black"),
    NEWS_DETAIL_MORE_FOLLOW("NewsDetails_Manage_Follow"),
    NEWS_DETAIL_MORE_CANCEL("NewsDetails_Manage_Cancel"),
    NEWS_DETAIL_RETURN("NewsDetails_Return"),

    PERSONAL_ME_CHECK("Mine_PersonalCheck"),
    PERSONAL_ME_EDIT("Mine_Edit"),
    PERSONAL_ME_WALLET("Mine_MyWallet"),
    PERSONAL_ME_LIVE_REVENUE("Mine_LiveData"),
    PERSONAL_ME_SETTING("Mine_Setting"),

    PERSONAL_INFO_EDIT("PersonalData_Edit"),
    PERSONAL_INFO_RETURN("PersonalData_Return"),

    PERSONAL_EDIT_NAME("Mine_Edit_Name"),
    PERSONAL_EDIT_NAME_DONE("Mine_Edit_Name_Done"),
    PERSONAL_EDIT_NAME_RETURN("Mine_Edit_Name_Return"),

    PERSONAL_EDIT_COUNTRY("Mine_Edit_Country"),

    PERSONAL_EDIT_BIRTHDAY("Mine_Edit_Birthday"),
    PERSONAL_EDIT_BIRTHDAY_DONE("Mine_Edit_Birthday_Done"),

    PERSONAL_EDIT_BIO("Mine_Edit_Bio"),
    PERSONAL_EDIT_BIO_DONE("Mine_Edit_Bio_Done"),
    PERSONAL_EDIT_BIO_RETURN("Mine_Edit_Bio_Return"),

    PERSONAL_EDIT_COVER("Mine_Edit_Album"),
    PERSONAL_EDIT_COVER_ALBUM("Mine_Edit_Album_Album"),
    PERSONAL_EDIT_COVER_CAMERA("Mine_Edit_Album_Photograph"),
    PERSONAL_EDIT_COVER_CANCEL("Mine_Edit_Album_Cancel"),

    PERSONAL_EDIT_AVATAR("Mine_Edit_HeadPortrait"),
    PERSONAL_EDIT_AVATAR_ALBUM("Mine_Edit_HeadPortrait_Album"),
    PERSONAL_EDIT_AVATAR_CAMERA("Mine_Edit_HeadPortrait_Photograph"),
    PERSONAL_EDIT_AVATAR_CANCEL("Mine_Edit_HeadPortrait_Cancel"),

    LIVE_REVENUE_LIVE_TIME("Mine_LiveData_Data_Live_Time"),
    LIVE_REVENUE_LIVE_PROFIT("Mine_LiveData_Data_Live_Profit"),
    LIVE_REVENUE_LIVE_DAY("Mine_LiveData_Data_Day_Data"),
    LIVE_REVENUE_LIVE_MONTH("Mine_LiveData_Data_Month_Data"),

    SETTING_FEEDBACK("Mine_Setting_FeedBack"),
    SETTING_ABOUT("Mine_Setting_AboutUs"),
    SETTING_BLACKLIST("Mine_Setting_BlackList"),
    SETTING_VERSION("Mine_Setting_Version"),
    SETTING_RETURN("Mine_Setting_Return"),
    SETTING_LOGOUT("Mine_Setting_SignOut"),

    FEEDBACK_UPLOAD("Mine_Setting_FeedBack_PictureUpload"),
    FEEDBACK_SUBMIT("Mine_Setting_FeedBack_Submission"),
    FEEDBACK_RETURN("Mine_Setting_FeedBack_Return"),

    ABOUT_USER_AGREMENT("Mine_Setting_AboutUs_UserAgreement"),
    ABOUT_CONTACT("Mine_Setting_AboutUs_Contact"),
    ABOUT_RETURN("Mine_Setting_AboutUs_Return"),

    BLACKLIST_CANCEL("Mine_Setting_BlackList_Cancel"),
    BLACKLIST_RETURN("Mine_Setting_BlackList_Return"),


    VIP("Mine_VIP"),
    VIP_BUY("Mine_VIP_Buy"),
    VIP_RENEW("Mine_VIP_Renew"),
    VIP_RETURN("Mine_VIP_Return"),
    VIP_RENEW_SURE("Mine_VIP_Renew_sure"),
    VIP_RENEW_CANCEL("Mine_VIP_Renew_Cancel"),

    CAR("Mine_Car"),
    CAR_BUY("Mine_Car_Buy"),

    LOGOUT_SUBMIT("Mine_Setting_SignOut_Confirm"),
    LOGOUT_CANCEL("Mine_Setting_SignOut_Cancel"),

    /**
     * These lower-case ids are milestone events. Analytics.trackSendGift and trackFollowAnchor
     * send USER_SEND_GIFT3 and USER_FOLLOW_HOST15 once their repo totals reach 3 and 15.
     */
    USER_SEND_GIFT3("user_send_gift3"),
    USER_HAVE_CAR("user_have_car"),
    USER_VIP("user_vip"),
    USER_FOLLOW_HOST15("user_follow_host15"),

    REGISTER_SELECT_MALE("select_male");


    /**
     * Event name passed to both services as the event id. Both constructors set it.
     */
    private String mId;
    /**
     * Attribute name, or null for constants made with the one-argument constructor.
     */
    private String mKey;
    /**
     * Attribute value. It is null until setValue is called, and every user of the constant shares
     * it.
     */
    private String mValue;

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    public String getId() {
        return mId;
    }

    /**
     * The value lives on the shared constant itself, so a value set for one tracking call remains
     * for the next unless overwritten. Callers on different threads can overwrite each other's
     * value before it is sent.
     */
    public void setValue(String value) {
        mValue = value;
    }

    /**
     * Leaves the key null, so Analytics never adds an attribute for these events.
     */
    AnalyticsEvent(String id) {
        mId = id;
    }

    /**
     * The key is fixed here, and the value stays null until setValue supplies it.
     */
    AnalyticsEvent(String id, String key) {
        mId = id;
        mKey = key;
    }
}
