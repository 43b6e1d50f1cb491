/*
 * Serializable holder for one leave type: its name, the credit, carried and approved counts, and
 * rule fields, all kept as strings, plus an int number. ApplyLeaveAdapter parses the three count
 * strings with Double.valueOf and forwards the rule strings and the number unchanged as intent
 * extras. Implementing Serializable lets a whole ArrayList of these travel in an Intent.
 */
package com.brinonia.kalingaplus.adapter;

import java.io.Serializable;

public class ApplyLeaveBean implements Serializable {

    String name;
    /**
     * leave_credit, carry_leave and approved_leave must hold numeric text, since row binding
     * parses them and throws on null or non-numeric values.
     */
    String leave_credit;
    String carry_leave;
    String approved_leave;
    String emp_id;
    String leave_id;
    String is_paid;
    String allow_with_holiday;
    String max_leave_month;
    String consecutive_days;
    /**
     * Setters assign without checks, so each string field reads null until it is set.
     */
    String half_day;

    public String getHalf_day() {
        return half_day;
    }

    public void setHalf_day(String half_day) {
        this.half_day = half_day;
    }

    public String getConsecutive_days() {
        return consecutive_days;
    }

    public void setConsecutive_days(String consecutive_days) {
        this.consecutive_days = consecutive_days;
    }

    public String getMax_leave_month() {
        return max_leave_month;
    }

    public void setMax_leave_month(String max_leave_month) {
        this.max_leave_month = max_leave_month;
    }

    public String getAllow_with_holiday() {
        return allow_with_holiday;
    }

    public void setAllow_with_holiday(String allow_with_holiday) {
        this.allow_with_holiday = allow_with_holiday;
    }

    public String getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(String is_paid) {
        this.is_paid = is_paid;
    }

    public String getLeave_id() {
        return leave_id;
    }

    public void setLeave_id(String leave_id) {
        this.leave_id = leave_id;
    }

    public String getLeave_credit() {
        return leave_credit;
    }

    public void setLeave_credit(String leave_credit) {
        this.leave_credit = leave_credit;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarry_leave() {
        return carry_leave;
    }

    public void setCarry_leave(String carry_leave) {
        this.carry_leave = carry_leave;
    }

    public String getApproved_leave() {
        return approved_leave;
    }

    public void setApproved_leave(String approved_leave) {
        this.approved_leave = approved_leave;
    }

    /**
     * An int that defaults to 0 when never set; ApplyLeaveAdapter sends it as the "id" extra.
     */
    int no;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }
}
