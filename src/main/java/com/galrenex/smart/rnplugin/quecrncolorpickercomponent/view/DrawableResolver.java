/*
 * Resolves drawable names to resource ids in the app's own package, caching each lookup, and loads
 * the drawable when an id is found.
 */
package com.galrenex.smart.rnplugin.quecrncolorpickercomponent.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class DrawableResolver {
  public static final DrawableResolver INSTANCE = new DrawableResolver();

  private Map<String, Integer> idCache = new HashMap<>();

  public int getDrawableId(Context ctx, String name) {
    if (name == null || name.isEmpty()) {
      return 0;
    }
    // Lowercases and swaps hyphens for underscores, so "Ring-Bg" becomes "ring_bg"; misses (id 0)
    // are cached too.
    String normalized = name.toLowerCase().replace("-", "_");
    if (idCache.containsKey(normalized)) {
      return idCache.get(normalized);
    } else {
      int id = ctx.getResources().getIdentifier(normalized, "drawable", ctx.getPackageName());
      idCache.put(normalized, id);
      return id;
    }
  }

  public Drawable getDrawable2(Context ctx, String name) {
    int id = getDrawableId(ctx, name);
    return id > 0 ? ctx.getResources().getDrawable(id) : null;
  }
}
