package com.garneno.support.link;

import java.io.Serializable;

/**
 * A push message as it arrives: the link it carries.
 */
public class MessageLinkOriData implements Serializable {

    private UniversalType obj_MessageType;

    public UniversalType getObj_MessageType() {
        return obj_MessageType;
    }
}
