/*
 * Registers query executors named by fully qualified class names. Each class is loaded, checked to
 * implement QueryExecutor, built through its public no-argument constructor and passed to
 * addQueryExecutor under its name with an empty string as the third argument.
 */
package com.ibm.supa.search;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * This class implements the usual TermLocatorImpl, but it also adds methods to add query
 * executors by their class names.
 */
public class OldTermLocatorImpl extends TermLocatorImpl
{
    private static Class[] EMPTY_CLASSES = new Class[] {};
    private static Object[] EMPTY_OBJ = new Object[] {};

    public void setQueryExecutorPaths(Map<String,String> qualifiedPaths)
    throws ClassNotFoundException, IllegalArgumentException, NoSuchMethodException,
           InstantiationException, IllegalAccessException, InvocationTargetException
    {
        // Stops at the first entry that fails; executors registered before it stay registered, and
        // the order follows the map's iteration.
        for (Map.Entry<String, String> entry : qualifiedPaths.entrySet())
            addQueryExecutorByPath(entry.getKey(), entry.getValue());
    }

    public void addQueryExecutorByPath(String name, String path)
            throws ClassNotFoundException, NoSuchMethodException, IllegalArgumentException,
            InstantiationException, IllegalAccessException, InvocationTargetException
    {
        Class<?> c = Class.forName(path);
        // Checked before any instance is made, so an unsuitable class is rejected without running
        // its constructor.
        if (!QueryExecutor.class.isAssignableFrom(c))
            throw new ClassCastException("The class " + path +
                    " does not implement QueryExecutor");
        // Only a public no-argument constructor is found; any other leads to
        // NoSuchMethodException.
        Constructor<?> cons = c.getConstructor(EMPTY_CLASSES);
        addQueryExecutor(name, (QueryExecutor)cons.newInstance(EMPTY_OBJ), "");
    }
}
