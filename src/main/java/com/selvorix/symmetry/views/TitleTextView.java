/*
 * A TextView that loads a font file from the app assets and applies it in each constructor.
 */
package com.selvorix.symmetry.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Il titolo di Symmetry
 */
public class TitleTextView extends TextView {
    /**
     * Costruttore
     *
     * @param context Il context
     * @param attrs   Gli attributi
     */
    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface();
    }

    /**
     * Costruttore
     *
     * @param context Il context
     */
    public TitleTextView(Context context) {
        super(context);
        setTypeface();
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface();
    }

    private void setTypeface() {
        // This loads a new Typeface from assets each time a view is built, and createFromAsset
        // throws a RuntimeException if the file is missing. Because it runs after super(), it
        // replaces any typeface set in the layout XML.
        Typeface titleTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/josefin-sans/josefin-sans-regular.ttf");
        setTypeface(titleTypeface);
    }
}
