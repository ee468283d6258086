// Stand-in for the game engine's player activity: the engine is outside code and is not rebuilt here.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
