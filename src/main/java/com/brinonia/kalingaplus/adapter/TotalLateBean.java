package com.brinonia.kalingaplus.adapter;

/**
 * One late employee with punch times: the same fields as a present one.
 */
public class TotalLateBean extends TotalPresentBean {
}
