/*
 * Models a goods treatment response whose payload groups three lists: course options, recommended
 * SKUs, and combination packages with their own sub-items. TreatmentListBean holds the pricing
 * logic. Given the count being bought, getSalePrice and getSaleUnitPrice use the seckill price
 * when seckillLimit is positive, the count stays within it and the seckill price is positive.
 * Failing that they use a positive purchasePrice, and otherwise the stored sale price.
 * CombinationListBean applies the same purchase-over-sale preference without a seckill step, and
 * the remaining members store and return single values.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

/**
 * 商品疗程
 */

public class GoodsTreatmentModel extends BaseModel<GoodsTreatmentModel.DataBean> {
	public static class DataBean implements Serializable {

		/**
		 * None of the three lists has an initializer, so each stays null until set and must be
		 * checked before iterating.
		 */
		private List<TreatmentListBean> treatmentList;
		private List<RecommendListBean> recommendList;
		private List<CombinationListBean> combinationList;

		public List<TreatmentListBean> getTreatmentList() {
			return treatmentList;
		}

		public void setTreatmentList(List<TreatmentListBean> treatmentList) {
			this.treatmentList = treatmentList;
		}

		public List<RecommendListBean> getRecommendList() {
			return recommendList;
		}

		public void setRecommendList(List<RecommendListBean> recommendList) {
			this.recommendList = recommendList;
		}

		public List<CombinationListBean> getCombinationList() {
			return combinationList;
		}

		public void setCombinationList(List<CombinationListBean> combinationList) {
			this.combinationList = combinationList;
		}

		/**
		 * One course option for a SKU; quantity is the divisor that turns its whole prices into
		 * per-unit prices.
		 */
		public static class TreatmentListBean {
			private long channelSkuId;
			private long pharmacyId;
			private int quantity;
			private float saleUnitPrice;
			private float salePrice;
			private float purchasePrice; //优先取这个值；如果没有，就取售价
			private int stock;
			/**
			 * This raw field gates the seckill price in both price getters, and it is not what
			 * getSeckillLimit() returns.
			 */
			private int seckillLimit;
			private int seckillStock;  //秒杀库存
			private float seckillPrice;   //秒杀价格
			private int currTreatmentNum = 1; //当前选择疗程
			private int limitQuantity; //限购

			public int getCurrTreatmentNum() {
				return currTreatmentNum;
			}

			public void setCurrTreatmentNum(int currTreatmentNum) {
				this.currTreatmentNum = currTreatmentNum;
			}

			public float getSeckillPrice() {
				return seckillPrice;
			}

			public void setSeckillPrice(float seckillPrice) {
				this.seckillPrice = seckillPrice;
			}

			/**
			 * Derived, not stored: limitQuantity 5 and seckillStock 3 give 3, and the field
			 * written by setSeckillLimit is not read here.
			 */
			public int getSeckillLimit() {
				return Math.min(limitQuantity,seckillStock);//取两者中最小值

			}

			public void setSeckillLimit(int seckillLimit) {
				this.seckillLimit = seckillLimit;
			}

			public int getLimitQuantity() {
				return limitQuantity;
			}

			public void setLimitQuantity(int limitQuantity) {
				this.limitQuantity = limitQuantity;
			}

			public float getPurchasePrice() {
				return purchasePrice;
			}

			public void setPurchasePrice(float purchasePrice) {
				this.purchasePrice = purchasePrice;
			}

			public long getChannelSkuId() {
				return channelSkuId;
			}

			public void setChannelSkuId(long channelSkuId) {
				this.channelSkuId = channelSkuId;
			}

			/**
			 * Alias of channelSkuId: setGoodsId(7) makes getChannelSkuId() return 7.
			 */
			public long getGoodsId() {
				return channelSkuId;
			}

			public void setGoodsId(long goodsId) {
				this.channelSkuId = goodsId;
			}

			public long getPharmacyId() {
				return pharmacyId;
			}

			public void setPharmacyId(long pharmacyId) {
				this.pharmacyId = pharmacyId;
			}

			public int getQuantity() {
				return quantity;
			}

			public void setQuantity(int quantity) {
				this.quantity = quantity;
			}

