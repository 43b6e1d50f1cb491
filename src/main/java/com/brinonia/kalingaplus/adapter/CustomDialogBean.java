package com.brinonia.kalingaplus.adapter;

/**
 * One name and id offered in the participant and observer pickers.
 */
public class CustomDialogBean {

    int no;
    String name, id;

    public void setNo(int no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
