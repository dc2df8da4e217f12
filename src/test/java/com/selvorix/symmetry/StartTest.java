/*
 * Launches the manifest's launcher under Robolectric with native graphics, through Host, which
 * runs the clock past the logo. It then expects the levels screen on level one with its play
 * button showing and a game theme playing. The screen is saved as a picture for a person to look
 * at.
 */
package com.selvorix.symmetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selvorix.symmetry.activities.LevelsActivity;
import com.selvorix.symmetry.audio.MusicManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The game starts from the manifest's launcher. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void setUp() {
        // Drops audio singletons left from an earlier test's application so that this launch
        // builds its own media players.
        Host.prepare();
    }

    @Test
    public void newPlayerSeesLevelOneAfterTheLogoWithMusic() throws Exception {
        Activity activity = Host.launch().get();
        assertTrue(activity instanceof LevelsActivity);

        String shown = ((TextView) activity.findViewById(R.id.levelNumberTextView)).getText().toString();
        assertEquals("#1", shown);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playButtonContainer).getVisibility());
        // currentMusic is private, so it is read by reflection; either theme is accepted, so the
        // test does not depend on which one starts.
        int music = ReflectionHelpers.getField(MusicManager.getInstance(), "currentMusic");
        assertTrue(music == MusicManager.MUSIC_GAME_THEME_1 || music == MusicManager.MUSIC_GAME_THEME_2);

        // FileOutputStream does not create directories, so target must exist before this call.
        Host.savePicture(activity, "target/levels-screen.png");
        System.out.println("Level shown: " + shown + " (picture: target/levels-screen.png)");
    }
}