			/**
			 * The seckill quotient is built before the branch, so quantity must be non-zero on
			 * every call, because BigDecimal division by zero throws ArithmeticException. new
			 * BigDecimal(float) takes the float's exact binary value, and DECIMAL32 rounds the
			 * quotient to 7 significant digits. With seckillPrice 30, quantity 3, seckillLimit 2
			 * and currentCount 2 it returns 10.0. With currentCount 3 and purchasePrice 90 it
			 * returns 30.0. With purchasePrice 0 it returns saleUnitPrice as stored, without
			 * dividing.
			 */
			public float getSaleUnitPrice(int currentCount) {
				BigDecimal seckillPriceDecimal = new BigDecimal(seckillPrice);
				BigDecimal quantityDecimal = new BigDecimal(quantity);
				BigDecimal unitPriceDecimal = seckillPriceDecimal.divide(quantityDecimal, MathContext.DECIMAL32);//单个价格
				//判断秒杀价是否可用
				if (seckillLimit > 0 && currentCount <= seckillLimit && seckillPrice > 0) {
					return unitPriceDecimal.floatValue();
				}
				// purchasePrice / quantity is plain float division, so 100 over 3 gives about
				// 33.333332 with no rounding step.
				return purchasePrice > 0 ? purchasePrice / quantity : saleUnitPrice;
			}

			public void setSaleUnitPrice(float saleUnitPrice) {
				this.saleUnitPrice = saleUnitPrice;
			}

			/**
			 * Uses the same seckill test as getSaleUnitPrice but returns whole prices with no
			 * division. With seckillLimit 2 and seckillPrice 50, currentCount 1 returns 50, while
			 * currentCount 3 with purchasePrice 0 returns salePrice. A count of 0 or less passes
			 * the count test whenever seckill is enabled.
			 */
			public float getSalePrice(int currentCount) {
				//判断秒杀价是否可用
				if (seckillLimit > 0 && currentCount <= seckillLimit && seckillPrice > 0) {
					return seckillPrice;
				} else {
					return purchasePrice > 0 ? purchasePrice : salePrice;
				}
			}

			public void setSalePrice(float salePrice) {
				this.salePrice = salePrice;
			}

			public int getStock() {
				return stock;
			}

			public void setStock(int stock) {
				this.stock = stock;
			}
		}

		/**
		 * Plain holder for a recommended SKU; unlike TreatmentListBean, its goodsId is a field of
		 * its own, separate from channelSkuId.
		 */
		public static class RecommendListBean {
			private long channelSkuId;
			private long goodsId;
			private long pharmacyId;
			private float salePrice;
			private int stock;
			private String skuTitle;
			private String mainImageUrl;
			private String specification;

			public long getChannelSkuId() {
				return channelSkuId;
			}

			public void setChannelSkuId(long channelSkuId) {
				this.channelSkuId = channelSkuId;
			}

			public long getGoodsId() {
				return goodsId;
			}

			public void setGoodsId(long goodsId) {
				this.goodsId = goodsId;
			}

			public long getPharmacyId() {
				return pharmacyId;
			}

			public void setPharmacyId(long pharmacyId) {
				this.pharmacyId = pharmacyId;
			}

			public float getSalePrice() {
				return salePrice;
			}

			public void setSalePrice(float salePrice) {
				this.salePrice = salePrice;
			}

			public int getStock() {
				return stock;
			}

			public void setStock(int stock) {
				this.stock = stock;
			}

			public String getSkuTitle() {
				return skuTitle;
			}

			public void setSkuTitle(String skuTitle) {
				this.skuTitle = skuTitle;
			}

			public String getMainImageUrl() {
				return mainImageUrl;
			}

			public void setMainImageUrl(String mainImageUrl) {
				this.mainImageUrl = mainImageUrl;
			}

			public String getSpecification() {
				return specification;
			}

			public void setSpecification(String specification) {
				this.specification = specification;
			}
		}

		public static class CombinationListBean {

