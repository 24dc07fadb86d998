package org.landetec.nativevideo;

import android.app.Activity;

/** The native player's activity (the player's part; only what TaskRunnable kind 9 needs: finish()). */
public class Media3PlayerActivity extends Activity {}
