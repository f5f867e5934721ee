/*
 * Holds the server's reply for preparing an order: a pharmacy with its shipping options, shipping
 * choices, delivery addresses, coupons, cart items, payment modes, and order-level amounts, points
 * and flags. PrepareOrderModel only binds BaseModel's type parameter to DataBean, and all of the
 * content lives in DataBean and its nested types, which are Serializable holders with accessors.
 * Most accessors pass a field straight through. A few derive their result instead: visibility and
 * enablement come from shippingShowInfo, the subtotal adds freshComersAmount, business hours are
 * cut to five characters, stock is capped by a purchase limit, and a default address is assembled
 * from its parts. Many getters and setters are named differently from the fields they back, so
 * look up a field by its accessor's body rather than by its name.
 */
package com.garneno.support.constants;

import android.text.TextUtils;
import android.view.View;

import com.garneno.support.http.api.doctor_api.UserListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PrepareOrderModel declares no members of its own. It binds BaseModel's type parameter to
 * DataBean, so whatever BaseModel exposes as its payload is typed as DataBean here.
 */
public class PrepareOrderModel extends BaseModel<PrepareOrderModel.DataBean> {

    /**
     * DataBean is a static nested class, so it can be created without a PrepareOrderModel
     * instance. Its nested types other than DefAddress are inner classes, so each of their
     * instances keeps a reference to the DataBean that created it. Because those types are
     * Serializable, Java serialization of one of them also writes that enclosing DataBean.
     */
    public static class DataBean implements Serializable {

        private Pharmacy pharmacy;
        private List<DeliveryType> shipping;
        private List<DeliveryAddress> address;
        private List<CouponBean> coupon;
        private List<Goods> listCart;
        private List<PaymentMode> payment;
        private int offline;
        private boolean isGoodConsult;
        private int isFreeShipping;
        private long totalPoint;
        /**
         * freshComersAmount has no getter or setter in this class. Its value reaches callers only
         * as the amount added in getTotalSubAmount.
         */
        private float freshComersAmount;
        private float totalSubAmount;
        private String prompt;
        private int isTake;
        private DefAddress defaultAddress;
        private int isHiGou;
        private float hiGouPrice;
        private int isAllInternalPurchase;//是否有互联网+专享药品
        private float totalInternalPurchasedAmount;
        /**
         * pointsFlag starts as true, so isPointsFlag reports true until setPointsFlag(false) is
         * called or the field is otherwise assigned.
         */
        private boolean pointsFlag = true;
        private String pointMsg;
        private float pointMoney;
        private float fullDiscountPrice;//（根据订单优惠劵前的价格，判断是否满足优惠价格）满赠优惠的钱
        private float paymentDeductionPrice;//支付抵扣优惠的钱
        private boolean isPrescription;//是否包含处方药
        private String purchasePrompt;
        private int isO2OOrders;
        /**
         * The patient reference is typed by UserListBean.Databean from the doctor API package.
         * This bean only stores and returns it and never reads its contents.
         */
        private UserListBean.Databean drugUserInfo;//当前订单使用的就诊人
        private float couponPrice;
        /**
         * shippingShowInfo has no accessor of its own. It is read only by isExpressTypeEnable and
         * getExpressTypeVisible, which each compare it against a fixed string.
         */
        private String shippingShowInfo;
        /**
         * expiredActivityMsg is exposed only under the name confirmFlag: getConfirmFlag and
         * setConfirmFlag read and write this field, and no accessor uses the field's own name.
         */
        private String expiredActivityMsg;

        public String getConfirmFlag() {
            return expiredActivityMsg;
        }

        public void setConfirmFlag(String confirmFlag) {
            this.expiredActivityMsg = confirmFlag;
        }

        /**
         * The literal is the receiver of equals, so a null shippingShowInfo gives false instead of
         * throwing. Only the exact, case-sensitive value "other" gives true.
         */
        public boolean isExpressTypeEnable(){

            return "other".equals(shippingShowInfo);
        }
        /**
         * Maps shippingShowInfo to an Android View visibility constant. "hide" gives View.GONE;
         * every other value, including null and "other", gives View.VISIBLE. This method and
         * isExpressTypeEnable are independent, so any value other than "hide" and "other" shows
         * the control here while isExpressTypeEnable returns false.
         */
        public int getExpressTypeVisible(){

            return "hide".equals(shippingShowInfo) ? View.GONE : View.VISIBLE;
        }

