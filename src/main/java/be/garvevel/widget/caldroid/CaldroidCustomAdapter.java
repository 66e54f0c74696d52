/*
 * Renders each cell of the Caldroid month grid as a DrawableTextView. On every call it reads the
 * agenda days and the selected date from extraData, then resets whatever a recycled cell still
 * carries. It then applies out-of-month, disabled, selected and today styling, and finally tags
 * the cell with the first matching agenda day's type. The view's onDraw turns that type into a
 * colored marker.
 */
package be.garvevel.widget.caldroid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.agenda.Day;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CalendarHelper;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

public class CaldroidCustomAdapter
  extends CaldroidGridAdapter
{
  public ArrayList<Day> mDays;
  public Date mSelectedDate;
  
  public CaldroidCustomAdapter(Context context, int month, int year, Map<String, Object> caldroidData, Map<String, Object> extraData)
  {
    super(context, month, year, caldroidData, extraData);
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    // Recycled views are assumed to be DrawableTextView, which both inflated layouts must provide.
    DrawableTextView cellView = (DrawableTextView)convertView;
    if (convertView == null) {
      if (this.squareTextViewCell) {
        cellView = (DrawableTextView)inflater.inflate(R.layout.text_view_drawable_square, null);
      } else {
        cellView = (DrawableTextView)inflater.inflate(R.layout.text_view_drawable, null);
      }
    }
    // Both values are re-read for every cell, so a change to extraData shows on the next redraw;
    // either may be null, which later checks allow.
    this.mDays = ((ArrayList<Day>)this.extraData.get("days"));
    this.mSelectedDate = ((Date)this.extraData.get("selected_day"));
    // Text color, today flag and marker are reset because a recycled view may still hold another
    // date's state.
    cellView.setTextColor(-16777216);
    cellView.setIsToday(false);
    cellView.setData(-1);
    // Padding is saved because setBackgroundResource below can replace it with the drawable's
    // padding; it is restored after styling.
    int paddingTop = cellView.getPaddingTop();
    int paddingLeft = cellView.getPaddingLeft();
    int paddingBottom = cellView.getPaddingBottom();
    int paddingRight = cellView.getPaddingRight();
    // The grid includes leading and trailing days of neighboring months, which get the darker gray
    // text.
    DateTime dateTime = (DateTime)this.datetimeList.get(position);
    if (dateTime.getMonth().intValue() != this.month) {
      cellView.setTextColor(ContextCompat.getColor(this.context, R.color.caldroid_darker_gray));
    }
    boolean shouldResetDisabledView = true;
    // A cell is disabled if it is before minDateTime, after maxDateTime, or listed in
    // disableDatesMap.
    if (((this.minDateTime != null) && (dateTime.lt(this.minDateTime)))
        || ((this.maxDateTime != null) && (dateTime.gt(this.maxDateTime)))
        || ((this.disableDates != null) && (this.disableDatesMap.containsKey(dateTime)))) {
      cellView.setTextColor(CaldroidFragment.disabledTextColor);
      cellView.setBackgroundResource(R.drawable.disable_cell);
      shouldResetDisabledView = false;
    }
    boolean shouldResetSelectedView = true;
    // A selected cell's background and text override the disabled styling set just above.
    if ((this.selectedDates != null) && (this.selectedDatesMap.containsKey(dateTime)))
    {
      cellView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.caldroid_sky_blue));
      cellView.setTextColor(-16777216);
      shouldResetSelectedView = false;
    }
    // Only cells that are neither disabled nor selected get the default background and the today
    // mark.
    if ((shouldResetDisabledView) && (shouldResetSelectedView))
    {
      cellView.setBackgroundResource(R.drawable.cell_bg);
      // Today is computed once and cached in the adapter field, so later cells reuse it.
      if (this.today == null) {
        this.today = CalendarHelper.convertDateToDateTime(new Date());
      }
      // The today flag was cleared above, so only the cell for today sets it again here.
      if (dateTime.equals(this.today))
      {
        cellView.setIsToday(true);
        cellView.setTextColor(-1);
      }
    }
    cellView.setText("" + dateTime.getDay());
    // Per-date custom resources run after the built-in styling, so they take precedence.
    setCustomResources(dateTime, cellView, cellView);
    cellView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    boolean isActive = false;
    // The active flag makes DrawableTextView draw a black shape behind the text.
    if ((this.mSelectedDate != null) && (dateTime.equals(CalendarHelper.convertDateToDateTime(this.mSelectedDate))))
    {
      cellView.setTextColor(-1);
      isActive = true;
    }
    cellView.setIsActive(isActive);
    if ((this.mDays != null) && (!this.mDays.isEmpty()))
    {
      // mark the cell with the first agenda day that falls on this date
      Iterator<Day> iterator = this.mDays.iterator();
      while (iterator.hasNext())
      {
        Day day = iterator.next();
        // Bounds are taken in the default time zone and compared inclusively, so an agenda day
        // stamped at local midnight falls on this cell.
        long startOfDay = dateTime.getStartOfDay().getMilliseconds(TimeZone.getDefault());
        long endOfDay = dateTime.getEndOfDay().getMilliseconds(TimeZone.getDefault());
        if ((day.getDate().getTime() >= startOfDay) && (day.getDate().getTime() <= endOfDay))
        {
          // The marker was cleared above, so only a cell with a matching day shows one.
          cellView.setData(day.getData());
          cellView.setTextColor(-1);
          break;
        }
      }
    }
    return cellView;
  }
}
