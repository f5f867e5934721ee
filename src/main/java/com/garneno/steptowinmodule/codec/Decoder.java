package com.garneno.steptowinmodule.codec;

/**
 * 抽象解码。
 * <p/>
 * 该接口有一个方法 decode() ，目的是将抽象的解码对象做解码。 该接口是BinaryDecoder的超级类。
 * 
 */
public interface Decoder {

	/**
	 * 解码方法的拟定抽象方法。
	 * 
	 * @param pObject
	 *            需要解码的Object对象
	 * @return 返回父类型Object对象
	 * @throws DecoderException
	 *             解码异常
	 */
	Object decode(Object pObject) throws DecoderException;

}
