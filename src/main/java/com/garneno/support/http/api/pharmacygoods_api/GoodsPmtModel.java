/*
 * Holds the promotion data shown for one goods item. Its single DataBean carries three activity
 * slots, flash-sale pricing, timing and reminder state, big promotion labels, promotion activities
 * with their gift trees, and coupon groups. Besides getters, setters and toString, the only logic
 * is two flag checks, isStart and isWarn, and two coupon helpers, isCouponToGoods and
 * getCouponGoodsText. Every nested type is a non-static inner class, so creating any instance
 * needs an instance of its enclosing class. Times are kept as raw strings and nothing here parses
 * or validates them.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The type argument given to BaseModel is one DataBean, whereas the other models in this package
 * pass a List of beans.
 */
public class GoodsPmtModel extends BaseModel<GoodsPmtModel.DataBean> {

	/**
	 * Mixes three groups of fields: the activity slots, the flash-sale state, and the promotion
	 * and coupon lists. A maintainer adding a field should note that toString reports only the
	 * last group.
	 */
	public class DataBean implements Serializable {
		/**
		 * The three slots share the activeBean shape and have getters but no setters, so nothing
		 * in this file fills them and each reads null until written some other way.
		 */
		private activeBean activetitle;
		private activeBean activecontent;
		private activeBean activebanner;

		public activeBean getActivetitle() {
			return activetitle;
		}

		public activeBean getActivecontent() {
			return activecontent;
		}

		public activeBean getActivebanner() {
			return activebanner;
		}

		/**
		 * Read-only description of one activity: a name, a type, detail text, a URL with its URL
		 * type, and an image. All are plain strings, so activityType is not checked against any
		 * set of codes here.
		 */
		public class activeBean implements Serializable {
			private String activityName;
			private String activityType;
			private String activityDetail;
			private String activityUrlType;
			private String activityUrl;
			private String imgUrl;

			public String getActivityName() {
				return activityName;
			}

			public String getActivityType() {
				return activityType;
			}

			public String getActivityDetail() {
				return activityDetail;
			}

			public String getActivityUrlType() {
				return activityUrlType;
			}

			public String getActivityUrl() {
				return activityUrl;
			}

			public String getImgUrl() {
				return imgUrl;
			}
		}

		/**
		 * Starts at -1 so an unset value differs from 0. isStart() is true only for exactly 1, so
		 * -1, 0 and 2 all read as not started, while getIsStart returns the raw code.
		 */
		private int isStart = -1; //状态 1:开枪,其他:未开抢
		/**
		 * These times and nowdate are unparsed strings; this class neither parses nor compares
		 * them, so their format is whatever was stored.
		 */
		private String purchase_begin_time; //秒杀开始时间
		private String purchase_end_time; //秒杀结束时间
		private String appointmentEndTime; //秒杀预约结束时间
		private String nowdate; //秒杀当前时间
		/**
		 * Primitive, so a DataBean whose flash-sale price was never set reads 0.0 here.
		 */
		private float buyingPrice; //秒杀价
		private long purchaseId; //秒杀id
		/**
		 * May be null when never set. The getter returns the stored list itself, so a caller that
		 * edits it changes this bean.
		 */
		private List<ListBigLableBean> listBigLable;
		/**
		 * Read like isStart: isWarn() is true only for 1, and any other value, including the
		 * default 0, gives false.
		 */
		private int isWarn; //是否已提醒
		private String buyingHint; //提示语
		/**
		 * Boxed Long, so getStore can return null, and auto-unboxing that null into a long throws
		 * NullPointerException.
		 */
		private Long store; //秒杀库存
		/**
		 * Exposed only as the raw int through getIsFreeShipping. Unlike isStart and isWarn there
		 * is no boolean helper, so callers decide which values mean free shipping.
		 */
		private int isFreeShipping; //是否包邮
		private String freeShippingHint; //包邮提示语

		public boolean isStart() {
			return isStart == 1;
		}

		public int getIsStart() {
			return isStart;
		}

		public String getAppointmentEndTime() {
			return appointmentEndTime;
		}

