/*
 * Collects the colour constants and helpers used by CamColor (conversion matrices, the D65 white
 * point, L*-to-ARGB and sRGB linearisation). It also holds a layout routine that pins a widget to
 * its container through equalities in an EquationSystem. Its Handler implementation ignores every
 * event.
 */
package app.color;

import colorutils.ColorUtils;

import handlers.Event;
import handlers.Handler;
import handlers.Subject;

import layout.solver.EquationSystem;
import layout.widgets.Anchor;
import layout.widgets.Widget;
import layout.widgets.WidgetContainer;

import markers.Marker;

import symbols.Symbol;

public final class ColorMath implements Handler, Marker {
    /**
     * Row-major 3x3 matrices, where each row is dotted with an input column vector as in CamColor.
     * hpeInverseMatrix takes cone responses back to XYZ.
     */
    public static final float[][] hpeMatrix = {new float[]{0.401288f, 0.650173f, -0.051461f}, new float[]{-0.250268f, 1.204414f, 0.045854f}, new float[]{-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] hpeInverseMatrix = {new float[]{1.8620678f, -1.0112547f, 0.14918678f}, new float[]{0.38752654f, 0.62144744f, -0.00897398f}, new float[]{-0.0158415f, -0.03412294f, 1.0499644f}};
    public static final float[] whitePointD65 = {95.047f, 100.0f, 108.883f};
    /**
     * The middle row gives Y, the luminance, from linear sRGB channels on CamColor's 0..100 scale.
     */
    public static final float[][] srgbToXyzMatrix = {new float[]{0.41233894f, 0.35762063f, 0.18051042f}, new float[]{0.2126f, 0.7152f, 0.0722f}, new float[]{0.01932141f, 0.11916382f, 0.9503448f}};
    public static final Symbol STATE_REG = new Symbol("STATE_REG");
    public static final Symbol STATE_COMPLETED = new Symbol("STATE_COMPLETED");
    public static final Symbol STATE_CANCELLED = new Symbol("STATE_CANCELLED");
    public static final boolean[] flags = new boolean[3];

    // Pins a child whose dimension behaviour is 4 to the container's edges, per axis.
    public static void applyMatchParent(WidgetContainer container, EquationSystem system, Widget widget) {
        // Both axes start unresolved (-1), and only an axis that passes its check below is set to
        // 2.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        int parentHorizontal = container.dimensionBehaviors[0];
        int[] behaviors = widget.dimensionBehaviors;
        // Skipped when the container's own horizontal behaviour is 2, which leaves the child
        // unresolved on that axis.
        if (parentHorizontal != 2 && behaviors[0] == 4) {
            Anchor left = widget.left;
            int leftMargin = left.margin;
            int containerWidth = container.getWidth();
            Anchor right = widget.right;
            // The right edge sits at the container width minus the right margin. Example: width
            // 100 with margins 8 and 8 gives x = 8 and width 84.
            int end = containerWidth - right.margin;
            left.variable = system.createVariable(left);
            right.variable = system.createVariable(right);
            system.addEquality(left.variable, leftMargin);
            system.addEquality(right.variable, end);
            widget.horizontalResolution = 2;
            widget.x = leftMargin;
            int newWidth = widget.width = end - leftMargin;
            int minWidth = widget.minWidth;
            // The minimum width only changes the stored width. The equalities already added still
            // use the unclamped edges.
            if (newWidth < minWidth) {
                widget.width = minWidth;
            }
        }
        if (container.dimensionBehaviors[1] != 2 && behaviors[1] == 4) {
            Anchor top = widget.top;
            int topMargin = top.margin;
            int containerHeight = container.getHeight();
            Anchor bottom = widget.bottom;
            int end = containerHeight - bottom.margin;
            top.variable = system.createVariable(top);
            bottom.variable = system.createVariable(bottom);
            system.addEquality(top.variable, topMargin);
            system.addEquality(bottom.variable, end);
            // The baseline is pinned at topMargin plus baselineDistance when the widget has a
            // positive baseline distance or its visibility is 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                Anchor baseline = widget.baseline;
                system.addEquality(baseline.variable = system.createVariable(baseline), widget.baselineDistance + topMargin);
            }
            widget.verticalResolution = 2;
            widget.y = topMargin;
            int newHeight = widget.height = end - topMargin;
            int minHeight = widget.minHeight;
            if (newHeight < minHeight) {
                widget.height = minHeight;
            }
        }
    }

    /**
     * A mask of 0 is always satisfied. Example: value 0b1011 with mask 0b0011 gives true.
     */
    public static final boolean hasAllBits(int value, int mask) {
        return (value & mask) == mask;
    }

    public static int argbFromLstar(float lstar) {
        // Values below 1 return opaque black (-16777216 is 0xFF000000) and values above 99 return
        // opaque white (-1).
        if (lstar < 1.0F) {
            return -16777216;
        }
        if (lstar > 99.0F) {
            return -1;
        }
        float fy = (lstar + 16.0F) / 116.0F;
        // Y uses the cubed form above L* = 8 and the linear segment below it. X and Z reuse the
        // same fy with the matching threshold, so all three relative values are equal and only the
        // white point scales them.
        float yRelative = lstar > 8.0F ? fy * fy * fy : lstar / 903.2963F;
        float cube = fy * fy * fy;
        boolean aboveEpsilon = cube > 0.008856452F;
        float xRelative = aboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
        float zRelative = !aboveEpsilon ? (fy * 116.0F - 16.0F) / 903.2963F : cube;
        float[] whitePoint = ColorMath.whitePointD65;
        return ColorUtils.xyzToColor(xRelative * whitePoint[0], yRelative * whitePoint[1], zRelative * whitePoint[2]);
    }

    public static float midGrayLuminance() {
        // Gives Y for L* = 50: (66 / 116)^3 * 100 ≈ 18.42.
        return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
    }

    public static float srgbChannelToLinearPercent(int i) {
        float f = i / 255.0f;
        // Example: 255 gives 100. The value 10 (0.039, below the 0.04045 threshold) takes the
        // linear branch and gives about 0.30.
        return 100.0f * (f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d));
    }

    @Override
    public void handle(Subject subject, Event event) {}
}
