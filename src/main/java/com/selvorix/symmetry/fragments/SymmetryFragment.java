/*
 * Base fragment whose initializeFragment applies TypefaceUtil to an inflated view through the host
 * activity.
 */
package com.selvorix.symmetry.fragments;

import android.app.Fragment;
import android.view.View;

import com.selvorix.symmetry.activities.TypefaceUtil;

public class SymmetryFragment extends Fragment
{
	protected void initializeFragment(View view)
	{
		TypefaceUtil.setTypeface(getActivity(), view);
	}
}
