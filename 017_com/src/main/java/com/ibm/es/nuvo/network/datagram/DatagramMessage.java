package com.ibm.es.nuvo.network.datagram;

import java.io.Serializable;

/**
 * A message that DatagramService sends between the nodes of a group as one serialized UDP packet:
 * the service stamps it with the send time and its group name, and a receiver drops messages of
 * other groups.
 */
public class DatagramMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private long timestamp;
	private String groupName;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
