// Stand-in for the Kuaishou ad plug-in (com.xs.plugin.sdk), which no public registry serves:
// a loaded ad. getView (splash, native) returns a blank View the caller adds itself, then reports it shown on the
// main looper (4023 splash, 4031 native); a splash closes itself 3 seconds later (4024). showView plays a video
// through at once: reward 4013 shown, 4014 complete, 4015 reward, 4011 closed; full-screen 4003 shown, 4001 closed.
package com.xs.plugin.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;

public class Media {
    private final int type;

    Media(int type) {
        this.type = type;
    }

    public static Media create(Object ad) {
        return (Media) ad;
    }

    public Object getView(Activity activity, Options options, Listener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (type == 3) {
            main.post(() -> send(listener, 4023));
            main.postDelayed(() -> send(listener, 4024), 3000);
        } else {
            main.post(() -> send(listener, 4031));
        }
        return new View(activity);
    }

    public void showView(Activity activity, Options options, Listener listener) {
        int[] codes = type == 2 ? new int[]{4013, 4014, 4015, 4011} : new int[]{4003, 4001};
        for (int code : codes) {
            send(listener, code);
        }
    }

    private static void send(Listener listener, int code) {
        listener.onNotify(code, "", "", Collections.emptyList());
    }
}
