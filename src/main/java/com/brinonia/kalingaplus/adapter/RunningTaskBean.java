/*
 * Serializable holder for one task row. RunningTaskAdapter reads its project and task names,
 * description, status code, assigner, created date and alldata string, and the other fields are
 * carried only through their getters and setters.
 */
package com.brinonia.kalingaplus.adapter;

import java.io.Serializable;

public class RunningTaskBean implements Serializable {

    /**
     * Stays 0 until setNo is called.
     */
    int no;
    /**
     * All fields except no are strings. project_status holds a numeric code that names its label
     * in RunningTaskAdapter.taskStatus. created is expected in "yyyy-MM-dd" form.
     */
    String task_name, project_name, project_status, first_name, task_des, deadline, participant_ids, observer_ids, priority, created, alldata, asignby, task_id;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }


    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    /**
     * The adapter compares this with equals and passes it to Integer.parseInt, so it must be
     * non-null and made only of digits, for example "10", with no spaces.
     */
    public String getProject_status() {
        return project_status;
    }

    public void setProject_status(String project_status) {
        this.project_status = project_status;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    /**
     * The adapter calls replace on this value, so a null description throws there.
     */
    public String getTask_des() {
        return task_des;
    }

    public void setTask_des(String task_des) {
        this.task_des = task_des;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getParticipant_ids() {
        return participant_ids;
    }

    public void setParticipant_ids(String participant_ids) {
        this.participant_ids = participant_ids;
    }

    public String getObserver_ids() {
        return observer_ids;
    }

    public void setObserver_ids(String observer_ids) {
        this.observer_ids = observer_ids;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * The adapter parses this with the pattern "yyyy-MM-dd", so the text must start in that form.
     */
    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Passed unchanged as the "data" extra when a row is tapped.
     */
    public String getAlldata() {
        return alldata;
    }

    public void setAlldata(String alldata) {
        this.alldata = alldata;
    }

    /**
     * Shown after the prefix "By : ". Because this is string concatenation, a null value shows as
     * "By : null".
     */
    public String getAsignby() {
        return asignby;
    }

    public void setAsignby(String asignby) {
        this.asignby = asignby;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
}
