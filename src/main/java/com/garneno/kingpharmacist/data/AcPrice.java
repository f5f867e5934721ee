/*
 * Holds a cart price result, built either from a total and a discount amount or from a list of
 * cart goods. Each constructor leaves the other fields at their defaults. equals, hashCode and
 * toString all cover the same three fields.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;

public class AcPrice extends Base{

	private static final long serialVersionUID = -6308629173442971484L;
	
	private List<Goods> listCart;
	
	/**
	 * Stays 0 when the object is built from a goods list.
	 */
	private float totalPrice = 0;

    /**
     * A boxed Double, so it can be null; the list constructor leaves it null, and equals and
     * hashCode handle null.
     */
    private Double discountAmount;//优惠金额
    
    public AcPrice(float total, Double amount){
    	this.totalPrice = total;
    	this.discountAmount = amount;
    }
    
    public AcPrice(List<Goods> cartList){
    	this.listCart = cartList;
    }

	/**
	 * @return the discountAmount
	 */
	public Double getDiscountAmount() {
		return discountAmount;
	}

	/**
	 * @param discountAmount the discountAmount to set
	 */
	public void setDiscountAmount(Double discountAmount) {
		this.discountAmount = discountAmount;
	}

	/**
	 * @return the totalPrice
	 */
	public float getTotalPrice() {
		return totalPrice;
	}

	/**
	 * @param totalPrice the totalPrice to set
	 */
	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	/**
	 * @return the listCart
	 */
	public List<Goods> getListCart() {
		return listCart;
	}

	/**
	 * @param listCart the listCart to set
	 */
	public void setListCart(List<Goods> listCart) {
		this.listCart = listCart;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		AcPrice acPrice = (AcPrice) o;

		// Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f.
		if (Float.compare(acPrice.totalPrice, totalPrice) != 0)
			return false;
		if (listCart != null ? !listCart.equals(acPrice.listCart) : acPrice.listCart != null)
			return false;
		if (discountAmount != null ? !discountAmount.equals(acPrice.discountAmount) :
				acPrice.discountAmount != null)
			return false;
		

		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = (listCart != null ? listCart.hashCode() : 0);
		// Since -0.0f == +0.0f is true, both zeros hash to 0; equal objects still share a hash
		// even though equals tells the two zeros apart.
		result = 31 * result + (totalPrice != +0.0f ? Float.floatToIntBits(totalPrice) : 0);
		result = 31 * result + (discountAmount != null ? discountAmount.hashCode() : 0);
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("AcPrice{");
		sb.append("listCart=").append(listCart);
		sb.append(", totalPrice=").append(totalPrice);
		sb.append(", discountAmount=").append(discountAmount);
		sb.append('}');
		return sb.toString();
	}
}
