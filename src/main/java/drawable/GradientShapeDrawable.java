/*
 * Applies every setting of a GradientState to a new GradientDrawable, once, in its constructor;
 * nothing here reads the state again afterwards.
 */
package drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * The drawable a GradientState builds (newDrawable): Android's GradientDrawable set up from the
 * state's shape, fill, gradient, stroke, corners and size.
 */
public class GradientShapeDrawable extends GradientDrawable {

    public GradientShapeDrawable(GradientState state) {
        setShape(state.shape);
        setGradientType(state.gradientType);
        // The orientation is mapped by enum name, so the state's constant must exist under the
        // same name in GradientDrawable.Orientation, or valueOf throws.
        setOrientation(GradientDrawable.Orientation.valueOf(state.orientation.name()));
        setGradientCenter(state.centerX, state.centerY);
        setGradientRadius(state.gradientRadius);
        setUseLevel(state.useLevelForShape);
        // A solid colour wins over gradient colours; with neither, no fill colour is set.
        if (state.hasSolidColor) {
            setColor(state.solidColor);
        } else if (state.gradientColors != null) {
            setColors(state.gradientColors);
        }
        // A stroke width of zero or less draws no border, whatever its colour or dashes.
        if (state.strokeWidth > 0) {
            setStroke(state.strokeWidth, state.strokeColor, state.dashWidth, state.dashGap);
        }
        // Per-corner radii, when present, replace the single corner radius.
        if (state.cornerRadii != null) {
            setCornerRadii(state.cornerRadii);
        } else {
            setCornerRadius(state.cornerRadius);
        }
        setSize(state.width, state.height);
        setDither(state.dither);
        setLevel(state.level);
        setChangingConfigurations(state.changingConfigurations);
    }
}
