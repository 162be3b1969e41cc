// Stand-in for the ads SDK's ad request and its builder, which no registry serves.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Adds a keyword to the request; the stand-in sends no request, so it keeps none. */
        public Builder addKeyword(String keyword) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
