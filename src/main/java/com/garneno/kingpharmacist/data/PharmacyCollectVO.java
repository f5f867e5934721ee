/*
 * Holds one entry of a collected-pharmacy list, mostly as strings with snake_case names, plus a
 * checked selection flag. Each accessor stores and returns its value unchanged. The equals and
 * hashCode methods both cover all nine instance fields, including checked, so selecting an entry
 * changes its equality. Coordinates are kept as text, so they compare by exact characters rather
 * than numerically.
 */
package com.garneno.kingpharmacist.data;

/**
 * Pharmacy Collect页面对应的Item的数据对象
 * 
 *
 */
public class PharmacyCollectVO extends Base{
	/**
	 * Read by Java serialization when instances are serialized; changing it makes data written
	 * under the old value fail to read back.
	 */
	private static final long serialVersionUID = 5870219948739317749L;

	private String pharm_tel;//电话
	/**
	 * Boxed Long, so the id may be null; equals and hashCode treat null as a value of its own.
	 */
	private Long pharmacy_id;//药店ID
	/**
	 * Text, so "116.30" and "116.3" count as different longitudes in equals.
	 */
	private String lon;//经度
	private String pharm_address;//药店地址
	private String pharm_name;//药店名字
	private String pharmacy_img;//药店Logo
    private String lat;//纬度
    private String pharm_short_name;//药店短名称
    
    private boolean checked;//是否被选择

	public String getPharm_tel() {
		return pharm_tel;
	}

	public void setPharm_tel(String pharm_tel) {
		this.pharm_tel = pharm_tel;
	}

	public Long getPharmacy_id() {
		return pharmacy_id;
	}

	public void setPharmacy_id(Long pharmacy_id) {
		this.pharmacy_id = pharmacy_id;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getPharm_address() {
		return pharm_address;
	}

	public void setPharm_address(String pharm_address) {
		this.pharm_address = pharm_address;
	}

	public String getPharm_name() {
		return pharm_name;
	}

	public void setPharm_name(String pharm_name) {
		this.pharm_name = pharm_name;
	}

	public String getPharmacy_img() {
		return pharmacy_img;
	}

	public void setPharmacy_img(String pharmacy_img) {
		this.pharmacy_img = pharmacy_img;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getPharm_short_name() {
		return pharm_short_name;
	}

	public void setPharm_short_name(String pharm_short_name) {
		this.pharm_short_name = pharm_short_name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Starts from 1 and multiplies by 31 before each field. The boolean adds 1231 or 1237, the
	 * values Boolean.hashCode uses, and each null field adds 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (checked ? 1231 : 1237);
		result = prime * result + ((lat == null) ? 0 : lat.hashCode());
		result = prime * result + ((lon == null) ? 0 : lon.hashCode());
		result = prime * result + ((pharm_address == null) ? 0 : pharm_address.hashCode());
		result = prime * result + ((pharm_name == null) ? 0 : pharm_name.hashCode());
		result = prime * result + ((pharm_short_name == null) ? 0 : pharm_short_name.hashCode());
		result = prime * result + ((pharm_tel == null) ? 0 : pharm_tel.hashCode());
		result = prime * result + ((pharmacy_id == null) ? 0 : pharmacy_id.hashCode());
		result = prime * result + ((pharmacy_img != null) ? pharmacy_img.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		// The cast cannot fail, because the getClass check above already rejected other classes,
		// including subclasses.
		PharmacyCollectVO other = (PharmacyCollectVO) obj;
		// Each field is checked in turn, and the first mismatch returns false. For each reference
		// field, null matches only null.
		if (checked != other.checked)
			return false;
		if (lat == null) {
			if (other.lat != null)
				return false;
		} else if (!lat.equals(other.lat))
			return false;
		if (lon == null) {
			if (other.lon != null)
				return false;
		} else if (!lon.equals(other.lon))
			return false;
		if (pharm_address == null) {
			if (other.pharm_address != null)
				return false;
		} else if (!pharm_address.equals(other.pharm_address))
			return false;
		if (pharm_name == null) {
			if (other.pharm_name != null)
				return false;
		} else if (!pharm_name.equals(other.pharm_name))
			return false;
		if (pharm_short_name == null) {
			if (other.pharm_short_name != null)
				return false;
		} else if (!pharm_short_name.equals(other.pharm_short_name))
			return false;
		if (pharm_tel == null) {
			if (other.pharm_tel != null)
				return false;
		} else if (!pharm_tel.equals(other.pharm_tel))
			return false;
		if (pharmacy_id == null) {
			if (other.pharmacy_id != null)
				return false;
		} else if (!pharmacy_id.equals(other.pharmacy_id))
			return false;
		if (pharmacy_img == null) {
			if (other.pharmacy_img != null)
				return false;
		} else if (!pharmacy_img.equals(other.pharmacy_img))
			return false;
		// Reached only when all nine fields matched.
		return true;
	}

	@Override
	public String toString() {
		// Values are printed without quotes, so a null field and the text "null" look the same,
		// and an empty string prints as nothing.
		return "PharmacyCollectVO [pharm_tel=" + pharm_tel + ", pharmacy_id=" + pharmacy_id + ", lon=" + lon
				+ ", pharm_address=" + pharm_address + ", pharm_name=" + pharm_name + ", pharmacy_img=" + pharmacy_img
				+ ", lat=" + lat + ", pharm_short_name=" + pharm_short_name + ", checked=" + checked + "]";
	}  
	    
}
