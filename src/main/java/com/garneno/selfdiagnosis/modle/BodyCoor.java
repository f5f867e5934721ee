/*
 * Serializable pair made of the BodyButton entries and the BodyGuidewire paths. Both lists stay
 * null until their setters are called. toString embeds each list's own toString, so a null list
 * prints as "null".
 */
package com.garneno.selfdiagnosis.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 人体坐标
 */
public class BodyCoor implements Serializable {

    private List<BodyButton> buttons;
    private List<BodyGuidewire> paths;

    public List<BodyButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<BodyButton> buttons) {
        this.buttons = buttons;
    }

    public List<BodyGuidewire> getPaths() {
        return paths;
    }

    public void setPaths(List<BodyGuidewire> paths) {
        this.paths = paths;
    }


    @Override
    public String toString() {
        return "BodyCoor{" +
                "buttons=" + buttons +
                ", paths=" + paths +
                '}';
    }
}
