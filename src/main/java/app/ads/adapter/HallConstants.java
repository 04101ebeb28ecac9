/*
 * Two process-wide static strings, both initially empty, shared across classes.
 */
package app.ads.adapter;

public class HallConstants {
    public static String valueOne = "";
    public static String valueTwo = "";
}