		public void setAppointmentEndTime(String appointmentEndTime) {
			this.appointmentEndTime = appointmentEndTime;
		}

		public boolean isWarn() {
			return isWarn == 1;
		}

		public String getBuyingHint() {
			return buyingHint;
		}

		public int getIsFreeShipping() {
			return isFreeShipping;
		}

		public String getFreeShippingHint() {
			return freeShippingHint;
		}

		public List<ListBigLableBean> getListBigLable() {
			return listBigLable;
		}

		public void setListBigLable(List<ListBigLableBean> listBigLable) {
			this.listBigLable = listBigLable;
		}

		/**
		 * One large promotion label with two image variants, a name, an id and a display window.
		 * The window bounds are strings and are not checked against each other here.
		 */
		public class ListBigLableBean implements Serializable {
			private String frameImage;
			private String mobileImage;
			private String labelName;
			private long bigPromoLabelId;
			private String displayStartTime;
			private String displayEndTime;

			public String getFrameImage() {
				return frameImage;
			}

			public void setFrameImage(String frameImage) {
				this.frameImage = frameImage;
			}

			public long getBigPromoLabelId() {
				return bigPromoLabelId;
			}

			public void setBigPromoLabelId(long bigPromoLabelId) {
				this.bigPromoLabelId = bigPromoLabelId;
			}

			public String getLabelName() {
				return labelName;
			}

			public void setLabelName(String labelName) {
				this.labelName = labelName;
			}

			public String getMobileImage() {
				return mobileImage;
			}

			public void setMobileImage(String mobileImage) {
				this.mobileImage = mobileImage;
			}

			public String getDisplayStartTime() {
				return displayStartTime;
			}

			public void setDisplayStartTime(String displayStartTime) {
				this.displayStartTime = displayStartTime;
			}

			public String getDisplayEndTime() {
				return displayEndTime;
			}

			public void setDisplayEndTime(String displayEndTime) {
				this.displayEndTime = displayEndTime;
			}
		}

		public float getBuyingPrice() {
			return buyingPrice;
		}

		public void setBuyingPrice(float buyingPrice) {
			this.buyingPrice = buyingPrice;
		}

		public String getPurchase_begin_time() {
			return purchase_begin_time;
		}

		public void setPurchase_begin_time(String purchase_begin_time) {
			this.purchase_begin_time = purchase_begin_time;
		}

		public String getPurchase_end_time() {
			return purchase_end_time;
		}

		public void setPurchase_end_time(String purchase_end_time) {
			this.purchase_end_time = purchase_end_time;
		}

		public String getNowdate() {
			return nowdate;
		}

		public void setNowdate(String nowdate) {
			this.nowdate = nowdate;
		}

		public Float getPrice() {
			return price;
		}

		public void setPrice(Float price) {
			this.price = price;
		}

		public Long getStore() {
			return store;
		}

		public void setStore(Long store) {
			this.store = store;
		}

		/**
		 * Boxed Float declared below its accessors, so an unset price reads null, where an unset
		 * buyingPrice reads 0.0.
		 */
		private Float price;

		public long getPurchaseId() {
			return purchaseId;
		}

		public void setPurchaseId(long purchaseId) {
			this.purchaseId = purchaseId;
		}

		/**
		 * Two independent lists, promotion activities and coupon groups. Either may be null, and
		 * toString then prints null for it.
		 */
		private List<GoodsDetailPromotion> listPmtGoods;
		private List<GoodsDetailPromotionCoupon> listPmtCoupon;

		public List<GoodsDetailPromotion> getListPmtGoods() {
			return listPmtGoods;
		}

		public void setListPmtGoods(List<GoodsDetailPromotion> listPmtGoods) {
			this.listPmtGoods = listPmtGoods;
		}

		public List<GoodsDetailPromotionCoupon> getListPmtCoupon() {
			return listPmtCoupon;
		}

		public void setListPmtCoupon(List<GoodsDetailPromotionCoupon> listPmtCoupon) {
			this.listPmtCoupon = listPmtCoupon;
		}

