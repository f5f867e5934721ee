/*
 * Link action codes that tell where a tapped item leads, each constant holding its integer code.
 * @SerializedName maps the quoted code strings for Gson's default enum handling.
 * LinkTypeSerializer maps numeric JSON through getLinkType, which turns 0 into Link_NULL and any
 * unlisted code into Link_Unkown.
 */
package com.teldanix.shopmodule.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public enum  LinkType {

    @SerializedName("1") Link_GoodList(1),
    @SerializedName("2") Link_Pharmacy(2),
    @SerializedName("3") Link_GetCoupon(3),
    @SerializedName("4") Link_FindGoodsKeyWords(4),
    @SerializedName("5") Link_HTML(5),
    @SerializedName("6") Link_Goods(6),
    @SerializedName("7") Link_FindGoods(7),
    @SerializedName("8") Link_FindPharmacy(8),
    @SerializedName("9") Link_PharmacyGoodsList(9),
    @SerializedName("10") Link_GoodsSort(10),
    @SerializedName("11") Link_PharmacyGetCoupon(11),
    @SerializedName("12") Link_Coupon(12),
    @SerializedName("13") Add_ShoppingCart(13),
    @SerializedName("14") Get_Coupon(14),
    @SerializedName("15") Link_NearPharmacyList(15),
    @SerializedName("16") Link_FindDrug(16),
    @SerializedName("17") Link_Advisory(17),
    @SerializedName("18") Link_FindAll(18),
    @SerializedName("19") Call_Phone(19),

    @SerializedName("20") Link_ActivityGoodsList(20),
    @SerializedName("21") Link_PanicBuyingList(21),

    @SerializedName("22") Link_NULL(22),
    @SerializedName("23") Link_SCAN(23),
    @SerializedName("24") Link_SELFDIAGNOSIS(24),
    @SerializedName("25") Link_SORT(25),
    @SerializedName("26") Link_BRAND_STREET(26),

    @SerializedName("27") Link_998GAME_FLEXIBILITY(27),
    @SerializedName("28") Link_998GAME_EYESIGHT(28),
    @SerializedName("29") Link_998GAME_SHAKEHAND(29),

    @SerializedName("30") Link_Step(30),
    @SerializedName("31") Link_Step_DuiBa(31),
    @SerializedName("32") Link_Send_Medicine(32),
    @SerializedName("33") Link_Intelligent_Search(33),
    @SerializedName("34") Link_HealthNews(34),
    @SerializedName("35") Link_Check_In(35),
    @SerializedName("36") Link_COUPON_ACTIVATE(36),

    /**
     * Fallback for codes no other constant carries; its place in the list does not matter because
     * lookup compares values.
     */
    @SerializedName("-999") Link_Unkown(-999),

    @SerializedName("37") Link_Demand(37),
    @SerializedName("38") Link_MyCoupon(38),
    @SerializedName("39") Link_MyAddress(39),
    @SerializedName("40") Link_MyCollection(40),
    @SerializedName("41") Link_MyHistory(41),
    @SerializedName("42") Link_MemberCenter(42),
    @SerializedName("43") Link_SaleFx(43),
    @SerializedName("44") Link_Service(44),
    @SerializedName("45") Link_Wxcode(45),
    @SerializedName("46") Link_Opinion(46),
    @SerializedName("47") Link_Address_Book(47),
    @SerializedName("48") Link_Member_Center(48),
    @SerializedName("49") Link_Order_List(49),
    @SerializedName("1139") Link_Tinglibao(1139)
    ;
    /**
     * Codes are unique across the constants, so the first match getLinkType finds is the only one.
     */
    private int value ;

    LinkType(int value) {
        this.value=value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Resolves a code by a linear scan of values(). Zero is special-cased to Link_NULL even though
     * Link_NULL's own code is 22; e.g. 0 and 22 both give Link_NULL, 6 gives Link_Goods and 50
     * gives Link_Unkown.
     */
    public static LinkType getLinkType(int value){
        if(0==value){
            return LinkType.Link_NULL;
        }
        LinkType[] values =LinkType.values();
        LinkType result=LinkType.Link_Unkown;
        for (LinkType item:values
                ) {
            if(value==item.getValue()){
                result=item;
                break;
            }
        }
        return result;
    }

    /**
     * Gson only applies this deserializer once it is registered as a type adapter for LinkType on
     * the Gson builder.
     */
    public static class LinkTypeSerializer implements JsonDeserializer<LinkType> {

        @Override
        public LinkType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsInt accepts a number or numeric text, so 6 and "6" both resolve to Link_Goods;
            // a non-numeric value makes it throw rather than resolve.
            return LinkType.getLinkType(json.getAsInt());
        }
    }
}
