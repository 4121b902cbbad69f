package com.beltadex.uninstallmaster;

public final class R {
	/**
	 * Each constant is a key into the app's compiled resource table, not a size. The pixel value for
	 * the current screen comes from Resources.getDimension or getDimensionPixelSize. Resource IDs are
	 * packed as 0xPPTTEEEE (package, type, entry), and every value here is 0x7f0a00EE. For example,
	 * abc_config_prefDialogWidth is 2131361792 = 0x7f0a0000.
	 */
	public static final class dimen {
		/**
		 * These are compile-time constants, so each calling class copies the number into its own code.
		 * A changed value only reaches callers that are recompiled against it.
		 */
		public static final int abc_action_bar_default_height = 2131361794;
		public static final int abc_action_bar_icon_vertical_padding = 2131361795;
		public static final int abc_action_bar_stacked_max_height = 2131361801;
		public static final int abc_action_bar_stacked_tab_max_width = 2131361793;
		public static final int abc_action_bar_subtitle_bottom_margin = 2131361799;
		public static final int abc_action_bar_subtitle_text_size = 2131361797;
		public static final int abc_action_bar_subtitle_top_margin = 2131361798;
		public static final int abc_action_bar_title_text_size = 2131361796;
		public static final int abc_action_button_min_width = 2131361800;
		public static final int abc_config_prefDialogWidth = 2131361792;
		public static final int abc_dropdownitem_icon_width = 2131361807;
		public static final int abc_dropdownitem_text_padding_left = 2131361805;
		public static final int abc_dropdownitem_text_padding_right = 2131361806;
		public static final int abc_panel_menu_list_width = 2131361802;
		public static final int abc_search_view_preferred_width = 2131361804;
		public static final int abc_search_view_text_min_width = 2131361803;
		public static final int activity_horizontal_margin = 2131361839;
		public static final int alert_dialog_button_bar_height = 2131361810;
		public static final int alert_dialog_title_height = 2131361809;
		public static final int config_prefDialogWidth = 2131361808;
		public static final int dialog_fixed_height_major = 2131361818;
		public static final int dialog_fixed_height_minor = 2131361819;
		public static final int dialog_fixed_width_major = 2131361816;
		public static final int dialog_fixed_width_minor = 2131361817;
		public static final int dialog_min_width_major = 2131361814;
		public static final int dialog_min_width_minor = 2131361815;
		public static final int fastscroll_overlay_size = 2131361813;
		public static final int fastscroll_thumb_height = 2131361812;
		public static final int fastscroll_thumb_width = 2131361811;
		public static final int preference_breadcrumb_paddingLeft = 2131361833;
		public static final int preference_breadcrumb_paddingRight = 2131361834;
		public static final int preference_child_padding_side = 2131361824;
		public static final int preference_fragment_padding_bottom = 2131361831;
		public static final int preference_fragment_padding_side = 2131361832;
		public static final int preference_icon_minWidth = 2131361825;
		public static final int preference_item_padding_inner = 2131361823;
		public static final int preference_item_padding_side = 2131361822;
		public static final int preference_screen_bottom_margin = 2131361829;
		public static final int preference_screen_header_padding_side = 2131361821;
		public static final int preference_screen_header_vertical_padding = 2131361820;
		public static final int preference_screen_side_margin = 2131361826;
		public static final int preference_screen_side_margin_negative = 2131361827;
		public static final int preference_screen_top_margin = 2131361828;
		public static final int preference_widget_width = 2131361830;
		public static final int TextSizeMicro = 2131361835;
		public static final int TextSizeSmall = 2131361836;
		public static final int TextSizeMedium = 2131361837;
		public static final int TextSizeBig = 2131361838;
		/**
		 * widget_size has the highest entry here, 0x30 (2131361840 = 0x7f0a0030). Field order in this
		 * file does not follow entry order.
		 */
		public static final int widget_size = 2131361840;
	}

