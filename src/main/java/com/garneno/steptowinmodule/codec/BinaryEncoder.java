package com.garneno.steptowinmodule.codec;

/**
 * 抽象二进制数据编码动作接口.
 * <p/>
 * 该接口有两个方法：一个是将字节数组转换成字节数组，另一个是从 Encoder 继承的对象编码方法。 该接口继承自 Encoder
 * 
 */
public interface BinaryEncoder extends Encoder {

	/**
	 * 字节数组到字节数组的转换
	 * 
	 * @param pArray
	 *            字节数组
	 * @return 被编码的字节数组
	 * @throws EncoderException
	 *             被编码异常
	 */
	byte[] encode(byte[] pArray) throws EncoderException;

}
