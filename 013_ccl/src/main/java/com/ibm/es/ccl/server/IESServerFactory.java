package com.ibm.es.ccl.server;

/**
 * Interface for creating CCL IESServer object
 *
 */
public interface IESServerFactory
{
    /**
     * Creates a new instance of CCL server
     * @return new instance of CCL server
     */
    public IESServer create();
}