	/**
	 * View and menu item identifiers, used with findViewById, View.getId() and MenuItem.getItemId().
	 * All share type byte 0x0c: home is 2131492864 = 0x7f0c0000, and mnu_sort_recommend, the highest
	 * entry, is 0x7f0c00ef. Because the type byte differs between classes, no value here can equal a
	 * layout, dimen or other resource constant, even though all are plain ints.
	 */
	public static final class id {
		/**
		 * Values must stay unique within this class. A switch that uses two equal constants as case
		 * labels fails to compile, and findViewById returns only one of several views sharing an id.
		 */
		public static final int action=2131493023;
		public static final int action_bar=2131492951;
		public static final int action_bar_activity_content=2131492865;
		public static final int action_bar_container=2131492950;
		public static final int action_bar_overlay_layout=2131492954;
		public static final int action_bar_root=2131492949;
		public static final int action_bar_subtitle=2131492958;
		public static final int action_bar_title=2131492957;
		public static final int action_context_bar=2131492952;
		public static final int action_menu_divider=2131492866;
		public static final int action_menu_presenter=2131492867;
		public static final int action_mode_bar=2131492972;
		public static final int action_mode_bar_stub=2131492971;
		public static final int action_mode_close_button=2131492959;
		public static final int activity_chooser_view_content=2131492960;
		public static final int ad=2131492998;
		public static final int adview=2131492885;
		public static final int alertTitle=2131493004;
		public static final int always=2131492898;
		public static final int amPm=2131493067;
		public static final int atThumb=2131492903;
		public static final int auto=2131492927;
		public static final int back_button=2131493053;
		public static final int book_now=2131492943;
		public static final int bottom=2131492905;
		public static final int bottom_buttons=2131493039;
		public static final int button1=2131493015;
		public static final int button2=2131493013;
		public static final int button3=2131493014;
		public static final int buttonPanel=2131493011;
		public static final int buttonPanelTopDivivder=2131493012;
		public static final int button_always=2131493058;
		public static final int button_bar=2131493052;
		public static final int button_once=2131493059;
		public static final int buyButton=2131492939;
		public static final int buy_now=2131492944;
		public static final int buy_with_google=2131492945;
		public static final int calendar_view=2131493035;
		public static final int center=2131492906;
		public static final int center_horizontal=2131492907;
		public static final int center_vertical=2131492908;
		public static final int checkbox=2131492968;
		public static final int classic=2131492946;
		public static final int clip=2131492909;
		public static final int clip_horizontal=2131492910;
		public static final int clip_vertical=2131492911;
		public static final int close=2131493085;
		public static final int collapseActionView=2131492899;
		public static final int contentPanel=2131493006;
		public static final int content_frame=2131493037;
		public static final int custom=2131493010;
		public static final int customPanel=2131493009;
		public static final int dark=2131492920;
		public static final int datePicker=2131493030;
		public static final int day=2131493033;
		public static final int day_names=2131493028;
		public static final int decrement=2131492873;
		public static final int default_activity_button=2131492963;
		public static final int detail=2131493019;
		public static final int dialog=2131492925;
		public static final int disableHome=2131492892;
		public static final int divider=2131493065;
		public static final int drawer_layout=2131493036;
		public static final int dropdown=2131492926;
		public static final int edit=2131492868;
		public static final int edit_query=2131492979;
		public static final int edittext_container=2131493046;
		public static final int empty=2131492874;
		public static final int end=2131492912;
		public static final int expand=2131493021;
		public static final int expand_activities_button=2131492961;
		public static final int expanded_menu=2131492967;
		public static final int eyes=2131493084;
		public static final int fill=2131492913;
		public static final int fill_horizontal=2131492914;
		public static final int fill_vertical=2131492915;
		public static final int floating=2131492904;
		public static final int fontLoaderFont=2131492875;
		public static final int fontLoaderFontFamily=2131492877;
		public static final int fontLoaderFontStyle=2131492876;
		public static final int grayscale=2131492947;
		public static final int headers=2131493048;
		public static final int holo_dark=2131492934;
		public static final int holo_light=2131492935;
		public static final int home=2131492864;
		public static final int homeAsUp=2131492893;
		public static final int hour=2131493064;
		public static final int hybrid=2131492930;
		public static final int icon=2131492965;
		public static final int ifRoom=2131492900;
		public static final int image=2131492962;
		public static final int img_close_banner=2131492999;
		public static final int img_exit=2131492996;
		public static final int img_home=2131492995;
		public static final int img_next=2131492993;
		public static final int img_preview=2131492992;
		public static final int img_refresh=2131492994;
		public static final int include=2131493083;
		public static final int increment=2131492872;
		public static final int internalEmpty=2131493042;
		public static final int invalid=2131492921;
		public static final int layout_buttom=2131492991;
		public static final int left=2131492916;
		public static final int leftSpacer=2131492869;
		public static final int left_icon=2131492974;
		public static final int light=2131492922;
		public static final int list=2131493029;
		public static final int listContainer=2131493041;
		public static final int listMode=2131492889;
		public static final int list_footer=2131493049;
		public static final int list_item=2131492964;
		public static final int ll_empty=2131493086;
		public static final int match_parent=2131492941;
		public static final int message=2131493008;
		public static final int minute=2131493066;
		public static final int mixed=2131492923;
		public static final int mnu=2131493024;
		public static final int mnu_about=2131492882;
		public static final int mnu_feedback=2131492880;
		public static final int mnu_fivestar=2131492881;
		public static final int mnu_open_path=2131493095;
		public static final int mnu_recycle_clear=2131493094;
		public static final int mnu_recycle_delete=2131493093;
		public static final int mnu_search=2131492884;
		public static final int mnu_setting=2131492883;
		public static final int mnu_share=2131492878;
		public static final int mnu_sort_date=2131493096;
		public static final int mnu_sort_filename=2131493100;
		public static final int mnu_sort_freeze=2131493099;
		public static final int mnu_sort_name=2131493097;
		public static final int mnu_sort_path=2131493101;
		public static final int mnu_sort_recommend=2131493103;
		public static final int mnu_sort_selected=2131493102;
		public static final int mnu_sort_size=2131493098;
		public static final int mnu_unlock=2131492879;
		public static final int monochrome=2131492948;
		public static final int month=2131493032;
		public static final int month_name=2131493027;
		public static final int move=2131493022;
		public static final int never=2131492901;
		public static final int next_button=2131493055;
		public static final int no=2131492928;
		public static final int none=2131492931;
		public static final int normal=2131492890;
		public static final int notification_app2sd=2131492887;
		public static final int notification_autostart=2131492888;
		public static final int numberpicker_input=2131493043;
		public static final int pagerTabStrip=2131493077;
		public static final int parentPanel=2131493000;
		public static final int password_field=2131493082;
		public static final int permanent_notification_bar=2131492886;
		public static final int pickers=2131493031;
		public static final int play=2131493026;
		public static final int preference=2131492924;
		public static final int prefs=2131493051;
		public static final int prefs_frame=2131493050;
		public static final int production=2131492936;
		public static final int progress=2131493016;
		public static final int progressContainer=2131493040;
		public static final int progress_circular=2131492977;
		public static final int progress_horizontal=2131492978;
		public static final int progress_number=2131493018;
		public static final int progress_percent=2131493017;
		public static final int radio=2131492970;
		public static final int resolver_grid=2131493057;
		public static final int restore=2131493025;
		public static final int right=2131492917;
		public static final int rightSpacer=2131492870;
		public static final int right_container=2131492975;
		public static final int right_icon=2131492976;
		public static final int sandbox=2131492937;
		public static final int satellite=2131492932;
		public static final int scrollView=2131493007;
		public static final int search_badge=2131492981;
		public static final int search_bar=2131492980;
		public static final int search_button=2131492982;
		public static final int search_close_btn=2131492987;
		public static final int search_edit_frame=2131492983;
		public static final int search_go_btn=2131492989;
		public static final int search_mag_icon=2131492984;
		public static final int search_plate=2131492985;
		public static final int search_src_text=2131492986;
		public static final int search_voice_btn=2131492990;
		public static final int security_fields=2131493080;
		public static final int seekbar=2131493047;
		public static final int select_dialog_listview=2131493060;
		public static final int selectionDetails=2131492940;
		public static final int shortcut=2131492969;
		public static final int showCustom=2131492894;
		public static final int showHome=2131492895;
		public static final int showTitle=2131492896;
		public static final int skip_button=2131493054;
		public static final int sp_autostart=2131493091;
		public static final int sp_boot_up_time=2131493092;
		public static final int sp_canbe_sdcard=2131493090;
		public static final int sp_notification=2131493087;
		public static final int sp_theme=2131493088;
		public static final int sp_trash=2131493089;
		public static final int spinner_security=2131493081;
		public static final int split_action_bar=2131492953;
		public static final int ssid=2131493079;
		public static final int ssid_field=2131493078;
		public static final int start=2131492918;
		public static final int strict_sandbox=2131492938;
		public static final int submit_area=2131492988;
		public static final int summary=2131493044;
		public static final int switchWidget=2131493056;
		public static final int tabMode=2131492891;
		public static final int tabSwipePager=2131493062;
		public static final int terrain=2131492933;
		public static final int timePicker=2131493063;
		public static final int title=2131492966;
		public static final int titleDivider=2131493005;
		public static final int titleDividerTop=2131493002;
		public static final int title_container=2131492973;
		public static final int title_template=2131493003;
		public static final int titles=2131493061;
		public static final int top=2131492919;
		public static final int topPanel=2131493001;
		public static final int top_action_bar=2131492955;
		public static final int tv_expand_info=2131493020;
		public static final int tv_state=2131493038;
		public static final int typeface=2131492871;
		public static final int umeng_common_icon_view=2131493068;
		public static final int umeng_common_notification=2131493072;
		public static final int umeng_common_notification_controller=2131493069;
		public static final int umeng_common_progress_bar=2131493075;
		public static final int umeng_common_progress_text=2131493074;
		public static final int umeng_common_rich_notification_cancel=2131493071;
		public static final int umeng_common_rich_notification_continue=2131493070;
		public static final int umeng_common_title=2131493073;
		public static final int up=2131492956;
		public static final int useLogo=2131492897;
		public static final int viewPager=2131493076;
		public static final int webview=2131492997;
		public static final int widget_frame=2131493045;
		public static final int withText=2131492902;
		public static final int wrap_content=2131492942;
		public static final int year=2131493034;
		public static final int yes=2131492929;
	}

