// Stand-in for Google's play-services-ads (see AdListener).
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
