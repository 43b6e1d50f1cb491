/*
 * Read-only holder for one employee's name, department, number and in and out punch times, all
 * Strings. TotalLateBean inherits every field and getter unchanged.
 */
package com.brinonia.kalingaplus.adapter;

/**
 * One present employee with punch times.
 */
public class TotalPresentBean {

    String emp_name, emp_department, emp_number, in_time, out_time;

    public String getEmp_name() {
        return emp_name;
    }

    public String getEmp_department() {
        return emp_department;
    }

    public String getEmp_number() {
        return emp_number;
    }

    public String getIn_time() {
        return in_time;
    }

    public String getOut_time() {
        return out_time;
    }
}
