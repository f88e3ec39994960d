package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the video player library's base activity, which the video pages extend. The real
 * library is not served to this build; this is a plain Activity.
 */
public class YouTubeBaseActivity extends Activity {
}
