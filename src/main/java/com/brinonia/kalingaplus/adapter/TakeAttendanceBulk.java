package com.brinonia.kalingaplus.adapter;

/**
 * The answer to the attendance calls of ApiIInterface, filled by Gson. No caller reads a field of it.
 */
public class TakeAttendanceBulk {
}
