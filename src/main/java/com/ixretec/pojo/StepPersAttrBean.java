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
            private Integer gender;
            private int weight;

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
