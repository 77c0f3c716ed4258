// Stand-in for the YouTube player API's initialisation result: the stand-in player never fails to start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
