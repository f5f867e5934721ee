package com.garneno.selfdiagnosis.modle;

import java.io.Serializable;

/**
 * One body-part button of the body picture, as the bodycoordinate resource lists it: its centre in
 * the 980x1700 reference space, the part's name, and the figure (sex) it belongs to.
 */
public class BodyButton implements Serializable {

    private float coorX;
    private float coorY;
    private String name;
    private String sex;
    private BodyType bodyType;

    public float getCoorX() {
        return coorX;
    }

    public float getCoorY() {
        return coorY;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public BodyType getBodyType() {
        return bodyType;
    }

    public void setBodyType(BodyType bodyType) {
        this.bodyType = bodyType;
    }
}
