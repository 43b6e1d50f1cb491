/*
 * Holds an entry's name and image name, which are set and read back. The number can be set, but
 * nothing reads it back.
 */
package com.brinonia.kalingaplus.adapter;

/**
 * One home menu entry.
 */
public class HomeViewBean {

    int no;
    String name, image_name;

    public void setNo(int no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The image is kept as a name in text, not as a resource id.
     */
    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }
}
