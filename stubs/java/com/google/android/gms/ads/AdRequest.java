package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest: an empty request; it carries nothing.
 */
public class AdRequest {

    public AdRequest(Builder builder) {
    }

    /** Builds an empty request. */
    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
