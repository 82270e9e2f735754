/*
 * Loads the asset lcpay.xml and copies its comma-separated attribute lists into string maps keyed
 * "1", "2", and so on, handing each map to the shared PayParams object. The productnum element
 * sets the count used to slice the code and product-name lists, so it has to come before those
 * elements in the document. After parsing, a fourth map pairs each product index with a
 * zero-padded code built from the count alone. The maps belong to the singleton, so repeated calls
 * write into the same maps and overwrite keys already present.
 */
package com.ym.sdk;

import android.content.Context;
import android.util.Xml;

import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.utils.SDKTools;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class PluginFactory {

    private static PluginFactory instance = null;

    private String[] lcpaycode;
    private String[] comandappname;
    private String[] productname;
    private int productnumber;
    private Map<String, String> lcAndGameUniCodeMap = new HashMap<>();
    private Map<String, String> comandappNameMap = new HashMap<>();
    private Map<String, String> productNameMap = new HashMap<>();
    private Map<String, String> lcCodeMap = new HashMap<>();

    private PluginFactory() {

    }

    /**
     * Lazy singleton with no synchronization; the instance and its maps are created once and
     * reused by every later call.
     */
    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }

        return instance;
    }

    /**
     * 读取xml文件信息
     */
    public PayParams getPayParams(Context context) {
        // Returns null only when the asset cannot be read; a parse exception is printed and the
        // method still returns the params filled so far.
        PayParams payParams = PayParams.getInstance();

        String config = SDKTools.getAssetConfigs(context, "lcpay.xml");
        if (null == config) {
            LogUtil.e("YMMID", "fail to load lcpay.xml");
            return null;
        }
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(config));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    // 文档开始事件，可以进行数据初始化处理
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    // 开始元素事件
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // Each recognised element carries its value in its first attribute, read
                        // by index 0 rather than by attribute name.
                        if ("productnum".equals(name)) {
                            // The two loops below read this count, so if productnum appears after
                            // lcpaycodes or productnames, those lists are sliced with the older
                            // count, which is zero on the first call.
                            productnumber = Integer.valueOf(parser.getAttributeValue(0));
                        }
                        if ("lcpaycodes".equals(name)) {
                            lcpaycode = parser.getAttributeValue(0).split(",");
                            for (int i = 1; i <= productnumber; i++) {
                                // Keys are one-based strings: for "a,b,c" with productnum 3 the
                                // map becomes {"1":"a","2":"b","3":"c"}.
                                lcCodeMap.put(i + "", lcpaycode[i - 1]);
                            }
                            payParams.setLCCode(lcCodeMap);
                        }
                        if ("productnames".equals(name)) {
                            productname = parser.getAttributeValue(0).split(",");
                            for (int i = 1; i <= productnumber; i++) {
                                productNameMap.put(i + "", productname[i - 1]);
                            }
                            payParams.setProductName(productNameMap);
                        }
                        if ("comandappnames".equals(name)) {
                            comandappname = parser.getAttributeValue(0).split(",");
                            // Unlike the product lists, this list takes a fixed six entries
                            // whatever productnum says.
                            for (int i = 1; i <= 6; i++) {
                                comandappNameMap.put(i + "", comandappname[i - 1]);
                            }
                            payParams.setcomandappNameinSDK_LC(comandappNameMap);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        // Index-to-code map built only from the count: i=7 gives "007" and i=12 gives "012".
        for (int i = 1; i <= productnumber; i++) {
            String uni;
            if (i < 10) {
                uni = "00" + i;
            } else {
                uni = "0" + i;
            }
            lcAndGameUniCodeMap.put(i + "", uni);
        }
        payParams.setLCAndGameUniCode(lcAndGameUniCodeMap);
        LogUtil.e("YMSDK" ,"支付信息加载完成！");

        return payParams;
    }
}
