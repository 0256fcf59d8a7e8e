// Stand-in for the ad SDK's Ad type (the SDK is not served and an ad service is not rebuilt):
// what an AdListener is told about. The app calls nothing on it.
package com.google.ads;

public interface Ad {
}
