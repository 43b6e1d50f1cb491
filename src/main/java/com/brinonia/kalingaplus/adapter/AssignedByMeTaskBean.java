package com.brinonia.kalingaplus.adapter;

/**
 * A task assigned by the user; RunningTaskBean already holds every field it needs.
 */
public class AssignedByMeTaskBean extends RunningTaskBean {
}
