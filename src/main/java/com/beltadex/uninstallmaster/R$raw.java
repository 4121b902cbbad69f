package com.beltadex.uninstallmaster;

/**
 * Read with Resources.openRawResource(id), which returns an InputStream the caller must close.
 * Values run from 0x7f070000 (roboto_bold) to 0x7f070005 (roboto_regular).
 */
public final class R$raw {
  public static final int roboto_bold=2131165184;
  public static final int roboto_bolditalic=2131165185;
  public static final int roboto_condensed=2131165186;
  public static final int roboto_italic=2131165187;
  public static final int roboto_light=2131165188;
  public static final int roboto_regular=2131165189;
}
