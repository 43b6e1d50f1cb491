/*
 * Holds one student type row as Strings plus an int row number. Setters fill all ten fields, but
 * only the name and the student count can be read through getters.
 */
package com.brinonia.kalingaplus.adapter;

/**
 * One student type and its count.
 */
public class StudentTypeBean {

    int no;
    /**
     * add_date, mod_date, status and is_deleted are kept as the Strings given, with no parsing or
     * checking, and the count likewise stays a String.
     */
    String id, name, add_date, mod_date, status, is_deleted, company_id, student_count, stu_type;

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

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public void setMod_date(String mod_date) {
        this.mod_date = mod_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getStudent_count() {
        return student_count;
    }

    public void setStudent_count(String student_count) {
        this.student_count = student_count;
    }

    public void setStu_type(String stu_type) {
        this.stu_type = stu_type;
    }
}
