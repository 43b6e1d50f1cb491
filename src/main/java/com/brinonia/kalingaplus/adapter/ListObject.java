package com.brinonia.kalingaplus.adapter;

/**
 * One picked participant or observer. The activities read and write the public fields directly.
 */
public class ListObject {

    int no;
    public String name, id, item, price, Category;

    public void setNo(int no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
