/*
 * Request body with an id, type, step type and patient id, plus three attachment lists.
 */
package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * @package com.garneno.kingpharmacist.models
 */
public class PostMedicalPhotoEntity {

    public PostMedicalPhotoEntity(String id, int type, int stepType, String patientId) {
        this.id = id;
        this.type = type;
        this.stepType = stepType;
        this.patientId = patientId;
    }

    /**
     * 病例绑定ID
     */
    public String id;
    public int type; //认证类型（1处方单 2病历 3检查报告）
    public int stepType;
    public String patientId;

    /**
     * The three attachment lists stay null after construction and must be assigned directly.
     */
    public List<String> medicalAttachments;
    public List<String> prescriptionAttachments;
    public List<PostReportEntity> reportAttachments;
}
