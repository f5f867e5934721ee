/*
 * Holds the details of one product as shown on its product page, and the same type is used for
 * cart and favourite lists. Every value is a String, including prices, flags and dates, so any
 * arithmetic or comparison happens in the code that reads them. The class has an empty constructor
 * for filling values one by one and a full constructor taking all nineteen values, and toString
 * prints every field.
 */
package com.garneno.kingpharmacist.bean;

/******
 * 商品详情--商品页面的详情、还有购物车、收藏列表
 */
public class DrugDetil extends SerializableI {
	/**
	 * A negative constant is as valid as any other long; it only needs to stay fixed so serialized
	 * DrugDetil objects keep loading.
	 */
	private static final long serialVersionUID = -1544913207985543631L;
	// 商品id
	private String goodsId;
	// /** 商品中文名名称 */
	private String name;
	// /** 商品简介. */
	private String brief;
	/** 市场价. */
	private String mktprice;
	/** 平台价. */
	private String price;
	// 商品小图.
	private String smallPic;
	// 列表图
	private String thumbnailPic;
	/** 是否被收藏，0表示没有被收藏，1表示已被收藏，这个还需要确认 */
	private String collect;
	/** 9.处方药确认(YES or NO) */
	private String isPrescription;
	
	/** 2.规格 */
	private String spec;
	/** 3.商品条形码 */
	private String bn;

	/** 5商品单位 */
	private String unit;
	
	/** 7.品牌OTC类型0中药1化药2其他*/
	private String identification;
	
	/** 8.商品通用名 */
	private String curryName;
	/** 9.商品批准文号 */
	private String approvalNumber;
	/** 10.商品贮藏方法 */
	private String storageMethods;

	/** 11.商品有效期 */
	private String validPeriod;
	/** 12.产品厂商 */
	private String manufacturer;
	
	/**
	 * Stored and printed like the other fields, with no parsing or checks in this class.
	 */
	private String  asscount;


	/**
	 * Leaves all nineteen fields null, so callers must set each value they later read; a getter
	 * returns null for anything unset.
	 */
	public DrugDetil() {
		super();
	}



	
	/**
	 * Takes all nineteen values in the order the fields are declared, from goodsId through
	 * asscount. Every parameter is a String, so passing two in swapped order still compiles, and
	 * any change to this signature must be checked at every call site.
	 */
	public DrugDetil(String goodsId, String name, String brief,
			String mktprice, String price, String smallPic, String thumbnailPic,
			String collect, String isPrescription, String spec, String bn,
			String unit, String identification, String curryName,
			String approvalNumber, String storageMethods, String validPeriod,
			String manufacturer, String asscount) {
		super();
		this.goodsId = goodsId;
		this.name = name;
		this.brief = brief;
		this.mktprice = mktprice;
		this.price = price;
		this.smallPic = smallPic;
		this.thumbnailPic = thumbnailPic;
		this.collect = collect;
		this.isPrescription = isPrescription;
		this.spec = spec;
		this.bn = bn;
		this.unit = unit;
		this.identification = identification;
		this.curryName = curryName;
		this.approvalNumber = approvalNumber;
		this.storageMethods = storageMethods;
		this.validPeriod = validPeriod;
		this.manufacturer = manufacturer;
		this.asscount = asscount;
	}




	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	/**
	 * Returns the market price as text; getPrice returns the platform price, which is a separate
	 * field.
	 */
	public String getMktprice() {
		return mktprice;
	}

	public void setMktprice(String mktprice) {
		this.mktprice = mktprice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSmallPic() {
		return smallPic;
	}

	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}

	/**
	 * Returns the collect flag text exactly as received; nothing here turns it into a boolean.
	 */
	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	/**
	 * Returns the prescription flag as stored text, leaving any comparison with YES or NO to the
	 * caller.
	 */
	public String getIsPrescription() {
		return isPrescription;
	}

	public void setIsPrescription(String isPrescription) {
		this.isPrescription = isPrescription;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getBn() {
		return bn;
	}

	public void setBn(String bn) {
		this.bn = bn;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getIdentification() {
		return identification;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}

	public String getCurryName() {
		return curryName;
	}

	public void setCurryName(String curryName) {
		this.curryName = curryName;
	}

	public String getApprovalNumber() {
		return approvalNumber;
	}

	public void setApprovalNumber(String approvalNumber) {
		this.approvalNumber = approvalNumber;
	}

	public String getStorageMethods() {
		return storageMethods;
	}

	public void setStorageMethods(String storageMethods) {
		this.storageMethods = storageMethods;
	}




	public String getValidPeriod() {
		return validPeriod;
	}




	public void setValidPeriod(String validPeriod) {
		this.validPeriod = validPeriod;
	}




	public String getManufacturer() {
		return manufacturer;
	}




	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}




	public String getAsscount() {
		return asscount;
	}




	public void setAsscount(String asscount) {
		this.asscount = asscount;
	}




	/**
	 * Prints every field in declaration order, including thumbnailPic and asscount, with prices
	 * and flags exactly as stored.
	 */
	@Override
	public String toString() {
		return "DrugDetil [goodsId=" + goodsId + ", name=" + name + ", brief="
				+ brief + ", mktprice=" + mktprice + ", price=" + price
				+ ", smallPic=" + smallPic + ", thumbnailPic=" + thumbnailPic
				+ ", collect=" + collect + ", isPrescription=" + isPrescription
				+ ", spec=" + spec + ", bn=" + bn + ", unit=" + unit
				+ ", identification=" + identification + ", curryName="
				+ curryName + ", approvalNumber=" + approvalNumber
				+ ", storageMethods=" + storageMethods + ", validPeriod="
				+ validPeriod + ", manufacturer=" + manufacturer
				+ ", asscount=" + asscount + "]";
	}



	/**
	 * These accessors sit after toString, but they belong to the thumbnailPic field that the full
	 * constructor sets and toString prints.
	 */
	public String getThumbnailPic() {
		return thumbnailPic;
	}



	public void setThumbnailPic(String thumbnailPic) {
		this.thumbnailPic = thumbnailPic;
	}
	
}
