/*
 * Holds one medical record's fields and turns the filled-in ones into label/value rows for a
 * two-column table.
 */
package com.garneno.kingpharmacist.ui.widget

import android.text.TextUtils

data class MedicalFormInfo(
    var diseaseName: String, //疾病类型
    var symptomName: String,
    var hospitalName: String, //就诊医院
    var doctorName: String,
    var curePlan: String, //治疗方案
    var curePeriod: String, //持续时间
    var cureEffect: String
) {

    /**
     * 空的item不显示
     */
    fun getArticleTable(): ArrayList<ArticleTableModel> {
        // Rows keep a fixed order: disease type, symptoms, hospital, doctor, plan, period, effect.
        // A null or empty field is skipped; for example, setting only diseaseName and curePlan
        // yields two rows.
        val list = arrayListOf<ArticleTableModel>()
        if (!TextUtils.isEmpty(diseaseName)) {
            list.add(ArticleTableModel("疾病类型", diseaseName))
        }
        if (!TextUtils.isEmpty(symptomName)) {
            list.add(ArticleTableModel("主要症状", symptomName))
        }
        if (!TextUtils.isEmpty(hospitalName)) {
            list.add(ArticleTableModel("就诊医院", hospitalName))
        }
        if (!TextUtils.isEmpty(doctorName)) {
            list.add(ArticleTableModel("主治医生", doctorName))
        }
        if (!TextUtils.isEmpty(curePlan)) {
            list.add(ArticleTableModel("治疗方案", curePlan))
        }
        if (!TextUtils.isEmpty(curePeriod)) {
            list.add(ArticleTableModel("治疗周期", curePeriod))
        }
        if (!TextUtils.isEmpty(cureEffect)) {
            list.add(ArticleTableModel("治疗效果", cureEffect))
        }
        return list
    }
}
