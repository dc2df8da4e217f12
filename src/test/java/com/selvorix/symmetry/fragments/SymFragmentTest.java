/*
 * Adds a SymFragment to a bare Activity's content view and taps its root view, with
 * Host.idle(1200) after each step. Before any tap, faces child 1 is opaque and child 2 is
 * transparent. The first tap swaps their alpha, and the second hides the view and runs onClose.
 * The second test removes the fragment right after the last tap, and it passes as long as nothing
 * throws.
 */
package com.selvorix.symmetry.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorix.symmetry.Host;
import com.selvorix.symmetry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** SymFragment shows its faces and texts, a tap at a time, then hides and runs onClose. */
@RunWith(RobolectricTestRunner.class)
public class SymFragmentTest {

    @Test
    public void eachTapAdvancesAndTheLastHidesAndCloses() {
        Host.prepare();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SymFragment fragment = new SymFragment();
        final AtomicBoolean closed = new AtomicBoolean();
        // onClose is a public field set before the fragment is attached; the flag records whether
        // it ran.
        fragment.onClose = () -> closed.set(true);
        // commitNow attaches the fragment synchronously, so getView can be used once the idle step
        // has passed.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Host.idle(1200);

        View view = fragment.getView();
        ViewGroup faces = view.findViewById(R.id.symContainer);
        assertEquals(activity.getString(R.string.dialog_ok), ((TextView) view.findViewById(R.id.symTextView)).getText().toString());
        // The alpha checks use a delta of 0, so the faces must have reached exactly 1 and 0 after
        // the idle step.
        assertEquals(1f, faces.getChildAt(1).getAlpha(), 0f);
        assertEquals(0f, faces.getChildAt(2).getAlpha(), 0f);

        view.performClick();
        Host.idle(1200);
        assertEquals(0f, faces.getChildAt(1).getAlpha(), 0f);
        assertEquals(1f, faces.getChildAt(2).getAlpha(), 0f);
        assertEquals(View.VISIBLE, view.getVisibility());

        // In this sequence the second tap is the last: the root view becomes GONE, and the onClose
        // callback has already run by the time of the checks.
        view.performClick();
        Host.idle(1200);
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(closed.get());
    }

    @Test
    public void leavingRightAfterTheLastTapDoesNotCrash() {
        Host.prepare();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SymFragment fragment = new SymFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Host.idle(1200);
        fragment.getView().performClick();
        fragment.getView().performClick();
        // The removal runs before any idle, so whatever the last tap scheduled meets a detached
        // fragment.
        activity.getFragmentManager().beginTransaction().remove(fragment).commitNow();
        Host.idle(1200);
    }
}
