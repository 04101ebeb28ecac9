package com.dalraria.gamelibrary.common;

import android.media.MediaPlayer;

/**
 * Owns the background-music player. pause() remembers whether music was playing so that resume()
 * restarts only music that pause() stopped.
 */
public class MediaHelper {

    public enum MediaStatus {
        playComplete,
        playError
    }

    public interface OnMediaStatusListener {
        void onStatusChanged(MediaStatus status, int errorCode, String errorMessage);
    }

    private MediaPlayer mediaPlayer;
    private boolean pausedByUs = false;

    public MediaHelper(final OnMediaStatusListener listener) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) listener.onStatusChanged(MediaStatus.playComplete, 0, null);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) listener.onStatusChanged(MediaStatus.playError, what, "media error " + what + "/" + extra);
                return true;
            }
        });
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void pause() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                pausedByUs = true;
            }
        } catch (IllegalStateException ignored) {
        }
    }

    public void resume() {
        try {
            if (mediaPlayer != null && pausedByUs) {
                mediaPlayer.start();
            }
        } catch (IllegalStateException ignored) {
        }
        pausedByUs = false;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
