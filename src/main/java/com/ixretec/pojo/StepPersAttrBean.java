/*
 * Holds the personal-profile reply: status, message and a member-details record with gender,
 * weight, display name, avatar and birthday parts. The birthday parts are typed Object, so they
 * can hold either the parsed number or a locally set int. Gender is boxed and can be null when
 * omitted, while weight falls back to 0.
 */
package com.ixretec.pojo;

import java.util.List;
import java.util.ArrayList;


public class StepPersAttrBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 计步个人资料 */
    public static class DataBean implements java.io.Serializable {
        private MemberDetailsBean memberDetails;

        public MemberDetailsBean getMemberDetails() {
            return memberDetails;
        }

        public void setMemberDetails(MemberDetailsBean memberDetails) {
            this.memberDetails = memberDetails;
        }

        /** 性别（0 男 1 女）和体重（kg） */
        public static class MemberDetailsBean implements java.io.Serializable {
            /**
             * Boxed so a missing gender stays null instead of reading as 0, which would mean male.
             */
            private Integer gender;
            /**
             * Primitive, so a missing weight reads as 0 kg.
             */
            private int weight;
            /**
             * Has only a getter, so setGender does not update this label.
             */
            private String genderName;
            private String userName;
            /**
             * Read-only here, with no setter.
             */
            private String headImg;
            /** 生日：Gson 把数字读成 Double，本地改动时放进 int */
            private Object year;
            private Object month;
            private Object day;

            public String getGenderName() {
                return genderName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getHeadImg() {
                return headImg;
            }

            /**
             * Callers must check the runtime type before converting; reading through Number works
             * for either a parsed value or an int set locally.
             */
            public Object getYear() {
                return year;
            }

            public void setYear(Object year) {
                this.year = year;
            }

            public Object getMonth() {
                return month;
            }

            public void setMonth(Object month) {
                this.month = month;
            }

            public Object getDay() {
                return day;
            }

            public void setDay(Object day) {
                this.day = day;
            }

            /** 还没填生日 */
            public boolean isBirthdayNul() {
                // True if any one part is null, so a birthday with year and month but no day still
                // counts as unset.
                return year == null || month == null || day == null;
            }

            public Integer getGender() {
                return gender;
            }

            public void setGender(Integer gender) {
                this.gender = gender;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }
        }
    }
}
