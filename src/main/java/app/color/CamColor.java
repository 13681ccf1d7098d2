/*
 * Converts colours between packed ARGB and a colour-appearance description made of hue, chroma,
 * lightness J, J* and the a*, b* coordinates, using viewing conditions from GetShowLoadingAction.
 * fromArgb runs linear sRGB through XYZ, cone space, adaptation and compression to get J, chroma
 * and hue. fromJch builds the same description directly from given J, chroma and hue. toArgb
 * reverses the forward steps back to XYZ and hands the result to ColorUtils.xyzToColor. Both
 * factories use GetShowLoadingAction.DEFAULT while toArgb takes conditions as a parameter, so a
 * round trip uses the same conditions only when DEFAULT is passed back in.
 */
package app.color;

import android.graphics.Color;

import colorutils.ColorUtils;

public final class CamColor {
    /**
     * aStar and bStar are M* times the cosine and sine of the hue, so their vector has length M*
     * and points along the hue angle.
     */
    public final float aStar;
    public final float bStar;
    public final float chroma;
    public final float hue;
    /**
     * Derived from lightness as 1.7 * J / (0.007 * J + 1). For J = 100 that is 170 / 1.7 = 100.
     */
    public final float jstar;
    /**
     * Holds J on a 0 to 100 scale. toArgb reads only hue, chroma and this field.
     */
    public final float lightness;

    public CamColor(float hue, float chroma, float lightness, float jstar, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jstar = jstar;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    public static CamColor fromArgb(int argb) {
        GetShowLoadingAction conditions = GetShowLoadingAction.DEFAULT;
        // Channels come back as linear values scaled to 0..100, so XYZ lands on the same scale as
        // the white point.
        float red = ColorMath.srgbChannelToLinearPercent(Color.red(argb));
        float green = ColorMath.srgbChannelToLinearPercent(Color.green(argb));
        float blue = ColorMath.srgbChannelToLinearPercent(Color.blue(argb));
        // linear sRGB -> XYZ
        float[][] toXyz = ColorMath.srgbToXyzMatrix;
        float[] xRow = toXyz[0];
        float x = xRow[0] * red + xRow[1] * green + xRow[2] * blue;
        float[] yRow = toXyz[1];
        float y = yRow[0] * red + yRow[1] * green + yRow[2] * blue;
        float[] zRow = toXyz[2];
        float z = red * zRow[0] + green * zRow[1] + blue * zRow[2];
        // XYZ -> cone responses
        float[][] toCone = ColorMath.hpeMatrix;
        float[] rRow = toCone[0];
        float rC = rRow[0] * x + rRow[1] * y + rRow[2] * z;
        float[] gRow = toCone[1];
        float gC = gRow[0] * x + gRow[1] * y + gRow[2] * z;
        float[] bRow = toCone[2];
        float bC = x * bRow[0] + y * bRow[1] + z * bRow[2];
        // Scales each cone response by the per-channel adaptation factor of the viewing
        // conditions.
        float[] rgbD = conditions.rgbD;
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;
        float fl = conditions.fl;
        // The absolute value keeps pow defined for negative responses, and signum restores the
        // sign on the next lines. The x / (x + 27.13) form keeps each magnitude below 400.
        float rF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rF / (rF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gF / (gF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bF / (bF + 27.13F);
        double bAdapted = bA;
        // a and b are the opponent axes. u feeds the chroma denominator and p2 the achromatic
        // response.
        float a = (float) (gA * -12.0 + rA * 11.0 + bAdapted) / 11.0F;
        float b = (float) (rA + gA - bAdapted * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;
        // atan2 yields -180..180 degrees, so a negative angle is moved up, for example -90 becomes
        // 270, keeping hue in [0, 360).
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        float achromatic = p2 * conditions.nbb;
        float aw = conditions.aw;
        float zExponent = conditions.z;
        float surround = conditions.surroundFactor;
        // J is the achromatic response relative to the white's (aw), raised to z times the
        // surround factor and scaled to 100. A response equal to aw gives J = 100.
        float j = (float) Math.pow(achromatic / aw, zExponent * surround) * 100.0F;
        Math.sqrt(j / 100.0F);
        float awPlus4 = aw + 4.0F;
        // t combines the hue eccentricity term, nc, ncb and the opponent magnitude sqrt(a² + b²),
        // divided by u + 0.305.
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.nc * conditions.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        float colorfulness = conditions.flRoot * chroma;
        Math.sqrt(alpha * surround / awPlus4);
        // M* compresses colourfulness logarithmically. 43.85965 is 1 / 0.0228, so for small
        // colourfulness M* stays close to it.
        float mstar = (float) Math.log(colorfulness * 0.0228F + 1.0F) * 43.85965F;
        double hueRad = hueRadians;
        float astar = mstar * (float) Math.cos(hueRad);
        float bstar = mstar * (float) Math.sin(hueRad);
        return new CamColor(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    /**
     * Runs none of the forward model. J, chroma and hue are stored as given, and only M*, a*, b*
     * and J* are computed, using the same formulas as fromArgb.
     */
    public static CamColor fromJch(float j, float chroma, float hue) {
        GetShowLoadingAction conditions = GetShowLoadingAction.DEFAULT;
        float surround = conditions.surroundFactor;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float awPlus4 = conditions.aw + 4.0F;
        float colorfulness = conditions.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * conditions.surroundFactor / awPlus4);
        float mstar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new CamColor(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    public final int toArgb(GetShowLoadingAction conditions) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        float t;
        // With zero chroma or zero lightness t stays 0, so alpha, gamma, a and b all become 0 and
        // only the achromatic response is left.
        if (chroma != 0.0 && lightness != 0.0) {
            t = chroma / (float) Math.sqrt(lightness / 100.0);
        } else {
            t = 0.0F;
        }
        // Inverts the forward chroma formula. 1.1111 is 1 / 0.9, which undoes the pow(t, 0.9) in
        // fromArgb.
        float alpha = (float) Math.pow(t / Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73), 1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Undoes J = 100 * (A / aw)^(z * surround) to recover the achromatic response ac.
        float jRoot = (float) Math.pow(lightness / 100.0, 1.0 / conditions.surroundFactor / conditions.z);
        float ac = conditions.aw * jRoot;
        float p1 = eHue * 3846.1538F * conditions.nc * conditions.ncb;
        float p2 = ac / conditions.nbb;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        // gamma is the opponent magnitude along the hue direction, solved from alpha, the
        // eccentricity term p1 and p2. a and b follow as its cosine and sine parts.
        float gamma = (0.305F + p2) * 23.0F * alpha / (alpha * 108.0F * hSin + (11.0F * alpha * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0F;
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Inverts the compression of fromArgb, where 2.38095 is 1 / 0.42. The max with 0 keeps the
        // base from going negative when a magnitude exceeds 400.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float signum = Math.signum(rA);
        float flScale = 100.0F / conditions.fl;
        float rC = signum * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = conditions.rgbD;
        // Removes the per-channel adaptation applied in fromArgb before returning to XYZ.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        // cone responses -> XYZ
        float[][] inverse = ColorMath.hpeInverseMatrix;
        float[] xRow = inverse[0];
        float x = xRow[0] * rF + xRow[1] * gF + xRow[2] * bF;
        float[] yRow = inverse[1];
        float y = yRow[0] * rF + yRow[1] * gF + yRow[2] * bF;
        float[] zRow = inverse[2];
        return ColorUtils.xyzToColor(x, y, rF * zRow[0] + gF * zRow[1] + bF * zRow[2]);
    }
}
