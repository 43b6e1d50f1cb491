/*
 * Holds one student status row. Setters fill the id, name, count, company id and stu_status, and
 * only the name and the String count have getters.
 */
package com.brinonia.kalingaplus.adapter;

/**
 * One student status and its count.
 */
public class StudentDataBean {

    int no;
    /**
     * stu_status is written by its setter, but no getter returns it.
     */
    String id, name, student_count, company_id, stu_status;

    public void setNo(int no) {
        this.no = no;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStudent_count() {
        return student_count;
    }

    public void setStudent_count(String student_count) {
        this.student_count = student_count;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setStu_status(String stu_status) {
        this.stu_status = stu_status;
    }
}
