package com.ibm.es.nuvo.network.datagram;

/**
 * Asks the nodes of the group to identify themselves; each answers with an IdentityMsg that carries
 * this request's timestamp.
 */
public class IdentifyRequestMsg extends DatagramMessage {

	private static final long serialVersionUID = 1L;
}
