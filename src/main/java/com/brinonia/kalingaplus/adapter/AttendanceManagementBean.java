/*
 * Serializable holder for one attendance row: a student's prefix and name parts, admission number,
 * batch and course names, an event id, a status string and an int number. Fields are
 * package-private, so classes in this package can read them directly as well as through the
 * accessors. Serializable lets instances or lists of them be put in an Intent or Bundle.
 */
package com.brinonia.kalingaplus.adapter;

import java.io.Serializable;

public class AttendanceManagementBean implements Serializable {
    /**
     * Setters assign without checks, so every string field reads null until set and no reads 0.
     */
    String Middlename,LastName,FirstName,Prefix, Admissionnumber,event_id,status;
    String Batchname, CourseName;
    int no;

    public String getAdmissionnumber() {
        return Admissionnumber;
    }

    public void setAdmissionnumber(String admissionnumber) {
        Admissionnumber = admissionnumber;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getMiddlename() {
        return Middlename;
    }

    public void setMiddlename(String middlename) {
        Middlename = middlename;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBatchname() {
        return Batchname;
    }

    public void setBatchname(String batchname) {
        Batchname = batchname;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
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