	/**
	 * Read with Resources.getInteger. Entries run from abc_max_action_buttons = 2131427328 =
	 * 0x7f0b0000 to google_play_services_version = 2131427339 = 0x7f0b000b.
	 */
	public static final class integer {
		public static final int abc_max_action_buttons=2131427328;
		public static final int config_activityDefaultDur=2131427330;
		public static final int config_activityShortDur=2131427329;
		public static final int config_longAnimTime=2131427333;
		public static final int config_maxResolverActivityColumns=2131427334;
		public static final int config_mediumAnimTime=2131427332;
		public static final int config_shortAnimTime=2131427331;
		public static final int google_play_services_version=2131427339;
		public static final int preference_fragment_scrollbarStyle=2131427336;
		public static final int preference_screen_header_scrollbarStyle=2131427335;
		public static final int preferences_left_pane_weight=2131427337;
		public static final int preferences_right_pane_weight=2131427338;
	}

	/**
	 * Keys for AnimationUtils.loadInterpolator(context, id). Entries run from accelerate_cubic =
	 * 0x7f050000 to overshoot = 0x7f05000c.
	 */
	public static final class interpolator {
		public static final int accelerate_cubic=2131034112;
		public static final int accelerate_decelerate=2131034113;
		public static final int accelerate_quad=2131034114;
		public static final int accelerate_quint=2131034115;
		public static final int anticipate=2131034116;
		public static final int anticipate_overshoot=2131034117;
		public static final int bounce=2131034118;
		public static final int cycle=2131034119;
		public static final int decelerate_cubic=2131034120;
		public static final int decelerate_quad=2131034121;
		public static final int decelerate_quint=2131034122;
		public static final int linear=2131034123;
		public static final int overshoot=2131034124;
	}

