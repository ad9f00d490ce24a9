package com.ibm.es.nuvo.util;

/**
 * A gate that many holders pass on the shared side at once, or one holder on the exclusive side
 * alone. A waiting exclusive request keeps new shared ones out, so it is not starved. Each pass
 * gives a {@link Handle} that is returned once.
 */
public class ReadWriteGate {

	/** the proof of one pass through the gate */
	public static final class Handle {
		private final ReadWriteGate gate;
		private final boolean exclusive;
		private boolean returned;

		private Handle(ReadWriteGate gate, boolean exclusive) {
			this.gate = gate;
			this.exclusive = exclusive;
		}

		public boolean isExclusive() {
			return exclusive;
		}
	}

	/** thrown when a handle is returned twice or to another gate */
	public static class InvalidHandleException extends Exception {
		private static final long serialVersionUID = 1L;

		public InvalidHandleException(String message) {
			super(message);
		}
	}

	private int shared;
	private boolean exclusive;
	private int waitingExclusive;

	public synchronized Handle getShared() throws InterruptedException {
		while (exclusive || waitingExclusive > 0) {
			wait();
		}
		shared++;
		return new Handle(this, false);
	}

	public synchronized Handle getExclusive() throws InterruptedException {
		waitingExclusive++;
		try {
			while (exclusive || shared > 0) {
				wait();
			}
		} finally {
			waitingExclusive--;
		}
		exclusive = true;
		return new Handle(this, true);
	}

	public synchronized void returnLock(Handle handle) throws InvalidHandleException {
		if (handle == null || handle.gate != this || handle.returned) {
			throw new InvalidHandleException("handle not held on this gate");
		}
		handle.returned = true;
		if (handle.exclusive) {
			exclusive = false;
		} else {
			shared--;
		}
		notifyAll();
	}

	/** writes the state of the gate as a "gate" element */
	public synchronized void getStatus(XMLTagger xml) {
		xml.startElement("gate");
		xml.startElement("shared");
		xml.writeText(Integer.toString(shared));
		xml.endElement("shared");
		xml.startElement("exclusive");
		xml.writeText(Boolean.toString(exclusive));
		xml.endElement("exclusive");
		xml.startElement("waitingExclusive");
		xml.writeText(Integer.toString(waitingExclusive));
		xml.endElement("waitingExclusive");
		xml.endElement("gate");
	}
}
