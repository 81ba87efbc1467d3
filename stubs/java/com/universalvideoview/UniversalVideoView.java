// Stand-in for UniversalVideoView (stubs/): the framework VideoView plus the player callbacks and a fullscreen switch.
package com.universalvideoview;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * onStart fires when start() is called on a prepared player, onPause when pause() stops a
 * playing one, onBufferingStart/End on the player's buffering info, onScaleChange on
 * setFullscreen. Fullscreen hides the status bar; it does not rotate the screen.
 */
public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    /**
     * The framework VideoView creates and keeps its own player, so the player is only caught here
     * in the prepared callback; until then onStart and onPause stay silent. UniversalVideoView
     * instead extends SurfaceView and creates its player itself.
     */
    private MediaPlayer mMediaPlayer;
    private VideoViewCallback mCallback;
    private UniversalMediaController mMediaController;
    private boolean mFullscreen;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer = mp;
                refreshController();
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mCallback != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        mCallback.onBufferingStart(mp);
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        mCallback.onBufferingEnd(mp);
                    }
                }
                return false;
            }
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        mMediaController = controller;
        if (controller != null) {
            controller.setVideoView(this);
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setVideoPath(String path) {
        // A new source gets a new player, reported again once prepared.
        mMediaPlayer = null;
        super.setVideoPath(path);
    }

    @Override
    public void start() {
        super.start();
        if (mMediaPlayer != null && mCallback != null) {
            mCallback.onStart(mMediaPlayer);
        }
        refreshController();
    }

    @Override
    public void pause() {
        boolean wasPlaying = isPlaying();
        super.pause();
        if (wasPlaying && mMediaPlayer != null && mCallback != null) {
            mCallback.onPause(mMediaPlayer);
        }
        refreshController();
    }

    public void setFullscreen(boolean fullscreen) {
        mFullscreen = fullscreen;
        if (getContext() instanceof Activity) {
            if (fullscreen) {
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (mCallback != null) {
            mCallback.onScaleChange(fullscreen);
        }
        refreshController();
    }

    boolean isFullscreen() {
        return mFullscreen;
    }

    private void refreshController() {
        if (mMediaController != null) {
            mMediaController.refresh();
        }
    }
}
