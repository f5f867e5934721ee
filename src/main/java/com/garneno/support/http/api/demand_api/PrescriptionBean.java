/*
 * Holds a prescription record as the data payload of the shared base model. DataBean carries the
 * prescription, a list of patient records and a list of path strings. The prescription sits three
 * levels deep: DataBean to PrescriptionModel to Prescriptionrow0, which holds the header fields in
 * prescriptionIn and the drug lines in a list of Prescriptiondrug. Every accessor stores or
 * returns its field unchanged. Only DataBean is static; the other nested types are inner classes,
 * so code that builds one directly must supply an enclosing DataBean instance.
 */
package com.garneno.support.http.api.demand_api;

import com.garneno.support.constants.BaseModel;

import java.util.List;

/**
 * The generic argument types the base model's payload as DataBean.
 */
public class PrescriptionBean extends BaseModel<PrescriptionBean.DataBean> {




    /**
     * Static, so it can be created without an enclosing PrescriptionBean, unlike the inner types
     * it contains.
     */
    public static class DataBean {

        /**
         * Field names start with a capital letter while the accessors are getPrescription and
         * getPatientRecords, so field-based and accessor-based mapping use different key names.
         */
        private PrescriptionModel Prescription;
        private List<PatientRecord> PatientRecords;
        /**
         * A list here, while DemandDetialBean stores prescriptionPath as a single string.
         */
        private List<String> prescriptionPath;

        public List<String> getPrescriptionPath() {
            return prescriptionPath;
        }

        public void setPrescriptionPath(List<String> prescriptionPath) {
            this.prescriptionPath = prescriptionPath;
        }

        public PrescriptionModel getPrescription() {
            return Prescription;
        }

        public void setPrescription(PrescriptionModel prescription) {
            Prescription = prescription;
        }

        /**
         * Returns the stored list reference, null until one is assigned.
         */
        public List<PatientRecord> getPatientRecords() {
            return PatientRecords;
        }

        public void setPatientRecords(List<PatientRecord> patientRecords) {
            PatientRecords = patientRecords;
        }

        /**
         * An inner class, so direct construction needs an outer instance, as in dataBean.new
         * PrescriptionModel().
         */
        public class PrescriptionModel {

            /**
             * Holds one Prescriptionrow0 object, not a list.
             */
            private Prescriptionrow0 prescriptionrow0;

            public Prescriptionrow0 getPrescriptionrow0() {
                return prescriptionrow0;
            }

            public void setPrescriptionrow0(Prescriptionrow0 prescriptionrow0) {
                this.prescriptionrow0 = prescriptionrow0;
            }

        }

        /**
         * Groups the prescription header with its drug lines; also an inner class of DataBean.
         */
        public class Prescriptionrow0 {

            /**
             * Typed by the lowercase-named class prescriptionIn and reached through
             * getprescription/setprescription, which keep the lowercase letter after get and set.
             */
            private prescriptionIn prescription;
            /**
             * A separate status from STATUS in prescriptionIn; nothing keeps the two in step.
             */
            private String status;
            private String doctorstamp;
            /**
             * The drug lines; null until assigned, and the getter hands back the same list object.
             */
            private List<Prescriptiondrug> prescriptiondrug;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDoctorstamp() {
                return doctorstamp;
            }

            public void setDoctorstamp(String doctorstamp) {
                this.doctorstamp = doctorstamp;
            }

            public List<Prescriptiondrug> getPrescriptiondrug() {
                return prescriptiondrug;
            }

            public void setPrescriptiondrug(List<Prescriptiondrug> prescriptiondrug) {
                this.prescriptiondrug = prescriptiondrug;
            }

            /**
             * Returns the header object held by this row.
             */
            public prescriptionIn getprescription() {
                return prescription;
            }

            public void setprescription(prescriptionIn prescription) {
                this.prescription = prescription;
            }
        }

        /**
         * Every header field is a String, including AGE and the three time fields, so nothing is
         * parsed or validated; AGE is a String here but an int in PatientRecord.
         */
        public class prescriptionIn {
            /**
             * The lowercase field is reached through getPrescriptionid/setPrescriptionid.
             */
            private String prescriptionid;
            private String PATIENTNAME;
            /**
             * SYSTEMTIME, PRESCRIPTIONTIME and PRESCRIPTIONDATE are three independent strings
             * stored as given.
             */
            private String SYSTEMTIME;
            private String HOSPITALNAME;
            private String PATIENTID;
            /**
             * SEX is a String here, while PatientRecord keeps sex as an int.
             */
            private String SEX;
            private String AGE;
            private String DEPARTMENT;
            private String STATUS;
            /**
             * Both this header and each Prescriptiondrug carry prescriptionid and INTERVIEWID;
             * nothing in these types links them, so any matching is done by comparing the strings.
             */
            private String INTERVIEWID;
            private String PRESCRIPTIONTIME;
            private String ORGCODE;
            private String doctorid;
            private String RECEIPTID;
            private String PRESCRIPTIONDATE;
            private String DIAGNOSIS;

