package com.garneno.kingpharmacist.healthcare;

import java.util.List;

/** A health index's chart series (ChartListBean) and its latest values (HistoryListBean.SingleVoListBean). */
public class KPIAllBean {

    /** One series: its index code, values and their dates (same length), the range of the values and which are abnormal. */
    public static class ChartListBean {
        private int indexCode;
        private List<String> data;
        private List<String> dataTime;
        private List<Integer> abnormal;
        private float dataMax;
        private float dataMin;

        public int getIndexCode() {
            return indexCode;
        }

        public void setIndexCode(int indexCode) {
            this.indexCode = indexCode;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        public List<String> getDataTime() {
            return dataTime;
        }

        public void setDataTime(List<String> dataTime) {
            this.dataTime = dataTime;
        }

        public List<Integer> getAbnormal() {
            return abnormal;
        }

        public float getDataMax() {
            return dataMax;
        }

        public void setDataMax(float dataMax) {
            this.dataMax = dataMax;
        }

        public float getDataMin() {
            return dataMin;
        }

        public void setDataMin(float dataMin) {
            this.dataMin = dataMin;
        }
    }

    public static class HistoryListBean {
        /** One latest value (null: none). */
        public static class SingleVoListBean {
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
