/*
 * Maps integer codes 0 to 2 onto body views. getBodyArea checks the constants in declaration order
 * and returns null when no code matches.
 */
package com.garneno.selfdiagnosis.modle;

/**
 * 正反面人体关系表
 */
public enum BodyArea {

    FrontBody(0),
    Head(1),
    Back(2);

    private int value;
    BodyArea(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static BodyArea getBodyArea(int value){
        for(BodyArea b : BodyArea.values()){
            if(value == b.getValue()){
                return b;
            }
        }

        return null;
    }
}
