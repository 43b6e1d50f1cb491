package com.brinonia.kalingaplus.adapter;

/**
 * One monthly report row. MonthlyReportAdapter reads no field of it.
 */
public class MonthlyReportBean {
}
