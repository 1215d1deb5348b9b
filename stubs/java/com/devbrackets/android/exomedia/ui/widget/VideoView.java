// Stand-in for ExoMedia 4.x (com.devbrackets.android.exomedia.ui.widget.VideoView): a FrameLayout handing on to
// an android.widget.VideoView that fills it.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;

public class VideoView extends FrameLayout {
    private final android.widget.VideoView videoView;
    private MediaPlayer player;
    private float volume = 1f;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new android.widget.VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                if (volume != 1f) mp.setVolume(volume, volume);
            }
        });
        // The framework's own "Can't play this video" dialog is not shown.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                player = null;
                return true;
            }
        });
    }

    public void setVideoPath(String path) {
        player = null;
        videoView.setVideoURI(Uri.parse(path));
    }

    /** android.widget.VideoView always fits the video keeping its aspect ratio, which is what NONE shows. */
    public void setScaleType(ScaleType scaleType) {
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void seekTo(long milliSeconds) {
        videoView.seekTo((int) milliSeconds);
    }

    /** Plays again from the beginning, e.g. after completion. */
    public boolean restart() {
        videoView.seekTo(0);
        videoView.start();
        return true;
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /** 0 mutes the video's own sound, 1 is full volume. */
    public boolean setVolume(float volume) {
        this.volume = volume;
        if (player != null) player.setVolume(volume, volume);
        return true;
    }
}
