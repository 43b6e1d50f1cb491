/*
 * Holds one punch-in text and an integer no; TotalPunchinAdapter reads the text, and Serializable
 * lets the bean go through Java serialization.
 */
package com.brinonia.kalingaplus.adapter;

import java.io.Serializable;

public class TotalPunchinBean implements Serializable {
    String punch_in;
    int no;

    public String getPunch_in() {
        return punch_in;
    }

    public void setPunch_in(String punch_in) {
        this.punch_in = punch_in;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }
}
