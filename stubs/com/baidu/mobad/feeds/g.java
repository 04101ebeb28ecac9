// Stand-in for the Baidu Mob ads SDK (not served): RequestParameters, under the obfuscated name the app uses (g, builder g.a_2).
// The app calls new g.a_2().a(1).a(); the value is only stored.
package com.baidu.mobad.feeds;

public class g {

    private final int value;

    private g(a_2 builder) {
        this.value = builder.value;
    }

    /** The int given to the builder's a(int). */
    public int getValue() {
        return value;
    }

    /** RequestParameters.Builder. */
    public static class a_2 {
        private int value;

        public a_2() {
        }

        public a_2 a(int value) {
            this.value = value;
            return this;
        }

        /** build() */
        public g a() {
            return new g(this);
        }
    }
}
