/*
 * DrawableTextView kept square: its height is measured with the width spec and its drawing size is
 * set to width by width.
 */
package be.garvevel.widget.caldroid;

import android.content.Context;
import android.util.AttributeSet;

public class SquareDrawableTextView
  extends DrawableTextView
{
  public SquareDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  public SquareDrawableTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
  
  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
  {
    this.mWidth = width;
    this.mHeight = width;
  }
}