	/**
	 * Keys for setContentView or LayoutInflater.inflate. Entry numbers here follow alphabetical name
	 * order. abc_action_bar_decor is 2130903040 = 0x7f030000, and each later name is one higher, up to
	 * wifi_tethering_fragment at 0x7f030068. Adding or removing a layout therefore shifts every later
	 * value. Do not keep these ints in preferences, databases or saved state across builds; keep the
	 * name and resolve it with Resources.getIdentifier.
	 */
	public static final class layout {
		public static final int abc_action_bar_decor=2130903040;
		public static final int abc_action_bar_decor_include=2130903041;
		public static final int abc_action_bar_decor_overlay=2130903042;
		public static final int abc_action_bar_home=2130903043;
		public static final int abc_action_bar_tab=2130903044;
		public static final int abc_action_bar_tabbar=2130903045;
		public static final int abc_action_bar_title_item=2130903046;
		public static final int abc_action_bar_view_list_nav_layout=2130903047;
		public static final int abc_action_menu_item_layout=2130903048;
		public static final int abc_action_menu_layout=2130903049;
		public static final int abc_action_mode_bar=2130903050;
		public static final int abc_action_mode_close_item=2130903051;
		public static final int abc_activity_chooser_view=2130903052;
		public static final int abc_activity_chooser_view_list_item=2130903053;
		public static final int abc_expanded_menu_layout=2130903054;
		public static final int abc_list_menu_item_checkbox=2130903055;
		public static final int abc_list_menu_item_icon=2130903056;
		public static final int abc_list_menu_item_layout=2130903057;
		public static final int abc_list_menu_item_radio=2130903058;
		public static final int abc_popup_menu_item_layout=2130903059;
		public static final int abc_screen=2130903060;
		public static final int abc_search_dropdown_item_icons_2line=2130903061;
		public static final int abc_search_view=2130903062;
		public static final int activity_splash=2130903063;
		public static final int activity_webview=2130903064;
		public static final int adview_main=2130903065;
		public static final int alert_dialog_holo=2130903066;
		public static final int alert_dialog_progress_holo=2130903067;
		public static final int app2sd_list_item=2130903068;
		public static final int appmanager_list_item=2130903069;
		public static final int autostart_detail_activity=2130903070;
		public static final int autostart_detail_group_item=2130903071;
		public static final int autostart_detail_list_item=2130903072;
		public static final int autostart_list_item=2130903073;
		public static final int breadcrumbs_in_fragment=2130903074;
		/**
		 * The layout calendar_view and the view id calendar_view share a name but not a value. Both are
		 * int, so passing one where the other is expected still compiles.
		 */
		public static final int calendar_view=2130903075;
		public static final int date_picker_dialog=2130903076;
		public static final int date_picker_holo=2130903077;
		public static final int drawer_group_item=2130903078;
		public static final int drawer_list_item=2130903079;
		public static final int drawer_main=2130903080;
		public static final int expandable_list_content=2130903081;
		public static final int expanded_menu_layout=2130903082;
		public static final int fragment_bread_crumb_item=2130903083;
		public static final int fragment_bread_crumbs=2130903084;
		public static final int fragment_main=2130903085;
		public static final int grid_content=2130903086;
		public static final int link_textview=2130903087;
		public static final int list_content=2130903088;
		public static final int list_menu_item_checkbox=2130903089;
		public static final int list_menu_item_icon=2130903090;
		public static final int list_menu_item_layout=2130903091;
		public static final int list_menu_item_radio=2130903092;
		public static final int number_picker_with_selector_wheel=2130903093;
		public static final int preference_category_holo=2130903094;
		public static final int preference_child_holo=2130903095;
		public static final int preference_dialog_edittext=2130903096;
		public static final int preference_dialog_numberpicker=2130903097;
		public static final int preference_dialog_seekbar=2130903098;
		public static final int preference_dialog_seekbar_widget=2130903099;
		public static final int preference_header_item=2130903100;
		public static final int preference_holo=2130903101;
		public static final int preference_information_holo=2130903102;
		public static final int preference_list_content=2130903103;
		public static final int preference_list_content_single=2130903104;
		public static final int preference_list_fragment=2130903105;
		public static final int preference_widget_checkbox=2130903106;
		public static final int preference_widget_seekbar=2130903107;
		public static final int preference_widget_switch=2130903108;
		public static final int preference_widget_switch_screen=2130903109;
		public static final int preference_widget_switch_screen_bar=2130903110;
		public static final int progress_dialog_holo=2130903111;
		public static final int resolve_list_item=2130903112;
		/**
		 * The layout resolver_grid (0x7f030049) and the view id resolver_grid (0x7f0c00c1) are different
		 * values. Use the class that matches the call: inflate takes the layout, findViewById takes the
		 * id.
		 */
		public static final int resolver_grid=2130903113;
		public static final int select_dialog_holo=2130903114;
		public static final int select_dialog_item_holo=2130903115;
		public static final int select_dialog_multichoice_holo=2130903116;
		public static final int select_dialog_singlechoice_holo=2130903117;
		public static final int setting_activity=2130903118;
		public static final int simple_dropdown_hint=2130903119;
		public static final int simple_dropdown_item_1line=2130903120;
		public static final int simple_list_item_1=2130903121;
		public static final int simple_list_item_2=2130903122;
		public static final int simple_list_item_2_single_choice=2130903123;
		public static final int simple_list_item_activated_1=2130903124;
		public static final int simple_list_item_activated_2=2130903125;
		public static final int simple_list_item_checked=2130903126;
		public static final int simple_list_item_multiple_choice=2130903127;
		public static final int simple_list_item_single_choice=2130903128;
		public static final int simple_spinner_dropdown_item=2130903129;
		public static final int simple_spinner_item=2130903130;
		public static final int support_simple_spinner_dropdown_item=2130903131;
		public static final int tab_swipe=2130903132;
		public static final int time_picker_dialog=2130903133;
		public static final int time_picker_holo=2130903134;
		public static final int twoline_list_item=2130903135;
		public static final int umeng_common_download_notification=2130903136;
		public static final int widget_bottom_buttons=2130903137;
		public static final int widget_pagerstrip=2130903138;
		public static final int widget_wifi_tethering=2130903139;
		public static final int wifi_ap_dialog=2130903140;
		public static final int wifi_list_item=2130903141;
		public static final int wifi_list_item_connected=2130903142;
		public static final int wifi_manager_fragment=2130903143;
		public static final int wifi_tethering_fragment=2130903144;
	}

	/**
	 * Keys for MenuInflater.inflate. Values run from 0x7f100000 (recycle) to 0x7f100003 (sort_trash).
	 */
	public static final class menu {
		public static final int recycle=2131755008;
		public static final int sort=2131755009;
		public static final int sort_app2sd=2131755010;
		public static final int sort_trash=2131755011;
	}

	/**
	 * Read with Resources.openRawResource(id), which returns an InputStream the caller must close.
	 * Values run from 0x7f070000 (roboto_bold) to 0x7f070005 (roboto_regular).
	 */
	public static final class raw {
		public static final int roboto_bold=2131165184;
		public static final int roboto_bolditalic=2131165185;
		public static final int roboto_condensed=2131165186;
		public static final int roboto_italic=2131165187;
		public static final int roboto_light=2131165188;
		public static final int roboto_regular=2131165189;
	}
}
