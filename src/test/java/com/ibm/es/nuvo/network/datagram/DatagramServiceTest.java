package com.ibm.es.nuvo.network.datagram;

import java.io.IOException;
import java.net.DatagramSocket;

import org.junit.Assume;

import org.junit.Test;

/**
 * The datagram service on a free local port, its messages sent to the host's own socket.
 */
public class DatagramServiceTest {

	private volatile boolean shuttingDown = false;

	@Test(timeout = 20000)
	public void shutdownEndsWhileListenerReplies() throws Exception {
		DatagramSocket free = new DatagramSocket(0);
		int port = free.getLocalPort();
		free.close();
		final DatagramService service = DatagramService.getInstance();
		try {
			service.initialize(port, null);
		} catch (IOException e) {
			// the service joins a multicast group: a host without a multicast interface cannot run it
			Assume.assumeNoException(e);
		}
		final Thread caller = Thread.currentThread();
		service.addDatagramPacketListener(new DatagramPacketListener() {
			public void msgReceived(String sender, int senderPort, DatagramMessage msg) {
				try {
					// reply once shutdown is waiting for the listener thread
					while (!shuttingDown || caller.getState() == Thread.State.RUNNABLE) {
						Thread.sleep(10);
					}
					service.sendMessageTo(sender, senderPort, new DatagramMessage());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}

			public void packetReceived(String sender, int senderPort, byte[] packet) {
			}
		});
		service.sendMessageTo("127.0.0.1", port, new DatagramMessage());
		Thread.sleep(500);
		shuttingDown = true;
		service.shutdown();
	}
}
