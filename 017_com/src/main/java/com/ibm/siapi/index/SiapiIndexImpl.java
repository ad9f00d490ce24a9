package com.ibm.siapi.index;

import com.ibm.siapi.SiapiException;

/**
 * Loads the index implementation whose IndexFactory class is named.
 */
public class SiapiIndexImpl
{
    /** Type of the SiapiException thrown when the factory class cannot be made. */
    public static final int ERR_NO_IMPLEMENTATION = 1;

    public static IndexFactory createIndexFactory(String className) throws SiapiException
    {
        try {
            return (IndexFactory) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new SiapiException(1, ERR_NO_IMPLEMENTATION, "cannot create index factory " + className + ": " + e, e);
        }
    }
}
