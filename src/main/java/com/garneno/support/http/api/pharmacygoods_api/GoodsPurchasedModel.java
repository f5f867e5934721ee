/*
 * Describes a list of purchased goods, each with an id, a pharmacy id, a name, an image and a
 * price kept as text.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class GoodsPurchasedModel extends BaseModel<List<GoodsPurchasedModel.DataBean>> {

	public GoodsPurchasedModel() {
	}

	/**
	 * Passes the status straight to BaseModel; the no-argument constructor calls BaseModel's
	 * no-argument constructor implicitly.
	 */
	public GoodsPurchasedModel(int status) {
		super(status);
	}

	/**
	 * Static, so instances need no enclosing model, and its fields have getters only.
	 */
	public static class DataBean implements Serializable {
		private String goodsImg;
		private long goodsId;
		private long pharmacyId;
		private String goodsPrice;
		private String goodsName;

		public long getGoodsId() {
			return goodsId;
		}

		public long getPharmacyId() {
			return pharmacyId;
		}

		public String getGoodsImg() {
			return goodsImg;
		}


		public String getGoodsName() {
			return goodsName;
		}

		public String getGoodsPrice() {
			return goodsPrice;
		}
	}
}
