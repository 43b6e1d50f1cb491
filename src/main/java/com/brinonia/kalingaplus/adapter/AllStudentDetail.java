package com.brinonia.kalingaplus.adapter;

/**
 * One entry of Example's "AllStudentDetails" list, filled by Gson. No caller reads a field of it.
 */
public class AllStudentDetail {
}