            public String getPrescriptionid() {
                return prescriptionid;
            }

            public void setPrescriptionid(String prescriptionid) {
                this.prescriptionid = prescriptionid;
            }

            public String getPATIENTNAME() {
                return PATIENTNAME;
            }

            public void setPATIENTNAME(String PATIENTNAME) {
                this.PATIENTNAME = PATIENTNAME;
            }

            public String getSYSTEMTIME() {
                return SYSTEMTIME;
            }

            public void setSYSTEMTIME(String SYSTEMTIME) {
                this.SYSTEMTIME = SYSTEMTIME;
            }

            public String getHOSPITALNAME() {
                return HOSPITALNAME;
            }

            public void setHOSPITALNAME(String HOSPITALNAME) {
                this.HOSPITALNAME = HOSPITALNAME;
            }

            public String getPATIENTID() {
                return PATIENTID;
            }

            public void setPATIENTID(String PATIENTID) {
                this.PATIENTID = PATIENTID;
            }

            public String getSEX() {
                return SEX;
            }

            public void setSEX(String SEX) {
                this.SEX = SEX;
            }

            public String getAGE() {
                return AGE;
            }

            public void setAGE(String AGE) {
                this.AGE = AGE;
            }

            public String getDEPARTMENT() {
                return DEPARTMENT;
            }

            public void setDEPARTMENT(String DEPARTMENT) {
                this.DEPARTMENT = DEPARTMENT;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getINTERVIEWID() {
                return INTERVIEWID;
            }

            public void setINTERVIEWID(String INTERVIEWID) {
                this.INTERVIEWID = INTERVIEWID;
            }

            public String getPRESCRIPTIONTIME() {
                return PRESCRIPTIONTIME;
            }

            public void setPRESCRIPTIONTIME(String PRESCRIPTIONTIME) {
                this.PRESCRIPTIONTIME = PRESCRIPTIONTIME;
            }

            public String getORGCODE() {
                return ORGCODE;
            }

            public void setORGCODE(String ORGCODE) {
                this.ORGCODE = ORGCODE;
            }

            public String getDoctorid() {
                return doctorid;
            }

            public void setDoctorid(String doctorid) {
                this.doctorid = doctorid;
            }

            public String getRECEIPTID() {
                return RECEIPTID;
            }

            public void setRECEIPTID(String RECEIPTID) {
                this.RECEIPTID = RECEIPTID;
            }

            public String getPRESCRIPTIONDATE() {
                return PRESCRIPTIONDATE;
            }

            public void setPRESCRIPTIONDATE(String PRESCRIPTIONDATE) {
                this.PRESCRIPTIONDATE = PRESCRIPTIONDATE;
            }

            public String getDIAGNOSIS() {
                return DIAGNOSIS;
            }

            public void setDIAGNOSIS(String DIAGNOSIS) {
                this.DIAGNOSIS = DIAGNOSIS;
            }
        }

        /**
         * Inner class of DataBean, so it also needs an enclosing DataBean instance when built
         * directly.
         */
        public class Prescriptiondrug {
            private String prescriptionid;
            private String DOSAGE;
            /**
             * A float holds about 7 significant digits, so 19.99f is stored as about 19.9899998
             * and should be formatted before display.
             */
            private float PRICE;
            /**
             * A String that is not derived from PRICE and QUANTITY: setting PRICE to 2.5 and
             * QUANTITY to 4 leaves SHOULDPAY at whatever was set before.
             */
            private String SHOULDPAY;
            private String DRUGNAME;
            private String INTERVIEWID;
            private String FREQUENCY;
            /**
             * An int that defaults to 0 when never set.
             */
            private int QUANTITY;
            private String DRUGCLASS;
            private String SPECIFICATION;
            /**
             * A String here, while ListBean.goodsId is an int; comparing them needs
             * Integer.parseInt, which throws NumberFormatException on empty or non-numeric text.
             */
            private String GOODSID;
            /**
             * Kept as text and never checked against QUANTITY.
             */
            private String RESTRICTION;
            private String SMALLPIC;
            private String USAGE;

            public String getRESTRICTION() {
                return RESTRICTION;
            }

            public void setRESTRICTION(String RESTRICTION) {
                this.RESTRICTION = RESTRICTION;
            }

            public String getSMALLPIC() {
                return SMALLPIC;
            }

            public void setSMALLPIC(String SMALLPIC) {
                this.SMALLPIC = SMALLPIC;
            }

            public String getPrescriptionid() {
                return prescriptionid;
            }

            public void setPrescriptionid(String prescriptionid) {
                this.prescriptionid = prescriptionid;
            }

            /**
             * Returns the goods id string as stored.
             */
            public String getGOODSID() {
                return GOODSID;
            }

            public void setGOODSID(String GOODSID) {
                this.GOODSID = GOODSID;
            }

