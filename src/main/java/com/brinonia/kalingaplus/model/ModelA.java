package com.brinonia.kalingaplus.model;

import java.util.ArrayList;

/**
 * A pair or triple of values. In the String forms item1 is the id and item2 the name; in the
 * (Integer id, String name) form getId() gives the id and getItem1() the name.
 */
public class ModelA {

    private int id;
    private String item1, item2, item3;

    public ModelA(String item1, String item2) {
        this.item1 = item1;
        this.item2 = item2;
    }

    public ModelA(String item1, String item2, String item3) {
        this(item1, item2);
        this.item3 = item3;
    }

    public ModelA(Integer id, String name) {
        this.id = id;
        this.item1 = name;
    }

    public int getId() {
        return id;
    }

    public String getItem1() {
        return item1;
    }

    public String getItem2() {
        return item2;
    }

    public String getItem3() {
        return item3;
    }

    /**
     * The names (item2 of the String pairs), in order, for an ArrayAdapter.
     */
    public static ArrayList<String> getArrayList(ArrayList<ModelA> list) {
        ArrayList<String> names = new ArrayList<>();
        for (ModelA m : list)
            names.add(m.item2);
        return names;
    }
}
