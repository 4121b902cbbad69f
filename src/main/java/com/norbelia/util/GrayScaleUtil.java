/*
 * Applies or removes a grayscale colour filter on a drawable.
 */
package com.norbelia.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

public final class GrayScaleUtil {

    public static void setGrayScale(Drawable drawable, boolean grayScale) {
        // mutate keeps the filter from spreading to other drawables that share this one's constant
        // state.
        drawable.mutate();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 strips colour and 1 gives an identity filter, so a filter is set in both
        // cases.
        colorMatrix.setSaturation(grayScale ? 0 : 1);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                colorMatrix);
        drawable.setColorFilter(colorFilter);
    }
}
