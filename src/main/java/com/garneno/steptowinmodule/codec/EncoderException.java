package com.garneno.steptowinmodule.codec;

/**
 * 编码异常类
 * <p/>
 * 编码的时候，遇到异常需要抛出的异常类
 * 
 */
public class EncoderException extends Exception {

	
	/**序列化的版本号*/
	private static final long serialVersionUID = 639276068312354225L;

	/**
	 * 编码异常的构造方法
	 * 
	 * @param pMessage
	 *            构造异常的message
	 */
	public EncoderException(String pMessage) {
		// Only the message is kept; no underlying cause is chained onto this exception.
		super(pMessage);
	}
}
