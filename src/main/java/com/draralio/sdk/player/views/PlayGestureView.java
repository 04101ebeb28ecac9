/*
 * Turns drags over the player into seeking, brightness and volume changes, and plain taps into a
 * click message. A touch-down records the start point and the playback position. The first move
 * past the touch slop fixes the slide orientation. After that, horizontal moves preview a target
 * time in slide_seek_tv, and vertical moves change brightness on the left half or volume on the
 * right half. Release or cancel hides the preview and commits the result. The hasDealed flag links
 * onTouch to onClick so that the click raised after a gesture is dropped.
 */
package com.draralio.sdk.player.views;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.entity.Play;
import com.draralio.sdk.player.R;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.utils.TimeUtil;

public class PlayGestureView extends AbstractPlayView implements View.OnTouchListener, View.OnClickListener {

    private static final String TAG = PlayGestureView.class.getSimpleName();

    /**
     * Container found inside the inflated layout; its width and height scale every slide distance,
     * and its listeners receive the touches.
     */
    private View mRootView;
    private TextView slide_seek_tv;
    /**
     * Touch-down point, the origin for orientation detection, horizontal seek offsets and volume
     * offsets.
     */
    private float mStartX;
    private float mStartY;

    /**
     * Playback position captured at touch-down; horizontal slides add their offset to this fixed
     * value, so the preview does not drift as moves pile up.
     */
    private long mOldCurrentPos;

    private int mTargetPos;
    /**
     * UNKNOWN until a move passes the slop, then kept for the rest of the gesture.
     */
    private SlideOrientation mSlideOrientation;

    private String lightness;
    private String volume;

    private int mTouchSlop;
    /**
     * Set once a gesture has chosen an orientation; onClick clears it and swallows the click that
     * follows.
     */
    private boolean hasDealed;
    private ImageView mWaterMark;
    private ProgressBar mProgressBar;

    private AudioManager mAudioManager;

    /**
     * Music stream volume read when a vertical slide starts; volume targets are computed from this
     * value rather than re-read on each move.
     */
    private int mCurrVolume;

    private SupportGesture mSupportGesture;

    /**
     * Y of the previous move event; brightness changes step by step from here, while volume is
     * measured from the touch-down.
     */
    private float mMoveY;

    /**
     * Only read when listeners are attached in initViews, so it must be set before the views are
     * built.
     */
    private boolean touchAble = true;

    public enum SupportGesture {
        NONE, HORIZON, VERTICAL, ALL
    }

    /**
     * Shifts window brightness by the vertical distance since the last move as a fraction of view
     * height, with upward counted positive, and returns the new level as a whole percent. Example:
     * height 800, finger 80 px above mMoveY and brightness 0.5 give dis 0.1, target 0.6, return
     * 60.
     */
    private int changeBright(MotionEvent event) {
        float dis = -(event.getY() - mMoveY) / mRootView.getHeight();

        WindowManager.LayoutParams wl = ((Activity) mContext).getWindow().getAttributes();

        // -1 means the window sets no brightness of its own; 0.5 is used as the base so the step
        // has a value to add to.
        if (wl.screenBrightness == -1) {
            wl.screenBrightness = 0.5f;
        }

        float curBright = wl.screenBrightness;

        Log.d(TAG, "brightness-->" + curBright);

        float targetBright = curBright + dis;
        // The lower bound of 0.01 keeps the level from reaching zero.
        if (targetBright < 0.01f) {
            targetBright = 0.01f;
        }
        if (targetBright > 1.0f) {
            targetBright = 1.0f;
        }
        wl.screenBrightness = targetBright;

        ((Activity) mContext).getWindow().setAttributes(wl);

        int brightness = (int) (targetBright * 100);
        return brightness;
    }

