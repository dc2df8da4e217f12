/*
 * Base for IntentService subclasses that adds static helpers: isRunning looks a service class up
 * among the services the system reports as running, and the other two helpers start or stop that
 * service only when this check allows it.
 */
package com.selvorix.symmetry.services;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class SymmetryService extends IntentService {

    public SymmetryService(String name) {
        super(name);
    }

    /**
     * Scans every entry ActivityManager returns, with no count limit, and matches on the class
     * name. It returns false when no entry matches.
     */
    public static boolean isRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getCanonicalName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void startIfNotRunning(Context context, Class<?> serviceClass) {
        if (!isRunning(context, serviceClass)) {
            context.startService(new Intent(context, serviceClass));
        }
    }

    public static void stopIfRunning(Context context, Class<?> serviceClass) {
        if (isRunning(context, serviceClass)) {
            context.stopService(new Intent(context, serviceClass));
        }
    }

}