		/**
		 * Reports only listPmtGoods and listPmtCoupon, so log output shows nothing of the
		 * flash-sale fields, labels or activity slots.
		 */
		@Override
		public String toString() {
			return "DataBean{" +
					"listPmtGoods=" + listPmtGoods +
					", listPmtCoupon=" + listPmtCoupon +
					'}';
		}

		/**
		 * 促销活动
		 */
		public class GoodsDetailPromotion implements Serializable {
			/**
			 * activityType is a bare int code. Gifts appear here in three shapes: nested under
			 * listActivity through GiftInfo, flat in listGift, and grouped by condition in
			 * fullGift.
			 */
			private int activityType;
			private List<GoodsPromotionImpl> listActivity;
			private List<FullGiftBean> fullGift;
			/**
			 * roleLogo and roleDoc have getters but no setters in this class.
			 */
			private String roleLogo;

			public String getRoleLogo() {
				return roleLogo;
			}

			public String getRoleDoc() {
				return roleDoc;
			}

			private String roleDoc;
			private String shipCity;

			public List<GoodsPromotionImpl.GiftInfo.GiftGoods> getListGift() {
				return listGift;
			}

			public void setListGift(List<GoodsPromotionImpl.GiftInfo.GiftGoods> listGift) {
				this.listGift = listGift;
			}


			/**
			 * Flat list that reuses the GiftGoods type from the GiftInfo tree, so each entry has
			 * the same fields as the gifts nested under listActivity.
			 */
			private List<GoodsPromotionImpl.GiftInfo.GiftGoods> listGift;

			public String getShipCity() {
				return shipCity;
			}

			public void setShipCity(String shipCity) {
				this.shipCity = shipCity;
			}


			public String getActivityName() {
				return activityName;
			}

			/**
			 * Getter only; this activityName is separate from the one each GoodsPromotionImpl
			 * carries.
			 */
			private String activityName;

			public List<FullGiftBean> getFullGift() {
				return fullGift;
			}

			public void setFullGift(List<FullGiftBean> fullGift) {
				this.fullGift = fullGift;
			}

			public int getActivityType() {
				return activityType;
			}

			public void setActivityType(int activityType) {
				this.activityType = activityType;
			}

			public List<GoodsPromotionImpl> getListActivity() {
				return listActivity;
			}

			public void setListActivity(List<GoodsPromotionImpl> listActivity) {
				this.listActivity = listActivity;
			}

			/**
			 * One activity inside a promotion: its id and name, its gift tiers, and its coupon
			 * return conditions. Its toString covers all four fields.
			 */
			public class GoodsPromotionImpl implements Serializable {
				private long activityId;
				private String activityName;
				private List<GiftInfo> listGift;
				private List<ReturnCouponCondition> listCondition;

				public long getActivityId() {
					return activityId;
				}

				public void setActivityId(long activityId) {
					this.activityId = activityId;
				}

				public String getActivityName() {
					return activityName;
				}

				public void setActivityName(String activityName) {
					this.activityName = activityName;
				}

				public List<GiftInfo> getListGift() {
					return listGift;
				}

				public void setListGift(List<GiftInfo> listGift) {
					this.listGift = listGift;
				}

				public List<ReturnCouponCondition> getListCondition() {
					return listCondition;
				}

				public void setListCondition(List<ReturnCouponCondition> listCondition) {
					this.listCondition = listCondition;
				}

				@Override
				public String toString() {
					return "GoodsPromotionImpl{" +
							"activityId=" + activityId +
							", activityName='" + activityName + '\'' +
							", listGift=" + listGift +
							", listCondition=" + listCondition +
							'}';
				}

				/**
				 * Pairs one condition string with the gift goods granted under it. The condition
				 * is stored as text and not evaluated here.
				 */
				public class GiftInfo implements Serializable {
					private List<GiftGoods> gift;
					private String condition;

					public List<GiftGoods> getGift() {
						return gift;
					}

					public void setGift(List<GiftGoods> gift) {
						this.gift = gift;
					}

					public String getCondition() {
						return condition;
					}

