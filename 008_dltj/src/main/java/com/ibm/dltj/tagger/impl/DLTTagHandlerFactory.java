/*
 * Builds a TagHandler for a tag set class named by a string, loading both classes through this
 * factory's own class loader. Without a handler class name it returns a DefaultTagHandler for the
 * tag set; otherwise it instantiates the named handler class reflectively. Each checked reflective
 * failure and a null tag set name are rethrown as UnsupportedOperationException.
 */
package com.ibm.dltj.tagger.impl;

import com.ibm.dltj.tagger.TagHandler;
import com.ibm.dltj.tagger.feature.DefaultTagHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * A factory class for creating a tag handler.
 *
 */
class DLTTagHandlerFactory {

	static String getCopyright() {
        return
            "\n" +
            "\n(C) Copyright Sample Works 2003, 2009.\n" +
            "\n";
    }

	protected DLTTagHandlerFactory() {
	}

	public static <T> TagHandler<T> createHandler(String tagsetClass)
			throws IllegalArgumentException {
		// Passing null as the handler class selects DefaultTagHandler.
		return createHandler(tagsetClass, null);
	}

	public static <T> TagHandler<T> createHandler(String tagsetClass,
			String handlerClass) throws UnsupportedOperationException {

		final ClassLoader cl = DLTTagHandlerFactory.class.getClassLoader();

		// loading a tagset class
		if (tagsetClass == null)
			throw new UnsupportedOperationException(Messages.getString(
					"error.factory.unsupported", "null tag set"));
		Class<?> tc = null;
		try {
			tc = cl.loadClass(tagsetClass);
		} catch (ClassNotFoundException e) {
			throw new UnsupportedOperationException(e);
		}

		// creating default tag handler
		if (handlerClass == null) {
			return new DefaultTagHandler<T>(tc);
		}

		// loading a tag handler class
		Class<?> hc = null;
		try {
			hc = cl.loadClass(handlerClass);
		} catch (ClassNotFoundException e) {
			throw new UnsupportedOperationException(e);
		}

		// finding a constructor method the class
		Constructor<?> c = null;
		try {
			// A custom handler needs a public constructor that takes exactly one Class argument,
			// and that argument receives the loaded tag set class.
			c = hc.getConstructor(new Class<?>[] { Class.class });
		} catch (SecurityException e) {
			throw new UnsupportedOperationException(e);
		} catch (NoSuchMethodException e) {
			throw new UnsupportedOperationException(e);
		}

		// create a new instance
		try {
			// The erased cast is to TagHandler, so a handler class that does not implement it
			// raises ClassCastException here, which none of these catches convert.
			return (TagHandler<T>) c.newInstance(new Object[] { tc });
		} catch (IllegalArgumentException e) {
			throw new UnsupportedOperationException(e);
		} catch (InstantiationException e) {
			throw new UnsupportedOperationException(e);
		} catch (IllegalAccessException e) {
			throw new UnsupportedOperationException(e);
		} catch (InvocationTargetException e) {
			throw new UnsupportedOperationException(e);
		}
	}

}
