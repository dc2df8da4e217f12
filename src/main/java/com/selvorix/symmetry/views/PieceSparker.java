/*
 * Flashes a group of pieces in step by running one two-second animator and pushing its value into
 * every eligible piece through externalSpark, instead of each piece running its own spark.
 */
package com.selvorix.symmetry.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.selvorix.symmetry.engine.PieceType;

import java.util.List;

public class PieceSparker {
    protected String TAG = "PieceSparker";

    public void sparkPieces(final List<Piece> piecesToSpark) {
        // A null or empty list returns without starting an animator.
        if (piecesToSpark == null || piecesToSpark.size() == 0)
            return;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float sparkValue = (float) valueAnimator.getAnimatedValue();

                for (Piece sparkPiece : piecesToSpark) {
                    // Types are checked on every frame, so a piece that turns Hidden or Locker
                    // during the run stops updating and keeps its last value until the end
                    // listener.
                    if ((sparkPiece.getPieceType() != PieceType.Hidden) && (sparkPiece.getPieceType() != PieceType.Locker)) {
                        sparkPiece.externalSpark(sparkValue);
                        sparkPiece.invalidate();
                    }
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                for (Piece sparkPiece : piecesToSpark) {
                    // Resets every listed piece, Hidden and Locker included, so spark() works on
                    // them again; nothing is invalidated here.
                    sparkPiece.externalSpark(0f);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }
}
