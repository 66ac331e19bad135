/*
 * Matter metadata extended with a category list and the fixed key "matter".
 */
package com.galrenex.basic.common.entity;

import java.util.List;

public class QuecMatterInfo extends QuecMatterMeta {
    public static final String KEY = "matter";

    public List<QuecMatterCat> catList;
}
