package com.ibm.es.nuvo.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Names of the local host.
 */
public final class HostNameUtils {

	private HostNameUtils() {
	}

	/**
	 * @return the fully qualified domain name of the first address of a running, non-loopback
	 *         network interface (IPv4 preferred); the loopback name if there is none
	 * @throws SocketException if the network interfaces cannot be read
	 */
	public static String getLocalHostFQDN() throws SocketException {
		InetAddress found = null;
		Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
		while (interfaces != null && interfaces.hasMoreElements()) {
			NetworkInterface ni = interfaces.nextElement();
			if (!ni.isUp() || ni.isLoopback()) {
				continue;
			}
			for (Enumeration<InetAddress> addresses = ni.getInetAddresses(); addresses.hasMoreElements();) {
				InetAddress address = addresses.nextElement();
				if (address.isLinkLocalAddress()) {
					continue;
				}
				if (found == null || (address instanceof java.net.Inet4Address && !(found instanceof java.net.Inet4Address))) {
					found = address;
				}
			}
		}
		if (found == null) {
			found = InetAddress.getLoopbackAddress();
		}
		return found.getCanonicalHostName();
	}
}
