/*
 * Text view for a calendar cell that paints up to three layers beneath its text, driven by fields
 * the adapter sets through the setters. First comes an agenda marker chosen by mData, then a black
 * shape when active, then a circle when it is today. Text is drawn last by super.onDraw, so it
 * sits on top. The size used for drawing is cached in onSizeChanged.
 */
package be.garvevel.widget.caldroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.agenda.MonthItemType;

public class DrawableTextView
  extends AppCompatTextView
{
  /**
   * -1 means no marker; other values are compared with MonthItemType ordinals, and a value
   * matching none of the three types draws nothing.
   */
  public int mData = -1;
  public boolean mIsActive;
  public boolean mIsToday;
  /**
   * One Paint is shared by all layers, so its color and style carry over from one draw to the
   * next.
   */
  public Paint mPaint = new Paint();
  public int mWidth;
  public int mHeight;
  
  public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  
  public DrawableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  @Override
  public void onDraw(Canvas canvas) {
    // Width and height stay zero until onSizeChanged runs, and then every shape is empty.
    Rect rect = new Rect(0, 0, this.mWidth, this.mHeight);
    Path path;
    if (this.mData >= 0) {
      if (this.mData == MonthItemType.task.ordinal()) {
        this.mPaint.setColor(ContextCompat.getColor(getContext(), R.color.agenda_item_markers_task));
        canvas.drawRect(rect, this.mPaint);
      } else if (this.mData == MonthItemType.test.ordinal()) {
        this.mPaint.setColor(ContextCompat.getColor(getContext(), R.color.agenda_item_markers_test));
        canvas.drawRect(rect, this.mPaint);
      } else if (this.mData == MonthItemType.mixed.ordinal()) {
        // Mixed splits the cell along its diagonal: the top-left triangle gets the test color and
        // the bottom-right triangle gets the task color.
        this.mPaint.setColor(ContextCompat.getColor(getContext(), R.color.agenda_item_markers_test));
        path = new Path();
        path.moveTo(0.0f, 0.0f);
        path.lineTo(this.mWidth, 0.0f);
        path.lineTo(0.0f, this.mHeight);
        path.close();
        path.offset(rect.left, rect.top);
        canvas.drawPath(path, this.mPaint);
        this.mPaint.setColor(ContextCompat.getColor(getContext(), R.color.agenda_item_markers_task));
        Path pathTask = new Path();
        pathTask.moveTo(this.mWidth, 0.0f);
        pathTask.lineTo(this.mWidth, this.mHeight);
        pathTask.lineTo(0.0f, this.mHeight);
        pathTask.close();
        pathTask.offset(rect.left, rect.top);
        canvas.drawPath(pathTask, this.mPaint);
      }
    }
    float f;
    if (this.mIsActive)
    {
      this.mPaint.setColor(ContextCompat.getColor(getContext(), R.color.black));
      if (this.mData < 0) {
        canvas.drawRect(rect, this.mPaint);
      } else {
        // With a marker, the black shape is a hexagon that leaves the top-left and bottom-right
        // corners showing. At 100x80 its points are (0,40), (50,0), (100,0), (100,40), (50,80) and
        // (0,80).
        path = new Path();
        path.moveTo(0.0f, this.mHeight / 2);
        path.lineTo(this.mWidth / 2, 0.0f);
        path.lineTo(this.mWidth, 0.0f);
        path.lineTo(this.mWidth, this.mHeight / 2);
        path.lineTo(this.mWidth / 2, this.mHeight);
        path.lineTo(0.0f, this.mHeight);
        path.close();
        path.offset(rect.left, rect.top);
        canvas.drawPath(path, this.mPaint);
      }
    }
    if (this.mIsToday) {
      this.mPaint.setColor(ContextCompat.getColor(getContext(), R.color.knaloranje));
      this.mPaint.setStyle(Paint.Style.FILL);
      // The radius is half the shorter side minus 3, using integer division; a 100x80 cell gives
      // 37.
      f = (this.mHeight < this.mWidth) ? (this.mHeight / 2 - 3) : (this.mWidth / 2 - 3);
      canvas.drawCircle(this.mWidth / 2, this.mHeight / 2, f, this.mPaint);
      this.mPaint.setStyle(Paint.Style.STROKE);
      this.mPaint.setColor(ContextCompat.getColor(getContext(), R.color.black));
      this.mPaint.setStrokeWidth(1.0f);
      canvas.drawCircle(this.mWidth / 2, this.mHeight / 2, f, this.mPaint);
      // Style is put back to FILL so the next onDraw's rectangles and paths are filled, not
      // stroked.
      this.mPaint.setStyle(Paint.Style.FILL);
    }
    super.onDraw(canvas);
  }
  
  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    this.mWidth = width;
    this.mHeight = height;
  }
  
  public void setData(int data) {
    this.mData = data;
  }
  
  public void setIsActive(boolean isActive) {
    this.mIsActive = isActive;
  }
  
  public void setIsToday(boolean isToday) {
    this.mIsToday = isToday;
  }
}
