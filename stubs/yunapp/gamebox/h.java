// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// h: the audio player of the stream's PCM data. Plays nothing; counts what it was given.
package yunapp.gamebox;

public class h {
    private long played;

    public h(int bufferLength, int playMode) {
    }

    /** First data: starts playing. */
    public void a(byte[] data) {
        played += data.length;
    }

    /** Further data. */
    public void b(byte[] data) {
        played += data.length;
    }

    /** Release. */
    public void b() {
        played = 0;
    }
}
