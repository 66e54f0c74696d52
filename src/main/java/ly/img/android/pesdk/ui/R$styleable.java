/*
 * Holds the attribute resource id arrays for five custom widget styleables, one array per name;
 * the private constructor keeps the class from being instantiated.
 */
package ly.img.android.pesdk.ui;

public final class R$styleable {
  public static final int[] GridListView = {
      2130969744
  };

  public static final int[] HorizontalListView = {
      2130968867
  };

  public static final int[] ImgLyTabContent = {
      2130969826
  };

  public static final int[] ImgLyTitleBar = {
      2130969800
  };

  public static final int[] SeekSlider = {
      2130969533, 2130969584, 2130969682, 2130969714, 2130969866
  };

  private R$styleable() {
  }
}
