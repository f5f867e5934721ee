/*
 * Holds one tab's type, name, description and count as mutable strings.
 */
package com.garneno.kingpharmacist.ui.activity.mine

data class TabDataModel(
    var contentType: String?,// 不知道啥类型
    var contentName: String,// 选项卡名字
    var contentDescribe: String,// 选项卡描述
    var countNum: String// 数量
) {
}
