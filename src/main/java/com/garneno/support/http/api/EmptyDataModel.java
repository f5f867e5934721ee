package com.garneno.support.http.api;

import com.garneno.support.constants.BaseModel;

/**
 * 空数据源
 */

public class EmptyDataModel extends BaseModel<Object> {
}
