/*
 * Holds one entry of a recommended-combination list, an id and a name, with value equality over
 * both fields, so entries from separate responses compare equal when both id and name match.
 */
package com.garneno.kingpharmacist.data;

/**
 * 联盟推荐列表
 */
public class GoodsUnionCategory extends Base {

	private String packCid;//组合id
	private String packCname;//组合名称

	public String getPackCid() {
		return packCid;
	}

	public void setPackCid(String packCid) {
		this.packCid = packCid;
	}

	public String getPackCname() {
		return packCname;
	}

	public void setPackCname(String packCname) {
		this.packCname = packCname;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		GoodsUnionCategory that = (GoodsUnionCategory) o;

		// Two null ids count as equal, but a null id and a non-null id do not.
		if (packCid != null ? !packCid.equals(that.packCid) : that.packCid != null) return false;
		return packCname != null ? packCname.equals(that.packCname) : that.packCname == null;

	}

	@Override
	public int hashCode() {
		int result = packCid != null ? packCid.hashCode() : 0;
		result = 31 * result + (packCname != null ? packCname.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "GoodsUnionCategory{" +
				"packCid='" + packCid + '\'' +
				", packCname='" + packCname + '\'' +
				'}';
	}
}
