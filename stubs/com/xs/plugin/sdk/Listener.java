// Stand-in for the Kuaishou ad plug-in (com.xs.plugin.sdk), which no public registry serves:
// every answer comes back through onNotify(code, ...).
package com.xs.plugin.sdk;

import java.util.List;

public interface Listener {
    void onNotify(int code, String s, String s1, List<Object> list);
}
