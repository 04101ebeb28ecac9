package app.ads.model;

/**
 * One sound effect or music file of SoundManager. status: 0 downloading, 2 downloaded (path set),
 * -1 download failed. soundId is the SoundPool sample id once loaded.
 */
public class SoundItem {
    private final boolean loop;
    private String url;
    private int soundId;
    private int status;
    private String path;
    private int downloadId;

    public SoundItem(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSoundId() {
        return soundId;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }
}
