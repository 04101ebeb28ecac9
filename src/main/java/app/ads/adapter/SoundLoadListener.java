package app.ads.adapter;

/**
 * Told when a remote sound file has been downloaded to the local path given.
 */
public interface SoundLoadListener {
    void onLoaded(String soundPath);
}
