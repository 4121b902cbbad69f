/*
 * Holds hard-coded int IDs for colors as constants of a final class, with no methods, no state and
 * no calls between members; other code just reads a field by name. The values run from 2131230720
 * to 2131230815, and no two fields share one, but declaration order does not follow value order.
 * Each field is a static final int literal, so it is a compile-time constant that Java copies into
 * every class reading it, and a changed value reaches those classes only when they are recompiled.
 */
package com.norbelia.common;

/**
 * 全局ColorID统一管理类
 *
 */
public final class ColorIds {

	/**
	 * Declared first but valued 2131230782; the wallet_ fields from 2131230777 to 2131230789 form
	 * one unbroken run of values that includes it.
	 */
	public static final int wallet_bright_foreground_disabled_holo_light = 2131230782;
	/**
	 * Valued 2131230799, far from the three abc_search_url_text_ state fields below at 2131230720
	 * to 2131230722, where pressed (2131230722) is declared before selected (2131230721).
	 */
	public static final int abc_search_url_text_holo = 2131230799;

	/**
	 * 搜索栏URL的普通文本色彩
	 */
	public static final int abc_search_url_text_normal = 2131230720;
	/**
	 * 搜索栏URL的按下文本色彩
	 */
	public static final int abc_search_url_text_pressed = 2131230722;
	/**
	 * 搜索栏URL的选择文本色彩
	 */
	public static final int abc_search_url_text_selected = 2131230721;

	/**
	 * Light theme (Holo light)
	 **/
	public static final int holo_blue_light = 2131230723;

	/**
	 * Light theme (Holo light)
	 **/
	public static final int holo_green_light = 2131230724;

	/**
	 * Light theme (Holo light)
	 **/
	public static final int holo_red_light = 2131230725;

	/**
	 * Dark theme (Holo dark)
	 **/
	public static final int holo_blue_dark = 2131230726;

	/**
	 * Dark theme (Holo dark)
	 **/
	public static final int holo_green_dark = 2131230727;

	/**
	 * Dark theme (Holo dark)
	 **/
	public static final int holo_red_dark = 2131230728;

	/**
	 * Dark theme (Holo dark)
	 **/
	public static final int holo_purple_dark = 2131230730;
	/**
	 * Light theme (Holo light)
	 **/
	public static final int holo_purple_light = 2131230729;
	/**
	 * Light theme (Holo light)
	 **/
	public static final int holo_orange_light = 2131230731;
	/**
	 * Dark theme (Holo dark)
	 **/
	public static final int holo_orange_dark = 2131230732;

	/**
	 * Takes 2131230733, the value right after the ten paired holo colors at 2131230723 to
	 * 2131230732, and has no dark or light partner.
	 */
	public static final int holo_blue_bright = 2131230733;

	/** 暗色主题前景 */
	public static final int bright_foreground_dark = 2131230737;
	/** 亮色主题前景 */
	public static final int bright_foreground_light = 2131230738;
	/** 暗色主题反向前景前景 */
	public static final int bright_foreground_dark_inverse = 2131230741;

	/** 亮色主题反向前景前景 */
	public static final int bright_foreground_light_inverse = 2131230742;
	/** 暗色主题禁用前景 */
	public static final int bright_foreground_dark_disabled = 2131230739;
	/** 亮色主题禁用前景 */
	public static final int bright_foreground_light_disabled = 2131230740;
	/** 黑色背景 */
	public static final int background_dark = 2131230735;
	/** 白色背景 */
	public static final int background_light = 2131230736;

	/**
	 * The holo dark and light backgrounds sit on adjacent values, 2131230745 and 2131230746, just
	 * as background_dark and background_light do at 2131230735 and 2131230736.
	 */
	public static final int background_holo_dark = 2131230745;

	public static final int background_holo_light = 2131230746;

	/** 透明 */
	public static final int transparent = 2131230734;

	/** 展开列表背景 */
	public static final int expandListBackground = 2131230795;

	/**
	 * The four expandList fields hold consecutive values 2131230795 to 2131230798, with each base
	 * name directly followed by its Light form.
	 */
	public static final int expandListBackgroundLight = 2131230796;

	public static final int expandListChildItemDef = 2131230797;

	public static final int expandListChildItemDefLight = 2131230798;

	/** 暗色主题反向前景前景 */
	public static final int bright_foreground_inverse_holo_dark = 2131230751;
	/** 亮色主题反向前景前景 */
	public static final int bright_foreground_inverse_holo_light = 2131230752;
	/** 暗色主题前景 */
	public static final int bright_foreground_holo_dark = 2131230747;

	/** 亮色主题前景 */
	public static final int bright_foreground_holo_light = 2131230748;

	/**
	 * The disabled holo foregrounds come right after the plain ones: 2131230749 and 2131230750
	 * follow bright_foreground_holo_dark at 2131230747 and its light form at 2131230748.
	 */
	public static final int bright_foreground_disabled_holo_dark = 2131230749;

