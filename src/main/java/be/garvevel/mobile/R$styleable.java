/*
 * Holds the attribute id arrays for custom views' XML attributes. Views read them by position, so
 * the indices 0 to 4 in CircularProgressBar follow the order of CircleProgressBar.
 */
package be.garvevel.mobile;

public final class R$styleable {
  public static final int[] CircleProgressBar = {
      2130969525, 2130969578, 2130969673, 2130969676,
      2130969677
  };

  public static final int[] SMSCLayout = {
      2130969284
  };

  public static final int[] SettingView = {
      2130969343, 2130969730, 2130969894
  };

  public static final int[] SwipeRevealLayout = {
      2130969121, 2130969210, 2130969579, 2130969592
  };

  public static final int[] UserCardProfileView = {
      2130968883, 2130969717
  };

  private R$styleable() {
  }
}
