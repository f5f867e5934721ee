/*
 * Holds one tracking record as short-named String fields; TrackerApi sends it as the POST body.
 * Most accessors just read or write a single field under a longer name. The exceptions are setTp
 * and setTc: they take the nested TP and TC holders, fill any null part with "-1", and store a
 * dot-joined String, so getTp and getTc return text rather than the objects. The TP and TC
 * constructors fix the part order that the joined strings follow.
 */
package com.garneno.support.tracker;

import java.io.Serializable;

public class TrackerParamsBean {
    /**
     * Accessor names differ from field names (ai via getAid, ty via getAtype, di via getGid), so
     * anything that reads fields directly rather than through getters sees only these short names.
     */
    private String ai; // 应用标记
    private String ty; // 应用类型
    private String ch; // 客户端发布渠道
    private String ci; // 客户端IP
    private String pt;
    private String pi; // 页面id
    private String n; // 终端网络连接方式
    private String ui; // 用户id
    private String di; // 设备id
    private String si; // 会话id
    private String cu;
    private String ct; // 客户端发送时间

    private String tp; // 页面数据(appId,pageType,pageId,tpa,tpc,tpi,uniqueId)
    private String tc; // tc(systemType,algorithm,dataType,dataId,tcExtend)
    private String ua; // User-Agent

    private String dn; // 设备名称
    private String ds;// 设备操作系统
    private String av;// app版本
    private String dr; // 设备分辨率

    private String bn; // 浏览器名称
    private String bv; // 浏览器版本
    private String p; // 省
    private String c;// 市
    private String d;// 区
    private String a; // 详址

    private String cp;// 城市编码
    private String l;
    private String lt;
    private String ij; // 是否跳转
    private String as; // app来源

    public String getAid() {
        return ai;
    }

    public void setAid(String aid) {
        ai = aid;
    }

    public String getAtype() {
        return ty;
    }

