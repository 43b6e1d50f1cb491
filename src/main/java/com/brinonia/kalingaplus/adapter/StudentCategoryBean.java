/*
 * Holds one student category row as Strings plus an int row number. Callers fill it through the
 * setters and can read back only the name and the student count.
 */
package com.brinonia.kalingaplus.adapter;

/**
 * One student category and its count.
 */
public class StudentCategoryBean {

    int no;
    /**
     * The count is stored as the String given and never parsed, so a caller that sums counts must
     * convert each one.
     */
    String id, name, is_deleted, company_id, student_count, stu_cat;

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

    public void setStu_cat(String stu_cat) {
        this.stu_cat = stu_cat;
    }
}
