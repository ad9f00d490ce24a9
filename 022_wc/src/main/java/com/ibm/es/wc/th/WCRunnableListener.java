package com.ibm.es.wc.th;

import java.beans.PropertyChangeListener;

/**
 * Listener that a WCRunnable notifies, through propertyChange, when its thread terminates.
 */
public interface WCRunnableListener extends PropertyChangeListener
{
}
