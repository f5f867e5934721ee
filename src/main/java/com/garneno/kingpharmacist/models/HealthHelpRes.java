package com.garneno.kingpharmacist.models;

/**
 * Answer of POST medical/message/queryHealthAssistantMessageList. No caller reads a field of it yet.
 */
public class HealthHelpRes {
}
