package com.garneno.steptowinmodule.codec;

/**
 * 抽象编码。
 * <p/>
 * 该接口有一个方法 encode() ，目的是将抽象的对象编码。 该接口是BinaryEncoder的超级类。
 * 
 */
public interface Encoder {

	/**
	 * 编码方法的拟定抽象方法。
	 * 
	 * @param pObject
	 *            需要被编码的对象
	 * @return 返回被编码的对象
	 * @throws EncoderException
	 *             编码异常
	 */
	Object encode(Object pObject) throws EncoderException;

}
