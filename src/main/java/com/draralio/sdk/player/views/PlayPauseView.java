/*
 * Shows a title, a play/pause button, an expand button and a seek bar with elapsed and total
 * times, and turns their input into messages. The play state decides both the button icon and
 * which message a press sends. Seek bar positions are read as percentages of the duration. setData
 * fills the labels and the bar, while setLayoutState and showTitleAlways decide whether the title
 * and back area show.
 */
package com.draralio.sdk.player.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draralio.sdk.player.R;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.utils.TimeUtil;

public class PlayPauseView extends AbstractPlayView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private TextView mTitle;
    private ImageView mPlayBtn;
    // 2 表示正在播放
    private int mPlayState = 2;
    private TextView mPlayTime;
    private TextView mTotalTime;
    private ImageView mExtendBtn;
    private SeekBar mProgressBar;
    private int mCurrentDrawable;
    /**
     * Read while the views are built and in setLayoutState; in the smaller layout it keeps the
     * title visible and hides the back area.
     */
    private boolean showTitleAlways;
    private View mBackStub;

    private void initListeners() {
        mPlayBtn.setOnClickListener(this);
        mExtendBtn.setOnClickListener(this);
        mProgressBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected View initViews(ViewGroup parentView) {
        // Inflating with a parent attaches the layout and returns the parent, so the lookups
        // search the parent, and the center layout is returned as this view's root.
        View rootView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.yl_mp_layout_control_view_center, parentView);

        initViews(rootView);
        initListeners();
        return rootView.findViewById(R.id.player_center_ctrl_layout);
    }

    @Override
    public void onClick(View v) {
        // Expand sends 66303; the cast here only tests mContext for null.
        if (v.getId() == R.id.btn_expand && (Activity) mContext != null) {
            sendMessage(66303);
        }

        if (v.getId() == R.id.player_play_btn) {
            // A state of 2 sends 66301; any other state sends 66302.
            if (mPlayState == 2) {
                sendMessage(66301);
            } else {
                sendMessage(66302);
            }
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mPlayData == null) {
            return;
        }
        // Only the elapsed label changes while the thumb moves; the seek is sent on release.
        // Example: duration 200000 at progress 30 gives 60000, and multiplying before dividing
        // keeps the precision.
        int mNewPosition = (int) (mPlayData.getDuration() * progress / 100);
        mPlayTime.setText(TimeUtil.convertTime(mNewPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Sends 66305, the same code the gesture view sends when a horizontal slide starts.
        sendMessage(66305);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mPlayData == null) {
            return;
        }
        int progress = seekBar.getProgress();
        int mNewPosition = (int) (mPlayData.getDuration() * progress / 100);
        // Sends 66306 with the new position, as the gesture view does when it commits a seek.
        sendMessage(66306, mNewPosition);
    }

    @Override
    public void reset() {
        mProgressBar.setProgress(0);
        mPlayTime.setText("");
        mTotalTime.setText("");
        // The icon is not changed here; setPlayState does that.
        mPlayState = 2;
    }

    @Override
    public void setData(PlayData data) {
        super.setData(data);
        if (data == null) {
            return;
        }
        // A zero duration returns before the percentage division below; null views mean initViews
        // has not run yet.
        if (data.getDuration() == 0) {
            return;
        }
        if (mPlayTime == null || mProgressBar == null) {
            return;
        }
        mTitle.setText(data.getTitle());
        long currentPos = data.getCurrentPos();
        mPlayTime.setText(TimeUtil.convertTime((int) currentPos));
        mProgressBar.setProgress((int) (currentPos * 100 / mPlayData.getDuration()));
        // The buffer percent goes straight into the secondary progress.
        mProgressBar.setSecondaryProgress(data.getBufferPercent());
        mTotalTime.setText(TimeUtil.convertTime((int) mPlayData.getDuration()));
    }

    public void setPlayState(int playState) {
        mPlayState = playState;
        // A state of 2 shows the pause icon and anything else the play icon; the button is only
        // updated once it exists.
        if (mPlayState == 2) {
            mCurrentDrawable = R.drawable.yl_mp_ic_center_pause;
        } else {
            mCurrentDrawable = R.drawable.yl_mp_ic_center_play;
        }
        if (mPlayBtn != null) {
            mPlayBtn.setBackgroundResource(mCurrentDrawable);
        }
    }


    private void initViews(View rootView) {
        mBackStub = rootView.findViewById(R.id.top_player_goback);
        mTitle = (TextView) rootView.findViewById(R.id.media_title);

        // showTitleAlways is read here, so it must be set before init.
        if (showTitleAlways) {
            mTitle.setVisibility(View.VISIBLE);
            mBackStub.setVisibility(View.GONE);
        }

        mPlayBtn = (ImageView) rootView.findViewById(R.id.player_play_btn);
        mCurrentDrawable = R.drawable.yl_mp_ic_center_pause;
        mPlayBtn.setBackgroundResource(mCurrentDrawable);
        mProgressBar = (SeekBar) rootView.findViewById(R.id.progress_bar);
        mPlayTime = (TextView) rootView.findViewById(R.id.play_time);
        mTotalTime = (TextView) rootView.findViewById(R.id.total_time);
        mExtendBtn = (ImageView) rootView.findViewById(R.id.btn_expand);
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void setLayoutState(int layoutState) {
        // State 100 shows the title and back area with the shrink icon; otherwise the title hides
        // unless showTitleAlways is set, in which case the back area hides instead.
        if (layoutState == 100) {
            mTitle.setVisibility(View.VISIBLE);
            mExtendBtn.setImageResource(R.drawable.yl_mp_ic_shrink);
            mBackStub.setVisibility(View.VISIBLE);

        } else {
            if (!showTitleAlways) {
                mTitle.setVisibility(View.GONE);
                mBackStub.setVisibility(View.VISIBLE);
            } else {
                mBackStub.setVisibility(View.GONE);
            }

            mExtendBtn.setImageResource(R.drawable.yl_mp_ic_expand);
        }
    }

    public void showTitleAlways(boolean flag) {
        showTitleAlways = flag;
    }

}
