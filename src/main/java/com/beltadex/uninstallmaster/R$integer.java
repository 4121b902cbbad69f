package com.beltadex.uninstallmaster;

/**
 * Read with Resources.getInteger. Entries run from abc_max_action_buttons = 2131427328 =
 * 0x7f0b0000 to google_play_services_version = 2131427339 = 0x7f0b000b.
 */
public final class R$integer {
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
