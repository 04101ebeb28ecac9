/*
 * A Runnable whose run method does nothing at all.
 */
package app.ads.adapter;

public class NoopTask implements Runnable {

    @Override
    public void run() {
    }
}
