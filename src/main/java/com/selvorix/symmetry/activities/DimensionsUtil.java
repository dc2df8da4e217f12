/*
 * Converts a density-independent length to whole pixels with the system display metrics, rounding
 * to the nearest pixel.
 */
package com.selvorix.symmetry.activities;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimensionsUtil {
	public static int dpToPixels(float dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
	}
}
