package com.qiyimao;

import android.app.Activity;

/** The test game's main activity, which the splash screen starts; the tests call the SDK from it. */
public class UnityPlayerActivity extends Activity {
}
