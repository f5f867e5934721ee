/*
 * Describes one medical image by its path and type, with optional patient id, id, photo id and
 * photo name, and can gather the paths from a list of images.
 */
package com.garneno.kingpharmacist.models;

import java.util.ArrayList;
import java.util.List;

public class MedicalImageEntity {
    public String imgSrc;                                                        //图片路径
    public String medicalType;                                               //就诊类型
    public String patientId;
    public int id;
    public String photoId;
    public String photoName;

    public MedicalImageEntity(String imgSrc, String medicalType, String patientId, int id,String photoId) {
        this.imgSrc = imgSrc;
        this.medicalType = medicalType;
        this.patientId = patientId;
        this.id = id;
        this.photoId = photoId;
    }

    /**
     * Leaves patientId, photoId and photoName null and id at 0.
     */
    public MedicalImageEntity(String imgSrc, String medicalType) {
        this.imgSrc = imgSrc;
        this.medicalType = medicalType;
    }

    public MedicalImageEntity(String imgSrc, String medicalType,String photoName) {
        this.imgSrc = imgSrc;
        this.photoName = photoName;
        this.medicalType = medicalType;
    }

    /**
     * Reads nothing from this instance. It copies each element's imgSrc, in list order, into a new
     * list, so two images give two paths and an empty list gives an empty result. A null imgSrc is
     * copied as null, and a null list throws NullPointerException.
     */
    public ArrayList<String> getImgSrc(List<MedicalImageEntity> images) {
        ArrayList<String> list = new ArrayList<>();
        for (MedicalImageEntity image : images) {
            list.add(image.imgSrc);
        }
        return list;
    }

}
