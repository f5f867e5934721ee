/*
 * Describes one kind of medical record by type code, name and type name, with an optional text
 * type, doctor id and image list.
 */
package com.garneno.kingpharmacist.models;

import java.util.List;

public class MedicalRecordsEntity {

    public int type;                                    //类型
    public String name;                                 //名称
    public String typeName;                             //类型名称
    /**
     * No constructor sets this list, so it stays null until it is assigned. Readers must check for
     * null before iterating.
     */
    public List<MedicalImageEntity> imgSrc;             //图片
    public String doctorId;
    public int textType;


    public MedicalRecordsEntity(int type, String name, String typeName,int textType,String doctorId) {
        this.type = type;
        this.doctorId = doctorId;
        this.name = name;
        this.typeName = typeName;
        this.textType = textType;
    }

    public MedicalRecordsEntity(int type, String name, String typeName,int textType) {
        this.type = type;
        this.name = name;
        this.typeName = typeName;
        this.textType = textType;
    }

    /**
     * This constructor leaves textType at 0 and doctorId null.
     */
    public MedicalRecordsEntity(int type, String name, String typeName) {
        this.type = type;
        this.name = name;
        this.typeName = typeName;
    }

}
