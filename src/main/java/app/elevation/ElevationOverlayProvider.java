/*
 * Tints surface-colored backgrounds by elevation, using theme attributes that the constructor
 * resolves once. applyElevationOverlay changes a color only when overlays are enabled and the
 * color's opaque form equals the theme surface color. It layers the overlay color at a fraction
 * derived from elevation, may add a faint accent, and then restores the input alpha.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import ru.valvaro.android.yanao.R;

public final class ElevationOverlayProvider {

    private static final float FORMULA_MULTIPLIER = 4.5F;
    private static final float FORMULA_OFFSET = 2.0F;
    private static final float MAX_OVERLAY_ALPHA_DIST = 100.0f;
    /**
     * Accent alpha is 255 * 0.02 = 5.1, rounded to 5.
     */
    public static final int OVERLAY_ALPHA = Math.round(255 * (2/100f));

    public final int accentColor;
    public final float displayDensity;
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;

    /**
     * When a theme attribute is missing, overlays stay disabled and the colors fall back to 0.
     */
    public ElevationOverlayProvider(@NonNull Context context) {
        this.overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    @ColorInt
    public int applyElevationOverlay(@ColorInt int backgroundColor, float elevation) {
        if (this.overlayEnabled && (ColorUtils.setAlphaComponent(backgroundColor, 255) == this.surfaceColor)) {
            float alphaRatio = 0.0f;
            if (!(this.displayDensity <= 0f) && !(elevation <= 0f)) {
                // Elevation is divided by density: 8 px at density 2 gives 4, and (4.5 * ln(1 + 4)
                // + 2) / 100 ≈ 0.092 overlay fraction, capped at 1. A zero or negative density or
                // elevation keeps the fraction at 0.
                float dist = (elevation / this.displayDensity);
                alphaRatio = Math.min(((FORMULA_MULTIPLIER * ((float) Math.log1p(dist)) + FORMULA_OFFSET) / MAX_OVERLAY_ALPHA_DIST), 1.0F);
            }
            // The caller's alpha is set aside because the blending below works on the opaque
            // color.
            int surfaceColorAlpha = Color.alpha(backgroundColor);
            backgroundColor = MaterialColors.layer(ColorUtils.setAlphaComponent(backgroundColor, 255), this.overlayColor, alphaRatio);
            if (alphaRatio > 0f && this.accentColor != 0) {
                backgroundColor = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.accentColor, OVERLAY_ALPHA), backgroundColor);
            }
            return ColorUtils.setAlphaComponent(backgroundColor, surfaceColorAlpha);
        }
        return backgroundColor;
    }
}
