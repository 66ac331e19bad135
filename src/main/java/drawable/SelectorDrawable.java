/*
 * Extends StateListDrawable with named setters and getters for default, pressed, checked, focused,
 * selected and disabled drawables, each bound to one static state array. addState forwards every
 * entry to the superclass and also records non-null drawables in a map that the getters read back.
 */
package drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

public class SelectorDrawable extends StateListDrawable {

    /**
     * HashMap compares int[] keys by identity, so getters find only entries added with the exact
     * static arrays below, not an equal array passed to addState directly.
     */
    private final HashMap<int[], Drawable> stateDrawables = new HashMap<>();
    private static final int[] emptyStateSet = new int[0];
    private static final int[] pressedStateSet = {android.R.attr.state_pressed};
    private static final int[] checkedStateSet = {android.R.attr.state_checked};
    private static final int[] focusedStateSet = {android.R.attr.state_focused};
    private static final int[] selectedStateSet = {android.R.attr.state_selected};
    /**
     * A negated attribute matches when the state is absent, here when the view is disabled.
     */
    private static final int[] disabledStateSet = {-android.R.attr.state_enabled};

    /**
     * Calling a setter twice adds two entries to the superclass, where the earlier one matches
     * first, while the map and getter keep the later drawable.
     */
    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        if (drawable == null) return;
        stateDrawables.put(stateSet, drawable);
    }

    public Drawable getDisabledDrawable() {
        return stateDrawables.get(disabledStateSet);
    }
    public void setDisabledDrawable(Drawable drawable) {
        addState(disabledStateSet, drawable);
    }

    public Drawable getFocusedDrawable() {
        return stateDrawables.get(focusedStateSet);
    }
    public void setFocusedDrawable(Drawable drawable) {
        addState(focusedStateSet, drawable);
    }

    public Drawable getSelectedDrawable() {
        return stateDrawables.get(selectedStateSet);
    }
    public void setSelectedDrawable(Drawable drawable) {
        addState(selectedStateSet, drawable);
    }

    public Drawable getCheckedDrawable() {
        return stateDrawables.get(checkedStateSet);
    }
    public void setCheckedDrawable(Drawable drawable) {
        addState(checkedStateSet, drawable);
    }

    public Drawable getPressedDrawable() {
        return stateDrawables.get(pressedStateSet);
    }
    public void setPressedDrawable(Drawable drawable) {
        addState(pressedStateSet, drawable);
    }

    public Drawable getDefaultDrawable() {
        return stateDrawables.get(emptyStateSet);
    }
    /**
     * StateListDrawable uses the first matching entry and the empty set matches every state, so
     * the default should be added after the others.
     */
    public void setDefaultDrawable(Drawable drawable) {
        addState(emptyStateSet, drawable);
    }
}
