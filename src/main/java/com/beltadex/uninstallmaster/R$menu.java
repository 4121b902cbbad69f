package com.beltadex.uninstallmaster;

/**
 * Keys for MenuInflater.inflate. Values run from 0x7f100000 (recycle) to 0x7f100003 (sort_trash).
 */
public final class R$menu {
  public static final int recycle=2131755008;
  public static final int sort=2131755009;
  public static final int sort_app2sd=2131755010;
  public static final int sort_trash=2131755011;
}
