/*
 * One result page in which each entry holds an info type and partner or hospital info from
 * SearchGlobalResponses. pageInfo is typed only as Object.
 */
package com.garneno.kingpharmacist.models;

import java.util.ArrayList;

public class MedicalServiceResultEntity {

    public ArrayList<PageDataEntity> pageData;

    public Object pageInfo;

    public static class PageDataEntity {
        public int infoType;

        public SearchGlobalResponses.SearchInfosBean.PartnerInfosBean partnerInfos;

        public SearchGlobalResponses.SearchInfosBean.HospitalInfosBean hospitalInfos;

    }
}
