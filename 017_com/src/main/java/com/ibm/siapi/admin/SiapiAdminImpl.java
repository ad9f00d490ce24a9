package com.ibm.siapi.admin;

import com.ibm.siapi.SiapiException;

/** Loads the admin factory of an implementation by its class name. */
public class SiapiAdminImpl
{
    /** Type of the SiapiException thrown when the factory class cannot be made. */
    public static final int ERR_NO_IMPLEMENTATION = 1;

    public static AdminFactory createAdminFactory(String className) throws SiapiException
    {
        try {
            return (AdminFactory) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new SiapiException(1, ERR_NO_IMPLEMENTATION, "cannot create admin factory " + className + ": " + e, e);
        }
    }
}
