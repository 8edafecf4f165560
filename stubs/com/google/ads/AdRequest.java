// Stand-in for the ad SDK (an ad service, not rebuilt): an ad request.
package com.google.ads;

public class AdRequest {
}
