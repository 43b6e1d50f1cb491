/*
 * Gson model for a JSON object whose AllStudentDetails array maps to a list of AllStudentDetail;
 * the list stays null when that key is absent.
 */
package com.brinonia.kalingaplus.adapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class Example {

    @SerializedName("AllStudentDetails")
    @Expose
    private List<AllStudentDetail> allStudentDetails = null;

    public List<AllStudentDetail> getAllStudentDetails() {
        return allStudentDetails;
    }

    public void setAllStudentDetails(List<AllStudentDetail> allStudentDetails) {
        this.allStudentDetails = allStudentDetails;
    }

}
