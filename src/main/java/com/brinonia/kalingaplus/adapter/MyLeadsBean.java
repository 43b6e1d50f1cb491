/*
 * Carries one lead-status row: the status text, the lead count text, an event id, and a number
 * that adapters pass as the "id" extra. It is Serializable so a list of these can be put into an
 * intent.
 */
package com.brinonia.kalingaplus.adapter;

import java.io.Serializable;

public class MyLeadsBean implements Serializable {
    String leads, event_id,status;
    int no;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLeads() {
        return leads;
    }

    public void setLeads(String leads) {
        this.leads = leads;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }
}
