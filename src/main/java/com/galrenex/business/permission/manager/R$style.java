package com.galrenex.business.permission.manager;

/**
 * Style resource ids; the private constructor keeps this a constant holder only.
 */
public final class R$style {
    public static final int quec_smart_config_BottomAnim = 2131887271;
    public static final int quec_smart_config_BottomDialog = 2131887272;
    
    private R$style() {
    }
}
