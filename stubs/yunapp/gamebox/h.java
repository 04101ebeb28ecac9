// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// h: the audio player of the stream's PCM data. Plays nothing.
package yunapp.gamebox;

public class h {
    public h(int bufferLength, int playMode) {
    }

    /** First data: starts playing. */
    public void a(byte[] data) {
    }

    /** Further data. */
    public void b(byte[] data) {
    }

    /** Release. */
    public void b() {
    }
}
