/*
 * Holds named int values that other code reads through static field access on this class; there
 * are no methods, instances or mutable state. Most fields get their value from a literal
 * initializer, which makes them compile-time constants that javac copies into every class
 * referencing them, so changing one takes effect only after those classes are recompiled. The
 * remaining fields are blank finals filled in by the static initializer at the bottom, so reads of
 * them are real field loads that first trigger initialization of this class. Both kinds are final,
 * so once initialization has finished no value can change.
 */
package com.norbelia.common;

/**
 * Declared final so it cannot be subclassed; every member is static, so callers go through the
 * class name directly, e.g. StringResourceIds.copy yields 2131558629.
 */
public final class StringResourceIds {
    /**
     * A literal initializer makes this a constant variable in the Java sense: it may appear as a
     * switch case label or annotation element, and a read of abc_action_bar_home_description
     * compiles to the literal 2131558401 without loading this class. Fields are ordered by name
     * using character codes, not by value, which is why abc_action_mode_done, the smallest value
     * here at 2131558400, sits fourth; nothing should rely on declaration order or on neighbouring
     * fields holding neighbouring numbers.
     */
    public static final int abc_action_bar_home_description = 2131558401;
    public static final int abc_action_bar_up_description = 2131558402;
    public static final int abc_action_menu_overflow_description = 2131558403;
    public static final int abc_action_mode_done = 2131558400;
    public static final int abc_activity_chooser_view_see_all = 2131558410;
    public static final int abc_activitychooserview_choose_application = 2131558409;
    public static final int abc_searchview_description_clear = 2131558406;
    public static final int abc_searchview_description_query = 2131558405;
    public static final int abc_searchview_description_search = 2131558404;
    public static final int abc_searchview_description_submit = 2131558407;
    public static final int abc_searchview_description_voice = 2131558408;
    public static final int abc_shareactionprovider_share_with = 2131558412;
    public static final int abc_shareactionprovider_share_with_application = 2131558411;
    /**
     * A blank final: with no initializer here, definite-assignment rules require exactly one
     * assignment in the static block, so deleting that assignment or adding a second is a compile
     * error. Because it is not a constant variable, case StringResourceIds.about: will not
     * compile, and each read loads the field at run time after class initialization has set it to
     * 2131558498.
     */
    public static final int about;
    public static final int about_intro;
    public static final int activity_not_found;
    /**
     * activity_resolver_use_always and activity_resolver_use_once are constants while
     * activity_not_found just above is a blank final, so the two kinds interleave within one name
     * prefix; check each field's form before using it where a constant expression is required.
     */
    public static final int activity_resolver_use_always = 2131558413;
    public static final int activity_resolver_use_once = 2131558414;
    public static final int add = 2131558634;
    public static final int add_shortcut = 2131558560;
    public static final int analyzing = 2131558594;
    public static final int app_detail;
    /**
     * The auth_client entries span 2131558449 to 2131558454, yet name order puts
     * auth_client_using_bad_version_title, the lowest of them at 2131558449, last, so position in
     * this listing says nothing about the value.
     */
    public static final int auth_client_needs_enabling_title = 2131558450;
    public static final int auth_client_needs_installation_title = 2131558451;
    public static final int auth_client_needs_update_title = 2131558452;
    public static final int auth_client_play_services_err_notification_msg = 2131558453;
    public static final int auth_client_requested_by_msg = 2131558454;
    public static final int auth_client_using_bad_version_title = 2131558449;
    public static final int autostart_background;
    public static final int autostart_boot_completed;
    public static final int back_button_label = 2131558446;
    public static final int broadcastreceiver = 2131558515;
    public static final int candidates_style = 2131558415;
    public static final int capital_off = 2131558416;
    public static final int capital_on = 2131558417;
    public static final int chooseActivity = 2131558418;
    public static final int choose_mail_client;
    public static final int choose_share_client;
    public static final int clean_confirm = 2131558593;
    public static final int click_again_exit;
    public static final int common_google_play_services_enable_button = 2131558466;
    public static final int common_google_play_services_enable_text = 2131558465;
    public static final int common_google_play_services_enable_title = 2131558464;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131558459;
    public static final int common_google_play_services_install_button = 2131558463;
    public static final int common_google_play_services_install_text_phone = 2131558461;
    public static final int common_google_play_services_install_text_tablet = 2131558462;
    public static final int common_google_play_services_install_title = 2131558460;
    public static final int common_google_play_services_invalid_account_text = 2131558472;
    public static final int common_google_play_services_invalid_account_title = 2131558471;
    public static final int common_google_play_services_needs_enabling_title = 2131558458;
    public static final int common_google_play_services_network_error_text = 2131558470;
    public static final int common_google_play_services_network_error_title = 2131558469;
    public static final int common_google_play_services_notification_needs_installation_title = 2131558456;
    public static final int common_google_play_services_notification_needs_update_title = 2131558457;
    public static final int common_google_play_services_notification_ticker = 2131558455;
    public static final int common_google_play_services_unknown_issue = 2131558473;
    public static final int common_google_play_services_unsupported_date_text = 2131558476;
    public static final int common_google_play_services_unsupported_text = 2131558475;
    public static final int common_google_play_services_unsupported_title = 2131558474;
    public static final int common_google_play_services_update_button = 2131558477;
    public static final int common_google_play_services_update_text = 2131558468;
    public static final int common_google_play_services_update_title = 2131558467;
    public static final int common_signin_button_text = 2131558478;
    public static final int common_signin_button_text_long = 2131558479;
    public static final int connect = 2131558546;
    public static final int cont = 2131558510;
    /**
     * The five copy fields cover 2131558629 to 2131558633 but sort by name as copy (629),
     * copy_duplicate_temp (633), copy_file_fail (631), copy_file_success (632) and copying (630),
     * another case where listing order and numeric order differ.
     */
    public static final int copy = 2131558629;
    public static final int copy_duplicate_temp = 2131558633;
    public static final int copy_file_fail = 2131558631;
    public static final int copy_file_success = 2131558632;
    public static final int copying = 2131558630;
    public static final int date_picker_decrement_day_button = 2131558419;
    public static final int date_picker_decrement_month_button = 2131558420;
    public static final int date_picker_decrement_year_button = 2131558421;
    public static final int date_picker_dialog_title = 2131558422;
    public static final int date_picker_increment_day_button = 2131558423;
    public static final int date_picker_increment_month_button = 2131558424;
    public static final int date_picker_increment_year_button = 2131558425;
    public static final int date_time_done = 2131558426;
    public static final int date_time_set = 2131558427;
    /**
     * All six datetime_*_ago fields are blank finals, assigned consecutive values in the static
     * block from datetime_seconds_ago at 2131558621 through minutes, hours, days and months to
     * datetime_years_ago at 2131558626; none of them can serve as a case label.
     */
    public static final int datetime_days_ago;
    public static final int datetime_hours_ago;
    public static final int datetime_minutes_ago;
    public static final int datetime_months_ago;
    public static final int datetime_seconds_ago;
    public static final int datetime_years_ago;
    public static final int delete = 2131558576;
    public static final int delete_fail = 2131558579;
    public static final int delete_file_confirm = 2131558578;
    public static final int delete_file_fail = 2131558580;
    public static final int delete_file_success = 2131558582;
    public static final int delete_success = 2131558581;
    public static final int deleting = 2131558577;
    public static final int detail_page_cannot_display_for_frozen = 2131558501;
    public static final int disable = 2131558518;
    public static final int enable = 2131558519;
    public static final int exit;
    public static final int feedback;
    public static final int file_exists = 2131558573;
    public static final int file_notexist = 2131558574;
    public static final int files = 2131558539;
    public static final int frozen = 2131558571;
    public static final int install_mail_client;
    public static final int loading = 2131558428;
    public static final int market_cannot_find;
    public static final int market_not_exists;
    public static final int more;
    public static final int more_apps;
    public static final int more_unlocked_apps;
    public static final int move = 2131558583;
    public static final int move_cannot_samepath = 2131558586;
    public static final int move_file_fail = 2131558585;
    public static final int move_file_success = 2131558587;
    public static final int moving = 2131558584;
    public static final int name_cannot_empty = 2131558572;
    public static final int next_button_label = 2131558447;
    public static final int noApplications = 2131558429;
    public static final int no_records = 2131558592;
    public static final int notcansu_tips = 2131558591;
    public static final int notification_drawer_not_collapse_menu = 2131558521;
    public static final int notification_drawer_not_collapse_menu_summary = 2131558522;
    public static final int notshow_next;
    public static final int number_picker_decrement_button = 2131558430;
    public static final int number_picker_increment_button = 2131558431;
    public static final int number_picker_increment_scroll_action = 2131558432;
    public static final int number_picker_increment_scroll_mode = 2131558433;
    public static final int open_path = 2131558545;
    public static final int oper_confirm = 2131558544;
    public static final int oper_fail = 2131558543;
    public static final int oper_success = 2131558542;
    public static final int other = 2131558514;
    public static final int password = 2131558520;
    public static final int paste = 2131558636;
    public static final int pls_select;
    public static final int processing = 2131558575;
    public static final int promote_appmaster;
    public static final int promote_cleanexpert;
    /**
     * promote_erexplorer is the only promote_ field with a literal initializer; promote_main,
     * promote_appmaster and promote_cleanexpert get 2131558596, 2131558597 and 2131558598 from the
     * static block, so a switch over the four could list only this one as a case.
     */
    public static final int promote_erexplorer = 2131558599;
    public static final int promote_main;
    public static final int purchase;
    public static final int rate;
    public static final int rate_tips;
    public static final int records = 2131558595;
    public static final int remain = 2131558541;
    public static final int rename = 2131558637;
    public static final int rename_file_fail = 2131558639;
    public static final int rename_file_success = 2131558638;
    public static final int ringtone_default = 2131558434;
    public static final int ringtone_picker_title = 2131558435;
    public static final int ringtone_silent = 2131558436;
    public static final int root = 2131558590;
    public static final int sdcard = 2131558526;
    public static final int sdcard_external = 2131558528;
    public static final int sdcard_external_not_ready = 2131558529;
    public static final int sdcard_not_enough_space = 2131558530;
    public static final int sdcard_not_ready = 2131558527;
    public static final int search = 2131558556;
    public static final int select = 2131558635;
    public static final int service = 2131558516;
    public static final int setting;
    public static final int share;
    public static final int share_by_attachment;
    /**
     * The same mix as the promote_ fields: share_by_fileonly is inlined into callers as
     * 2131558550, while share_by_attachment (2131558548) and share_by_link (2131558549) are loaded
     * at run time after class initialization.
     */
    public static final int share_by_fileonly = 2131558550;
    public static final int share_by_link;
    /**
     * size_SD precedes size_apk because uppercase letters sort before lowercase ones in the name
     * ordering used throughout; its value 2131558538 falls after size_apk's 2131558531 only by
     * coincidence of the listing.
     */
    public static final int size_SD = 2131558538;
    public static final int size_apk = 2131558531;
    public static final int size_cache = 2131558537;
    public static final int size_code = 2131558535;
    public static final int size_data = 2131558536;
    public static final int size_dex = 2131558532;
    public static final int size_external_code = 2131558627;
    public static final int size_external_data = 2131558628;
    public static final int size_file = 2131558534;
    public static final int size_lib = 2131558533;
    public static final int skip = 2131558588;
    public static final int skip_button_label = 2131558448;
    public static final int skip_files = 2131558589;
    public static final int sort = 2131558561;
    public static final int sort_date = 2131558562;
    public static final int sort_filename = 2131558568;
    public static final int sort_freeze = 2131558565;
    public static final int sort_name = 2131558563;
    public static final int sort_path = 2131558567;
    public static final int sort_recommend = 2131558569;
    public static final int sort_selected = 2131558570;
    public static final int sort_size = 2131558564;
    public static final int sort_type = 2131558566;
    public static final int splash_copyright;
    public static final int splash_developer = 2131558494;
    public static final int take_times = 2131558511;
    public static final int theme = 2131558523;
    public static final int theme_dark = 2131558524;
    public static final int theme_light = 2131558525;
    public static final int time_picker_decrement_hour_button = 2131558437;
    public static final int time_picker_decrement_minute_button = 2131558438;
    public static final int time_picker_decrement_set_am_button = 2131558439;
    public static final int time_picker_dialog_title = 2131558440;
    public static final int time_picker_increment_hour_button = 2131558441;
    public static final int time_picker_increment_minute_button = 2131558442;
    public static final int time_picker_increment_set_pm_button = 2131558443;
    public static final int time_picker_separator = 2131558444;
    /**
     * Only timeunit_month and timeunit_year carry literal initializers (2131558619 and
     * 2131558620); sec, min, hour and day are blank finals set to 2131558615, 2131558616,
     * 2131558617 and 2131558618, so the six values run consecutively from 2131558615 to 2131558620
     * but only two are compile-time constants.
     */
    public static final int timeunit_day;
    public static final int timeunit_hour;
    public static final int timeunit_min;
    public static final int timeunit_month = 2131558619;
    public static final int timeunit_sec;
    public static final int timeunit_year = 2131558620;
    public static final int total = 2131558540;
    public static final int umeng_common_action_cancel = 2131558485;
    public static final int umeng_common_action_continue = 2131558484;
    public static final int umeng_common_action_info_exist = 2131558481;
    public static final int umeng_common_action_pause = 2131558483;
    public static final int umeng_common_download_failed = 2131558490;
    public static final int umeng_common_download_finish = 2131558491;
    public static final int umeng_common_download_notification_prefix = 2131558486;
    public static final int umeng_common_icon = 2131558493;
    public static final int umeng_common_info_interrupt = 2131558482;
    public static final int umeng_common_network_break_alert = 2131558489;
    public static final int umeng_common_patch_finish = 2131558492;
    public static final int umeng_common_start_download_notification = 2131558487;
    public static final int umeng_common_start_patch_notification = 2131558488;
    public static final int unlock;
    /**
     * Among the unlocker_ fields, only unlocker_invalid_token (2131558609) and
     * unlocker_buy_single_funtion (2131558613) are constants; the other twelve are assigned in the
     * static block, and together the fourteen fill every value from unlocker_success at 2131558601
     * to unlocker_google_play_install_first at 2131558614.
     */
    public static final int unlocker_app_error;
    public static final int unlocker_buy_single_funtion = 2131558613;
    public static final int unlocker_buy_tips;
    public static final int unlocker_buy_tips_exit;
    public static final int unlocker_buy_tips_more;
    public static final int unlocker_buy_tips_stub;
    public static final int unlocker_google_play_install_first;
    public static final int unlocker_invalid_cert;
    public static final int unlocker_invalid_token = 2131558609;
    public static final int unlocker_invalidate_tips1;
    public static final int unlocker_notallow;
    public static final int unlocker_success;
    public static final int unlocker_uninstall_and_buy;
    public static final int unlocker_validating;
    public static final int wallet_buy_button_place_holder = 2131558480;
    public static final int whichApplication = 2131558445;
    /**
     * Each blank final declared above, from about to widget, has a matching assignment below;
     * adding a field without an initializer here means adding its assignment to that block too, or
     * the class will not compile.
     */
    public static final int widget;

