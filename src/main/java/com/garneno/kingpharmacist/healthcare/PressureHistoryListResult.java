package com.garneno.kingpharmacist.healthcare;

import java.util.List;

/** Answer of omronhealth/omron/blood/{openId}/…: the readings of the period, oldest first. */
public class PressureHistoryListResult extends BaseOmronResult<List<PressureHistoryData>> {
}