        /**
         * pointNotice is declared among the methods and has a getter but no setter here. The
         * getter returns the stored list itself, so a caller that changes that list changes this
         * bean.
         */
        private ArrayList<String> pointNotice;

        public ArrayList<String> getPointNotice() {
            return pointNotice;
        }

        public String getPointMsg() {
            return pointMsg;
        }

        public void setPointMsg(String pointMsg) {
            this.pointMsg = pointMsg;
        }

        public float getPointMoney() {
            return pointMoney;
        }

        public void setPointMoney(float pointMoney) {
            this.pointMoney = pointMoney;
        }

        public float getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(float couponPrice) {
            this.couponPrice = couponPrice;
        }

        public UserListBean.Databean getDrugUserInfo() {
            return drugUserInfo;
        }

        public void setDrugUserInfo(UserListBean.Databean drugUserInfo) {
            this.drugUserInfo = drugUserInfo;
        }

        public String getPurchasePrompt() {
            return purchasePrompt;
        }

        public void setPurchasePrompt(String purchasePrompt) {
            this.purchasePrompt = purchasePrompt;
        }

        public float getFullDiscountPrice() {
            return fullDiscountPrice;
        }

        public void setFullDiscountPrice(float fullDiscountPrice) {
            this.fullDiscountPrice = fullDiscountPrice;
        }

        public float getPaymentDeductionPrice() {
            return paymentDeductionPrice;
        }

        public void setPaymentDeductionPrice(float paymentDeductionPrice) {
            this.paymentDeductionPrice = paymentDeductionPrice;
        }

        public boolean isPrescription() {
            return isPrescription;
        }

        public void setPrescription(boolean prescription) {
            isPrescription = prescription;
        }

        /**
         * Only an isO2OOrders value of exactly 2 returns true. The value 0, 1 or any other value
         * returns false.
         */
        public boolean isShowInvoice(){
            return isO2OOrders == 2;
        }
        public float getTotalInternalPurchasedAmount() {
            return totalInternalPurchasedAmount;
        }

        public void setTotalInternalPurchasedAmount(float totalInternalPurchasedAmount) {
            this.totalInternalPurchasedAmount = totalInternalPurchasedAmount;
        }

        public int getIsAllInternalPurchase() {
            return isAllInternalPurchase;
        }

        public void setIsAllInternalPurchase(int isAllInternalPurchase) {
            this.isAllInternalPurchase = isAllInternalPurchase;
        }

        public boolean isPointsFlag() {
            return pointsFlag;
        }

        public void setPointsFlag(boolean pointsFlag) {
            this.pointsFlag = pointsFlag;
        }

        public int getIsHiGou() {
            return isHiGou;
        }

        public void setIsHiGou(int isHiGou) {
            this.isHiGou = isHiGou;
        }

        public float getHiGouPrice() {
            return hiGouPrice;
        }

        public void setHiGouPrice(float hiGouPrice) {
            this.hiGouPrice = hiGouPrice;
        }

        public DefAddress getDefaultAddress() {
            return defaultAddress;
        }

