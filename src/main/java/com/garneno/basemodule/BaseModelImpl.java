/*
 * Model contract: data of type T is pushed in through setModel.
 */
package com.garneno.basemodule;

import com.garneno.support.constants.ConstantsValue;

/**
 * @Description: 基础数据操作接口
 */

public interface BaseModelImpl<T> extends ConstantsValue {

    void setModel(T t);

}
