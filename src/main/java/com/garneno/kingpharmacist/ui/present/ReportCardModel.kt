package com.garneno.kingpharmacist.ui.present

/** A disease report card of the community: the disease, its picture, its patients and how many joined lately. */
data class ReportCardModel(
    var diseaseCode: String?,
    var diseaseName: String?,
    var backgroundImageUrl: String?,
    var patientCount: String?,
    var increaseCount: String?
)
