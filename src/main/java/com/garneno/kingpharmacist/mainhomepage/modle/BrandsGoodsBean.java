/*
 * Carries one brand-goods entry: product name, prices, prescription code, pharmacy details,
 * picture addresses and the real pixel size of the large picture. It doubles as a marker row,
 * because its single constructor takes a flag saying whether the entry is a footer view instead of
 * a product, so every creation site must choose. MainHomeModules keeps a list of these in
 * brandsGoodsBeans.
 */
package com.garneno.kingpharmacist.mainhomepage.modle;

import com.garneno.basemodule.model.UniversalType;

/**
 * 品牌商品信息
 */

public class BrandsGoodsBean  extends UniversalType {
    /**
     * Field initializers run before this body, so the false default of isFootView is always
     * replaced by the argument; with no no-argument constructor, new BrandsGoodsBean() does not
     * compile.
     */
    public BrandsGoodsBean(boolean footView){
        isFootView=footView;
    }
    /**
     * 商品大图片的实际高度
     */
    private int height;


    /**
     * 商品大图片的实际宽度
     */
    private int width;


    //商品简述
    private String brief;
    //商品是否为处方商品（ 0：非处方，1：处方，2：特殊处方 ）
	private int isPrescription;
    //item集合最大价格
	private double maxPrice;
    //item集合最小价格
	private double minPrice;
    //商品市场价
	private double mktprice;
    //商品名字
	private String name;
    //商家所属线上药房名称
	private String pharmName;
    //商家所属线上药房简称
	private String pharmShortName;
    //商家总的评论次数
	private int pharmTotalComment;
    //商品价格
	private double price;
    //商家提供服务个数
    private int servicesCount;
    //商家服务等级
	private int servicesLevel;
    //缩略图
    private String smallPic;
    //商家规格
	private String spec;
    //商品角标
    private String subscript;
    //缩略图
	private String thumbnailPic;

    /**
     * 是否是底部视图
     */
    private boolean isFootView=false;
	

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public int getIsPrescription() {
		return isPrescription;
	}

	public void setIsPrescription(int isPrescription) {
		this.isPrescription = isPrescription;
	}

	/**
	 * maxPrice and minPrice are independent doubles; nothing here keeps minPrice at or below
	 * maxPrice, so a range such as 12.5 to 30.0 is only as ordered as the data that set it.
	 */
	public double getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}

	public double getMktprice() {
		return mktprice;
	}

	public void setMktprice(double mktprice) {
		this.mktprice = mktprice;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPharmName() {
		return pharmName;
	}

	public void setPharmName(String pharmName) {
		this.pharmName = pharmName;
	}

	public String getPharmShortName() {
		return pharmShortName;
	}

	public void setPharmShortName(String pharmShortName) {
		this.pharmShortName = pharmShortName;
	}

	public int getPharmTotalComment() {
		return pharmTotalComment;
	}

	public void setPharmTotalComment(int pharmTotalComment) {
		this.pharmTotalComment = pharmTotalComment;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getServicesCount() {
		return servicesCount;
	}

	public void setServicesCount(int servicesCount) {
		this.servicesCount = servicesCount;
	}

	public int getServicesLevel() {
		return servicesLevel;
	}

	public void setServicesLevel(int servicesLevel) {
		this.servicesLevel = servicesLevel;
	}

	public String getSmallPic() {
		return smallPic;
	}

	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getThumbnailPic() {
		return thumbnailPic;
	}

	public void setThumbnailPic(String thumbnailPic) {
		this.thumbnailPic = thumbnailPic;
	}

    public String getSubscript() {
        return subscript;
    }

    public void setSubscript(String subscript) {
        this.subscript = subscript;
    }

    /**
     * Answers the flag given to the constructor or to the last setFootView call; new
     * BrandsGoodsBean(true) reports true here until setFootView(false) runs.
     */
    public boolean isFootView() {
        return isFootView;
    }

    public void setFootView(boolean footView) {
        isFootView = footView;
    }

    /**
     * height and width are ints, so a picture 750 wide and 300 tall gives a ratio of 0.4 only if
     * the caller divides in floating point; int division of 300 by 750 yields 0.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