					public void setCondition(String condition) {
						this.condition = condition;
					}


					@Override
					public String toString() {
						return "GiftInfo{" +
								"gift=" + gift +
								", condition='" + condition + '\'' +
								'}';
					}

					/**
					 * Holds much the same gift data as FullGiftBean.GiftBean, but it is reached by
					 * a different path and names the accessors for isHave differently.
					 */
					public class GiftGoods implements Serializable {
						private long giftGoodId;
						private long giftPharmacyId;
						private String giftSpec;
						private long giftId;
						private int giftType;
						private String giftName;
						private int giftNums;
						private int isHave;

						public long getGiftGoodId() {
							return giftGoodId;
						}

						public void setGiftGoodId(long giftGoodId) {
							this.giftGoodId = giftGoodId;
						}

						public long getGiftPharmacyId() {
							return giftPharmacyId;
						}

						public void setGiftPharmacyId(long giftPharmacyId) {
							this.giftPharmacyId = giftPharmacyId;
						}

						public String getGiftSpec() {
							return giftSpec;
						}

						public void setGiftSpec(String giftSpec) {
							this.giftSpec = giftSpec;
						}

						public long getGiftId() {
							return giftId;
						}

						public void setGiftId(long giftId) {
							this.giftId = giftId;
						}

						public int getGiftType() {
							return giftType;
						}

						public void setGiftType(int giftType) {
							this.giftType = giftType;
						}

						public String getGiftName() {
							return giftName;
						}

						public void setGiftName(String giftName) {
							this.giftName = giftName;
						}

						public int getGiftNums() {
							return giftNums;
						}

						public void setGiftNums(int giftNums) {
							this.giftNums = giftNums;
						}

						/**
						 * getGiftStore and setGiftStore read and write isHave, since there is no
						 * giftStore field, and toString prints the value under the name isHave.
						 */
						public int getGiftStore() {
							return isHave;
						}

						public void setGiftStore(int giftStore) {
							this.isHave = giftStore;
						}

						/**
						 * Leaves out giftGoodId, giftPharmacyId and giftSpec.
						 */
						@Override
						public String toString() {
							return "GiftGoods{" +
									"giftId=" + giftId +
									", giftType=" + giftType +
									", giftName='" + giftName + '\'' +
									", giftNums=" + giftNums +
									", isHave=" + isHave +
									'}';
						}
					}
				}

				/**
				 * Wraps a single condition text for an activity's coupon return and holds nothing
				 * else.
				 */
				public class ReturnCouponCondition implements Serializable {
					private String condition;

					public String getCondition() {
						return condition;
					}

					public void setCondition(String condition) {
						this.condition = condition;
					}

					@Override
					public String toString() {
						return "ReturnCouponCondition{" +
								"condition='" + condition + '\'' +
								'}';
					}
				}
			}


			/**
			 * Prints only activityType and listActivity, leaving out fullGift, listGift, shipCity,
			 * activityName and the role fields.
			 */
			@Override
			public String toString() {
				return "GoodsDetailPromotion{" +
						"activityType=" + activityType +
						", listActivity=" + listActivity +
						'}';
			}

			/**
			 * Groups gifts under one condition named by conditionsId and conditionsName. Each
			 * GiftBean also stores both fields on its own, and this code does not keep the two
			 * copies in step.
			 */
			public class FullGiftBean implements Serializable {

				private String conditionsName;
				private int conditionsId;
				private List<GiftBean> gift;

				public String getConditionsName() {
					return conditionsName;
				}

				public void setConditionsName(String conditionsName) {
					this.conditionsName = conditionsName;
				}

				public int getConditionsId() {
					return conditionsId;
				}

				public void setConditionsId(int conditionsId) {
					this.conditionsId = conditionsId;
				}

				public List<GiftBean> getGift() {
					return gift;
				}

				public void setGift(List<GiftBean> gift) {
					this.gift = gift;
				}

