/*
 * Holds one cart entry's cart id, product id, stock and member price as strings, plus an isHave
 * flag that starts as 2.
 */
package com.garneno.kingpharmacist.bean;

public class CartInfo extends SerializableI{
	/**
	 * Kept fixed so serialized CartInfo objects stay readable; changing it makes Java
	 * serialization reject data written with the old value.
	 */
	private static final long serialVersionUID = 8700444324568887935L;
	 
		/** 购物车id*/
		private String cartId;
		
		/** 商品id*/
		private String productId;	
		
		/** 库存*/
		private String store;
		
		/** 价格*/
		private String memberPrice;
		
		/** 否有*/
		private String isHave ="2";

		/**
		 * Sets every field at once and overwrites the isHave default with whatever is passed,
		 * including null.
		 */
		public CartInfo(String cartId, String productId, String store,
				String memberPrice, String isHave) {
			super();
			this.cartId = cartId;
			this.productId = productId;
			this.store = store;
			this.memberPrice = memberPrice;
			this.isHave = isHave;
		}

		@Override
		public String toString() {
			return "CartInfo [cartId=" + cartId + ", productId=" + productId
					+ ", store=" + store + ", memberPrice=" + memberPrice
					+ ", isHave=" + isHave + "]";
		}


		/**
		 * Leaves the ids, stock and price null and isHave at 2 until setters fill them.
		 */
		public CartInfo() {
			super();
		}



		public String getCartId() {
			return cartId;
		}

		public void setCartId(String cartId) {
			this.cartId = cartId;
		}

		

		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		
		public String getMemberPrice() {
			return memberPrice;
		}

		public void setMemberPrice(String memberPrice) {
			this.memberPrice = memberPrice;
		}

		public String getIsHave() {
			return isHave;
		}

		public void setIsHave(String isHave) {
			this.isHave = isHave;
		}
		public String getStore() {
			return store;
		}
		public void setStore(String store) {
			this.store = store;
		}
		
}
