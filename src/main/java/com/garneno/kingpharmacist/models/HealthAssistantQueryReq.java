package com.garneno.kingpharmacist.models;

/**
 * Body of POST medical/message/queryHealthAssistantMessageList. No caller reads a field of it yet.
 */
public class HealthAssistantQueryReq {
}
