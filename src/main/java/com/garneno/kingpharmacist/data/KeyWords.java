/*
 * Holds one search keyword string; only toString is overridden, so equality is whatever Base
 * provides.
 */
package com.garneno.kingpharmacist.data;

/**
 * 搜索关键字
 */
public class KeyWords extends Base {

	private static final long serialVersionUID = 3597790099819080451L;

	private String  keysValue;

	public String getKeysValue() {
		return keysValue;
	}

	public void setKeysValue(String keysValue) {
		this.keysValue = keysValue;
	}

	@Override
	public String toString() {
		return "KeyWords [keysValue=" + keysValue + "]";
	}

}
