package com.garneno.kingpharmacist.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * What the global search found, by kind: doctors (partners), hospitals and their departments,
 * diseases and their disease centres, encyclopedia entries, articles and answers. The members the
 * search screens read are added with those screens.
 */
public class SearchGlobalResponses {

    /**
     * One section of the results, shown as one row of the result list (itemType).
     */
    public static class SearchInfosBean implements MultiItemEntity, Serializable {
        public int itemType;
        public List<AnswerInfosBean> answerInfos;

        @Override
        public int getItemType() {
            return itemType;
        }

        /** A doctor found. */
        public static class PartnerInfosBean implements Serializable {
            public String partnerId;
            public String partnerName;
            public String partnerAvatar;
            public String titleName;
            public String hospitalName;
            public String hospitalLevelName;
            public String deptName;
            public List<DiseasesBean> diseases;
            public List<Object> openServiceInfos;
            public String recommendedStar;
            public String admissionNum;
            public int openStatus;
            public String couponTag;
            public String appointmentTag;
            public String isSpringDoctor;
            public int supplierId;
            public boolean doctorTag;
            public String employeeProfessionNo;
            public String employeeNo;

            /** A disease the doctor is good at. */
            public static class DiseasesBean implements Serializable {
                public String label;
            }
        }

        /** A hospital found. */
        public static class HospitalInfosBean implements Serializable {
            public String id;
            public String orgCode;
            public String branchId;
            public String orgName;
            public String logo;
            public String hospitalLevelName;
            public String orgRankDesc;
            public Double distance;
            public String diseases;
            public String channelId;
            public String redirectUri;
            public List<DeptListBean> deptList;

            /** One of its departments. */
            public static class DeptListBean implements Serializable {
                public String deptId;
                public String deptName;
            }
        }

        /** A disease found. */
        public static class DiseaseInfosBean implements Serializable {
            public String diseaseName;
            public String deptName;
            public DiseaseCenterBean diseaseCenter;

            /** Its disease centre. */
            public static class DiseaseCenterBean implements Serializable {
                public String centerName;
            }
        }

        /** An encyclopedia entry found. */
        public static class EncyclopediaInfosBean {
            /** A disease of the entry. */
            public static class DiseaseInfosBeanX {
                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }

        /** An article found. */
        public static class ArticleInfosBean implements Serializable {
            public String articleTitle;
            public String articleAbstract;
            public List<String> coverList;
            public HealthAccountEntity healthAccount;
            public String evaluateCount;
            public long commentCount;
            public long likeCount;
            public String publishTime;
            public List<String> highlight;
        }

        /** An answer found. */
        public static class AnswerInfosBean implements Serializable {
            public String questionTitle;
            public String answerAbstract;
            public HealthAccountEntity healthAccount;
            public String publishTime;
            public List<String> highlight;
        }
    }
}
