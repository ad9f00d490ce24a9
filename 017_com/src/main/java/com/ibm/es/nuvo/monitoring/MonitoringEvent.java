package com.ibm.es.nuvo.monitoring;

/**
 * A change of a monitored attribute, as the JMX monitor broadcasts it (an attribute change
 * notification).
 */
public interface MonitoringEvent {

	long getSequenceNumber();

	String getMessage();

	String getAttributeName();

	String getAttributeType();

	Object getOldValue();

	Object getNewValue();
}
