// Stand-in for the ad SDK's AdRequest (the SDK is not served here): it carries nothing, since no ad loads.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
