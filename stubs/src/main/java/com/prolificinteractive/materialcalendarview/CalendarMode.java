/*
 * Stand-in for the material-calendarview library (its served aar needs a support library that is
 * not served): how many weeks the calendar shows.
 */
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS, WEEKS
}
