/*
 * Models a response whose payload is a list of medication packages, each with a name, appraise and
 * sideEffect strings, a total price and a list of the goods it contains. The only derived
 * behaviour is a null-tolerant count of those goods plus two toString methods. DataBean.toString
 * prints its goods list, which calls each GoodsPackListBean.toString in turn, and every other
 * member stores and returns one field.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsUnionCategoryInfoModel extends BaseModel<ArrayList<GoodsUnionCategoryInfoModel.DataBean>> {
	public static class DataBean implements Serializable {
		/**
		 * Returns 0 when goodsPackList is null instead of dereferencing it; an empty list also
		 * gives 0.
		 */
		public int getGoodsPackListBeanSize() {
			return goodsPackList == null ? 0 : goodsPackList.size();
		}

		/**
		 * packinfoId appears both here and on each GoodsPackListBean, and nothing in this class
		 * keeps the two in step.
		 */
		private String packinfoId;
		private String packCid;
		/**
		 * source is stored and exposed but left out of toString.
		 */
		private int source;
		private String packName;
		private String appraise;
		private String sideEffect;
		private int isGoodConsult;
		/**
		 * Held as a double and not computed from the pack items; it is whatever value was set.
		 */
		private double totalPrice;
		private List<GoodsPackListBean> goodsPackList;

		public String getPackinfoId() {
			return packinfoId;
		}

		public void setPackinfoId(String packinfoId) {
			this.packinfoId = packinfoId;
		}

		public String getPackCid() {
			return packCid;
		}

		public void setPackCid(String packCid) {
			this.packCid = packCid;
		}

		public int getSource() {
			return source;
		}

		public void setSource(int source) {
			this.source = source;
		}


		public String getPackName() {
			return packName;
		}

		public void setPackName(String packName) {
			this.packName = packName;
		}

		public String getAppraise() {
			return appraise;
		}

		public void setAppraise(String appraise) {
			this.appraise = appraise;
		}

		public String getSideEffect() {
			return sideEffect;
		}

		public void setSideEffect(String sideEffect) {
			this.sideEffect = sideEffect;
		}

		public double getTotalPrice() {
			return totalPrice;
		}

		public void setTotalPrice(double totalPrice) {
			this.totalPrice = totalPrice;
		}

		public int getIsGoodConsult() {
			return isGoodConsult;
		}

		public void setIsGoodConsult(int isGoodConsult) {
			this.isGoodConsult = isGoodConsult;
		}

		public List<GoodsPackListBean> getGoodsPackList() {
			return goodsPackList;
		}

		public void setGoodsPackList(List<GoodsPackListBean> goodsPackList) {
			this.goodsPackList = goodsPackList;
		}

		/**
		 * Concatenates fields in a fixed order. A null goodsPackList prints as "null", and a
		 * non-null one prints through List.toString using each item's own toString.
		 */
		@Override
		public String toString() {
			return "DataBean{" +
					"packCid='" + packCid + '\'' +
					", packinfoId='" + packinfoId + '\'' +
					", packName='" + packName + '\'' +
					", appraise='" + appraise + '\'' +
					", sideEffect='" + sideEffect + '\'' +
					", isGoodConsult=" + isGoodConsult +
					", totalPrice=" + totalPrice +
					", goodsPackList=" + goodsPackList +
					'}';
		}

		public static class GoodsPackListBean implements Serializable {

			/**
			 * packId, goodsBarcode, platformGoodsbn and manufacturer are typed Object, so callers
			 * must check the runtime type before casting.
			 */
			private Object packId;
			/**
			 * goodsId is an int here, while the other models in this package hold goods ids as
			 * long.
			 */
			private int goodsId;
			private int yesorno;
			private int num;
			private Object goodsBarcode;
			private Object platformGoodsbn;
			private String spec;
			private Object manufacturer;
			private String goodsName;
			private String smallPic;
			private double price;
			private int isPrescription;
			private int isPrescribed;
			private int isEphedrine;
			private int isNewDrugs;
			private String packinfoId;

			public Object getPackId() {
				return packId;
			}

			public void setPackId(Object packId) {
				this.packId = packId;
			}

			public String getPackinfoId() {
				return packinfoId;
			}

			public void setPackinfoId(String packinfoId) {
				this.packinfoId = packinfoId;
			}

			public int getGoodsId() {
				return goodsId;
			}

			public void setGoodsId(int goodsId) {
				this.goodsId = goodsId;
			}

			public int getYesorno() {
				return yesorno;
			}

			public void setYesorno(int yesorno) {
				this.yesorno = yesorno;
			}

			public int getNum() {
				return num;
			}

			public void setNum(int num) {
				this.num = num;
			}

			public Object getGoodsBarcode() {
				return goodsBarcode;
			}

			public void setGoodsBarcode(Object goodsBarcode) {
				this.goodsBarcode = goodsBarcode;
			}

			public Object getPlatformGoodsbn() {
				return platformGoodsbn;
			}

			public void setPlatformGoodsbn(Object platformGoodsbn) {
				this.platformGoodsbn = platformGoodsbn;
			}

			public String getSpec() {
				return spec;
			}

			public void setSpec(String spec) {
				this.spec = spec;
			}

			public Object getManufacturer() {
				return manufacturer;
			}

			public void setManufacturer(Object manufacturer) {
				this.manufacturer = manufacturer;
			}

			public String getGoodsName() {
				return goodsName;
			}

			public void setGoodsName(String goodsName) {
				this.goodsName = goodsName;
			}

			public String getSmallPic() {
				return smallPic;
			}

			public void setSmallPic(String smallPic) {
				this.smallPic = smallPic;
			}


			public double getPrice() {
				return price;
			}

			public void setPrice(double price) {
				this.price = price;
			}

			public int getIsPrescription() {
				return isPrescription;
			}

			public void setIsPrescription(int isPrescription) {
				this.isPrescription = isPrescription;
			}

			public int getIsPrescribed() {
				return isPrescribed;
			}

			public void setIsPrescribed(int isPrescribed) {
				this.isPrescribed = isPrescribed;
			}

			public int getIsEphedrine() {
				return isEphedrine;
			}

			public void setIsEphedrine(int isEphedrine) {
				this.isEphedrine = isEphedrine;
			}

			public int getIsNewDrugs() {
				return isNewDrugs;
			}

			public void setIsNewDrugs(int isNewDrugs) {
				this.isNewDrugs = isNewDrugs;
			}

			/**
			 * Prints only goodsId, goodsName, spec, isPrescription, price, num and smallPic; the
			 * Object fields, packinfoId and the remaining flags are omitted.
			 */
			@Override
			public String toString() {
				return "GoodsPack{" +
						"goodsId=" + goodsId +
						", goodsName='" + goodsName + '\'' +
						", spec='" + spec + '\'' +
						", isPrescription=" + isPrescription +
						", price=" + price +
						", num=" + num +
						", smallPic='" + smallPic + '\'' +
						'}';
			}
		}
	}
}