			private boolean isSayOpen;//是否展开了说明,默认是没展开
			private long channelSkuId;
			private long goodsId;
			private long pharmacyId;
			private int isPrescription;
			private int stock;
			private String unionMealTitle;
			private String unionMealContent;
			private float purchasePrice; //优先取这个值；如果没有，就取售价
			private int isAllowToCart;
			private String skuTitle;
			private float savingPrice;
			private float salePrice;
			private float originPrice;
			private List<SubListBean> subList;

			public boolean isSayOpen() {
				return isSayOpen;
			}

			public void setSayOpen(boolean sayOpen) {
				isSayOpen = sayOpen;
			}

			public long getChannelSkuId() {
				return channelSkuId;
			}

			public void setChannelSkuId(long channelSkuId) {
				this.channelSkuId = channelSkuId;
			}

			public long getGoodsId() {
				return goodsId;
			}

			public void setGoodsId(long goodsId) {
				this.goodsId = goodsId;
			}

			public long getPharmacyId() {
				return pharmacyId;
			}

			public void setPharmacyId(long pharmacyId) {
				this.pharmacyId = pharmacyId;
			}

			public String getSkuTitle() {
				return this.skuTitle;
			}

			public void setSkuTitle(String skuTitle) {
				this.skuTitle = skuTitle;
			}

			public String getUnionMealTitle() {
				return unionMealTitle;
			}

			public void setUnionMealTitle(String unionMealTitle) {
				this.unionMealTitle = unionMealTitle;
			}

			public String getUnionMealContent() {
				return unionMealContent;
			}

			public void setUnionMealContent(String unionMealContent) {
				this.unionMealContent = unionMealContent;
			}

			/**
			 * Returns purchasePrice when it is above 0, else salePrice, so setSalePrice has no
			 * visible effect while a positive purchasePrice is stored.
			 */
			public float getSalePrice() {
				return purchasePrice > 0 ? purchasePrice : salePrice;
			}

			public void setSalePrice(float salePrice) {
				this.salePrice = salePrice;
			}

			public float getOriginPrice() {
				return originPrice;
			}

			public void setOriginPrice(float originPrice) {
				this.originPrice = originPrice;
			}

			public int getStock() {
				return stock;
			}

			public void setStock(int stock) {
				this.stock = stock;
			}

			public float getSavingPrice() {
				return savingPrice;
			}

			public void setSavingPrice(float savingPrice) {
				this.savingPrice = savingPrice;
			}

			public int getIsPrescription() {
				return isPrescription;
			}

			public void setIsPrescription(int isPrescription) {
				this.isPrescription = isPrescription;
			}

			public int getIsAllowToCart() {
				return isAllowToCart;
			}

			public void setIsAllowToCart(int isAllowToCart) {
				this.isAllowToCart = isAllowToCart;
			}

			public List<SubListBean> getSubList() {
				return subList;
			}

			public void setSubList(List<SubListBean> subList) {
				this.subList = subList;
			}

			/**
			 * Item inside a combination; isPrescription has no setter and is exposed only as a
			 * boolean that is true for exactly 1.
			 */
			public static class SubListBean {
				private int isPrescription;
				private long channelSkuId;
				private long goodsId;
				private String mainImageUrl;
				private int quantity;
				private float saleUnitPrice;
				private String skuTitle;

				public boolean isPrescription() {
					return isPrescription == 1;
				}

				public long getChannelSkuId() {
					return channelSkuId;
				}

				public void setChannelSkuId(long channelSkuId) {
					this.channelSkuId = channelSkuId;
				}

				public long getGoodsId() {
					return goodsId;
				}

				public void setGoodsId(long goodsId) {
					this.goodsId = goodsId;
				}

				public String getSkuTitle() {
					return skuTitle;
				}

				public void setSkuTitle(String skuTitle) {
					this.skuTitle = skuTitle;
				}

				public String getMainImageUrl() {
					return mainImageUrl;
				}

				public void setMainImageUrl(String mainImageUrl) {
					this.mainImageUrl = mainImageUrl;
				}

				public int getQuantity() {
					return quantity;
				}

				public void setQuantity(int quantity) {
					this.quantity = quantity;
				}

				public float getSaleUnitPrice() {
					return saleUnitPrice;
				}

				public void setSaleUnitPrice(float saleUnitPrice) {
					this.saleUnitPrice = saleUnitPrice;
				}
			}
		}
	}

}
