/*
 * Plays background music through one shared MediaHelper player and short effects through a lazily
 * built SoundPool. Names starting with "http" map to a cache file through resolvePath and are
 * downloaded there with FileDownloader when absent; other names are read relative to the
 * fragment's game path. Looping music sets the fragment's hall-ready flag, which resume requires
 * and stop clears, so music that was stopped is not brought back by a later resume. setFragment
 * must be called before playMusic, resume, stop or a relative-name effect, since these dereference
 * the fragment.
 */
package app.ads.adapter;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dalraria.gamelibrary.GameBoxImpl;
import com.dalraria.gamelibrary.common.FileUtils;
import com.dalraria.gamelibrary.common.MediaHelper;
import com.dalraria.gamelibrary.fragment.GameFragment;

import app.ads.model.SoundItem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 声音管理器
 */
public class SoundManager {

    /**
     * When true, stop, playMusic and playEffect return immediately; release, pause and resume
     * ignore it.
     */
    private boolean silenced = false;
    private SoundPool soundPool;
    private MediaHelper mediaHelper;
    /**
     * Effect items keyed by the exact string passed to playEffect; a repeated string replaces the
     * earlier item.
     */
    private Map<String, SoundItem> sounds = new HashMap<>();
    private ExecutorService executor;
    private GameFragment fragment;

    /**
     * 释放
     */
    public void release() {
        // Fields are nulled so the next playEffect or playMusic builds a fresh pool or player
        // through the init methods.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (mediaHelper != null) {
            mediaHelper.release();
            mediaHelper = null;
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (mediaHelper != null) {
            mediaHelper.pause();
        }
    }

    /**
     * 继续
     */
    public void resume() {
        // Only music started with looping, which set the hall-ready flag, is resumed; after stop
        // clears the flag, resume does nothing.
        if(fragment.isHallReady()) {
            if (mediaHelper != null) {
                mediaHelper.resume();
            }
        }
    }

    /**
     * 停止
     */
    public void stop() {
        if (silenced) return;
        // Clearing the flag keeps a later resume from restarting music that was stopped rather
        // than paused.
        fragment.setHallReady(false);
        if (mediaHelper != null) {
            mediaHelper.pause();
        }
    }

    /**
     * 播放音乐
     */
    public void playMusic(String sound, int loopType) {
        if (silenced) return;
        if (TextUtils.isEmpty(sound)) return;
        initMediaHelper();

        final boolean looping = loopType == 1;
        initExecutor();
        String playPath;
        // Remote names map to a cache path; for example, a URL ending in theme.mp3 becomes the
        // cache directory plus the URL's md5 plus .mp3.
        if (!sound.startsWith("http")) {
            playPath = fragment.getGamePath()+"/"+sound;
        } else {
            playPath = resolvePath(sound);
        }
        File file = new File(playPath);
        // A local copy is played when present. Otherwise the original string goes to the player,
        // and a download with no listener is started, so the file is only cached for later calls.
        if (file.exists()) {
            sound = playPath;
        } else {
            SoundItem soundItem = new SoundItem(false);
            soundItem.setUrl(sound);
            downloadSound(soundItem, null);
        }
        final String finalPlayPath = sound;
        // Player work runs on the single-thread executor, so each request's reset waits for the
        // previous prepare and start, and the blocking prepare never runs on the caller's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(looping) {
                        fragment.setHallReady(true);
                    }

                    // Reset returns the shared player to idle, which MediaPlayer requires before a
                    // new data source is set; any failure in this sequence is only printed.
                    mediaHelper.getMediaPlayer().reset();
                    mediaHelper.getMediaPlayer().setLooping(looping);
                    mediaHelper.getMediaPlayer().setDataSource(finalPlayPath);
                    mediaHelper.getMediaPlayer().prepare();
                    mediaHelper.getMediaPlayer().start();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 播放音效
     */
    public void playEffect(String sound, int loopType) {
        if (silenced) return;
        if (TextUtils.isEmpty(sound)) return;
        initSoundPool();
        // Loading only queues the sample; it is played by the load-complete listener once the pool
        // has loaded it.
        loadSound(sound);
        // A loopType of 1 adds a 50 ms vibration; it does not make the effect loop.
        if (loopType == 1) {
            Vibrator vibrator = (Vibrator) GameBoxImpl.getApplication().getSystemService(GameBoxImpl.getApplication().VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(50);
            }
        }
    }

