/*
 * Plays an intro animation on a logo screen. onCreateView inflates the layout and applies the
 * typeface. onStart looks up six piece views and two texts, hides the texts, and starts
 * animatePieces. The pieces play a staggered entry animation, and when the third one finishes, all
 * six move to sit above the title. Separately, after 2500 ms, the title fades in, then the motto
 * appears below it and fades in, and finally every view fades out. Each step starts from the end
 * action of the one before.
 */
package com.selvorix.symmetry.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.views.Piece;

public class LogoFragment extends SymmetryFragment {
    /**
     * Assigned in onStart, so animatePieces must run only after that lookup.
     */
    private Piece piece1;
    private Piece piece2;
    private Piece piece3;
    private Piece piece4;
    private Piece piece5;
    private Piece piece6;
    private TextView mottoTextView;
    private TextView titleTextView;
    private RelativeLayout logoContainer;
	private LinearLayout piecesContainer;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logo, container, false);
        initializeFragment(view);
        return view;
    }

	@Override
	public void onStart()
	{
		super.onStart();

		piece1 = (Piece)getView().findViewById(R.id.piece1);
		piece2 = (Piece)getView().findViewById(R.id.piece2);
		piece3 = (Piece)getView().findViewById(R.id.piece3);
		piece4 = (Piece)getView().findViewById(R.id.piece4);
		piece5 = (Piece)getView().findViewById(R.id.piece5);
		piece6 = (Piece)getView().findViewById(R.id.piece6);
		mottoTextView = (TextView)getView().findViewById(R.id.mottoTextView);
		titleTextView = (TextView)getView().findViewById(R.id.titleText);
		logoContainer = (RelativeLayout) getView().findViewById(R.id.logoContainer);
		piecesContainer = (LinearLayout)getView().findViewById(R.id.piecesLayout);

        // Alpha is set to 0 before the view is made visible, so the text never shows at full
        // opacity before its fade-in from 0 to 1.
        titleTextView.setAlpha(0.0f);
        titleTextView.setVisibility(View.VISIBLE);
		mottoTextView.setAlpha(0.0f);
		mottoTextView.setVisibility(View.VISIBLE);

        animatePieces();
	}

    private void animatePieces()
    {
        // Read once here and captured by the listener, so the pieces target the title's position
        // as of this call, not as of when the listener fires.
        final float titleY = titleTextView.getY();
		int numPieces = 6;
        AnimationSet[] anims = new AnimationSet[numPieces];
        final Piece[] pieces = {piece1, piece2, piece3, piece4, piece5, piece6};
        for (int i = 0; i < numPieces; i++)
        {
            // Each piece gets its own loaded instance so that it can carry its own start offset.
            // The cast requires the resource root to be a set.
            anims[i] = (AnimationSet)AnimationUtils.loadAnimation(getView().getContext(), R.anim.menu_piece_anim);
            // Offsets run 1000, 1200, ... 2000 ms; for example, i = 2 starts at 1400 ms.
            anims[i].setStartOffset(1000+i*200);
            // Only the third piece gets a listener, so the group move starts when it ends, while
            // pieces four to six may still be running.
            if (i == 2)
            {
                anims[i].setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        for (Piece p : pieces) {
                            // The target y is titleY minus the piece's height, which puts each
                            // piece's bottom edge on the title's top edge.
                            p.animate().y(titleY - p.getHeight()).setInterpolator(new AnticipateOvershootInterpolator()).setDuration(1000);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
            }
        }

        for (int i = 0; i < numPieces; i++)
        {
            pieces[i].startAnimation(anims[i]);
        }

        // This delay is independent of the piece animations. The title fades in (1 s), then the
        // motto fades in (1 s), then everything fades out (1 s).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                titleTextView.animate().alpha(1.0f).setDuration(1000).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Places the motto directly under the title's bottom edge at the moment
                        // the title's fade-in ends.
                        mottoTextView.setY(titleTextView.getY() + titleTextView.getHeight());
                        mottoTextView.animate().alpha(1.0f).setDuration(1000).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // All eight views fade to 0 in parallel. Nothing here removes the
                                // fragment or changes visibility.
                                piece1.animate().alpha(0.0f).setDuration(1000);
                                piece2.animate().alpha(0.0f).setDuration(1000);
                                piece3.animate().alpha(0.0f).setDuration(1000);
                                piece4.animate().alpha(0.0f).setDuration(1000);
                                piece5.animate().alpha(0.0f).setDuration(1000);
                                piece6.animate().alpha(0.0f).setDuration(1000);
                                titleTextView.animate().alpha(0.0f).setDuration(1000);
                                mottoTextView.animate().alpha(0.0f).setDuration(1000);
                            }
                        });
                    }
                });
            }
                }, 2500);
    }
}
