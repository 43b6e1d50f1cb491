/*
 * Holds a row's label and image name, both set by the screen that builds the list and read by the
 * adapter.
 */
package com.brinonia.kalingaplus.adapter;

/**
 * One lead menu entry.
 */
public class LeadViewBean {

    String name, sub_image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Holds a drawable's name as text, for example "ic_person_add_black_24dp".
     */
    public String getSub_image() {
        return sub_image;
    }

    public void setSub_image(String sub_image) {
        this.sub_image = sub_image;
    }
}
