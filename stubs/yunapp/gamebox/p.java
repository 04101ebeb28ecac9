// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// p: the play callback of the host: failures a(k), connect results a(msg, code), session time-outs
// a(type, ms), control time over b(), frames b(count, size), loads c(count, big), orientation f, delay g.
package yunapp.gamebox;

public interface p {
    void a(k error);

    void a(String message, int code);

    void a(int type, long millis);

    void b();

    void b(int frames, int size);

    void c(int count, int loadNumBig);

    void f(int orientation);

    void g(int delay);
}
