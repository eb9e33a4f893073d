/*
 * Refreshes a shared static with the wifi interface's address: updateIp keeps the first IPv4
 * address of wlan0 and leaves null when there is no such interface, no IPv4 address or a
 * SocketException.
 */
package com.calberex.tools;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class NetworkUtils {

	//wifi网卡wlan0的IPv4地址，没有时为null
	public static String ip = null;

	public static void updateIp() {
		// Cleared first, so an address from an earlier call never survives a failed lookup.
		ip = null;
		try {
			NetworkInterface intf = NetworkInterface.getByName("wlan0");
			if (intf == null) {
				return;
			}
			for (Enumeration<InetAddress> en = intf.getInetAddresses(); en.hasMoreElements();) {
				InetAddress address = en.nextElement();
				if (address instanceof Inet4Address) {
					ip = address.getHostAddress();
					return;
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}
}
