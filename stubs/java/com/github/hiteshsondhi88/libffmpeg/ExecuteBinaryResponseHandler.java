// Stand-in for hiteshsondhi88 FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler):
// the callbacks of one FFmpeg.execute, all on the main thread; subclasses override what they need.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    /** Before the command runs. */
    public void onStart() {
    }

    /** Each line ffmpeg prints. */
    public void onProgress(String message) {
    }

    /** Exit code 0; the whole output. */
    public void onSuccess(String message) {
    }

    /** Any other exit code, or ffmpeg could not be run; the whole output. */
    public void onFailure(String message) {
    }

    /** After onSuccess or onFailure. */
    public void onFinish() {
    }
}
