/*
 * Walks a view tree and gives every text view except TitleTextView instances a font from the app's
 * assets, chosen by the style of its current typeface. Bold and bold-italic map to the regular
 * weight. Italic, plain and a missing typeface map to the light weight. All four fonts are loaded
 * from assets again on every call.
 */
package com.selvorix.symmetry.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorix.symmetry.views.TitleTextView;

public class TypefaceUtil {

	public static void setTypeface(Context context, View view) {
		Typeface tfR = Typeface.createFromAsset(context.getAssets(), "fonts/hind/hind-light.ttf");
		Typeface tfB = Typeface.createFromAsset(context.getAssets(), "fonts/hind/hind-regular.ttf");
		Typeface tfI = Typeface.createFromAsset(context.getAssets(), "fonts/hind/hind-light.ttf");
		Typeface tfBi = Typeface.createFromAsset(context.getAssets(), "fonts/hind/hind-regular.ttf");
		setTypefaces(view, tfR, tfB, tfI, tfBi);
	}

	private static void setTypefaces(final View view, Typeface tfR, Typeface tfB, Typeface tfI, Typeface tfBi) {
	    if(view instanceof ViewGroup){
	        ViewGroup vg = (ViewGroup) view;
	        for (int i = 0; i < vg.getChildCount(); i++) {
	            setTypefaces(vg.getChildAt(i), tfR, tfB, tfI, tfBi);
	        }
	    } else if(view instanceof TextView && !(view instanceof TitleTextView)) {
            TextView tv = (TextView) view;
            Typeface tf = tv.getTypeface();

    	    if (tf != null && tf.getStyle() == Typeface.BOLD)
        	    tv.setTypeface(tfB);
    	    else if (tf != null && tf.getStyle() == Typeface.ITALIC)
        	    tv.setTypeface(tfI);
    	    else if (tf != null && tf.getStyle() == Typeface.BOLD_ITALIC)
        	    tv.setTypeface(tfBi);
    	    else
        	    tv.setTypeface(tfR);
	    }
	}
}
