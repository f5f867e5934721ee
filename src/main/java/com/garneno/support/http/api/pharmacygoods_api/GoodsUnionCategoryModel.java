/*
 * Models a response whose payload is a list of package categories, each a packCid id paired with a
 * display name, and toString prints both fields.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsUnionCategoryModel extends BaseModel<ArrayList<GoodsUnionCategoryModel.DataBean>> {

	/**
	 * As a non-static inner class, each DataBean needs an enclosing GoodsUnionCategoryModel
	 * instance to be constructed.
	 */
	public class DataBean implements Serializable {
		/**
		 * packCid : ab318cfe3d1e43548639034f0fb445a8
		 * packCname : 常规用药
		 */

		private String packCid;
		private String packCname;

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
		public String toString() {
			return "DataBean{" +
					"packCid='" + packCid + '\'' +
					", packCname='" + packCname + '\'' +
					'}';
		}
	}
}
