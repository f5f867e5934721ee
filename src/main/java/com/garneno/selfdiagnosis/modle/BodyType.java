/*
 * Lists body types, each with an integer code and a Chinese display name. The two getBodyType
 * overloads scan values() in order, one by code and one by trimmed name. Each returns null when
 * nothing matches.
 */
package com.garneno.selfdiagnosis.modle;

/**
 * 身体类型表
 */
public enum BodyType {

    Man(0,"男性"),
    Woman(1,"女性"),
    Child(2,"儿童");

    private int value;
    private String name;
    BodyType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public static BodyType getBodyType(int value){
        for(BodyType b : BodyType.values()){
            if(value == b.getValue()){
                return b;
            }
        }

        return null;

    }

    public static BodyType getBodyType(String name){
        for(BodyType b : BodyType.values()){
            // The name is trimmed before comparing, so " 男性 " matches Man. A null name throws
            // NullPointerException here.
            if(name.trim().equals(b.getName())){
                return b;
            }
        }

        return null;

    }
}
