package com.beltadex.uninstallmaster;

/**
 * Keys for AnimationUtils.loadInterpolator(context, id). Entries run from accelerate_cubic =
 * 0x7f050000 to overshoot = 0x7f05000c.
 */
public final class R$interpolator {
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
