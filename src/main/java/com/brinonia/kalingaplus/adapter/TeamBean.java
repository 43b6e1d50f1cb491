/*
 * Gives read access to one team member's name, employee number and department; the class declares
 * no setter or constructor.
 */
package com.brinonia.kalingaplus.adapter;

/**
 * One team member.
 */
public class TeamBean {

    String emp_name, employee_number, dept;

    public String getEmp_name() {
        return emp_name;
    }

    public String getEmployee_number() {
        return employee_number;
    }

    public String getDept() {
        return dept;
    }
}
