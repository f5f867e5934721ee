package com.ixretec.codec;

/**
 * Thrown when there is a failure condition during the encoding process. This exception is thrown when an {@link Encoder} encounters
 * encoding specific exception such as invalid data, inability to calculate a checksum for example.
 */
public class EncoderException extends Exception {

    /**
     * Fixed serial version, so serialized instances stay readable across builds while the class
     * shape is unchanged.
     */
    private static final long serialVersionUID = 639276068312354225L;

    /**
     * Creates a new instance of this exception with an detailed message.
     * 
     * @param pMessage Exception Details
     */
    public EncoderException(String pMessage) {
        super(pMessage);
    }

}
