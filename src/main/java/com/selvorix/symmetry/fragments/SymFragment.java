/*
 * Shows a character that speaks through a sequence of pages, each a face drawable paired with a
 * text resource. The constructor fills the page list. onStart finds the views, makes the root
 * clickable, starts an endless bobbing animation, adds one hidden face per page on top of the
 * character, and shows page 0. Each click advances to the next page and cross-fades face and text.
 * A click on the last page shrinks and fades everything, then after 1 s hides the root and runs
 * onClose.
 */
package com.selvorix.symmetry.fragments;

import android.animation.TimeInterpolator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.views.Sym;

import java.util.ArrayList;
import java.util.List;

public class SymFragment extends SymmetryFragment {
    private final String TAG = "SymFragment";
    private TextView symTextView;
    /**
     * Index into both symPairs and symFaces. It only increases and stays within 0 to size - 1.
     */
    private int currentIndex = 0;
    private RelativeLayout textContainer;
    private RelativeLayout symContainer;
    private ImageView symShadow;
    private Sym sym;
    /**
     * Drawable id first, string id second. Faces are created in this list's order, so indexes line
     * up with symFaces.
     */
    private List<Pair<Integer, Integer>> symPairs = new ArrayList<>();
    private List<ImageView> symFaces = new ArrayList<>();
    /**
     * Optional callback, run after the root view is set to GONE; null is allowed.
     */
    public Runnable onClose;

    /**
     * Two pages, so the first click shows page 1 and the second click closes.
     */
    public SymFragment() {
        symPairs.add(new Pair<>(R.drawable.sym_happy, R.string.dialog_ok));
        symPairs.add(new Pair<>(R.drawable.sym_smile, R.string.dialog_ok));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sym, container, false);
        initializeFragment(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        symTextView = (TextView) getView().findViewById(R.id.symTextView);
        textContainer = (RelativeLayout) getView().findViewById(R.id.textContainer);
        symShadow = (ImageView) getView().findViewById(R.id.symShadow);
        sym = (Sym) getView().findViewById(R.id.sym);
        symContainer = (RelativeLayout) getView().findViewById(R.id.symContainer);

        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSymClick(view);
            }
        });

        // Moves from 0 to 5% of the container's own height downward and back. REVERSE with
        // INFINITE makes it bob continuously, taking 1 s each way.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.05f);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(1000);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        symContainer.startAnimation(anim);

        for (Pair<Integer, Integer> symPair : symPairs) {
            ImageView symFace = new ImageView(getActivity());
            symFace.setImageResource(symPair.first);
            symFace.setAlpha(0.0f);
            // Each face is a square sized from sym's layout width and is added inside
            // symContainer, so it bobs with the character.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sym.getLayoutParams().width, sym.getLayoutParams().width);
            symContainer.addView(symFace, layoutParams);
            symFaces.add(symFace);
        }

        showCurrent();
    }

    private void showCurrent() {
        // Fades out whichever face is currently visible; faces already at alpha 0 are skipped.
        for (ImageView symFace : symFaces) {
            if (symFace.getAlpha() > 0.0f)
                symFace.animate().alpha(0.0f).setDuration(500);
        }

        symFaces.get(currentIndex).animate().alpha(1.0f).setDuration(500);

        // Captured before the fade starts so the end action sets this page's text even if the
        // index changes later.
        final int textRes = symPairs.get(currentIndex).second;

        // The text fades out for 500 ms, changes while invisible, then fades back in.
        textContainer.animate().alpha(0.0f).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                symTextView.setText(textRes);
                textContainer.animate().alpha(1.0f).setDuration(500);
                Log.i(TAG, "Text set: " + symTextView.getText());
            }
        });
    }

    private void onSymClick(View view) {
        // With two pages, the first click has 0 < 1, so the index becomes 1; the second click has
        // 1 < 1 false, so hideMe runs.
        if (currentIndex < symPairs.size() - 1) {
            currentIndex++;
            showCurrent();
        } else {
            hideMe();
        }
    }

    private void hideMe() {
        // The shrink starts slowly and speeds up.
        TimeInterpolator interpolator = new AccelerateInterpolator();

        textContainer.animate().alpha(0.0f).setDuration(500);
        symContainer.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f).setDuration(500).setInterpolator(interpolator);
        symShadow.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f).setDuration(500).setInterpolator(interpolator);

        // Captured now so the delayed runnable acts on this root view.
        final View view = getView();
        // The 1000 ms delay exceeds the 500 ms animations, so the view is hidden only after they
        // end.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                if (onClose != null)
                    onClose.run();
            }
        }, 1000);
    }
}
