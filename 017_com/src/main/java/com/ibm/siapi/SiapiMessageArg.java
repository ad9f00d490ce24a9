/*
 * Holds one argument object of a SiapiMessage; its getObject value fills a MessageFormat
 * placeholder.
 */
package com.ibm.siapi;

/** One argument of a SiapiMessage. */
public class SiapiMessageArg
{
    private final Object object;

    public SiapiMessageArg(Object object)
    {
        this.object = object;
    }

    public Object getObject()
    {
        return object;
    }
}
