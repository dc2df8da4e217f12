/*
 * Exercises SymmetryService's static helpers against Robolectric's shadows of the application and
 * the ActivityManager. While no service is listed as running, isRunning is false, stopIfRunning
 * sends no stop, and startIfNotRunning starts the class. Once the shadow lists the service as
 * running, each outcome reverses.
 */
package com.selvorix.symmetry.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The service helpers follow the host's list of running services. */
@RunWith(RobolectricTestRunner.class)
public class SymmetryServiceTest {

    @Test
    public void startsOnlyWhatIsNotRunningAndStopsOnlyWhatIs() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(SymmetryService.isRunning(app, SymmetryService.class));
        SymmetryService.stopIfRunning(app, SymmetryService.class);
        // getNextStoppedService gives null here, which shows that the stop call was skipped.
        assertNull(shadowOf(app).getNextStoppedService());
        SymmetryService.startIfNotRunning(app, SymmetryService.class);
        assertEquals(SymmetryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Lists the service as running under its ComponentName, which is the entry isRunning
        // matches in this test.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SymmetryService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        assertTrue(SymmetryService.isRunning(app, SymmetryService.class));
        SymmetryService.startIfNotRunning(app, SymmetryService.class);
        // Robolectric's getNextStartedService removes the entry it returns, so null here means
        // this second call started nothing new.
        assertNull(shadowOf(app).getNextStartedService());
        SymmetryService.stopIfRunning(app, SymmetryService.class);
        assertEquals(SymmetryService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
