package com.brinonia.kalingaplus.adapter;

/**
 * One participant or observer name.
 */
public class PartObserNameBean {

    String name;

    public String getName() {
        return name;
    }
}
