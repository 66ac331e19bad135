/*
 * Holds the shared, mutable description of a gradient shape (kind, colors, stroke, corners,
 * sizing, gradient geometry) and serves as the ConstantState from which GradientShapeDrawable
 * instances are built. Setters that change shape, colors, stroke width or dash recompute the
 * cached opaque flag through updateOpaque, while the corner, size, radius and level setters only
 * store values. The copy constructor gives the new state its own clones of the copied arrays and
 * of the padding rect, so editing those in one state does not change the other.
 */
package drawable;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

public class GradientState extends Drawable.ConstantState {

    public int[] gradientColors;
    public float[] gradientPositions;
    public int shape = GradientDrawable.RECTANGLE;
    public GradientOrientation orientation = GradientOrientation.TOP_BOTTOM;
    public int gradientType = GradientDrawable.LINEAR_GRADIENT;
    public int solidColor;
    public int[] strokeColors;
    /**
     * -1 marks a stroke width that was never set; updateOpaque only treats values above 0 as a
     * drawn stroke.
     */
    public int strokeWidth = -1; 
    public boolean hasSolidColor;
    public boolean hasStrokeColor;
    public int strokeColor;
    public float dashWidth;
    public float dashGap;
    public float cornerRadius;
    public float[] cornerRadii;
    public int width = -1;
    public int height = -1;
    public int innerRadius;
    public int thickness;
    public int ringThickness;
    public float innerRadiusRatio;
    public float thicknessRatio;
    public int minWidth; 
    public int minHeight;
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public float gradientRadius = .5f;
    public boolean useLevelForShape;
    public boolean dither;
    public boolean opaque;
    public int level;
    public int gravity = Gravity.CENTER;
    public int changingConfigurations;
    public float[] fillPositions;
    public int[] fillColors;
    public float[] strokePositions;
    public int[] strokeGradientColors;
    public Rect padding;
    public GradientState() { }

    /**
     * Decides opacity by elimination: a non-rectangle, any corner rounding, an inner radius, or a
     * drawn stroke whose single color has alpha below 255 makes it false; otherwise a solid color
     * settles it alone, and only without one are the gradient colors, then the stroke color or
     * stroke colors, checked. Example: a rectangle with no corners, stroke width 0 and solid color
     * 0xFF2196F3 returns true at the solid-color step without looking at gradients.
     */
    private void updateOpaque() {
        if (shape != GradientDrawable.RECTANGLE) {
            opaque = false;
            return;
        }
        if (cornerRadius > 0 || cornerRadii != null) {
            opaque = false;
            return;
        }
        if (innerRadius > 0) {
            opaque = false;
            return;
        }
        // Only strokeColor is read here, so a multi-color stroke (strokeColor left at 0) with
        // positive width also gives false, because alpha 0 is not opaque.
        if (strokeWidth > 0 && !isOpaqueColor(strokeColor)) {
            opaque = false;
            return;     
        }
        if (hasSolidColor) {
            opaque = isOpaqueColor(solidColor);
            return;
        }
        if (gradientColors != null) {
            for (int gradientColor : gradientColors) {
                if (!isOpaqueColor(gradientColor)) {
                    opaque = false;
                    return;
                }
            }
        }
        if (hasStrokeColor) {
            opaque = isOpaqueColor(strokeColor);
            return;
        }
        if (strokeColors != null) {
            for (int i = 0; i < strokeColors.length; ++i) {
                if (!isOpaqueColor(strokeColors[i])) {
                    opaque = false;
                    return;
                }
            }
        }
        // Reached only when nothing checked above is translucent, including when no colors were
        // set at all.
        opaque = true;
    }

    public void setShape(int shape) {
        this.shape = shape;
        updateOpaque();
    }

    public void setGradientType(int gradient) {
        this.gradientType = gradient;
    }

