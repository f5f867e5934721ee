package com.garneno.kingpharmacist.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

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
    public static class SearchInfosBean implements MultiItemEntity {
        public int itemType;
        public List<AnswerInfosBean> answerInfos;

        @Override
        public int getItemType() {
            return itemType;
        }

        /** A doctor found. */
        public static class PartnerInfosBean {
        }

        /** A hospital found. */
        public static class HospitalInfosBean {
            /** One of its departments. */
            public static class DeptListBean {
            }
        }

        /** A disease found. */
        public static class DiseaseInfosBean {
            /** Its disease centre. */
            public static class DiseaseCenterBean {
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
        public static class ArticleInfosBean {
        }

        /** An answer found. */
        public static class AnswerInfosBean {
        }
    }
}
