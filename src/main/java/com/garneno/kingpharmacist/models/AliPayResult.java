/*
 * Maps the app payment response of the Alipay trade API; the field name matches the response key
 * so it binds by name.
 */
package com.garneno.kingpharmacist.models;

public class AliPayResult {

    public ResultEntity alipay_trade_app_pay_response ;

    /**
     * Non-static inner class, so an instance belongs to an enclosing AliPayResult; it holds the
     * code, message and both trade numbers.
     */
    public class ResultEntity {
        public String code ;
        public String msg ;
        public String out_trade_no ;
        public String trade_no ;

        @Override
        public String toString() {
            return "ResultEntity{" +
                    "code='" + code + '\'' +
                    ", msg='" + msg + '\'' +
                    ", out_trade_no='" + out_trade_no + '\'' +
                    ", trade_no='" + trade_no + '\'' +
                    '}';
        }
    }
}
