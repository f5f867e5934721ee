package com.ixretec.codec;

/**
 * Defines common decoding methods for byte array decoders.
 */
public interface BinaryDecoder extends Decoder {

    /**
     * Decodes a byte array and returns the results as a byte array.
     * 
     * @param source A byte array which should be decoded.
     * @return A byte array containing the decoded data.
     * @throws DecoderException A decoder exception can be thrown for any number of reasons. Some good candidates are that the parameter passed
     * to this method is null, a param cannot be cast to the appropriate type for a specific encoder.
     */
    public byte[] decode(byte[] source) throws DecoderException;

}
