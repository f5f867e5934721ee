package com.ixretec.codec;

/**
 * Provides the highest level of abstraction for Encoders.
 * <p>
 * This is the sister interface of {@link Decoder}. Every implementation of Encoder provides this
 */
public interface Encoder {
    /**
     * Encodes an "Object" and returns the encoded content as an Object. The Objects used here may be a byte[] or a String for example.
     * 
     * @param source
     *            An object to encode
     * @return An "encoded" Object
     * @throws EncoderException
     *             An encoder exception is thrown when the encoder cannot encode the parameter passed. It may also be thrown for other reasons
     *             as well depending on implementation.
     */
    public Object encode(Object source) throws EncoderException;
}
