// Stand-in for the Kuaishou ad plug-in (com.xs.plugin.sdk), which no public registry serves:
// request options; type 1 full-screen video, 2 reward video, 3 splash, 4 native.
package com.xs.plugin.sdk;

import java.util.HashMap;

public class Options {
    final int type;
    final HashMap<String, Long> longs = new HashMap<>();

    public Options() {
        this(0);
    }

    public Options(int type) {
        this.type = type;
    }

    public Options setLong(String key, long value) {
        longs.put(key, value);
        return this;
    }
}
