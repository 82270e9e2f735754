// Stand-in for the maker's config/statistics client (com.xm.smallprograminterface), which no public registry
// serves: the callbacks SmallProgramMain.init answers through.
package com.xm.smallprograminterface.view;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class SmallProgramView {
    /** 配置行：按 0..n-1 编号，每行是一组 key -> value */
    public void addSmallProgram(HashMap<Integer, HashMap<String, String>> smallPrograms, ArrayList<Integer> ids, int count) {
    }

    /** 定位结果（ydk） */
    public void onPositioning(String positioning) {
    }

    public void requestFailed(String message) {
        android.util.Log.e("SmallProgramSDK", "request failed: " + message);
    }
}
