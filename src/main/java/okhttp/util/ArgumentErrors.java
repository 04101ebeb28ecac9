/*
 * Holds a helper that always throws IllegalArgumentException with a String.format message.
 */
package okhttp.util;

public class ArgumentErrors {
    /**
     * Never returns normally; a malformed pattern throws String.format's own exception instead.
     */
    public static void format(String formatStr , Object... args){
        throw new IllegalArgumentException(String.format(formatStr,args));
    }
}
