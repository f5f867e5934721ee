package com.garneno.steptowinmodule.codec;

/**
 * 抽象二进制数据的解码动作接口。
 * <p/>
 * 该接口有两个方法：一个是将字节数组转换成字节数组，另一个是从 Decoder 继承的对象解码方法。 该接口继承自 Decoder
 * 
 */
public interface BinaryDecoder extends Decoder {

	/**
	 * 字节数组到字节数组的转换
	 * 
	 * @param source
	 *            需要解码的字节数组
	 * @return 返回解码后的字节型数据
	 * @throws DecoderException
	 *             解码异常
	 */
	byte[] decode(byte[] source) throws DecoderException;

}
