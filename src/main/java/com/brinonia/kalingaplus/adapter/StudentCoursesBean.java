/*
 * Holds one course row as Strings plus an int row number. Setters fill every field, but getters
 * return only the course name and the student count, so code outside the package reads nothing
 * else back.
 */
package com.brinonia.kalingaplus.adapter;

/**
 * One course and its student count.
 */
public class StudentCoursesBean {

    int no;
    /**
     * Timestamps, grading type and the count are all stored as the Strings given. Nothing here
     * parses or checks them, so a bad date or count only shows up where a caller converts it.
     */
    String stu_count, id, course_name, code, section_name, is_deleted, created_at, updated_at, grading_type, company_id;

    public void setNo(int no) {
        this.no = no;
    }

    public String getStu_count() {
        return stu_count;
    }

    public void setStu_count(String stu_count) {
        this.stu_count = stu_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setGrading_type(String grading_type) {
        this.grading_type = grading_type;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
}
