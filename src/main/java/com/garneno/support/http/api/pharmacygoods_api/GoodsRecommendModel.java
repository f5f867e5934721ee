/*
 * Carries a page of recommended goods, a list of DataBean items plus a type code and pagination.
 * Each DataBean extends UniversalType and exposes its stored fields under other accessor names;
 * for example, channelSkuId is reached through both the goods-id and the group-id accessors, and
 * salePrice through getPrice.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.constants.PaginationBean;
import com.garneno.support.link.UniversalType;

import java.io.Serializable;
import java.util.List;

public class GoodsRecommendModel extends BaseModel<List<GoodsRecommendModel.DataBean>> {

	/**
	 * Defaults to 0 when never set, and this class attaches no meaning to the value.
	 */
	private int type = 0;
	private PaginationBean pagination;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public PaginationBean getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBean pagination) {
		this.pagination = pagination;
	}

	public static class DataBean extends UniversalType{

		private int pharmacyId;

		public int getPharmacyId() {
			return pharmacyId;
		}

		public void setPharmacyId(int pharmacyId) {
			this.pharmacyId = pharmacyId;
		}

		/**
		 * 判断是否有货
		 */

		private int isStock;

		/**
		 * True only when isStock equals 1, so 0 or any other code reads as not in stock.
		 */
		public boolean isStock() {
			return isStock == 1;
		}

		private long channelSkuId;

		public long getGoodsId() {
			return channelSkuId;
		}

		public void setGoodsId(long goodsId) {
			this.channelSkuId = goodsId;
		}

		private String skuTitle;

		public String getName() {
			return skuTitle;
		}

		public void setName(String name) {
			this.skuTitle = name;
		}

		private String skuSubTitle;

		public String getBrief() {
			return skuSubTitle;
		}

		public void setBrief(String brief) {
			this.skuSubTitle = brief;
		}

		private String smallPic;

		public String getSmallPic() {
			return smallPic;
		}

		public void setSmallPic(String smallPic) {
			this.smallPic = smallPic;
		}

		private String specification;

		public String getSpec() {
			return specification;
		}

		public void setSpec(String spec) {
			this.specification = spec;
		}

		private int isPrescribed;

		public int getIsPrescribed() {
			return isPrescribed;
		}

		public void setIsPrescribed(int isPrescribed) {
			this.isPrescribed = isPrescribed;
		}

		private float purchasePrice;

		/**
		 * The internal, market and sale prices map to purchasePrice, guidePrice and salePrice. All
		 * are primitive floats, so an unset price reads 0.0.
		 */
		public float getInternalPrice() {
			return purchasePrice;
		}

		public void setInternalPrice(float internalPrice) {
			this.purchasePrice = internalPrice;
		}

		private float guidePrice;

		public float getMarketPrice() {
			return guidePrice;
		}

		public void setMarketPrice(float marketPrice) {
			this.guidePrice = marketPrice;
		}

		private float salePrice;

		public float getPrice() {
			return salePrice;
		}

		public void setPrice(float price) {
			this.salePrice = price;
		}

		/**
		 * These override UniversalType's accessors and share channelSkuId with getGoodsId and
		 * setGoodsId. So setGroupId(42) makes getGoodsId() return 42, and setGoodsId likewise
		 * changes getGroupId.
		 */
		@Override
		public long getGroupId() {
			return channelSkuId;
		}

		@Override
		public void setGroupId(long groupId) {
			this.channelSkuId = groupId;
		}

		/**
		 * May be null when never set. The getter returns the stored list itself, not a copy made
		 * here.
		 */
		private List<ActivityBean> marketInfos;

		public List<ActivityBean> getActivityList() {
			return marketInfos;
		}

		public void setActivityList(List<ActivityBean> activityList) {
			this.marketInfos = activityList;
		}

		/**
		 * Static nested type that maps marketType and marketName onto the activity-type and
		 * activity-title accessors.
		 */
		public static class ActivityBean implements Serializable {
			private int marketType;
			private String marketName;

			public int getActivityType() {
				return marketType;
			}

			public void setActivityType(int activityType) {
				this.marketType = activityType;
			}

			public String getActivityTitle() {
				return marketName;
			}

			public void setActivityTitle(String activityTitle) {
				this.marketName = activityTitle;
			}
		}


	}
}
