// Stand-in for the maker's config/statistics client (com.xm.smallprograminterface), which no public registry
// serves. Instead of asking the maker's server it answers from the classpath resource smallprogram/<appletId>.json
// ({"ydk":"99","rows":[{"keyName":"k","a":"xm,ks","v":"a,0,0",...}, ...]}), and statistics only logs the event.
package com.xm.smallprograminterface;

import android.app.Activity;
import android.content.Context;

import com.xm.smallprograminterface.view.SmallProgramView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

public class SmallProgramMain {
    private static final SmallProgramMain instance = new SmallProgramMain();

    public static SmallProgramMain getInstance() {
        return instance;
    }

    public void init(Context context, String appletId, boolean debug, SmallProgramView view) {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("smallprogram/" + appletId + ".json");
        if (in == null) {
            view.requestFailed("缺少对应ID: " + appletId);
            return;
        }
        HashMap<Integer, HashMap<String, String>> smallPrograms = new HashMap<>();
        ArrayList<Integer> ids = new ArrayList<>();
        String ydk;
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            JSONObject json = new JSONObject(scanner.useDelimiter("\\A").next());
            ydk = json.optString("ydk", null);
            JSONArray rows = json.getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                HashMap<String, String> values = new HashMap<>();
                for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, String.valueOf(row.get(key)));
                }
                smallPrograms.put(i, values);
                ids.add(i);
            }
        } catch (JSONException e) {
            view.requestFailed(e.getMessage());
            return;
        }
        view.onPositioning(ydk);
        view.addSmallProgram(smallPrograms, ids, ids.size());
    }

    public void statistics(Activity activity, String businessType, String keyName, String category, String originalId, String ext, String custom) {
        android.util.Log.d("SmallProgramSDK", "statistics: businessType=" + businessType + ", keyName=" + keyName
                + ", category=" + category + ", originalId=" + originalId + ", ext=" + ext + ", custom=" + custom);
    }
}
