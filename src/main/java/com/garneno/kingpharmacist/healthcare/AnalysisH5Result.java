package com.garneno.kingpharmacist.healthcare;

import java.util.List;

/** Answer of omronhealth/omron/bloodUrl/{openId}/{sign}: the address of the blood pressure analysis page. */
public class AnalysisH5Result extends BaseOmronResult<List<String>> {
}
