package com.ibm.es.ccl.monitor;

import java.util.EventObject;

/**
 * A reply of the CCL server's performance monitor: the text after the operation byte.
 */
public class ESMonitorEvent extends EventObject
{
    private final String message;

    public ESMonitorEvent(Object source, String message)
    {
        super(source);
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }
}