    /**
     * 初始化
     */
    private void initSoundPool() {
        if (soundPool == null) {
            // From API 21, the builder sets game usage and sonification content; older versions
            // use the legacy constructor on the music stream. Both allow 10 simultaneous streams.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                soundPool = new SoundPool.Builder()
                        .setAudioAttributes(audioAttributes)
                        .setMaxStreams(10)
                        .build();
            } else {
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            }
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Every item whose sound id matches is played at full volume. SoundPool's loop
                    // value counts extra repeats, so a looping item plays twice and others play
                    // once.
                    for (String key : sounds.keySet()) {
                        SoundItem soundItem = sounds.get(key);
                        if (soundItem.getSoundId() == sampleId) {
                            soundPool.play(sampleId, 1.0f, 1.0f, 0, soundItem.isLoop() ? 1 : 0, 1.0f);
                        }
                    }
                }
            });
        }
    }

    private void ensureDirectory() {

        // Creates the cache directory named by HallConstants.valueTwo and any missing parents; a
        // failed mkdirs is not reported.
        File videoDir = new File(HallConstants.valueTwo);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
    }
    /**
     * 加载
     */
    private void loadSound(String sound) {
        final SoundItem soundItem = new SoundItem(false);
        soundItem.setUrl(sound);
        // Putting the item in the map lets the load-complete listener find it by sound id once
        // setSoundId has run.
        sounds.put(sound, soundItem);
        if (sound.startsWith("http")) {
            final String soundPath = resolvePath(sound);
            File file = new File(soundPath);
            if (file.exists()) {
                int soundId = soundPool.load(soundPath, 1);
                soundItem.setSoundId(soundId);
            } else {
                downloadSound(soundItem, new SoundLoadListener() {
                    @Override
                    public void onLoaded(String soundPath) {
                        // Skips loading when a newer call for the same sound string has replaced
                        // this item in the map.
                        if (sounds.containsValue(soundItem)) {
                            int soundId = soundPool.load(soundPath, 1);
                            soundItem.setSoundId(soundId);
                        }
                    }
                });
            }
        } else {
            // A local effect file that does not exist is not loaded, so nothing plays for it.
            File file = new File(fragment.getGamePath()+"/"+sound);
            if (file.exists()) {
                int soundId = soundPool.load(file.getPath(), 1);
                soundItem.setSoundId(soundId);
            }
        }
    }

    private int downloadSound(final SoundItem soundItem, final SoundLoadListener listener) {
        // Status is 0 while downloading, becomes 2 with the path set on completion, and becomes -1
        // on error. Only completion calls the listener, and the download id is both stored on the
        // item and returned.
        soundItem.setStatus(0);
        final String soundPath = resolvePath(soundItem.getUrl());
        int downloadId = FileDownloader.getImpl()
                .create(soundItem.getUrl())
                .setPath(soundPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void completed(BaseDownloadTask task) {
                        soundItem.setStatus(2);
                        soundItem.setPath(soundPath);
                        if (listener != null) {
                            listener.onLoaded(soundPath);
                        }
                    }

                    @Override
                    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        soundItem.setStatus(-1);
                    }

                    @Override
                    public void warn(BaseDownloadTask task) {

                    }

                    @Override
                    public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    public void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                    }

                    @Override
                    public void blockComplete(BaseDownloadTask task) {
                    }
                })
                .start();
        soundItem.setDownloadId(downloadId);
        return downloadId;
    }

    private void initMediaHelper() {
        if (mediaHelper == null) {
            mediaHelper = new MediaHelper(new MediaHelper.OnMediaStatusListener() {

                @Override
                public void onStatusChanged(MediaHelper.MediaStatus status, int errorCode, String errorMessgage) {
                    if (status == MediaHelper.MediaStatus.playComplete) {

                    }
                }
            });
        }
    }

    /**
     * Created once and shared by all music playback, with a single thread so requests run in order.
     */
    private void initExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Builds a cache path: it creates the directory if needed, uses the md5 of the whole string as
     * the stem, and takes the suffix after the file name's last dot, so a.b.ogg keeps ogg. A file
     * name without a dot yields an empty string.
     */
    private String resolvePath(String origPath) {
        ensureDirectory();
        String urlmd5 = GameBoxImpl.md5(origPath);
        String fileName = FileUtils.getFileFullNameByPath(origPath);
        if (fileName.contains(".")) {
            String[] splitFileName = fileName.split("[.]");
            String suffix = splitFileName[splitFileName.length - 1];
            return HallConstants.valueTwo + "/" + urlmd5 + "." + suffix;
        }
        return "";
    }

    public void setFragment(GameFragment fragment) {
        this.fragment = fragment;
    }
}