        public void setDefaultAddress(DefAddress defaultAddress) {
            this.defaultAddress = defaultAddress;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public int getIsTake() {
            return isTake;
        }

        public void setIsTake(int isTake) {
            this.isTake = isTake;
        }

        /**
         * Two setTotalPoint overloads exist: this one takes a long, and a second one further down
         * takes an int. Both store into the long field, the int one by widening, so each stores
         * the same number for any int argument.
         */
        public void setTotalPoint(long totalPoint) {
            this.totalPoint = totalPoint;
        }

        /**
         * Returns more than the stored totalSubAmount, because it adds freshComersAmount. With
         * totalSubAmount 50.0 and freshComersAmount 10.0 it returns 60.0. Passing that 60.0 back
         * to setTotalSubAmount makes the next read return 70.0, so a get-then-set round trip grows
         * by freshComersAmount each time it is non-zero.
         */
        public float getTotalSubAmount() {
            return totalSubAmount + freshComersAmount;
        }

        public void setTotalSubAmount(float totalSubAmount) {
            this.totalSubAmount = totalSubAmount;
        }

        public Pharmacy getPharmacy() {
            return pharmacy;
        }

        public void setPharmacy(Pharmacy pharmacy) {
            this.pharmacy = pharmacy;
        }

        public List<DeliveryType> getShipping() {
            return shipping;
        }

        public void setShipping(List<DeliveryType> shipping) {
            this.shipping = shipping;
        }

        public List<DeliveryAddress> getAddress() {
            return address;
        }

        public void setAddress(List<DeliveryAddress> address) {
            this.address = address;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        public List<Goods> getListCart() {
            return listCart;
        }

        public void setListCart(List<Goods> listCart) {
            this.listCart = listCart;
        }

        public List<PaymentMode> getPayment() {
            return payment;
        }

        public void setPayment(List<PaymentMode> payment) {
            this.payment = payment;
        }

        public int getOffline() {
            return offline;
        }

        public void setOffline(int offline) {
            this.offline = offline;
        }

        /**
         * Returns a boolean under a get prefix. The matching setter is setIsGoodConsult, not
         * setGoodConsult.
         */
        public boolean getIsGoodConsult() {
            return isGoodConsult;
        }

        public void setIsGoodConsult(boolean isGoodConsult) {
            this.isGoodConsult = isGoodConsult;
        }

        public int getIsFreeShipping() {
            return isFreeShipping;
        }

        public void setIsFreeShipping(int isFreeShipping) {
            this.isFreeShipping = isFreeShipping;
        }

        public long getTotalPoint() {
            return totalPoint;
        }

        /**
         * This is the int overload that pairs with setTotalPoint(long) above. Java picks this one
         * for int arguments, and the value is widened into the same long field.
         */
        public void setTotalPoint(int totalPoint) {
            this.totalPoint = totalPoint;
        }


        /**
         * Pharmacy is an inner class of DataBean, so creating one needs a DataBean instance. It
         * holds the store's identity, its business hours and its list of shipping options. The two
         * business-hour getters change their strings when they are read.
         */
        public class Pharmacy implements Serializable {
            private String businessHoursBegin;
            private String businessHoursEnd;
            private String pharmName;
            private String pharmCity;
            private long pharmacyId;
            private int isBusiness;
            private List<PharmacyShipListBean> pharmacyShipList;

            public int getIsBusiness() {
                return isBusiness;
            }

            public void setIsBusiness(int isBusiness) {
                this.isBusiness = isBusiness;
            }

            /**
             * When the stored string is longer than five characters, only its first five are kept,
             * so "08:30:00" becomes "08:30". Null, empty and shorter strings are returned
             * unchanged. The cut value is written back into the field, so the first call changes
             * the bean, and later reads and serialization see the short form.
             */
            public String getBusinessHoursBegin() {
                if (!TextUtils.isEmpty(businessHoursBegin) && businessHoursBegin.length() > 5) {
                    businessHoursBegin = businessHoursBegin.substring(0, 5);
                }
                return businessHoursBegin;
            }

            public void setBusinessHoursBegin(String businessHoursBegin) {
                this.businessHoursBegin = businessHoursBegin;
            }

            /**
             * Follows the same rule as getBusinessHoursBegin, including the write-back into the
             * field. For example, "22:00:00" is stored and returned as "22:00", while "22:00" is
             * returned as it is.
             */
            public String getBusinessHoursEnd() {
                if (!TextUtils.isEmpty(businessHoursEnd) && businessHoursEnd.length() > 5) {
                    businessHoursEnd = businessHoursEnd.substring(0, 5);
                }
                return businessHoursEnd;
            }

            public void setBusinessHoursEnd(String businessHoursEnd) {
                this.businessHoursEnd = businessHoursEnd;
            }

            public long getPharmacyId() {
                return pharmacyId;
            }

            public void setPharmacyId(long pharmacyId) {
                this.pharmacyId = pharmacyId;
            }

            public String getPharmName() {
                return pharmName;
            }

            public void setPharmName(String pharmName) {
                this.pharmName = pharmName;
            }

            /**
             * pharmCity can be read but has no setter in this class, so it holds whatever was put
             * into the field directly.
             */
            public String getPharmCity() {
                return pharmCity;
            }

            public List<PharmacyShipListBean> getPharmacyShipList() {
                return pharmacyShipList;
            }

            public void setPharmacyShipList(List<PharmacyShipListBean> pharmacyShipList) {
                this.pharmacyShipList = pharmacyShipList;
            }

            /**
             * PharmacyShipListBean is an inner class of Pharmacy, so creating one needs a
             * Pharmacy, which in turn belongs to a DataBean. It describes one shipping option and
             * holds its own list of shipping modes.
             */
            public class PharmacyShipListBean implements Serializable {

                private int shipId;
                private String shipName;
                /**
                 * largeShipFee and shipRadius are ints with no unit fixed by this code, and their
                 * accessors pass them through unchanged.
                 */
                private int largeShipFee;
                private int shipRadius;
                /**
                 * minShipTime and maxShipTime are kept as strings, so this code checks no order or
                 * range between them.
                 */
                private String minShipTime;
                private String maxShipTime;
                private String shipDesc;
                private String shipRemark;
                private int isShipping;
                private List<PharmacyShipModeListBean> pharmacyShipModeList;

                public int getShipId() {
                    return shipId;
                }

                public void setShipId(int shipId) {
                    this.shipId = shipId;
                }

                public String getShipName() {
                    return shipName;
                }

                public void setShipName(String shipName) {
                    this.shipName = shipName;
                }

                public int getLargeShipFee() {
                    return largeShipFee;
                }

                public void setLargeShipFee(int largeShipFee) {
                    this.largeShipFee = largeShipFee;
                }

                public int getShipRadius() {
                    return shipRadius;
                }

                public void setShipRadius(int shipRadius) {
                    this.shipRadius = shipRadius;
                }

                public String getMinShipTime() {
                    return minShipTime;
                }

                public void setMinShipTime(String minShipTime) {
                    this.minShipTime = minShipTime;
                }

                public String getMaxShipTime() {
                    return maxShipTime;
                }

                public void setMaxShipTime(String maxShipTime) {
                    this.maxShipTime = maxShipTime;
                }

                public String getShipDesc() {
                    return shipDesc;
                }

                public void setShipDesc(String shipDesc) {
                    this.shipDesc = shipDesc;
                }

                public String getShipRemark() {
                    return shipRemark;
                }

                public void setShipRemark(String shipRemark) {
                    this.shipRemark = shipRemark;
                }

                public int getIsShipping() {
                    return isShipping;
                }

                public void setIsShipping(int isShipping) {
                    this.isShipping = isShipping;
                }

                public List<PharmacyShipModeListBean> getPharmacyShipModeList() {
                    return pharmacyShipModeList;
                }

                public void setPharmacyShipModeList(List<PharmacyShipModeListBean> pharmacyShipModeList) {
                    this.pharmacyShipModeList = pharmacyShipModeList;
                }

                /**
                 * This mode type sits three levels deep. DeliveryType.shipCompanyDtoList also
                 * holds elements of this type, so any field added or changed here shows up in both
                 * lists.
                 */
                public class PharmacyShipModeListBean implements Serializable {

                    private String shipName;
                    private String shipCode;
                    /**
                     * shipFee and shipFreeThreshold stay ints, unlike the float shippingPrice and
                     * requirement fields of DeliveryType. Any comparison between the two kinds of
                     * field needs a conversion.
                     */
                    private int shipFee;
                    private int shipFreeThreshold;

                    public String getShipName() {
                        return shipName;
                    }

                    public void setShipName(String shipName) {
                        this.shipName = shipName;
                    }

                    public String getShipCode() {
                        return shipCode;
                    }

                    public void setShipCode(String shipCode) {
                        this.shipCode = shipCode;
                    }

                    public int getShipFee() {
                        return shipFee;
                    }

                    public void setShipFee(int shipFee) {
                        this.shipFee = shipFee;
                    }

                    public int getShipFreeThreshold() {
                        return shipFreeThreshold;
                    }

                    public void setShipFreeThreshold(int shipFreeThreshold) {
                        this.shipFreeThreshold = shipFreeThreshold;
                    }
                }
            }

        }

        /**
         * DeliveryType is an inner class of DataBean. Its checked flag is not derived from any
         * other field, so it changes only through setChecked or direct assignment.
         */
        public class DeliveryType implements Serializable {
            private long pharmacyShippingId;
            private long shippingId;
            private String shippingName;
            private String memo;
            private String goodsInfoMemo;
            private float shippingPrice;
            private float requirement;
            /**
             * The four shipping time values are stored and returned as plain strings. Nothing here
             * parses them, checks them or relates start to end.
             */
            private String shippingStarttime;
            private String shippingEndtime;
            private String shippingTimeMin;
            private String shippingTimeMax;
            private boolean checked;
            private int isShipping;//（0:有货;1：可预订）
            private List<Pharmacy.PharmacyShipListBean.PharmacyShipModeListBean> shipCompanyDtoList;

            public List<Pharmacy.PharmacyShipListBean.PharmacyShipModeListBean> getShipCompanyDtoList() {
                return shipCompanyDtoList;
            }

            public void setShipCompanyDtoList(List<Pharmacy.PharmacyShipListBean.PharmacyShipModeListBean> shipCompanyDtoList) {
                this.shipCompanyDtoList = shipCompanyDtoList;
            }

            public String getGoodsInfoMemo() {
                return goodsInfoMemo;
            }

            public void setGoodsInfoMemo(String goodsInfoMemo) {
                this.goodsInfoMemo = goodsInfoMemo;
            }

            public long getPharmacyShippingId() {
                return pharmacyShippingId;
            }

            public void setPharmacyShippingId(long pharmacyShippingId) {
                this.pharmacyShippingId = pharmacyShippingId;
            }

            public long getShippingId() {
                return shippingId;
            }

            public void setShippingId(long shippingId) {
                this.shippingId = shippingId;
            }

            public String getShippingName() {
                return shippingName;
            }

            public void setShippingName(String shippingName) {
                this.shippingName = shippingName;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public float getShippingPrice() {
                return shippingPrice;
            }

            public void setShippingPrice(float shippingPrice) {
                this.shippingPrice = shippingPrice;
            }

            public float getRequirement() {
                return requirement;
            }

            public void setRequirement(float requirement) {
                this.requirement = requirement;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getShippingStarttime() {
                return shippingStarttime;
            }

            public void setShippingStarttime(String shippingStarttime) {
                this.shippingStarttime = shippingStarttime;
            }

            public String getShippingEndtime() {
                return shippingEndtime;
            }

            public void setShippingEndtime(String shippingEndtime) {
                this.shippingEndtime = shippingEndtime;
            }

            public String getShippingTimeMin() {
                return shippingTimeMin;
            }

            public void setShippingTimeMin(String shippingTimeMin) {
                this.shippingTimeMin = shippingTimeMin;
            }

            public String getShippingTimeMax() {
                return shippingTimeMax;
            }

            public void setShippingTimeMax(String shippingTimeMax) {
                this.shippingTimeMax = shippingTimeMax;
            }

            public int getIsShipping() {
                return isShipping;
            }

            public void setIsShipping(int isShipping) {
                this.isShipping = isShipping;
            }
        }

        /**
         * DeliveryAddress accessors are renamed from their fields: getName/setName use
         * receiverName, getMobile/setMobile use receiverMobile, getCountry/setCountry use
         * district, and getAddr/setAddr use address. Unlike DefAddress.getAddress, nothing here
         * joins the parts into one string.
         */
        public class DeliveryAddress implements Serializable {
            private long addrId;
            private String receiverName;
            private String receiverMobile;
            private String province;
            private String city;
            //区
            private String district;
            private String address;
            private String area;

            public long getAddrId() {
                return addrId;
            }

            public void setAddrId(long addrId) {
                this.addrId = addrId;
            }

            public String getName() {
                return receiverName;
            }

            public void setName(String name) {
                receiverName = name;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            /**
             * Reads the district field. No separate country field exists in this class, so
             * setCountry overwrites district.
             */
            public String getCountry() {
                return district;
            }

            public void setCountry(String country) {
                district = country;
            }

            public String getAddr() {
                return address;
            }

            public void setAddr(String addr) {
                address = addr;
            }

            public String getMobile() {
                return receiverMobile;
            }

            public void setMobile(String mobile) {
                receiverMobile = mobile;
            }
        }

        /**
         * PaymentMode keeps its id as a String and its paymentType as an int, and every accessor
         * passes its field through unchanged.
         */
        public class PaymentMode implements Serializable {
            private String id;
            private String name;
            private String payDescription;//描述，无优惠显示描述信息，有优惠显示优惠信息
            private int paymentType;


            public int getPaymentType() {
                return paymentType;
            }

            public void setPaymentType(int paymentType) {
                this.paymentType = paymentType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPayDescription() {
                return payDescription;
            }

            public void setPayDescription(String payDescription) {
                this.payDescription = payDescription;
            }
        }

        /**
         * Gift pairs a goods name with a count and has no derived accessors.
         */
        public class Gift implements Serializable {
            private String goodsName;
            private int giftNum;

            public int getGiftNum() {
                return giftNum;
            }

            public void setGiftNum(int giftNum) {
                this.giftNum = giftNum;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }
        }

        /**
         * Goods is an inner class of DataBean for one cart line. Many accessors are renamed from
         * their fields: getGoodsId uses channelSkuId, getProductNum uses itemQuantity,
         * getThumbnailPic uses itemSmallPic, getName uses itemName, getPrice uses itemPrice,
         * getIsPrescribed uses isPrescription, and get/setInternalPurchasePrice use internalPrice.
         */
        public class Goods implements Serializable {

            private long channelSkuId;

            private float itemPrice;// 商品的单价
            private int itemQuantity;//商品数量
            private String itemName;//商品名称
            /**
             * This per-item flag is an int, while DataBean has its own boolean isPrescription for
             * the whole order. The two are separate fields that this code does not keep in step.
             */
            private int isPrescription; // 0: 非处方，1: 处方
            private int isUploadPrescription; // 0: 不上传处方单，1: 上传处方单
            private String spec;
            private String itemSmallPic;
            private int isGift;//0 不是赠品 1 处方药赠品 2 OTC赠品,
            private float averageSubAmount;
            private int store;//商品库存
            /**
             * isInternalPurchase and internalPrice are set explicitly to 0, the same as Java's
             * default, so an item that was never set reads as not internal with price 0.
             */
            private int isInternalPurchase = 0;//0 不是互联网+药品  1 是
            private float internalPrice = 0;//互联网+价格
            private int defaultActivityId;
            /**
             * When limitNum is positive, it caps the stock that getStore reports.
             */
            private int limitNum;//限购数量

            private int giftType;//赠品类型，-1自主下单赠品，0订单满赠，1购物满赠，2表达式满赠
            /**
             * currentBuyNumber and itemQuantity (through getProductNum/setProductNum) are separate
             * fields, so setting one leaves the other unchanged.
             */
            private int currentBuyNumber;//商品实际购买数量，不是itemQuantity

            public int getLimitNum() {
                return limitNum;
            }

            public void setLimitNum(int limitNum) {
                this.limitNum = limitNum;
            }

            /**
             * Only the value 1 counts, and 0 or any other value gives false. isUploadPrescription
             * has no setter here.
             */
            public boolean isNeedUploadPrescription() {
                return isUploadPrescription == 1;
            }

            public int getGiftType() {
                return giftType;
            }

            public String getGiftTypeName(){
                return "";
            }

            public int getCurrentBuyNumber() {
                return currentBuyNumber;
            }

            public void setCurrentBuyNumber(int currentBuyNumber) {
                this.currentBuyNumber = currentBuyNumber;
            }


            public void setGiftType(int giftType) {
                this.giftType = giftType;
            }

            /**
             * The stock reported here is the smaller of store and limitNum, but only while
             * limitNum is above zero. With store 20 and limitNum 5 it returns 5; with store 3 and
             * limitNum 5 it returns 3; with limitNum 0 or negative it returns 20. setStore still
             * writes the raw store value.
             */
            public int getStore() {
                if (limitNum > 0) {
                    return Math.min(store, limitNum);
                }
                return store;
            }

            public void setStore(int store) {
                this.store = store;
            }

            /**
             * Turns the int flag into a boolean by treating only 1 as true. The setter takes the
             * raw int, so values such as 2 are stored but read back as false.
             */
            public boolean isInternalPurchase() {
                return isInternalPurchase == 1;
            }

            public void setIsInternalPurchase(int isInternalPurchase) {
                this.isInternalPurchase = isInternalPurchase;
            }

            public float getInternalPurchasePrice() {
                return internalPrice;
            }

            public void setInternalPurchasePrice(float internalPurchasePrice) {
                this.internalPrice = internalPurchasePrice;
            }

            /**
             * Returns true only when defaultActivityId is exactly 6666. defaultActivityId has no
             * setter in this class.
             */
            public boolean isShowLeigouPrice() {
                return defaultActivityId == 6666;
            }

            public int getIsGift() {
                return isGift;
            }

            public void setIsGift(int isGift) {
                this.isGift = isGift;
            }

            /**
             * getIsPrescribed and setIsPrescribed read and write the isPrescription field, whose
             * existing comment gives its 0/1 values.
             */
            public int getIsPrescribed() {
                return isPrescription;
            }

            public void setIsPrescribed(int isPrescribed) {
                isPrescription = isPrescribed;
            }

            public float getAverageSubAmount() {
                return averageSubAmount;
            }

            public void setAverageSubAmount(float averageSubAmount) {
                this.averageSubAmount = averageSubAmount;
            }

            public int getProductNum() {
                return itemQuantity;
            }

            public void setProductNum(int productNum) {
                itemQuantity = productNum;
            }

            public long getGoodsId() {
                return channelSkuId;
            }

            public void setGoodsId(long goodsId) {
                this.channelSkuId = goodsId;
            }

            public String getThumbnailPic() {
                return itemSmallPic;
            }

            public void setThumbnailPic(String thumbnailPic) {
                this.itemSmallPic = thumbnailPic;
            }

            public String getName() {
                return itemName;
            }

            public void setName(String name) {
                this.itemName = name;
            }

            public float getPrice() {
                return itemPrice;
            }

            public void setPrice(float price) {
                this.itemPrice = price;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }
        }

        /**
         * DefAddress is the only static nested type in DataBean, so it can be created, and
         * serialized, without an enclosing DataBean.
         */
        public static class DefAddress implements Serializable {

            private String receiverName;// 收货人姓名,string
            private String receiverMobile;// 收货人电话,string
            private String province;// 收货人省,string
            private String city;// 收货人市,string
            private String district;
            private int addrType;// 地址类型 0：用户中心地址，1：新地址确认订单自动保存的地址,int
            /**
             * addrId is a String here, while DeliveryAddress keeps its addrId as a long. Values
             * that move between the two types need converting.
             */
            private String addrId;// 配送地址id,string
            private String address;// 收货人地址,string
            private String town;
            private String addr;// 收货人地址,string

            public String getAddrId() {
                return addrId;
            }

            public void setAddrId(String addrId) {
                this.addrId = addrId;
            }
            /**
             * Joins the address parts with no separators and never returns null; when every part
             * is empty it returns an empty string. Province and city are added only when both are
             * non-empty. For example, province "P", city "C", district "D", town "T" and address
             * "X" give "PCDTX".
             */
            public String getAddress(){
                String addrDef = "";
                if(!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)){
                    // When province and city are equal, the name is written once. For example,
                    // province "S", city "S" and address "X" give "SX" rather than "SSX".
                    if (province.equals(city)) {
                        addrDef += city;
                    } else {
                        addrDef += province + city;
                    }
                }
                // District, town and address are each appended on their own when non-empty, so a
                // missing district leaves no gap. For example, city-level parts "PC" followed by
                // address "X" give "PCX".
                if (!TextUtils.isEmpty(district)) addrDef += district;
                if (!TextUtils.isEmpty(town)) addrDef += town;
                if (!TextUtils.isEmpty(address)) addrDef += address;
                return addrDef;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public String getReceiverMobile() {
                return receiverMobile;
            }

            public void setReceiverMobile(String receiverMobile) {
                this.receiverMobile = receiverMobile;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getTown() {
                return town;
            }

            public void setTown(String town) {
                this.town = town;
            }

            /**
             * getAddr and setAddr work on the address field, the same one setAddress writes.
             * getAddr returns only that stored part, while getAddress returns the assembled
             * string.
             */
            public String getAddr() {
                return address;
            }

            public void setAddr(String addr) {
                this.address = addr;
            }

        }
    }
}
