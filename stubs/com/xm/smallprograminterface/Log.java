// Stand-in for the maker's config/statistics client (com.xm.smallprograminterface), which no public registry
// serves: its Log, forwarding to android.util.Log.
package com.xm.smallprograminterface;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
