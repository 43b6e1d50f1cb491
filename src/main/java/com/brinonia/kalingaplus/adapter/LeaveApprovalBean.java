/*
 * Carries one leave request exactly as LeaveApprovalActivity copies it from a "DATA" entry, with
 * one field per JSON key of the same name. Every value stays the server's string. Nothing is
 * parsed or checked, so dates, day counts and ids are only text. All fields start as null until
 * their setter runs, and the activity calls every setter before adding the bean.
 */
package com.brinonia.kalingaplus.adapter;

/**
 * One leave request waiting for approval.
 */
public class LeaveApprovalBean {

    /**
     * Each field has the same name as the JSON key it is filled from, for example no_days from
     * "no_days".
     */
    String id, employee_id, emp_name, leavetype, leave_type_id, employee_leave_types_id, start_date, end_date, no_days, reason, firebase_id, approving_manager;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getLeavetype() {
        return leavetype;
    }

    public void setLeavetype(String leavetype) {
        this.leavetype = leavetype;
    }

    public String getLeave_type_id() {
        return leave_type_id;
    }

    public void setLeave_type_id(String leave_type_id) {
        this.leave_type_id = leave_type_id;
    }

    public String getEmployee_leave_types_id() {
        return employee_leave_types_id;
    }

    public void setEmployee_leave_types_id(String employee_leave_types_id) {
        this.employee_leave_types_id = employee_leave_types_id;
    }

    /**
     * The date is kept as raw text. PUtils's formatters read text that starts with yyyy-MM-dd and
     * return anything else unchanged.
     */
    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * This is a string, so any arithmetic on the day count must parse it first.
     */
    public String getNo_days() {
        return no_days;
    }

    public void setNo_days(String no_days) {
        this.no_days = no_days;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * This is stored as text, and nothing in this class reads or checks it.
     */
    public String getFirebase_id() {
        return firebase_id;
    }

    public void setFirebase_id(String firebase_id) {
        this.firebase_id = firebase_id;
    }

    /**
     * Holds whatever id the server returns, which is not necessarily the one sent in the request.
     */
    public String getApproving_manager() {
        return approving_manager;
    }

    public void setApproving_manager(String approving_manager) {
        this.approving_manager = approving_manager;
    }
}
