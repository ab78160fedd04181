/*
 * Stand-in for the material-calendarview library (its served aar needs a support library that is
 * not served): a month calendar with one selected day. The header's arrows change the month,
 * tapping a day selects it, and decorators lay their spans over the days they choose.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private final Calendar month = Calendar.getInstance();
    private CalendarDay selected;
    private int firstDayOfWeek = Calendar.SUNDAY;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        month.set(Calendar.DATE, 1);
        // Today is selected from the start, unlike the library, whose getSelectedDate gives null
        // until a day is selected.
        selected = CalendarDay.from(Calendar.getInstance());

        LinearLayout header = new LinearLayout(context);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(v -> goToPrevious());
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> goToNext());
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        header.addView(next);
        addView(header);

        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int weekday = 0; weekday < 7; weekday++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 12, 0, 12);
                cells[week * 7 + weekday] = cell;
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        draw();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
        draw();
    }

    public State state() {
        return new State();
    }

    public void setSelectedDate(Calendar calendar) {
        selected = CalendarDay.from(calendar);
        draw();
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    public void goToNext() {
        month.add(Calendar.MONTH, 1);
        draw();
    }

    public void goToPrevious() {
        month.add(Calendar.MONTH, -1);
        draw();
    }

    private void draw() {
        // The title is the year and month in digits joined by a dot, where the library's default
        // title spells out the month's name.
        title.setText(String.format("%04d.%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        Calendar day = (Calendar) month.clone();
        int lead = (day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        day.add(Calendar.DATE, -lead);
        for (TextView cell : cells) {
            CalendarDay calendarDay = CalendarDay.from(day);
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            SpannableString text = new SpannableString(Integer.toString(day.get(Calendar.DATE)));
            for (DayViewDecorator decorator : decorators) {
                if (!decorator.shouldDecorate(calendarDay)) continue;
                DayViewFacade facade = new DayViewFacade();
                decorator.decorate(facade);
                for (Object span : facade.spans) text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.setText(text);
            cell.setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
            cell.setBackgroundColor(calendarDay.equals(selected) ? Color.parseColor("#FFB300") : Color.TRANSPARENT);
            // A tap selects the day and redraws the grid, but no date-selected listener is told,
            // unlike the library.
            cell.setOnClickListener(v -> {
                selected = calendarDay;
                draw();
            });
            day.add(Calendar.DATE, 1);
        }
    }

    /** The calendar's settings; edit() changes them. */
    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private int first = firstDayOfWeek;

        public StateBuilder setFirstDayOfWeek(int day) {
            first = day;
            return this;
        }

        /** Only whole months are shown. */
        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            return this;
        }

        public void commit() {
            firstDayOfWeek = first;
            draw();
        }
    }
}
