// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// j: told when decoding fails.
package yunapp.gamebox;

public interface j {
    void a();
}
