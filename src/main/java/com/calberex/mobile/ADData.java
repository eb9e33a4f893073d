/*
 * Groups the ad enums; AdConfigHelper maps config ids onto a platform and a type, giving NONE when
 * nothing matches.
 */
package com.calberex.mobile;

public final class ADData {

	public enum ADPLATFORM {
		NONE, BAIDU, BAITONG, GDT, DODING, GOOGLE, FACEBOOK, YICHU, GUOHUIAPI, JINSHAN, BDAPI, GDTAPI, XIAOMIAPI
	}

	public enum ADSTATE {
		NONE
	}

	public enum ADTYPE {
		NONE, BANNER, INTERSTITIAL, SPLASH, VIDEO, NATIVE, EXIT
	}
}
