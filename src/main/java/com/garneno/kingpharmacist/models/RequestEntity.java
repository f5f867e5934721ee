package com.garneno.kingpharmacist.models;

/**
 * Body of 管家 订单中心 — POST mall/teamCenter/service/getPersonalServiceOrder. No caller reads a field of it yet.
 */
public class RequestEntity {
}
