package com.garneno.kingpharmacist.models;

/**
 * Answer of 获取预约编辑接口 — GET item/inspection/record/getAppointmentInfoById. No caller reads a field of it yet.
 */
public class WriteReserveEntity {
}
