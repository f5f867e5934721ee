/*
 * Maps the numeric module codes used in homepage data to enum constants. Each constant carries its
 * code twice: as the @SerializedName string, which Gson's default enum handling matches, and as
 * the int that getModuleType matches. ModuleTypeSerializer reads a JSON element as an int and
 * looks it up through getModuleType, so an unknown code becomes NullView instead of null. The
 * constants are not in numeric order (14 follows 1, and -4 follows 4), but this has no effect
 * because the lookup scans every constant.
 */
package com.garneno.support.http.api.homepage_api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public enum ModuleType {

    /**
     * NullView is the fallback that getModuleType returns for any code no other constant declares.
     */
    @SerializedName("-99")
    NullView(-99),

    /**
     * 内部分组加载项 -1
     */
    @SerializedName("-1")
    FootToLoadMore(-1),



    /**
     *视为”加载更多”的末尾部分
     */
    @SerializedName("-2")
    AtEnd(-2),

    /**
     * 没有热销公告内容时，隐藏区域
     */
    @SerializedName("-3")
    HotGoods(-3),

    /**
     * 全屏滑动广告
     */
    @SerializedName("0")
    DefaultAds(0),
    /**
     * 卡片式滑动广告
     */
    @SerializedName("1")
    CarouselAds(1),
    /**
     * 卡片式滑动广告2.0
     */
    @SerializedName("14")
    TopCarouselAds(14),
    /**
     * 图标分类控件
     */
    @SerializedName("2")
    FunctionBtn(2),
    /**
     * 爆品专区
     */
    @SerializedName("3")
    BuyingAc(3),
    /**
     * 品牌推荐模块
     */
    @SerializedName("4")
    Brands(4),
    /**
     * 品牌推荐模块2.0
     */
    @SerializedName("-4")
    TopBrands(-4),
    /**
     * 步骤控件
     */
    @SerializedName("5")
    Steps(5),
    /**
     * 公告模块
     */
    @SerializedName("6")
    Announcement(6),
    /**
     * 卡片式轮播广告
     */
    @SerializedName("7")
    CardCarouselAds(7),
    /**
     * 今日推荐商品
     */
    @SerializedName("8")
    RecommendGoods(8),

    /**
     * 药师小组
     */
    @SerializedName("9")
    PharmacistList(9),

    /**
     * 3张图片
     */
    @SerializedName("10")
    ThreeImage(10),

    /**
     * 健康资讯
     */
    @SerializedName("11")
    HealthNews(11),
    /**
     *品牌入驻模块
     */
    @SerializedName("13")
    BrandShops(13);

    /**
     * Set once by the constructor, so the initial 0 is always overwritten and never observed.
     */
    private int value = 0;

    ModuleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans the constants in declaration order and returns the first one whose value matches; for
     * example 13 gives BrandShops, while 12 gives NullView because no constant declares 12.
     */
    public static ModuleType getModuleType(int value) {
        ModuleType[] moduleTypes = ModuleType.values();
        for (ModuleType type : moduleTypes) {
            if (value == type.getValue()) {
                return type;
            }
        }
        return ModuleType.NullView;
    }

    /**
     * Used only when registered with Gson as the adapter for ModuleType. A numeric string such as
     * "13" also parses, but a non-numeric element throws from getAsInt instead of falling back to
     * NullView.
     */
    public static class ModuleTypeSerializer implements JsonDeserializer<ModuleType> {

        @Override
        public ModuleType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return ModuleType.getModuleType(json.getAsInt());
        }
    }
}
