/*
 * Serializable record of one attendance slot as TakeAttendanceAdapter reads it: start and end
 * dates, subject, batch and section names for display, and the timetable, subject, batch and
 * section ids it passes on to CAT. Every field except no is a String with a plain getter and
 * setter.
 */
package com.brinonia.kalingaplus.adapter;

import java.io.Serializable;

public class TakeAttendanceBean implements Serializable {

    /**
     * Stays 0 until setNo is called.
     */
    int no;
    String event_id;
    /**
     * Several fields start with a capital letter, such as StartDate and Batchname. They are still
     * instance fields. Setters whose parameter differs only in case, for example startDate, assign
     * them without "this.".
     */
    String Classname, Subjectname, StartDate, Enddate, CourseName, timetable_assign_batch_id, sub_id, batch_id, sectionId, Batchname,sectionName;


    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionId() {
        return sectionId;
    }

    /**
     * The parameter is named section_id, but it is stored in sectionId, which the adapter sends as
     * the "sectionId" extra.
     */
    public void setSectionId(String section_id) {
        this.sectionId = section_id;
    }

    public String getBatchname() {
        return Batchname;
    }

    public void setBatchname(String batchname) {
        this.Batchname = batchname;
    }

    public String getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    /**
     * Sent by the adapter under the extra key "timetable_assign_batch_id".
     */
    public String getTimetable_assign_batch_id() {
        return timetable_assign_batch_id;
    }

    public void setTimetable_assign_batch_id(String timetable_assign_batch_id) {
        this.timetable_assign_batch_id = timetable_assign_batch_id;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    /**
     * The adapter shows this before " To " and also sends it as the "start_date" extra.
     */
    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    /**
     * Shown after " To " and sent as the "end_date" extra.
     */
    public String getEnddate() {
        return Enddate;
    }

    public void setEnddate(String enddate) {
        Enddate = enddate;
    }

    public String getClassname() {
        return Classname;
    }

    public void setClassname(String classname) {
        Classname = classname;
    }

    public String getSubjectname() {
        return Subjectname;
    }

    public void setSubjectname(String subjectname) {
        Subjectname = subjectname;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }
}
