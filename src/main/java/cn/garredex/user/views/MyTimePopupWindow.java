/*
 * Popup for choosing a day and a half-hour time slot. The constructor builds both label arrays
 * once, binds each NumberPicker to its array through initPicker, and wires the confirm button.
 * Pressing confirm hands the chosen label strings, not date objects, to the listener set by
 * setOnTimeSelectListener. Picker values are indexes into mDays and mTimes, so each picker's range
 * must match its array's length.
 */
package cn.garredex.user.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import cn.garredex.user.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 底部弹出的预约时间选择: 日期(今天起的几天, MM月dd日)和时间(HH:mm, 每半小时)
 */
public class MyTimePopupWindow extends PopupWindow {
    /**
     * Seven day labels, starting with the current day; the day picker's range follows from this.
     */
    private static final int DAY_COUNT = 7;
    private NumberPicker mDayPicker;
    private NumberPicker mTimePicker;
    private String[] mDays = new String[DAY_COUNT];
    /**
     * 48 half-hour slots cover a full day, from 00:00 through 23:30.
     */
    private String[] mTimes = new String[48];
    private OnTimeSelectListener mListener;

    /**
     * The lint suppression covers SimpleDateFormat, which formats with the default locale.
     */
    @SuppressLint("SimpleDateFormat")
    public MyTimePopupWindow(Activity context) {
        // Inflated with a null parent, at full width and content height; the final true makes the
        // popup focusable so it receives key and touch input.
        super(LayoutInflater.from(context).inflate(R.layout.popup_choose_time, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日");
        // The labels are computed once from the current date and do not change while this popup
        // instance lives.
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < DAY_COUNT; i++) {
            mDays[i] = dayFormat.format(day.getTime());
            // Adding to DAY_OF_MONTH rolls over months and years, so the last day of a month is
            // followed by the first day of the next.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < mTimes.length; i++) {
            // Index i maps to hour i/2 and minute 0 or 30: i=19 gives 09:30 and i=47 gives 23:30.
            mTimes[i] = String.format("%02d:%02d", i / 2, i % 2 * 30);
        }
        View view = getContentView();
        mDayPicker = (NumberPicker) view.findViewById(R.id.chooseTimeDay);
        mTimePicker = (NumberPicker) view.findViewById(R.id.chooseTimeMinute);
        initPicker(mDayPicker, mDays);
        initPicker(mTimePicker, mTimes);
        view.findViewById(R.id.chooseTimeConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // getValue returns the index range set up in initPicker, so it reads the label
                    // directly. With no listener the tap does nothing, and the popup is not
                    // dismissed here in either case.
                    mListener.onTimeSelect(mDays[mDayPicker.getValue()], mTimes[mTimePicker.getValue()]);
                }
            }
        });
    }

    private void initPicker(NumberPicker picker, String[] values) {
        picker.setMinValue(0);
        // The range 0..length-1 lines up with the displayed array; NumberPicker requires the
        // displayed values to cover that whole range.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    /**
     * Receives the chosen day label in MM月dd日 form and the time label in HH:mm form.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(String dateInfo, String minuteInfo);
    }
}
