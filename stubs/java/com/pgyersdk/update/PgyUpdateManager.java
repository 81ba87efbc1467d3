// Stand-in for the Pgyer update SDK's PgyUpdateManager (stubs/): the distribution service can't be had, so every check answers "no update".
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

    private static Handler sHandler;
    private static Runnable sPending;

    /** Answers on the main thread after this call returns, as a network check would. */
    public static void register(Activity activity, final UpdateManagerListener listener) {
        unregister();
        sPending = new Runnable() {
            @Override
            public void run() {
                sPending = null;
                listener.onNoUpdateAvailable();
            }
        };
        sHandler = new Handler(Looper.getMainLooper());
        sHandler.post(sPending);
    }

    /** Drops an answer that has not been delivered yet. */
    public static void unregister() {
        if (sPending != null) {
            sHandler.removeCallbacks(sPending);
            sPending = null;
        }
    }
}
