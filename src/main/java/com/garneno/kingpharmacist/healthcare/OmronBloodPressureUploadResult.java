package com.garneno.kingpharmacist.healthcare;

import java.util.List;

/**
 * 接口名称  omronhealth/omron/blood 的返回结果
 */

public class OmronBloodPressureUploadResult extends BaseOmronResult<List<OmronBloodPressureUploadInfo>> {
}
