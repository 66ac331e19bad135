/*
 * Gives one check that reports whether an integer type equals 2.
 */
package com.galrenex.business.automate.utils

/**
 * 分类工具类：
 * 作用：分类工具
 */
class ItemTypes {
    companion object {
        /**
         * 判断是否为模式2
         */
        fun isTypeTwo(type: Int): Boolean {
            return type == 2
        }
    }
}