				public class GiftBean implements Serializable {
					private int conditionsId;
					private String conditionsName;
					private int giftNums;
					private long giftId;
					private long giftGoodId;
					private String giftName;
					private String giftSpec;
					private long giftPharmacyId;
					/**
					 * Here isHave is read through getIsHave and setIsHave, not through the
					 * getGiftStore names GiftGoods uses.
					 */
					private int isHave;

					public int getGiftNums() {
						return giftNums;
					}

					public void setGiftNums(int giftNums) {
						this.giftNums = giftNums;
					}

					public long getGiftId() {
						return giftId;
					}

					public void setGiftId(long giftId) {
						this.giftId = giftId;
					}

					public long getGiftGoodId() {
						return giftGoodId;
					}

					public void setGiftGoodId(long giftGoodId) {
						this.giftGoodId = giftGoodId;
					}

					public String getGiftName() {
						return giftName;
					}

					public void setGiftName(String giftName) {
						this.giftName = giftName;
					}

					public String getGiftSpec() {
						return giftSpec;
					}

					public void setGiftSpec(String giftSpec) {
						this.giftSpec = giftSpec;
					}

					public int getIsHave() {
						return isHave;
					}

					public void setIsHave(int isHave) {
						this.isHave = isHave;
					}

					public long getGiftPharmacyId() {
						return giftPharmacyId;
					}

					public void setGiftPharmacyId(long giftPharmacyId) {
						this.giftPharmacyId = giftPharmacyId;
					}

					public int getConditionsId() {
						return conditionsId;
					}

					public void setConditionsId(int conditionsId) {
						this.conditionsId = conditionsId;
					}

					public String getConditionsName() {
						return conditionsName;
					}

					public void setConditionsName(String conditionsName) {
						this.conditionsName = conditionsName;
					}
				}
			}
		}

		/**
		 * 优惠券
		 */
		public class GoodsDetailPromotionCoupon implements Serializable {

			/**
			 * A single raw status code that applies to the whole list of coupons below, not to
			 * each coupon.
			 */
			private int operateStatus;

			public int getOperateStatus() {
				return operateStatus;
			}

			public void setOperateStatus(int operateStatus) {
				this.operateStatus = operateStatus;
			}

			public List<Coupon> getCoupons() {
				return coupons;
			}

			public void setCoupons(List<Coupon> coupons) {
				this.coupons = coupons;
			}

			private List<Coupon> coupons;
		}

		/**
		 * Declared beside GoodsDetailPromotionCoupon rather than inside it, so it is named
		 * DataBean.Coupon. Its two helpers derive eligibility and display text from type,
		 * couponDesc, couponUnit, couponNum and couponRemark.
		 */
		public class Coupon implements Serializable {
			/**
			 * 折扣显示 或'折'
			 */
			private String couponUnit;
			/**
			 * 对象 天数
			 */
			private String couponTime;
			/**
			 * 优惠券名称 映射title
			 */
			private String couponName;

			/**
			 * couponTypeString 业务线
			 */
			private String couponTypeString;
			/**
			 * couponType couponTypeString 的id 用于判定使用范围
			 */
			private int couponType;
			/**
			 * 优惠券描述
			 */
			private String couponRemark;
			/**
			 * 优惠券描述（使用门槛）
			 */
			private String couponDesc;
			/**
			 * couponNum 折扣数
			 */
			private String couponNum;
			/**
			 * 优惠券id
			 */
			private int couponId;
			/**
			 * 用于控制活动状态，
			 * 1：可领取；2：立即使用；3：已使用；4：已失效
			 */
			private int type;
			/**
			 * Separate from type, because isCouponToGoods reads type and never isGet. That method
			 * is true only when type is 1 and couponDesc is null or lacks 全场通用. For example, type
			 * 1 with desc 满99可用 gives true, type 1 with a desc containing 全场通用 gives false, and
			 * type 2 gives false whatever the desc.
			 */
			private int isGet;

			public String getRoleLogo() {
				return roleLogo;
			}

			public void setRoleLogo(String roleLogo) {
				this.roleLogo = roleLogo;
			}

			public String getRoleDoc() {
				return roleDoc;
			}

			public void setRoleDoc(String roleDoc) {
				this.roleDoc = roleDoc;
			}

