/*
 * Mutable row state for one struct member, filled only through setters that neither validate nor
 * copy.
 */
package com.galrenex.business.device.group.model;

import com.galrenex.app.device.bean.ModelBasic;

/**
 * One member of a struct property on the struct batch-control page: the member's thing-model
 * entry, the value chosen for it (and the text shown for that value), and whether its row is
 * selected in batch mode.
 */
public class StructModelBasic {

    /**
     * The setter stores the reference as given, so later changes to that ModelBasic object show
     * through here.
     */
    private ModelBasic modelBasic;
    private String attributeName;
    private String value;
    /**
     * Defaults to false, so a newly created row starts unselected.
     */
    private boolean selected;

    public ModelBasic getModelBasic() {
        return modelBasic;
    }

    public void setModelBasic(ModelBasic modelBasic) {
        this.modelBasic = modelBasic;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
