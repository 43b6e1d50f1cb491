/*
 * Gives read access to one absent employee's name, department and employee number; no setter or
 * constructor is declared.
 */
package com.brinonia.kalingaplus.adapter;

/**
 * One absent employee.
 */
public class TotalAbsentBean {

    String emp_name, department, emp_number;

    public String getEmp_name() {
        return emp_name;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmp_number() {
        return emp_number;
    }
}
