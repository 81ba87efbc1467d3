// Stand-in for UniversalVideoView's UniversalMediaController (stubs/): a bar with a play/pause and a fullscreen switch.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lies over the video. Only its bottom bar takes taps: the left label plays or pauses, the right
 * one enters or leaves fullscreen. The labels follow the video view's state.
 */
public class UniversalMediaController extends FrameLayout {

    private final TextView mPlayPause;
    private final TextView mFullscreen;
    private UniversalVideoView mVideoView;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    /**
     * Builds only a two-label text bar with no seek bar, time display, loading view or auto-hide,
     * so the bar stays shown, unlike UniversalVideoView's controller, which has those controls and
     * hides itself after a while.
     */
    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0x99000000);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        bar.setPadding(pad, pad, pad, pad);

        mPlayPause = newLabel(context);
        mFullscreen = newLabel(context);
        mFullscreen.setGravity(Gravity.END);
        bar.addView(mPlayPause, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mFullscreen, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        mPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView == null) {
                    return;
                }
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
            }
        });
        mFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView != null) {
                    mVideoView.setFullscreen(!mVideoView.isFullscreen());
                }
            }
        });
        refresh();
    }

    private static TextView newLabel(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    void setVideoView(UniversalVideoView videoView) {
        mVideoView = videoView;
        refresh();
    }

    void refresh() {
        boolean playing = mVideoView != null && mVideoView.isPlaying();
        boolean fullscreen = mVideoView != null && mVideoView.isFullscreen();
        mPlayPause.setText(playing ? "暂停" : "播放");
        mFullscreen.setText(fullscreen ? "退出全屏" : "全屏");
    }
}
