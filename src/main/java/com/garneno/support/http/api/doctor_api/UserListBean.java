/*
 * Holds the user's family members as an ArrayList of Databean, used as BaseModel's data. Each
 * entry carries profile strings, a read-only isDefault flag, and two values that can change in
 * place: checked for selection and rxImgUrl for an attached prescription image. Every other field
 * has only a getter.
 */
package com.garneno.support.http.api.doctor_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's family members (who may use a prescription).
 */
public class UserListBean extends BaseModel<ArrayList<UserListBean.Databean>> {

    public static class Databean implements Serializable {
        private String allergy;
        private String medical;
        /**
         * year, month, birthday and age are independent Strings; nothing here derives one from
         * another or keeps them in step.
         */
        private String month;
        private String phone;
        private String relationship;
        /**
         * sex and sexName are separate fields with no link between them in this class.
         */
        private String sex;
        private String special;
        private String year;

        public String getAllergy() {
            return allergy;
        }

        public String getMedical() {
            return medical;
        }

        public String getMonth() {
            return month;
        }

        public String getPhone() {
            return phone;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getSex() {
            return sex;
        }

        public String getSpecial() {
            return special;
        }

        public String getYear() {
            return year;
        }
        private String familyId;
        private String name;
        private String sexName;
        private String age;
        private String rxImgUrl;
        private String birthday;
        /**
         * isDefault has no setter, and its getter is isDefault(), so it stays as filled and is
         * false otherwise.
         */
        private boolean isDefault;
        /**
         * checked starts false and is the only boolean here with a setter, so selection state is
         * kept on each entry itself.
         */
        private boolean checked;

        public String getBirthday() {
            return birthday;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setRxImgUrl(String rxImgUrl) {
            this.rxImgUrl = rxImgUrl;
        }

        public String getFamilyId() {
            return familyId;
        }

        public String getName() {
            return name;
        }

        public String getSexName() {
            return sexName;
        }

        public String getAge() {
            return age;
        }

        public String getRxImgUrl() {
            return rxImgUrl;
        }
    }
}