    private int changeVolume(MotionEvent event) {
        if(mContext==null){
            return 0;
        }
        // Measured from the touch-down, not the last move, and added to the volume recorded when
        // the slide started. Example: max 15 and mCurrVolume 6 give 0.4; 200 px up on an 800 px
        // view adds 0.25, so percent is 0.65, volume is (int) 9.75 = 9, and 65 is returned.
        float dis = -(event.getY() - mStartY) / mRootView.getHeight();
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float currPercent = (mCurrVolume * 1.0f / maxVolume);
        float percent = currPercent + dis;
        Log.i(TAG, "changeVolume() gap=" + dis +
                ",currPercent=" + currPercent +
                ",percent=" + percent);
        if (percent < 0.0f) {
            percent = 0.0f;
        }
        if (percent > 1.0f) {
            percent = 1.0f;
        }
        int targetVol = (int) (maxVolume * percent);
        Log.d(TAG, "changeVolume() targetVol=" + targetVol);
        // Any exception from setting the volume is logged, and the computed percent is still
        // returned.
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    targetVol, 0);
        } catch (Exception e) {
            Log.d(TAG,"changeVolume()",e);
        }
        return (int) (percent * 100);
    }

    private void initListeners() {
        if (touchAble) {
            mRootView.setOnTouchListener(this);
            mRootView.setOnClickListener(this);
        }
    }

    /**
     * Recomputes the target from the touch-down on every move and shows it as elapsed/total text,
     * without seeking yet.
     */
    private void processHorSlide(MotionEvent event) {
        int duration = (int) mPlayData.getDuration();
        mTargetPos = slidePlayPos(event, duration);
        String progress = TimeUtil.convertTime(mTargetPos) + "/" + TimeUtil.convertTime(duration);
        slide_seek_tv.setVisibility(View.VISIBLE);
        slide_seek_tv.setText(progress);

    }

    private void processSlideResult(MotionEvent event) {
        slide_seek_tv.setVisibility(View.GONE);
        // A tap never left UNKNOWN, so nothing is committed.
        if (mSlideOrientation == SlideOrientation.UNKNOWN) return;

        if (mSlideOrientation == SlideOrientation.HORIZONTAL) {
            // The target is recomputed from the release point, so the seek matches where the
            // finger lifted.
            mTargetPos = slidePlayPos(event, (int) mPlayData.getDuration());
            seek();
        } else {
            // 判断在左侧还是右侧
            try {
                // The release applies one more step from the final point; volume, being measured
                // from the start, lands on the same value, while brightness adds any distance
                // since the last move.
                if (event.getX() < mRootView.getWidth() / 2) {
                    // 左边设置亮度
                    changeBright(event);
                } else {
                    // 右边设置音量
                    changeVolume(event);
                }
            }catch (Throwable e){
                Log.d(TAG,"processSlideResult()",e);
            }
        }
    }

    private void processSliding(MotionEvent event) {
        if (mSlideOrientation == SlideOrientation.UNKNOWN) {
            // Distances are truncated to whole pixels before they are compared with the slop.
            int xGap = (int) Math.abs(event.getX() - mStartX);
            int yGap = (int) Math.abs(event.getY() - mStartY);

            if (xGap < mTouchSlop && yGap < mTouchSlop) {
                Log.d(TAG, "slided gap is too short !");
                return;
            }
            // 66310 is sent once per gesture, when the orientation is chosen.
            hasDealed = true;
            sendMessage(66310);

            // Ties go to horizontal, which also sends 66305; vertical instead records the music
            // volume that changeVolume builds on.
            if (xGap >= yGap) {
                mSlideOrientation = SlideOrientation.HORIZONTAL;
                sendMessage(66305);
            } else {
                mSlideOrientation = SlideOrientation.VERTICAL;
                mCurrVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }

        } else {
            if (SlideOrientation.HORIZONTAL == mSlideOrientation) {
                // Stops an enclosing view from taking over the touch stream while a horizontal
                // slide is in progress.
                mRootView.getParent().requestDisallowInterceptTouchEvent(true);
                processHorSlide(event);
            } else if (SlideOrientation.VERTICAL == mSlideOrientation) {
                processVertSlide(event);
            }
        }
    }

    private void processVerSlideBright(MotionEvent event) {
        int bright = changeBright(event);
        slide_seek_tv.setVisibility(View.VISIBLE);
        slide_seek_tv.setText(lightness + bright + "%");
    }

    private void processVerSlideVolume(MotionEvent event) {
        int volume = changeVolume(event);
        slide_seek_tv.setVisibility(View.VISIBLE);
        slide_seek_tv.setText(this.volume + volume + "%");
    }

    /**
     * The side is decided from each event's X, so crossing the middle during a slide switches
     * between brightness and volume.
     */
    private void processVertSlide(MotionEvent event) {
        // 判断在左侧还是右侧
        if (event.getX() < mRootView.getWidth() / 2) {
            // 左边设置亮度
            processVerSlideBright(event);
        } else {
            // 右边设置音量
            processVerSlideVolume(event);
        }
    }


    private void seek() {
        sendMessage(66306, mTargetPos);
    }

    /**
     * Converts horizontal travel into a position offset, where one full view width equals 120000,
     * adds it to the touch-down position and clamps to 0..totalTime. Example: width 1000 and a 250
     * px drag right give 30000, so a start of 10000 gives 40000 unless the duration is shorter.
     */
    private int slidePlayPos(MotionEvent event, int totalTime) {
        float progressMax = 120000;
        int targetGap = (int) ((event.getX() - mStartX) / mRootView.getWidth()
                * progressMax);

        int targetPos = (int) (mOldCurrentPos + targetGap);

        if (targetPos < 0) targetPos = 0;
        if (targetPos > totalTime) targetPos = totalTime;

        return targetPos;
    }

    @Override
    protected View initViews(ViewGroup parent) {
        // Inflating with the parent attaches the layout, so the root is then looked up through the
        // parent.
        LayoutInflater.from(parent.getContext()).inflate(R.layout.yl_mp_layout_control_view_gesture, parent);
        mRootView = parent.findViewById(R.id.player_gesture_ctrl_layout);
        slide_seek_tv = (TextView) mRootView.findViewById(R.id.slide_seek_tv);
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mWaterMark = (ImageView) mRootView.findViewById(R.id.watermark);
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.ges_progress);
        lightness = mContext.getResources().getString(R.string.yl_mp_lightness);
        volume = mContext.getResources().getString(R.string.yl_mp_volume);
        mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        initListeners();

        // Posted so it runs after layout, when getLocationOnScreen returns real coordinates.
        mWaterMark.post(new Runnable() {
            @Override
            public void run() {
                int[] point = new int[2];
                mRootView.getLocationOnScreen(point);
                if (point[1] == 0) { // 视图位于屏幕顶部时，水印下移一个状态栏高度
                    int topMargin = FSScreen.dip2px(mWaterMark.getContext(), 20);
                    // The platform status bar height replaces the 20 dp fallback when that
                    // dimension exists, and the right margin becomes 10 dp; only FrameLayout
                    // params are changed.
                    int id = mRootView.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (id > 0) {
                        topMargin = mRootView.getContext().getResources().getDimensionPixelSize(id);
                    }
                    ViewGroup.LayoutParams params = mWaterMark.getLayoutParams();
                    if (params instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) params).setMargins(0, topMargin, FSScreen.dip2px(mWaterMark.getContext(), 10), 0);
                        mWaterMark.setLayoutParams(params);
                    }
                }
            }
        });

        return mRootView;
    }

    @Override
    public void onClick(View v) {
        if (hasDealed) { // 手势导致的click直接返回
            hasDealed = false;
            return;
        }
        // A tap with no gesture before it sends 66311.
        sendMessage(66311);
    }

    /**
     * 视频控件 touch 事件监听
     *
     * @param v     触摸的View
     * @param event 触摸事件
     * @return 表示是否消息已被当前控件完全消化
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gestures need play data, because the touch-down position and the duration come from it.
        if (mPlayData == null) {
            return false;
        }
        // Only NONE turns gestures off here; a null setting, which is the default, leaves them on.
        if (SupportGesture.NONE.equals(mSupportGesture)) {
            return false;
        }
        // Events to the right of or below the view are ignored, except a release or cancel,
        // which still ends the gesture. Negative coordinates are not checked.
        float x = event.getX();
        float y = event.getY();

        int action = event.getAction();
        if ((x > mRootView.getWidth() || y > mRootView.getHeight())
                && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return false;
        }

        // Every branch returns false, which leaves the event to the view's own handling; that is
        // what lets the click listener fire.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Resets the per-gesture state; mOldCurrentPos fixes the base for any horizontal
                // seek.
                mSlideOrientation = SlideOrientation.UNKNOWN;
                mTargetPos = 0;
                mOldCurrentPos = mPlayData.getCurrentPos();
                mStartX = event.getX();
                mStartY = event.getY();
                mMoveY = event.getY();
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                try {
                    processSlideResult(event);
                } catch (Exception e) {
                    Log.d(TAG,"onTouch()",e);
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                try {
                    processSliding(event);
                    // mMoveY advances only after the step is applied, so the next brightness step
                    // is measured from this event.
                    mMoveY = event.getY();
                } catch (Exception e) {
                    Log.d(TAG,"onTouch()",e);
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void reset() {
        // Clears the gesture origins and the thin progress bar; hasDealed and the preview text are
        // left as they are.
        mStartX = 0;
        mStartY = 0;
        mMoveY = 0;
        mSlideOrientation = SlideOrientation.UNKNOWN;
        mOldCurrentPos = 0;
        mProgressBar.setProgress(0);
    }

    @Override
    public void setData(PlayData data) {
        super.setData(data);
        if (data != null) {
            Play selectedPlay = data.getSelectedPlay();
            // Visibility changes only when the play has isShowWater set; a watermark value of "1"
            // hides it, and any other value shows it.
            if (selectedPlay != null && selectedPlay.isShowWater()) {
                boolean flag = TextUtils.equals("1", selectedPlay.getWatermark());
                if (flag) {
                    mWaterMark.setVisibility(View.GONE);
                } else {
                    mWaterMark.setVisibility(View.VISIBLE);
                }
            }

            long currentPos = data.getCurrentPos();
            // Progress is a percent of the duration and is skipped when the duration is zero.
            // Example: position 30000 of 120000 gives 25.
            if (mPlayData.getDuration() != 0) {
                mProgressBar.setProgress((int) (currentPos * 100 / mPlayData.getDuration()));
            }
        }
    }

    @Override
    public void setLayoutState(int layoutState) {
        super.setLayoutState(layoutState);
        // Layout state 100 selects the large watermark; any other state uses the normal one and
        // also hides the preview text.
        if (mLayoutState == 100) {
            mWaterMark.setImageResource(R.drawable.yl_mp_ic_watermark_large);
        } else {
            mWaterMark.setImageResource(R.drawable.yl_mp_ic_watermark);
            slide_seek_tv.setVisibility(View.GONE);
        }

    }

    public void setSupportGesture(SupportGesture supportGesture) {
        mSupportGesture = supportGesture;
    }

    public void setTouchEable(boolean flag) {
        touchAble = flag;
    }

    @Override
    public void show() {
        super.show();
        // Applies the same watermark rule as setData each time the view is shown.
        if (mPlayData != null) {
            Play selectedPlay = mPlayData.getSelectedPlay();
            if (selectedPlay != null && selectedPlay.isShowWater()) {
                boolean flag = TextUtils.equals("1", selectedPlay.getWatermark());
                if (flag) {
                    mWaterMark.setVisibility(View.GONE);
                } else {
                    mWaterMark.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    enum SlideOrientation {
        UNKNOWN, HORIZONTAL, VERTICAL
    }

}
