/*
 * Holds one pharmacy's data as a mutable bean: identity, names, rating, address, two coordinate
 * pairs, collection flag, tags, shipping options, business hours and distance settings. Each field
 * is reached through a getter and a setter that store and return the value unchanged, with no
 * range or null checks. The equals, hashCode and toString methods each cover every instance field,
 * including the checked selection flag. Two pharmacies with the same id are therefore still
 * unequal if any other field differs.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;

/**
 * 代表一个药店的数据
 * 
 */
public class Pharmacy extends Base {
	/**
	 * Read by Java serialization when instances are serialized; changing the value makes data
	 * written under the old value fail to read back.
	 */
	private static final long serialVersionUID = -6011768331610015890L;
	private long pharmacyId;//药店ID
	private String pharmName;//药店名字
	private String pharmShortName;//药店简短名字
	private String pharmTotalComment;//药店总评论
	private int servicesLevel;//服务等级
	private String pharmAddress;//地址
	private long servicesCount;//服务
	/**
	 * Kept as text, so equals compares distances by string content rather than by number: "1.0"
	 * and "1" are different.
	 */
	private String distance;//距离
	/**
	 * Stored independently of the gd coordinate pair below; nothing in this class converts one
	 * pair into the other.
	 */
	private double xcoord;// 天图X坐标
	private double ycoord;// 天图y坐标
	private double gdXcoord;//高德x坐标
	private double gdYcoord;//高德Y坐标
	private int collect;// 是否收藏(0代表否，1代表是)
	private String announcement;// 药店公告
	private List<PharmacyTag> pharmType;// 药店分类
	private boolean checked;//添加是否被选择参数
	/**
	 * Boxed, so it may be null when the value is absent; equals and hashCode treat null as a
	 * distinct value, not as 0.
	 */
	private Integer isCoupon;// 是否有优惠券
	private List<Shipping> listShipping;//药店配送
	private String businessHoursBegin;// 营业时间段开始
	private String businessHoursEnd;// 营业时间段结束
	/**
	 * Here 0 means yes, which is the reverse of collect, where 1 means yes.
	 */
	private int isBusiness;//是否营业，0代表营业；1代表未营业
	private String pharmTel;//药店电话
	private String selDstance;//筛选搜索
	private String userDistance;//用户设置的距离
	/**
	 * Boxed like isCoupon, so null is kept apart from 0 in equals and hashCode.
	 */
	private Integer isTake;//药店是否自取

