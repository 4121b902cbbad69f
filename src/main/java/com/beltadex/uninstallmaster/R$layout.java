package com.beltadex.uninstallmaster;

/**
 * Keys for setContentView or LayoutInflater.inflate. Entry numbers here follow alphabetical name
 * order. abc_action_bar_decor is 2130903040 = 0x7f030000, and each later name is one higher, up to
 * wifi_tethering_fragment at 0x7f030068. Adding or removing a layout therefore shifts every later
 * value. Do not keep these ints in preferences, databases or saved state across builds; keep the
 * name and resolve it with Resources.getIdentifier.
 */
public final class R$layout {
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
