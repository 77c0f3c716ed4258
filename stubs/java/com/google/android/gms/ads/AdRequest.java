// Stand-in for Google's ad request: built and handed to loadAd; nothing is ever sent.
package com.google.android.gms.ads;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