	public static final int bright_foreground_disabled_holo_light = 2131230750;

	public static final int dim_foreground_dark = 2131230743;

	public static final int dim_foreground_dark_inverse = 2131230744;

	public static final int dim_foreground_holo_dark = 2131230753;

	public static final int dim_foreground_disabled_holo_dark = 2131230754;

	public static final int dim_foreground_inverse_holo_dark = 2131230755;

	public static final int dim_foreground_holo_light = 2131230757;

	public static final int dim_foreground_disabled_holo_light = 2131230758;

	/**
	 * The dim holo fields span 2131230753 to 2131230760 out of declaration order; this one is
	 * 2131230756 but is declared after dim_foreground_disabled_holo_light at 2131230758.
	 */
	public static final int dim_foreground_inverse_disabled_holo_dark = 2131230756;

	public static final int dim_foreground_inverse_holo_light = 2131230759;

	public static final int dim_foreground_inverse_disabled_holo_light = 2131230760;

	public static final int wallet_dim_foreground_holo_dark = 2131230778;

	public static final int wallet_dim_foreground_disabled_holo_dark = 2131230779;

	public static final int wallet_dim_foreground_inverse_holo_dark = 2131230780;

	public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131230781;

	public static final int wallet_bright_foreground_holo_dark = 2131230777;

	public static final int wallet_bright_foreground_holo_light = 2131230783;

	public static final int wallet_hint_foreground_holo_light = 2131230784;

	public static final int wallet_hint_foreground_holo_dark = 2131230785;

	public static final int wallet_highlighted_text_holo_light = 2131230786;

	public static final int wallet_highlighted_text_holo_dark = 2131230787;

	public static final int wallet_holo_blue_light = 2131230788;

	public static final int wallet_link_text_light = 2131230789;

	public static final int wallet_primary_text_holo_light = 2131230814;

	public static final int wallet_secondary_text_holo_dark = 2131230815;

	public static final int link_text_holo_dark = 2131230765;

	public static final int link_text_holo_light = 2131230766;

	/**
	 * The eight common_signin_btn_ state text fields run from 2131230767 to 2131230774, dark
	 * before light, in the order default, pressed, disabled, focused; the background and splitter
	 * follow at 2131230775 and 2131230776.
	 */
	public static final int common_signin_btn_dark_text_default = 2131230767;

	public static final int common_signin_btn_dark_text_pressed = 2131230768;

	public static final int common_signin_btn_dark_text_disabled = 2131230769;

	public static final int common_signin_btn_dark_text_focused = 2131230770;

	public static final int common_signin_btn_light_text_default = 2131230771;

	public static final int common_signin_btn_light_text_pressed = 2131230772;

	public static final int common_signin_btn_light_text_disabled = 2131230773;

	public static final int common_signin_btn_light_text_focused = 2131230774;

	public static final int common_signin_btn_default_background = 2131230775;

	public static final int common_signin_btn_text_dark = 2131230800;

	public static final int common_signin_btn_text_light = 2131230801;

	public static final int common_action_bar_splitter = 2131230776;

	/**
	 * The five named colors from green to whitesmoke take 2131230790 to 2131230794 in declaration
	 * order.
	 */
	public static final int green = 2131230790;

	public static final int cyan = 2131230791;

	public static final int darkgray = 2131230792;

	public static final int dimgray = 2131230793;

	public static final int whitesmoke = 2131230794;

	public static final int hint_foreground_holo_dark = 2131230761;

	public static final int hint_foreground_holo_light = 2131230762;

	public static final int highlighted_text_holo_light = 2131230764;

	public static final int highlighted_text_holo_dark = 2131230763;

	/**
	 * The primary_text fields span 2131230802 to 2131230807: the disable_only pair is lowest, then
	 * the plain pair, then nodisable.
	 */
	public static final int primary_text_holo_dark = 2131230804;

	public static final int primary_text_holo_light = 2131230805;

	public static final int primary_text_disable_only_holo_dark = 2131230802;

	public static final int primary_text_disable_only_holo_light = 2131230803;

	public static final int primary_text_nodisable_holo_dark = 2131230806;

	public static final int primary_text_nodisable_holo_light = 2131230807;

	/**
	 * Secondary and tertiary text fields run from 2131230808 to 2131230813, with dark one below
	 * light in each pair even where light is declared first.
	 */
	public static final int secondary_text_holo_light = 2131230809;

	public static final int secondary_text_nodisable_holo_light = 2131230811;

	public static final int secondary_text_nodisable_holo_dark = 2131230810;

	public static final int secondary_text_holo_dark = 2131230808;

	public static final int tertiary_text_holo_dark = 2131230812;
	public static final int tertiary_text_holo_light = 2131230813;
}