	/**
	 * Returns the class constant statically; it is not instance state and takes no part in equals
	 * or hashCode.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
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

	public String getPharmShortName() {
		return pharmShortName;
	}

	public void setPharmShortName(String pharmShortName) {
		this.pharmShortName = pharmShortName;
	}

	public String getPharmTotalComment() {
		return pharmTotalComment;
	}

	public void setPharmTotalComment(String pharmTotalComment) {
		this.pharmTotalComment = pharmTotalComment;
	}

	public int getServicesLevel() {
		return servicesLevel;
	}

	public void setServicesLevel(int servicesLevel) {
		this.servicesLevel = servicesLevel;
	}

	public String getPharmAddress() {
		return pharmAddress;
	}

	public void setPharmAddress(String pharmAddress) {
		this.pharmAddress = pharmAddress;
	}

	public long getServicesCount() {
		return servicesCount;
	}

	public void setServicesCount(long servicesCount) {
		this.servicesCount = servicesCount;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public double getXcoord() {
		return xcoord;
	}

	public void setXcoord(double xcoord) {
		this.xcoord = xcoord;
	}

	public double getYcoord() {
		return ycoord;
	}

	public void setYcoord(double ycoord) {
		this.ycoord = ycoord;
	}

	public int getCollect() {
		return collect;
	}

	public void setCollect(int collect) {
		this.collect = collect;
	}

	public String getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public List<PharmacyTag> getPharmType() {
		return pharmType;
	}

	/**
	 * Stores the caller's list reference as given. Later changes to that list therefore show
	 * through this object and change its equals and hashCode results.
	 */
	public void setPharmType(List<PharmacyTag> pharmType) {
		this.pharmType = pharmType;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public Integer getIsCoupon() {
		return isCoupon;
	}

	public void setIsCoupon(Integer isCoupon) {
		this.isCoupon = isCoupon;
	}

	public List<Shipping> getListShipping() {
		return listShipping;
	}

	public void setListShipping(List<Shipping> listShipping) {
		this.listShipping = listShipping;
	}

	public String getBusinessHoursBegin() {
		return businessHoursBegin;
	}

	public void setBusinessHoursBegin(String businessHoursBegin) {
		this.businessHoursBegin = businessHoursBegin;
	}

	public String getBusinessHoursEnd() {
		return businessHoursEnd;
	}

	public void setBusinessHoursEnd(String businessHoursEnd) {
		this.businessHoursEnd = businessHoursEnd;
	}

	public int getIsBusiness() {
		return isBusiness;
	}

	public void setIsBusiness(int isBusiness) {
		this.isBusiness = isBusiness;
	}

	public String getPharmTel() {
		return pharmTel;
	}

	public void setPharmTel(String pharmTel) {
		this.pharmTel = pharmTel;
	}

	public String getSelDstance() {
		return selDstance;
	}

	public void setSelDstance(String selDstance) {
		this.selDstance = selDstance;
	}

	public String getUserDistance() {
		return userDistance;
	}

	public void setUserDistance(String userDistance) {
		this.userDistance = userDistance;
	}

	public Integer getIsTake() {
		return isTake;
	}

	public void setIsTake(Integer isTake) {
		this.isTake = isTake;
	}

	public double getGdXcoord() {
		return gdXcoord;
	}

	public void setGdXcoord(double gdXcoord) {
		this.gdXcoord = gdXcoord;
	}

	public double getGdYcoord() {
		return gdYcoord;
	}

	public void setGdYcoord(double gdYcoord) {
		this.gdYcoord = gdYcoord;
	}

	/**
	 * Checks primitives first, then each reference field with a null-safe test: both null counts
	 * as equal, one null does not. The first mismatch returns false, and the last field's result
	 * is returned directly.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass check means an instance of a subclass never equals a plain Pharmacy, even
		// when every field matches.
		if (o == null || getClass() != o.getClass()) return false;

		Pharmacy pharmacy = (Pharmacy) o;

		if (pharmacyId != pharmacy.pharmacyId) return false;
		if (servicesLevel != pharmacy.servicesLevel) return false;
		if (servicesCount != pharmacy.servicesCount) return false;
		// Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
		// matching doubleToLongBits in hashCode.
		if (Double.compare(pharmacy.xcoord, xcoord) != 0) return false;
		if (Double.compare(pharmacy.ycoord, ycoord) != 0) return false;
		if (Double.compare(pharmacy.gdXcoord, gdXcoord) != 0) return false;
		if (Double.compare(pharmacy.gdYcoord, gdYcoord) != 0) return false;
		if (collect != pharmacy.collect) return false;
		if (checked != pharmacy.checked) return false;
		if (isBusiness != pharmacy.isBusiness) return false;
		if (pharmName != null ? !pharmName.equals(pharmacy.pharmName) : pharmacy.pharmName != null) return false;
		if (pharmShortName != null ? !pharmShortName.equals(pharmacy.pharmShortName) : pharmacy.pharmShortName != null)
			return false;
		if (pharmTotalComment != null ? !pharmTotalComment.equals(pharmacy.pharmTotalComment) : pharmacy.pharmTotalComment != null)
			return false;
		if (pharmAddress != null ? !pharmAddress.equals(pharmacy.pharmAddress) : pharmacy.pharmAddress != null)
			return false;
		if (distance != null ? !distance.equals(pharmacy.distance) : pharmacy.distance != null) return false;
		if (announcement != null ? !announcement.equals(pharmacy.announcement) : pharmacy.announcement != null)
			return false;
		// List equality is element by element and depends on order, using the elements' own equals
		// methods.
		if (pharmType != null ? !pharmType.equals(pharmacy.pharmType) : pharmacy.pharmType != null) return false;
		if (isCoupon != null ? !isCoupon.equals(pharmacy.isCoupon) : pharmacy.isCoupon != null) return false;
		if (listShipping != null ? !listShipping.equals(pharmacy.listShipping) : pharmacy.listShipping != null)
			return false;
		if (businessHoursBegin != null ? !businessHoursBegin.equals(pharmacy.businessHoursBegin) : pharmacy.businessHoursBegin != null)
			return false;
		if (businessHoursEnd != null ? !businessHoursEnd.equals(pharmacy.businessHoursEnd) : pharmacy.businessHoursEnd != null)
			return false;
		if (pharmTel != null ? !pharmTel.equals(pharmacy.pharmTel) : pharmacy.pharmTel != null) return false;
		if (selDstance != null ? !selDstance.equals(pharmacy.selDstance) : pharmacy.selDstance != null) return false;
		if (userDistance != null ? !userDistance.equals(pharmacy.userDistance) : pharmacy.userDistance != null)
			return false;
		return isTake != null ? isTake.equals(pharmacy.isTake) : pharmacy.isTake == null;

	}

	/**
	 * Mixes the same fields that equals compares into a running value multiplied by 31, so equal
	 * objects get equal hashes; int overflow simply wraps.
	 */
	@Override
	public int hashCode() {
		int result;
		long temp;
		// Folds the 64-bit id into an int by XORing its high half onto its low half. For example,
		// id (1L<<32)|5 gives 0x100000004, which truncates to 4.
		result = (int) (pharmacyId ^ (pharmacyId >>> 32));
		result = 31 * result + (pharmName != null ? pharmName.hashCode() : 0);
		result = 31 * result + (pharmShortName != null ? pharmShortName.hashCode() : 0);
		result = 31 * result + (pharmTotalComment != null ? pharmTotalComment.hashCode() : 0);
		result = 31 * result + servicesLevel;
		result = 31 * result + (pharmAddress != null ? pharmAddress.hashCode() : 0);
		result = 31 * result + (int) (servicesCount ^ (servicesCount >>> 32));
		result = 31 * result + (distance != null ? distance.hashCode() : 0);
		// doubleToLongBits gives NaN one bit pattern and keeps 0.0 and -0.0 apart, the same as
		// Double.compare does in equals.
		temp = Double.doubleToLongBits(xcoord);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(ycoord);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(gdXcoord);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(gdYcoord);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + collect;
		result = 31 * result + (announcement != null ? announcement.hashCode() : 0);
		result = 31 * result + (pharmType != null ? pharmType.hashCode() : 0);
		result = 31 * result + (checked ? 1 : 0);
		result = 31 * result + (isCoupon != null ? isCoupon.hashCode() : 0);
		result = 31 * result + (listShipping != null ? listShipping.hashCode() : 0);
		result = 31 * result + (businessHoursBegin != null ? businessHoursBegin.hashCode() : 0);
		result = 31 * result + (businessHoursEnd != null ? businessHoursEnd.hashCode() : 0);
		result = 31 * result + isBusiness;
		result = 31 * result + (pharmTel != null ? pharmTel.hashCode() : 0);
		result = 31 * result + (selDstance != null ? selDstance.hashCode() : 0);
		result = 31 * result + (userDistance != null ? userDistance.hashCode() : 0);
		result = 31 * result + (isTake != null ? isTake.hashCode() : 0);
		return result;
	}

	/**
	 * String fields are wrapped in single quotes, so a null field prints as 'null', the same as
	 * the text "null". Lists print through their own toString.
	 */
	@Override
	public String toString() {
		return "Pharmacy{" +
				"pharmacyId=" + pharmacyId +
				", pharmName='" + pharmName + '\'' +
				", pharmShortName='" + pharmShortName + '\'' +
				", pharmTotalComment='" + pharmTotalComment + '\'' +
				", servicesLevel=" + servicesLevel +
				", pharmAddress='" + pharmAddress + '\'' +
				", servicesCount=" + servicesCount +
				", distance='" + distance + '\'' +
				", xcoord=" + xcoord +
				", ycoord=" + ycoord +
				", gdXcoord=" + gdXcoord +
				", gdYcoord=" + gdYcoord +
				", collect=" + collect +
				", announcement='" + announcement + '\'' +
				", pharmType=" + pharmType +
				", checked=" + checked +
				", isCoupon=" + isCoupon +
				", listShipping=" + listShipping +
				", businessHoursBegin='" + businessHoursBegin + '\'' +
				", businessHoursEnd='" + businessHoursEnd + '\'' +
				", isBusiness=" + isBusiness +
				", pharmTel='" + pharmTel + '\'' +
				", selDstance='" + selDstance + '\'' +
				", userDistance='" + userDistance + '\'' +
				", isTake=" + isTake +
				'}';
	}
}
