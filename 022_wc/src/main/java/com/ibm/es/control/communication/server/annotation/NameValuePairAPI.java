package com.ibm.es.control.communication.server.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a component API method whose parameters come from the name-value pairs of the request:
 * keys names the pair that feeds each parameter, in the order of the parameters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NameValuePairAPI
{
    String[] keys();
}
