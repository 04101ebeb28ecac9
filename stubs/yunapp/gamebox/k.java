// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// k: a connect or play failure as reported to the host.
package yunapp.gamebox;

public class k {
    private final int code;
    private final String message;
    private final boolean reconnection;
    private final int networkState;
    private final int disconnectNum;
    private final int reconnectNum;

    public k(int code, String message, boolean reconnection, int networkState, int disconnectNum, int reconnectNum) {
        this.code = code;
        this.message = message;
        this.reconnection = reconnection;
        this.networkState = networkState;
        this.disconnectNum = disconnectNum;
        this.reconnectNum = reconnectNum;
    }

    /** The message. */
    public String d() {
        return message;
    }

    @Override
    public String toString() {
        return code + ":" + message + ":" + reconnection + ":" + networkState + ":" + disconnectNum + ":" + reconnectNum;
    }
}