    public void setAtype(String atype) {
        ty = atype;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getPty() {
        return pt;
    }

    public void setPty(String pty) {
        pt = pty;
    }

    public String getPid() {
        return pi;
    }

    public void setPid(String pid) {
        pi = pid;
    }

    public String getUid() {
        return ui;
    }

    public void setUid(String uid) {
        ui = uid;
    }

    public String getGid() {
        return di;
    }

    public void setGid(String gid) {
        di = gid;
    }

    public String getSid() {
        return si;
    }

    public void setSid(String sid) {
        si = sid;
    }

    public String getCul() {
        return cu;
    }

    public void setCul(String cul) {
        cu = cul;
    }

    public String getFul() {
        return fu;
    }

    public void setFul(String ful) {
        fu = ful;
    }

    /**
     * Although declared among the methods, fu is an ordinary instance field like the others,
     * reached through getFul and setFul.
     */
    private String fu;

    /**
     * Returns the joined string built by setTp, not a TP, or null if setTp was never called or was
     * last given null.
     */
    public String getTp() {
        return tp;
    }

    /**
     * Each null part is replaced by "-1" on the TP itself, so the caller's object is changed and
     * later reads of it show "-1". The parts are then joined with dots in the order appId,
     * pageType, pageId, tpa, tpc, tpi, uniqueId. Example: new TP("1003", "2", "5", "88", "200001")
     * leaves appId and uniqueId null and yields "-1.200001.88.1003.2.5.-1".
     */
    public void setTp(TP tp) {
        if (null != tp) {
            if (tp.getAppId() == null) {
                tp.setAppId("-1");
            }

            if (tp.getPageType() == null) {
                tp.setPageType("-1");
            }

            if (tp.getPageId() == null) {
                tp.setPageId("-1");
            }

            if (tp.getTpa() == null) {
                tp.setTpa("-1");
            }

            if (tp.getTpc() == null) {
                tp.setTpc("-1");
            }

            if (tp.getTpi() == null) {
                tp.setTpi("-1");
            }

            if (tp.getUniqueId() == null) {
                tp.setUniqueId("-1");
            }

            // Only null is replaced: an empty part stays empty and gives adjacent dots, and a part
            // that itself contains a dot adds segments, so the result then no longer splits into
            // exactly seven pieces.
            this.tp = String.format("%s.%s.%s.%s.%s.%s.%s", tp.getAppId(), tp.getPageType(), tp.getPageId(), tp.getTpa(),
                    tp.getTpc(), tp.getTpi(), tp.getUniqueId());
        } else {
            // A null TP clears any earlier value instead of keeping it.
            this.tp = null;
        }
    }

    public String getTc() {
        return tc;
    }

    /**
     * Follows the setTp pattern: nulls in the TC become "-1" in place, then the five parts join as
     * systemType.algorithm.dataType.dataId.tcExtend. Example: new TC("1", "123", null) gives
     * "-1.-1.1.123.-1".
     */
    public void setTc(TC tc) {
        if (null != tc) {
            if (tc.getSystemType() == null) {
                tc.setSystemType("-1");
            }

            if (tc.getAlgorithm() == null) {
                tc.setAlgorithm("-1");
            }

            if (tc.getDataType() == null) {
                tc.setDataType("-1");
            }

            if (tc.getTcExtend() == null) {
                tc.setTcExtend("-1");
            }

            if (tc.getDataId() == null) {
                tc.setDataId("-1");
            }

            // The null checks above run in a different order from these arguments; only this line
            // fixes the output order, with dataId before tcExtend.
            this.tc = String.format("%s.%s.%s.%s.%s", tc.getSystemType(), tc.getAlgorithm(), tc.getDataType(), tc.getDataId(), tc.getTcExtend());
        } else {
            // A null TC clears the stored string.
            this.tc = null;
        }
    }

    public String getCip() {
        return ci;
    }

    public void setCip(String cip) {
        ci = cip;
    }

    public String getCtime() {
        return ct;
    }

    public void setCtime(String ctime) {
        ct = ctime;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getDna() {
        return dn;
    }

    public void setDna(String dna) {
        dn = dna;
    }

    public String getDos() {
        return ds;
    }

    public void setDos(String dos) {
        ds = dos;
    }

    public String getDrs() {
        return dr;
    }

    public void setDrs(String drs) {
        dr = drs;
    }

    public String getAv() {
        return av;
    }

    public void setAv(String av) {
        this.av = av;
    }

    public String getBwn() {
        return bn;
    }

    public void setBwn(String bwn) {
        bn = bwn;
    }

    public String getBwv() {
        return bv;
    }

    public void setBwv(String bwv) {
        bv = bwv;
    }

    public String getProv() {
        return p;
    }

    public void setProv(String prov) {
        p = prov;
    }

    public String getCity() {
        return c;
    }

    public void setCity(String city) {
        c = city;
    }

    public String getDist() {
        return d;
    }

    public void setDist(String dist) {
        d = dist;
    }

    public String getAddr() {
        return a;
    }

    public void setAddr(String addr) {
        a = addr;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getLo() {
        return l;
    }

    public void setLo(String lo) {
        l = lo;
    }

    public String getLot() {
        return lt;
    }

    public void setLot(String lot) {
        lt = lot;
    }

    public String getJump() {
        return ij;
    }

    public void setJump(String jump) {
        ij = jump;
    }

    public String getNet() {
        return n;
    }

    public void setNet(String net) {
        n = net;
    }

    public String getAs() {
        return as;
    }

    public void setAs(String as) {
        this.as = as;
    }

    /**
     * TP implements Serializable, while TC and the outer class do not, so only TP instances can go
     * through Java serialization.
     */
    public static class TP implements Serializable {
        private String appId;

        private String pageType;

        private String pageId;

        private String tpa;

        private String tpc;

        private String tpi;

        private String uniqueId;

        /**
         * The parameter order here (tpa, tpc, tpi, pageId, pageType) differs from the
         * seven-argument form, and all are Strings, so swapped arguments still compile. appId and
         * uniqueId stay null until setTp fills them with "-1".
         */
        public TP(String tpa, String tpc, String tpi, String pageId, String pageType) {
            this.tpa = tpa;
            this.tpc = tpc;
            this.tpi = tpi;
            this.pageId = pageId;
            this.pageType = pageType;
        }

        /**
         * Parameters follow the same order as the parts of the string that setTp builds.
         */
        public TP(String appId, String pageType, String pageId, String tpa, String tpc, String tpi, String uniqueId) {
            this.appId = appId;
            this.pageType = pageType;
            this.pageId = pageId;
            this.tpa = tpa;
            this.tpc = tpc;
            this.tpi = tpi;
            this.uniqueId = uniqueId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPageType() {
            return pageType;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public String getTpa() {
            return tpa;
        }

        public void setTpa(String tpa) {
            this.tpa = tpa;
        }

        public String getTpc() {
            return tpc;
        }

        public void setTpc(String tpc) {
            this.tpc = tpc;
        }

        public String getTpi() {
            return tpi;
        }

        public void setTpi(String tpi) {
            this.tpi = tpi;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }

    /**
     * Holds the five content parts that setTc joins; its accessors do no checking of their own.
     */
    public static class TC {
        private String systemType;
        private String algorithm;
        private String dataType;
        private String dataId;
        private String tcExtend;

        public TC(String systemType, String algorithm, String dataType, String dataId, String tcExtend) {
            this.systemType = systemType;
            this.algorithm = algorithm;
            this.dataType = dataType;
            this.dataId = dataId;
            this.tcExtend = tcExtend;
        }

        /**
         * Presets systemType and algorithm to "-1", the same placeholder setTc writes for null, so
         * either way those parts come out as "-1".
         */
        public TC(String dataType, String dataId, String tcExtend) {
            this.systemType = "-1";
            this.algorithm = "-1";
            this.dataType = dataType;
            this.dataId = dataId;
            this.tcExtend = tcExtend;
        }

        public String getSystemType() {
            return systemType;
        }

        public void setSystemType(String systemType) {
            this.systemType = systemType;
        }

        public String getAlgorithm() {
            return algorithm;
        }

        public void setAlgorithm(String algorithm) {
            this.algorithm = algorithm;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getTcExtend() {
            return tcExtend;
        }

        public void setTcExtend(String tcExtend) {
            this.tcExtend = tcExtend;
        }
    }
}
