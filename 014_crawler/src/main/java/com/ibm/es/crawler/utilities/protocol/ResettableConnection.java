package com.ibm.es.crawler.utilities.protocol;

import java.io.IOException;

/**
 * An interface allowing the transport level user associated with a connection
 * to demand a reset.
 */
public interface ResettableConnection
{

    /**
     * Implementations report a reset they cannot perform as IOException.
     */
    public void reset() throws IOException;

}
