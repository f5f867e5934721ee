/*
 * Holds one banner entry as a plain value object: an image path, a link URL, a link type, keywords
 * and several ids it may point to. equals and hashCode use nine fields and leave out dcName and
 * dcType. Two entries that differ only in those two fields are therefore equal and hash alike, and
 * toString leaves them out as well.
 */
package com.garneno.kingpharmacist.data;

/**
 * 轮播数据实体类
 */
public class AdvList extends Base {

	/**
	 * The id fields are primitive longs, so an id that was never set reads as 0 rather than null.
	 */
	private long goodsId;

    private String keyWords;

    private String imgPath;

    private String linkUrl;

    private long activityId;

    private long pharmacyId;

    private long couponId;      // 优惠券id

    private long categoryId;

    private LinkType linkType;
    
    private String dcName;//活动类型
    
    private String dcType;//跳转类型
    
    
	public String getDcName() {
		return dcName;
	}

	/**
	 * Stores the value unchanged; like dcType, this field takes no part in equals, hashCode or
	 * toString.
	 */
	public void setDcName(String pDcName) {
		this.dcName = pDcName;
	}

	public String getDcType() {
		return dcType;
	}

	public void setDcType(String pDcType) {
		this.dcType = pDcType;
	}

	public long getActivityId() {
		return activityId;
	}

	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public long getCouponId() {
		return couponId;
	}

	public void setCouponId(long couponId) {
		this.couponId = couponId;
	}

	public long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public LinkType getLinkType() {
		return linkType;
	}

	public void setLinkType(LinkType linkType) {
		this.linkType = linkType;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public long getPharmacyId() {
		return pharmacyId;
	}

	public void setPharmacyId(long pharmacyId) {
		this.pharmacyId = pharmacyId;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		AdvList advList = (AdvList) o;
		
		// The five long ids are compared first and the strings and link type after; any mismatch
		// ends the check at once.
		if (goodsId != advList.goodsId)
			return false;
		if (pharmacyId != advList.pharmacyId)
			return false;
		if (activityId != advList.activityId)
			return false;
		if (couponId != advList.couponId)
			return false;
		if (categoryId != advList.categoryId)
			return false;
		// Null-safe string checks: two nulls match, and a null against a non-null does not.
		if (keyWords != null ? !keyWords.equals(advList.keyWords) : advList.keyWords != null)
			return false;
		if (imgPath != null ? !imgPath.equals(advList.imgPath) : advList.imgPath != null)
			return false;
		if (linkUrl != null ? !linkUrl.equals(advList.linkUrl) : advList.linkUrl != null)
			return false;
		// The link type is compared by identity with != rather than with equals.
		if (linkType != advList.linkType)
			return false;
		

		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Each long id is folded into an int by XOR-ing its high and low 32 bits before being
		// mixed in with a factor of 31.
		int _result = (int) (goodsId ^ (goodsId >>> 32));
		_result = 31 * _result + (keyWords != null ? keyWords.hashCode() : 0);
		_result = 31 * _result + (imgPath != null ? imgPath.hashCode() : 0);
		_result = 31 * _result + (linkUrl != null ? linkUrl.hashCode() : 0);
		_result = 31 * _result + (int) (pharmacyId ^ (pharmacyId >>> 32));
		_result = 31 * _result + (int) (activityId ^ (activityId >>> 32));
		_result = 31 * _result + (int) (couponId ^ (couponId >>> 32));
		_result = 31 * _result + (int) (categoryId ^ (categoryId >>> 32));
		// A null link type adds 0, matching equals, which treats two nulls as the same.
		_result = 31 * _result + (linkType != null ? linkType.hashCode() : 0);
		return _result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints activityId first, then the other eight fields that equals uses.
		final StringBuilder sb = new StringBuilder("AdvList{");
		sb.append("activityId=").append(activityId);
		sb.append(", goodsId=").append(goodsId);
		sb.append(", keyWords='").append(keyWords).append('\'');
		sb.append(", imgPath='").append(imgPath).append('\'');
		sb.append(", linkUrl='").append(linkUrl).append('\'');
		sb.append(", pharmacyId=").append(pharmacyId);
		sb.append(", couponId=").append(couponId);
		sb.append(", categoryId=").append(categoryId);
		sb.append(", linkType=").append(linkType);
		sb.append('}');
		return sb.toString();
	}
}
