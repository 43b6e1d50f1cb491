/*
 * Holds one leave history row: the paid or unpaid flag, the leave type, the start and end dates
 * and the total, each with a getter and setter, plus a row number that is only ever set.
 */
package com.brinonia.kalingaplus.adapter;

/**
 * One leave row of the leave history.
 */
public class ViewLeaveBean {

    int no;
    /**
     * Dates and the total stay the Strings given; no method parses them or checks that the end
     * falls after the start.
     */
    String paid_unpaid, leave_type, start_date, end_date, total_leave;

    public void setNo(int no) {
        this.no = no;
    }

    public String getPaid_unpaid() {
        return paid_unpaid;
    }

    public void setPaid_unpaid(String paid_unpaid) {
        this.paid_unpaid = paid_unpaid;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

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

    public String getTotal_leave() {
        return total_leave;
    }

    public void setTotal_leave(String total_leave) {
        this.total_leave = total_leave;
    }
}
