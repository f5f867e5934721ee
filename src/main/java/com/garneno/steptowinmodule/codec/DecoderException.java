package com.garneno.steptowinmodule.codec;

/**
 * 解码异常类
 * <p/>
 * 解码的时候，遇到异常需要抛出的异常类
 */

public class DecoderException extends Exception {

	/** 序列化的版本号 */
	private static final long serialVersionUID = -8524444543640582985L;

	/**
	 * construct new exception with informational text
	 * @param pMessage informational text
	 */
	public DecoderException(String pMessage) {
		// Only the message is kept; no underlying cause is chained onto this exception.
		super(pMessage);
	}
}
