package com.ibm.es.nuvo.documentqueue;

import java.io.Serializable;

/**
 * A queued document that can be sent to another node's document queue as a serialized object
 * (DocumentQueueXmitServices).
 */
public interface SerializableDocument extends BaseDocument, Serializable {
}
