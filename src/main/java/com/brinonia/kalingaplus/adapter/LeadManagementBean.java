/*
 * Serializable record for one lead entry, holding its name, product fields, status name and status
 * date, and its contact fields. It also holds a company name, creation date, source, description,
 * address, assigned employee id and an int number. All text is stored as plain strings with no
 * parsing or validation, so dates, phone numbers and ids stay in whatever form the caller sets.
 * Serializable lets instances, or lists of them, be put in an Intent or Bundle.
 */
package com.brinonia.kalingaplus.adapter;

import java.io.Serializable;

public class LeadManagementBean implements Serializable {

    /**
     * Getters return the stored reference and setters assign it unchecked, so each field reads
     * null until it is set.
     */
    String lead_name;
    String product_name;
    String status_name;
    String whom_to_meet;
    /**
     * clint_ph and mob_no are separate fields; setting one never changes the other.
     */
    String clint_ph;
    String comp_name;
    String mail_id;
    String created_date;
    String source;
    String description;
    String mob_no;

    /**
     * These accessors sit above the declaration of lead_event_status_date; Java field order does
     * not affect access from methods.
     */
    public String getLead_event_status_date() {
        return lead_event_status_date;
    }

    public void setLead_event_status_date(String lead_event_status_date) {
        this.lead_event_status_date = lead_event_status_date;
    }

    String lead_event_status_date;
    String address;
    /**
     * product is separate from product_name, and each has its own accessors.
     */
    String product;
    /**
     * Holds the employee id as text; nothing in this class checks or links it to another record.
     */
    String assign_emp_id;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLead_name() {
        return lead_name;
    }

    public void setLead_name(String lead_name) {
        this.lead_name = lead_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getWhom_to_meet() {
        return whom_to_meet;
    }

    public void setWhom_to_meet(String whom_to_meet) {
        this.whom_to_meet = whom_to_meet;
    }

    public String getClint_ph() {
        return clint_ph;
    }

    public void setClint_ph(String clint_ph) {
        this.clint_ph = clint_ph;
    }

    public String getComp_name() {
        return comp_name;
    }

    public void setComp_name(String comp_name) {
        this.comp_name = comp_name;
    }

    public String getMail_id() {
        return mail_id;
    }

    public void setMail_id(String mail_id) {
        this.mail_id = mail_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMob_no() {
        return mob_no;
    }

    public void setMob_no(String mob_no) {
        this.mob_no = mob_no;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getAssign_emp_id() {
        return assign_emp_id;
    }

    public void setAssign_emp_id(String assign_emp_id) {
        this.assign_emp_id = assign_emp_id;
    }

    /**
     * Package-private and defaulting to 0 when never set.
     */
    int no;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

}