    // These ids are assigned at class initialization rather than as compile-time constants.
    static {
        // Runs once, when the JVM initializes the class, which happens on the first read of any
        // blank final or other initialization trigger; reads of literal-initialized fields do not
        // trigger it, since their values are already inlined at the call site. Assignments execute
        // top to bottom, but none refers to another field, so their order has no effect on the
        // results.
        about = 2131558498;
        about_intro = 2131558499;
        activity_not_found = 2131558559;
        app_detail = 2131558500;
        autostart_background = 2131558513;
        autostart_boot_completed = 2131558512;
        choose_mail_client = 2131558551;
        choose_share_client = 2131558552;
        click_again_exit = 2131558497;
        datetime_days_ago = 2131558624;
        datetime_hours_ago = 2131558623;
        datetime_minutes_ago = 2131558622;
        datetime_months_ago = 2131558625;
        datetime_seconds_ago = 2131558621;
        datetime_years_ago = 2131558626;
        exit = 2131558554;
        feedback = 2131558557;
        install_mail_client = 2131558505;
        market_cannot_find = 2131558506;
        market_not_exists = 2131558507;
        more = 2131558502;
        more_apps = 2131558503;
        more_unlocked_apps = 2131558504;
        notshow_next = 2131558509;
        pls_select = 2131558558;
        promote_appmaster = 2131558597;
        promote_cleanexpert = 2131558598;
        promote_main = 2131558596;
        purchase = 2131558555;
        rate = 2131558553;
        rate_tips = 2131558508;
        setting = 2131558496;
        share = 2131558547;
        share_by_attachment = 2131558548;
        share_by_link = 2131558549;
        splash_copyright = 2131558495;
        timeunit_day = 2131558618;
        timeunit_hour = 2131558617;
        timeunit_min = 2131558616;
        timeunit_sec = 2131558615;
        unlock = 2131558600;
        unlocker_app_error = 2131558605;
        unlocker_buy_tips = 2131558607;
        unlocker_buy_tips_exit = 2131558612;
        unlocker_buy_tips_more = 2131558610;
        unlocker_buy_tips_stub = 2131558611;
        unlocker_google_play_install_first = 2131558614;
        unlocker_invalid_cert = 2131558603;
        unlocker_invalidate_tips1 = 2131558602;
        unlocker_notallow = 2131558604;
        unlocker_success = 2131558601;
        unlocker_uninstall_and_buy = 2131558606;
        unlocker_validating = 2131558608;
        // After this last assignment the block ends and class initialization is complete; from
        // then on every field holds its final value, so widget reads 2131558517 on each access
        // from any thread.
        widget = 2131558517;
    }
}
