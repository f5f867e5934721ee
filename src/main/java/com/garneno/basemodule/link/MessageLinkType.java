package com.garneno.basemodule.link;

/**
 * Where a push message leads, in the older modules (support's MessageLinkType).
 */
public class MessageLinkType extends com.garneno.support.link.MessageLinkType {
}
