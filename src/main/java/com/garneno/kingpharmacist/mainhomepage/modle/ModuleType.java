/*
 * Lists the home-page module kinds, each tied to an int code that also appears as its
 * SerializedName string, with negative codes for kinds such as the empty view, load-more footer,
 * end marker and panic-buying block. getModuleType turns an int into a constant with NullView as
 * fallback, and ModuleTypeSerializer uses it so JSON numbers outside the list become NullView
 * instead of failing.
 */
package com.garneno.kingpharmacist.mainhomepage.modle;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * 首页 模块类型
 */

public enum ModuleType {
    
    //空布局
    @SerializedName("-99")
    NullView(-99),
    //滚动到底端自动加载
    @SerializedName("-1")
    FootToLoadMore(-1),
    //滚动到底端 无更多加载
    @SerializedName("-2")
    AtEnd(-2),
    //抢购数据模块
    @SerializedName("-3")
    HotGoods(-3),
    //线上默认头条
    @SerializedName("0")
    DefaultAds(0),
    
    
    /**
     * 1.线上，头条轮询模块(广告条),
     * 2.门店内广告条轮询
     * */
    //广告条轮询
    @SerializedName("1")
    CarouselAds(1),
    
    /**
     * 功能型按钮 横向可滚动 每4个为一个视图(线上).
     * */
    
    //线上足迹&关注&积分展示
    @SerializedName("2")
    FunctionBtn(2),
    
    //线上促销广告(有副标题)
    @SerializedName("3")
    BuyingAc(3),
    
    /**
     * 商品类型集合
     * <p>
     * <p>
     * 1.品牌策划
     * 2.网店爆款专区(3款商品为一组)
     * */
    //轮播多商品品牌
    @SerializedName("4")
    Brands(4),
    //购物/处方流程
    @SerializedName("5")
    Steps(5),
    
    /** 
     * 公告模块
     * */
    //轮播多文本公告
    @SerializedName("6")
    Announcement(6),
    
    /**
     *
     * 线上 轮询显示不同类型页面(积分抽奖、领券中心等)
     * */
    //卡片轮播广告
    @SerializedName("7")
    CardCarouselAds(7),
    
    /**
     * 附近药店
     * */
    @SerializedName("8")
    NearPharmacy(8),
    
    /**
     *
     * 在线药师
     * */
    @SerializedName("9")
    PharmacistList(9),
    
    /**
     * 三图展示
     * */
    @SerializedName("10")
    ThreeImage(10),
    
    /**
     * 健康资讯*/
    @SerializedName("11")
    HealthNews(11);
    
    /**
     * Overwritten by the constructor for every constant, so the 0 default is never seen.
     */
    private int value = 0;
    
    ModuleType(int value) {
        this.value = value;
    }
    
    public int getValue() {
        return value;
    }
    
    /**
     * Scans values() in declaration order and returns the first match: 4 gives Brands, 11 gives
     * HealthNews, and 12 or any unlisted code gives NullView, as does -99 itself.
     */
    public static ModuleType getModuleType(int value) {
        for (ModuleType moduleType:ModuleType.values()){
            if (value==moduleType.getValue()){
                return moduleType;
            }
        }
        return ModuleType.NullView;
    }
    
    /**
     * 自定义反序列化(新增类型时用于兼容不可预知类型)
     * <p>
     * json格式key必须是value
     */
    public static class ModuleTypeSerializer implements JsonDeserializer<ModuleType> {
        
        @Override
        public ModuleType deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            // getAsInt reads a JSON number such as 6 and yields Announcement; a JSON object here
            // makes getAsInt throw instead of falling back to NullView.
            return getModuleType(json.getAsInt());
        }
    }
}
