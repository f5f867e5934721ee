/*
 * Integer codes for social actions; callers compare against these companion values.
 */
package com.garneno.kingpharmacist.common.constants

/**
 * 100-关注、101-关闭、102-评论、103-转发、104-点赞
 */
interface SocialOperaType {
    companion object {
        val FOCUS = 100
        val CLOSE = 101
        val COMMENT = 102
        val TRANSMIT = 103
        val LIKE = 104
        /**
         * Code 105 is unassigned, so numbering jumps from 104 to 106.
         */
        val COMMENT106 = 106
        val DELETE = 107
        val PUSH_DETAIL = 108
    }

}
