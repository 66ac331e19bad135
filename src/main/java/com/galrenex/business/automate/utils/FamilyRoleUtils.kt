/*
 * Decides whether the current user is a family admin by reading the cached "familyRole" integer,
 * which defaults to 0; the user counts as admin only when the value is 3.
 */
package com.galrenex.business.automate.utils

import cache.CacheConfigManager

/**
 * 家庭角色工具类
 */

class FamilyRoleUtils {
    companion object {
        /**
         * 判断当前登录用户是否为家庭管理员
         * @return true 如果是管理员，否则 false
         */
        fun isFamilyAdmin(): Boolean {
            //獲取家庭角色
            val familyRole = CacheConfigManager.getInstance().getInt("familyRole", 0)
            return familyRole != null && familyRole == 3
        }

        /**
         *判断是否不是家庭管理员
         */
        fun isNotFamilyAdmin(): Boolean {
            val familyRole = CacheConfigManager.getInstance().getInt("familyRole", 0)
            return familyRole == null || familyRole != 3
        }

        /**
         * Both helpers return exactly what isFamilyAdmin returns.
         */
        fun hasFamilyRole(): Boolean = isFamilyAdmin()

        fun defaultIsOrdinary(): Boolean = isFamilyAdmin()
    }
}
