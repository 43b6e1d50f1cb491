/*
 * Declares an empty public class with no fields or methods.
 */
package com.brinonia.kalingaplus.adapter;

public class HolidayCalendarAdapter {
}
