// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// i: listener of the remaining control time (seconds).
package yunapp.gamebox;

public interface i {
    void a(int seconds);
}
