package com.beltadex.uninstallmaster;

/**
 * Each constant is a key into the app's compiled resource table, not a size. The pixel value for
 * the current screen comes from Resources.getDimension or getDimensionPixelSize. Resource IDs are
 * packed as 0xPPTTEEEE (package, type, entry), and every value here is 0x7f0a00EE. For example,
 * abc_config_prefDialogWidth is 2131361792 = 0x7f0a0000.
 */
public final class R$dimen {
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
