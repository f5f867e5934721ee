package com.raltemex;

/**
 * The bridge message of this copy of the JS bridge: the same message as the support copy's.
 */
public class WJMessage extends com.garneno.support.webjs.WJMessage {
}