    public void setGradientCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }

    public void setGradientRadius(float gradientRadius) {
        this.gradientRadius = gradientRadius;
    }

    /**
     * One value means a solid fill and clears gradientColors; any other length, including an empty
     * array, switches to a gradient, keeps the passed array and zeroes the solid color. Null sets
     * solid color 0 with hasSolidColor true, which updateOpaque reads as transparent, so opaque
     * becomes false.
     */
    public void setColor(int... argb) {
        if (argb == null) {
            solidColor = 0;
            hasSolidColor = true;
            updateOpaque();
            return;
        }
        if (argb.length == 1) {
            hasSolidColor = true;
            solidColor = argb[0];
            gradientColors = null;
        } else {
            hasSolidColor = false;
            solidColor = 0;
            gradientColors = argb;
        }
        updateOpaque();
    }

    /**
     * Follows the same one-versus-many split as setColor, applied to the stroke fields.
     */
    public void setStrokeColor(int... argb) {
        if (argb == null) {
            strokeColor = 0;
            hasStrokeColor = true;
            updateOpaque();
            return;
        }
        if (argb.length == 1) {
            hasStrokeColor = true;
            strokeColor = argb[0];
            strokeColors = null;
        } else {
            hasStrokeColor = false;
            strokeColor = 0;
            strokeColors = argb;
        }
        updateOpaque();
    }

    public void setStrokeWidth(int px) {
        strokeWidth = px;
        updateOpaque();
    }

    public void setStrokeDash(float dashWidth, float dashGap) {
        this.dashWidth = dashWidth;
        this.dashGap = dashGap;
        updateOpaque();
    }

    /**
     * Negative radii are clamped to 0, and a single radius drops any per-corner array.
     */
    public void setCornerRadius(float radius) {
        cornerRadius = radius < 0 ? 0 : radius;
        cornerRadii = null;
    }

    /**
     * Passing null also resets the single radius, leaving square corners.
     */
    public void setCornerRadii(float[] radii) {
        cornerRadii = radii;
        if (radii == null) {
            cornerRadius = 0;
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setInnerRadius(int innerRadius) {
        this.innerRadius = innerRadius;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }
    
    public void setRingThickness(int px) {
        this.ringThickness = px;
    }

    public void setLevel(int level) {
        this.level = level;
    }
    /**
     * Both overloads ignore resources and hand this state to a new GradientShapeDrawable.
     */
    @Override
    public Drawable newDrawable() {
        return new GradientShapeDrawable(this);
    }
    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }
    @Override
    public Drawable newDrawable(Resources res) {
        return new GradientShapeDrawable(this);
    }
    public GradientState(GradientState t) {
        changingConfigurations = t.changingConfigurations;
        shape = t.shape;
        gradientType = t.gradientType;
        orientation = t.orientation;
        if (t.gradientColors != null) {
            gradientColors = t.gradientColors.clone();
        }
        if (t.strokeColors != null) {
            strokeColors = t.strokeColors.clone();
        }
        if (t.gradientPositions != null) {
            gradientPositions = t.gradientPositions.clone();
        }
        hasSolidColor = t.hasSolidColor;
        hasStrokeColor = t.hasStrokeColor;
        solidColor = t.solidColor;
        strokeWidth = t.strokeWidth;
        strokeColor = t.strokeColor;
        dashWidth = t.dashWidth;
        dashGap = t.dashGap;
        cornerRadius = t.cornerRadius;
        if (t.cornerRadii != null) {
            cornerRadii = t.cornerRadii.clone();
        }
        if (t.padding != null) {
            padding = new Rect(t.padding);
        }
        width = t.width;
        height = t.height;
        innerRadiusRatio = t.innerRadiusRatio;
        thicknessRatio = t.thicknessRatio;
        minWidth = t.minWidth;
        minHeight = t.minHeight;
        centerX = t.centerX;
        centerY = t.centerY;
        gradientRadius = t.gradientRadius;
        useLevelForShape = t.useLevelForShape;
        dither = t.dither;
        opaque = t.opaque;
        innerRadius = t.innerRadius;
        ringThickness = t.ringThickness;
        thickness = t.thickness;
        level = t.level;
        gravity = t.gravity;
    }

    /**
     * Reads the top byte as alpha: 0xFF000000 >> 24 sign-extends to -1, and masking with 0xFF
     * gives 255, so it counts as opaque; 0x80FF0000 gives 128 and does not.
     */
    private static boolean isOpaqueColor(int color) {
        return ((color >> 24) & 0xFF) == 255;
    }
}
