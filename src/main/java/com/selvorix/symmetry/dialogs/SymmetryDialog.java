/*
 * A dialog with the SymmetryDialog style that, whenever a layout is set by resource id, passes the
 * inflated content to TypefaceUtil so the app typeface is applied to it.
 */
package com.selvorix.symmetry.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.activities.TypefaceUtil;

public class SymmetryDialog extends Dialog {
    public SymmetryDialog(final Context context) {
        super(context, R.style.SymmetryDialog);
    }

    /**
     * Because this calls the overridden setContentView, the typeface step also runs for layouts
     * given here.
     */
    public SymmetryDialog(final Context context, final int layoutResID) {
        super(context, R.style.SymmetryDialog);
        setContentView(layoutResID);
    }

    @Override
	public void setContentView(final int layoutResID) {
		super.setContentView(layoutResID);
		// android.R.id.content is the frame that holds the inflated layout, so the typeface call
		// receives its root.
		View topmostView = findViewById(android.R.id.content);
	    TypefaceUtil.setTypeface(getContext(), topmostView);
	}
}
