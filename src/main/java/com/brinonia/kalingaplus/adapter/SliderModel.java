/*
 * Pairs a quote text with its speaker for one page of SlidingImage_Adapter. Both values are set by
 * the constructor and can be replaced later through the setters.
 */
package com.brinonia.kalingaplus.adapter;

public class SliderModel {

    private String thought;
    private String speaker;

    public String getThought() {
        return thought;
    }

    public void setThought(String thought) {
        this.thought = thought;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public SliderModel(String thought, String speaker) {
        this.thought = thought;
        this.speaker = speaker;
    }
}
