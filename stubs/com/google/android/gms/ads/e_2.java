// Stand-in for the ads SDK's ad request and its builder, which no registry serves.
package com.google.android.gms.ads;

public class e_2 {
    public static class a_2 {
        /** Adds a parameter to the request; the stand-in sends no request, so it keeps none. */
        public a_2 c(String param) {
            return this;
        }

        public e_2 d() {
            return new e_2();
        }
    }
}