			/**
			 * 权益提示语
			 */
			private String roleDoc;

			/**
			 * 权益图标
			 */
			private String roleLogo;

			/**
			 * couponLogo
			 * 优惠券正面
			 */
			public String getCouponLogo() {
				return couponLogo;
			}

			public void setCouponLogo(String couponLogo) {
				this.couponLogo = couponLogo;
			}

			private String couponLogo;

			public int getCouponDetailType() {
				return couponDetailType;
			}

			public void setCouponDetailType(int couponDetailType) {
				this.couponDetailType = couponDetailType;
			}

			public String getCouponShowName() {
				return couponShowName;
			}

			public void setCouponShowName(String couponShowName) {
				this.couponShowName = couponShowName;
			}

			public String getCouponUnit() {
				return couponUnit;
			}

			public void setCouponUnit(String couponUnit) {
				this.couponUnit = couponUnit;
			}

			public String getCouponTime() {
				return couponTime;
			}

			public void setCouponTime(String couponTime) {
				this.couponTime = couponTime;
			}

			public String getCouponName() {
				return couponName;
			}

			public void setCouponName(String couponName) {
				this.couponName = couponName;
			}

			public String getCouponTypeString() {
				return couponTypeString;
			}

			public void setCouponTypeString(String couponTypeString) {
				this.couponTypeString = couponTypeString;
			}

			public int getCouponType() {
				return couponType;
			}

			public void setCouponType(int couponType) {
				this.couponType = couponType;
			}

			public String getCouponRemark() {
				return couponRemark;
			}

			public void setCouponRemark(String couponRemark) {
				this.couponRemark = couponRemark;
			}

			public String getCouponDesc() {
				return couponDesc;
			}

			public void setCouponDesc(String couponDesc) {
				this.couponDesc = couponDesc;
			}

			public String getCouponNum() {
				return couponNum;
			}

			public void setCouponNum(String couponNum) {
				this.couponNum = couponNum;
			}

			public int getCouponId() {
				return couponId;
			}

			public void setCouponId(int couponId) {
				this.couponId = couponId;
			}

			public int getType() {
				return type;
			}

			public void setType(int type) {
				this.type = type;
			}

			public int getIsGet() {
				return isGet;
			}

			public void setIsGet(int isGet) {
				this.isGet = isGet;
			}

			/**
			 * Leaves out roleDoc, roleLogo, couponLogo, couponDetailType and couponShowName.
			 */
			@Override
			public String toString() {
				return "GoodsDetailPromotionCoupon{" +
						"couponUnit='" + couponUnit + '\'' +
						", couponTime='" + couponTime + '\'' +
						", couponName='" + couponName + '\'' +
						", couponTypeString='" + couponTypeString + '\'' +
						", couponType=" + couponType +
						", couponRemark='" + couponRemark + '\'' +
						", couponDesc='" + couponDesc + '\'' +
						", couponNum='" + couponNum + '\'' +
						", couponId=" + couponId +
						", type=" + type +
						", isGet=" + isGet +
						'}';
			}

			/**
			 * 判设置当前优惠券是否为商品使用
			 *
			 * @return 是否为当商品使用
			 */
			public boolean isCouponToGoods() {
				//可领取且不是全场通用的优惠券
				return getType() == 1 && (getCouponDesc() == null || getCouponDesc().indexOf(("全场通用")) == -1);
			}

			/**
			 * Raw int with only a getter and setter; neither coupon helper reads it.
			 */
			private int couponDetailType;

			/**
			 * 获取商品使用下最终文案
			 *
			 * @return couponGoodsText
			 */
			public String getCouponGoodsText() {
				// Calling equals on the constant keeps a null couponUnit from throwing. With unit
				// 折 and couponNum 8.5 the text is 8.5折, and with any other or a null unit the
				// result is couponRemark as stored, which may be null.
				return "折".equals(getCouponUnit()) ? getCouponNum() + "折" : getCouponRemark();
			}

			/**
			 * 优惠券简写 类似这样： 满55减12
			 */
			private String couponShowName;
		}

	}
}
