/*
 * Describes a goods specification response whose payload, DataBean, holds one SKU's pricing,
 * stock, purchase-limit and flag fields, and PharmacyGoodHttpApi.getSpecInfo returns it. Most
 * accessors read or write one field directly. Several public names map onto fields with other
 * names. Some integer flags are exposed as booleans that test for 1. The thumbnail getter reduces
 * a comma-separated list to its first entry.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import android.text.TextUtils;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsTagModel extends BaseModel<GoodsTagModel.DataBean> {

	/**
	 * As a non-static inner class, each DataBean is tied to an enclosing GoodsTagModel instance
	 * and cannot be constructed without one.
	 */
	public class DataBean implements Serializable {

		/**
		 * Defaults to 0, so isInternalPurchase() reports false unless a 1 is stored;
		 * internalPurchasePrice likewise starts at 0.
		 */
		private int isInternalPurchase = 0;
		private float internalPurchasePrice = 0;
		private String buyingHint;
		private int seckillLimit;
		private boolean isThirdPartyDrugs;
		private String spec;
		private String bn;
		private int marketable;
		private float oldPrice;
		private float price;
		private long pharmacyId;
		private int seckillStock;
		private int isPrescription;
		private int isPrescribed;
		private String goodsName;
		private long channelSkuId;
		private int isGift;
		private int store;
		private int isAllowToCart;

		private float seckillPrice = 0;

		public float getSeckillPrice() {
			return seckillPrice;
		}

		public void setSeckillPrice(float seckillPrice) {
			this.seckillPrice = seckillPrice;
		}

		/**
		 * True only for exactly 1; 0, 2 or a negative value all read as false.
		 */
		public boolean isAllowToCart() {
			return isAllowToCart == 1;
		}

		public boolean isInternalPurchase() {
			return isInternalPurchase == 1;
		}

		public void setIsInternalPurchase(int isInternalPurchase) {
			this.isInternalPurchase = isInternalPurchase;
		}

		public float getInternalPurchasePrice() {
			return internalPurchasePrice;
		}

		public void setInternalPurchasePrice(float internalPurchasePrice) {
			this.internalPurchasePrice = internalPurchasePrice;
		}

		public String getBuyingHint() {
			return buyingHint;
		}

		public void setBuyingHint(String buyingHint) {
			this.buyingHint = buyingHint;
		}

		/**
		 * The purchase-max accessors are backed by seckillLimit, so reading or writing through
		 * them uses that one value.
		 */
		public int getPurchaseMaxNum() {
			return seckillLimit;
		}

		public void setPurchaseMaxNum(int purchaseMaxNum) {
			this.seckillLimit = purchaseMaxNum;
		}

		public boolean isThirdPartyDrugs() {
			return isThirdPartyDrugs;
		}

		public void setThirdPartyDrugs(boolean thirdPartyDrugs) {
			isThirdPartyDrugs = thirdPartyDrugs;
		}

		/**
		 * Splits on commas and returns the first piece, so "a.jpg,b.jpg" gives "a.jpg". A null or
		 * empty field skips the split and leaves the list empty, so the field itself is returned.
		 * A string made only of commas splits to an empty array, so the raw string comes back as
		 * well.
		 */
		public String getThumbnailPic() {
			List<String> pics = new ArrayList<>();
			if (!TextUtils.isEmpty(this.thumbnailPic)) {
				pics = Arrays.asList(this.thumbnailPic.split(","));
			}
			return pics.size() > 0 ? pics.get(0) : this.thumbnailPic;
		}

		public void setThumbnailPic(String thumbnailPic) {
			this.thumbnailPic = thumbnailPic;
		}

		/**
		 * The restriction accessors are stored in seckillStock.
		 */
		public int getRestriction() {
			return seckillStock;
		}

		public void setRestriction(int restriction) {
			this.seckillStock = restriction;
		}

		public String getSpec() {
			return spec;
		}

		public void setSpec(String spec) {
			this.spec = spec;
		}

		/**
		 * The goods id accessors are stored in channelSkuId; there is no separate goodsId field.
		 */
		public long getGoodsId() {
			return channelSkuId;
		}

		public void setGoodsId(long goodsId) {
			this.channelSkuId = goodsId;
		}

		public int getIsPrescribed() {
			return isPrescribed;
		}

		public void setIsPrescribed(int isPrescribed) {
			this.isPrescribed = isPrescribed;
		}

		public int getStore() {
			return store;
		}

		public void setStore(int store) {
			this.store = store;
		}

		public int getMarketable() {
			return marketable;
		}

		public void setMarketable(int marketable) {
			this.marketable = marketable;
		}

		public int getIsGift() {
			return isGift;
		}

		public void setIsGift(int isGift) {
			this.isGift = isGift;
		}

		public String getBn() {
			return bn;
		}

		public void setBn(String bn) {
			this.bn = bn;
		}

		private String thumbnailPic;


		/**
		 * Reads and writes the same field as isThirdPartyDrugs() and setThirdPartyDrugs, so either
		 * pair sees the other's changes.
		 */
		public boolean isIsThirdPartyDrugs() {
			return isThirdPartyDrugs;
		}

		public void setIsThirdPartyDrugs(boolean isThirdPartyDrugs) {
			this.isThirdPartyDrugs = isThirdPartyDrugs;
		}


		public float getOldPrice() {
			return oldPrice;
		}

		public void setOldPrice(float oldPrice) {
			this.oldPrice = oldPrice;
		}

		public float getPrice() {
			return price;
		}

		public void setPrice(float price) {
			this.price = price;
		}


		public long getPharmacyId() {
			return pharmacyId;
		}

		public void setPharmacyId(long pharmacyId) {
			this.pharmacyId = pharmacyId;
		}

		public int getIsPrescription() {
			return isPrescription;
		}

		public void setIsPrescription(int isPrescription) {
			this.isPrescription = isPrescription;
		}


		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
	}
}
