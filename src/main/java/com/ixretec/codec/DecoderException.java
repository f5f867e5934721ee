package com.ixretec.codec;

/**
 * Thrown when there is a failure condition during the decoding process. This exception is thrown when a {@link Decoder} encounters a decoding
 * specific exception such as invalid data, or characters outside of the expected range.
 */
public class DecoderException extends Exception {

    /**
     * Fixed serial version, so serialized instances stay readable across builds while the class
     * shape is unchanged.
     */
    private static final long serialVersionUID = -8524444543640582985L;

    /**
     * Creates a new instance of this exception with an detailed message.
     * 
     * @param pMessage Exception Details
     */
    public DecoderException(String pMessage) {
        super(pMessage);
    }

}