            public String getDOSAGE() {
                return DOSAGE;
            }

            public void setDOSAGE(String DOSAGE) {
                this.DOSAGE = DOSAGE;
            }

            /**
             * Returns the raw float; no rounding is applied.
             */
            public float getPRICE() {
                return PRICE;
            }

            public void setPRICE(float PRICE) {
                this.PRICE = PRICE;
            }

            public String getSHOULDPAY() {
                return SHOULDPAY;
            }

            public void setSHOULDPAY(String SHOULDPAY) {
                this.SHOULDPAY = SHOULDPAY;
            }

            public String getDRUGNAME() {
                return DRUGNAME;
            }

            public void setDRUGNAME(String DRUGNAME) {
                this.DRUGNAME = DRUGNAME;
            }

            public String getINTERVIEWID() {
                return INTERVIEWID;
            }

            public void setINTERVIEWID(String INTERVIEWID) {
                this.INTERVIEWID = INTERVIEWID;
            }

            public String getFREQUENCY() {
                return FREQUENCY;
            }

            public void setFREQUENCY(String FREQUENCY) {
                this.FREQUENCY = FREQUENCY;
            }

            /**
             * Returns the stored count, 0 if it was never set.
             */
            public int getQUANTITY() {
                return QUANTITY;
            }

            public void setQUANTITY(int QUANTITY) {
                this.QUANTITY = QUANTITY;
            }

            public String getDRUGCLASS() {
                return DRUGCLASS;
            }

            public void setDRUGCLASS(String DRUGCLASS) {
                this.DRUGCLASS = DRUGCLASS;
            }

            public String getSPECIFICATION() {
                return SPECIFICATION;
            }

            public void setSPECIFICATION(String SPECIFICATION) {
                this.SPECIFICATION = SPECIFICATION;
            }

            public String getUSAGE() {
                return USAGE;
            }

            public void setUSAGE(String USAGE) {
                this.USAGE = USAGE;
            }
        }

        /**
         * Inner class of DataBean, so it needs an enclosing DataBean instance when built directly;
         * instances sit in the PatientRecords list.
         */
        public class PatientRecord {
            /**
             * age : 24
             * allergyhistory :
             * complained :
             * disposaladvice :
             * initialdiagnosis :
             * isallergy :
             * isreferral :
             * isslowdisease :
             * patientid :
             * patientname :
             * phone :
             * sex : 0
             */

            private int age;
            /**
             * Free-text strings with no length or content checks.
             */
            private String allergyhistory;
            private String complained;
            private String disposaladvice;
            private String initialdiagnosis;
            /**
             * isallergy, isreferral and isslowdisease are Strings, not booleans, so callers
             * compare text rather than test a flag.
             */
            private String isallergy;
            private String isreferral;
            private String isslowdisease;
            /**
             * Both patientid and patientname are Strings, like PATIENTID and PATIENTNAME in
             * prescriptionIn; nothing here checks that the two sets of values agree.
             */
            private String patientid;
            private String patientname;
            private String phone;
            /**
             * An int that defaults to 0, so an unset sex reads the same as an explicit 0.
             */
            private int sex;

            /**
             * Returns the phone string as stored.
             */
            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getIsreferral() {
                return isreferral;
            }

            public void setIsreferral(String isreferral) {
                this.isreferral = isreferral;
            }

            public String getIsallergy() {
                return isallergy;
            }

            public void setIsallergy(String isallergy) {
                this.isallergy = isallergy;
            }

            /**
             * Returns the int age, 0 if never set.
             */
            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getComplained() {
                return complained;
            }

            public void setComplained(String complained) {
                this.complained = complained;
            }

            public String getPatientname() {
                return patientname;
            }

            public void setPatientname(String patientname) {
                this.patientname = patientname;
            }

            public String getPatientid() {
                return patientid;
            }

            public void setPatientid(String patientid) {
                this.patientid = patientid;
            }

            public String getInitialdiagnosis() {
                return initialdiagnosis;
            }

            public void setInitialdiagnosis(String initialdiagnosis) {
                this.initialdiagnosis = initialdiagnosis;
            }

            /**
             * Returns the stored text unchanged; it is not turned into a boolean.
             */
            public String getIsslowdisease() {
                return isslowdisease;
            }

            public void setIsslowdisease(String isslowdisease) {
                this.isslowdisease = isslowdisease;
            }

            /**
             * Returns the int sex, unlike the String SEX in prescriptionIn.
             */
            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getDisposaladvice() {
                return disposaladvice;
            }

            public void setDisposaladvice(String disposaladvice) {
                this.disposaladvice = disposaladvice;
            }

            /**
             * Returns the allergy history text as stored, null if never set.
             */
            public String getAllergyhistory() {
                return allergyhistory;
            }

            public void setAllergyhistory(String allergyhistory) {
                this.allergyhistory = allergyhistory;
            }
        }

    }
}
