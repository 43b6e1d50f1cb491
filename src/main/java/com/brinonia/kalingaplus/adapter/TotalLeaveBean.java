/*
 * Read-only holder for one employee on leave: emp_name and emp_number, plus a separate name with
 * its own getter.
 */
package com.brinonia.kalingaplus.adapter;

/**
 * One employee on leave.
 */
public class TotalLeaveBean {

    String emp_name, name, emp_number;

    public String getEmp_name() {
        return emp_name;
    }

    public String getName() {
        return name;
    }

    public String getEmp_number() {
        return emp_number;
    }
}
