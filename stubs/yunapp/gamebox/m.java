// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// m: listener of stream changes: quality a(int), resolution a(w, h), fps b, bitrate c, encoder d, max IDR e.
package yunapp.gamebox;

public interface m {
    void a(int quality);

    void a(int width, int height);

    void b(int fps);

    void c(int bitrate);

    void d(int encode);

    void e(int maxIdr);
}
