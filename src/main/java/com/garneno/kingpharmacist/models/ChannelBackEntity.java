package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * The channel a web page hands back when it closes (result extra "channel").
 */
public class ChannelBackEntity implements Serializable {
}
