/*
 * Holds the current user's CAT list in a process-wide singleton and checks Matter setup PINs with
 * a static test; the list and the PIN check share no state.
 */
package com.galrenex.sdk.matter.manager;

import com.galrenex.basic.common.entity.QuecMatterCat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Matter 管理：当前用户的 CAT（NOC 中的 CASE 认证标签）与配网 PIN 校验
 */
public class MatterManager {

    private static final MatterManager INSTANCE = new MatterManager();

    /**
     * Matter 规范不允许的配网 PIN
     */
    private static final long[] INVALID_PINS = {0L, 11111111L, 22222222L, 33333333L, 44444444L, 55555555L,
            66666666L, 77777777L, 88888888L, 99999999L, 12345678L, 87654321L};

    /**
     * updateNoc replaces the whole list reference, so a reader sees either the old list or the new
     * one; the copy keeps later edits to the caller's list from reaching it.
     */
    private volatile List<QuecMatterCat> catList = Collections.emptyList();

    private MatterManager() {
    }

    public static MatterManager getInstance() {
        return INSTANCE;
    }

    /**
     * 更新 NOC 中使用的 CAT 列表，null 视为清空
     */
    public void updateNoc(List<QuecMatterCat> cats) {
        catList = cats == null ? Collections.emptyList() : new ArrayList<>(cats);
    }

    /**
     * 配网 PIN 必须在 1 到 99999998 之间，且不是规范禁止的值
     */
    public static boolean checkPinCode(long pinCode) {
        // The range test runs first, so 99999999 and 100000000 fail here. 12345678 passes the
        // range and is then rejected by the loop.
        if (pinCode < 1 || pinCode > 99999998L) {
            return false;
        }
        for (long invalid : INVALID_PINS) {
            if (invalid == pinCode) {
                return false;
            }
        }
        return true;
    }
}
