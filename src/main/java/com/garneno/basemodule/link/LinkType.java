/*
 * Lists link target kinds, each with an integer code. When Gson reads a JSON string code,
 * @SerializedName maps it to its constant. Numeric values go through LinkTypeSerializer to
 * getLinkType. There, 0 maps to Link_NULL, a matching code to its constant, and any other number
 * to Link_Unkown.
 */
package com.garneno.basemodule.link;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public enum LinkType {

    @SerializedName("1")
    Link_GoodList(1),//商品列表
    @SerializedName("2")
    Link_Pharmacy(2),//药店页面
    @SerializedName("3")
    Link_GetCoupon(3),//领取优惠券
    @SerializedName("4")
    Link_FindGoodsKeyWords(4),//商品关键字
    @SerializedName("5")
    Link_HTML(5),//H5页面
    @SerializedName("6")
    Link_Goods(6),//商品详情
    @SerializedName("7")
    Link_FindGoods(7),//回查商品
    @SerializedName("8")
    Link_FindPharmacy(8),//回查药店
    @SerializedName("9")
    Link_PharmacyGoodsList(9),//药店商品类目
    @SerializedName("10")
    Link_GoodsSort(10),//商品分类
    @SerializedName("11")
    Link_PharmacyGetCoupon(11),//领取店铺优惠券

    @SerializedName("12")
    Link_Coupon(12),//我的优惠券
    @SerializedName("13")
    Add_ShoppingCart(13),//加入购物车
    @SerializedName("14")
    Get_Coupon(14),//领取优惠券
    @SerializedName("15")
    Link_NearPharmacyList(15),//附近药店
    @SerializedName("16")
    Link_FindDrug(16),//找药
    @SerializedName("17")
    Link_Advisory(17),//我要咨询页面
    @SerializedName("18")
    Link_FindAll(18),//找全部

    @SerializedName("19")
    Call_Phone(19),//电话
    @SerializedName("20")
    Link_ActivityGoodsList(20),//商品活动
    @SerializedName("21")
    Link_PanicBuyingList(21),//抢购活动
    @SerializedName("22")
    Link_NULL(22),

    @SerializedName("23")
    Link_SCAN(23),//扫一扫
    @SerializedName("24")
    Link_SELFDIAGNOSIS(24),//自检
    @SerializedName("25")
    Link_SORT(25),//分类
    @SerializedName("26")
    Link_BRAND_STREET(26),//品牌街
    @SerializedName("27")
    Link_998GAME_FLEXIBILITY(27),//998游戏柔韧性
    @SerializedName("28")
    Link_998GAME_EYESIGHT(28),/*998游戏视力*/
    @SerializedName("29")
    Link_998GAME_SHAKEHAND(29),//998游戏握力
    @SerializedName("30")
    Link_Step(30),/*健步走*/
    @SerializedName("31")
    Link_Step_DuiBa(31),/*对吧*/
    @SerializedName("32")
    Link_Send_Medicine(32),/*送药*/
    @SerializedName("33")
    Link_Intelligent_Search(33),/*智能找药*/
    @SerializedName("34")
    Link_HealthNews(34),
    @SerializedName("35")
    Link_Check_In(35),/*签到*/
    @SerializedName("36")
    Link_COUPON_ACTIVATE(36),/*优惠券引流*/
    
    @SerializedName("-999")
    Link_Unkown(-999);//无效

    /**
     * This is the code matched by getLinkType; each constant sets it in its constructor.
     */
    private int value = 0;

    LinkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    //转型
    public static LinkType getLinkType(int value) {
        // The loop runs over values() in declaration order and stops at the first constant whose
        // code matches.
        if (value != 0) {
            for (LinkType linkType : LinkType.values()) {
                if (value == linkType.getValue())
                    return linkType;
            }
        } else {
            // Zero has no constant of its own and maps to Link_NULL, the same result as code 22.
            return Link_NULL;
        }
        // An unmatched code ends here; for example 37 has no constant and returns Link_Unkown,
        // while -999 is matched by the loop and returns the same constant.
        return Link_Unkown;
    }

    // 转型内部类
    public static class LinkTypeSerializer implements JsonDeserializer<LinkType> {
        @Override
        public LinkType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // The JSON value is read with getAsInt; 36 gives Link_COUPON_ACTIVATE. The
            // deserializer takes effect only once it is registered with a GsonBuilder.
            return LinkType.getLinkType(json.getAsInt());
        }

    }
}
