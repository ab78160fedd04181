/*
 * Stand-in for the material-calendarview library: what a decorator may change on a day cell.
 */
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();

    /** A text span (colour, style) laid over the day's number. */
    public void addSpan(Object span) {
        spans.add(span);
    }
}
