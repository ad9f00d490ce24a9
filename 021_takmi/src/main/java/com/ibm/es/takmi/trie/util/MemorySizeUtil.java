/*
 * Estimates the deep memory size of an object graph by reflection, using fixed sizes: 4-byte
 * references, a 12-byte array header and an 8-byte object header. Primitive arrays cost element
 * size times length plus the header; reference arrays and objects add the sizes of what they
 * reference. An IdentityHashMap of visited objects is passed through the recursion, so a shared
 * object is counted once and cycles end.
 */
package com.ibm.es.takmi.trie.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;

public class MemorySizeUtil {
	private static final boolean PRINT_LOG = false;
	public static final int BYTE_SIZE = 1;
	public static final int BOOLEAN_SIZE = 1;
	public static final int CHAR_SIZE = 2;
	public static final int SHORT_SIZE = 2;
	public static final int INT_SIZE = 4;
	public static final int LONG_SIZE = 8;
	public static final int REFERENCE_SIZE = INT_SIZE;
	public static final int ARRAY_SIZE = 12;
	public static final int OBJECT_SIZE = 8;
	private static int indent = 0;

	public static int getMemorySize(byte[] data) {
		return (BYTE_SIZE * data.length) + ARRAY_SIZE;
	}
	public static int getMemorySize(short[] data) {
		return (SHORT_SIZE * data.length) + ARRAY_SIZE;
	}
	public static int getMemorySize(int[] data) {
		// A 10-element int array counts 40+12 = 52 bytes.
		return (INT_SIZE * data.length) + ARRAY_SIZE;
	}
	public static int getMemorySize(long[] data) {
		return (LONG_SIZE * data.length) + ARRAY_SIZE;
	}
	public static int getMemorySize(boolean[] data) {
		return (BOOLEAN_SIZE * data.length) + ARRAY_SIZE;
	}
	public static int getMemorySize(char[] data) {
		return (CHAR_SIZE * data.length) + ARRAY_SIZE;
	}
	public static int getMemorySize(Object[] data) {
		return getMemorySize(data, new IdentityHashMap<Object,Boolean>());
	}
	public static int getMemorySize(Object[] data, IdentityHashMap<Object,Boolean> visit) {
		int size = (REFERENCE_SIZE * data.length) + ARRAY_SIZE;
		for(Object o : data) {
			size += getMemorySize(o, visit);
		}
		return size;
	}

	public static int getMemorySize(Object o) {
		return getMemorySize(o, new IdentityHashMap<Object,Boolean>());
	}
	@SuppressWarnings("rawtypes")
	public static int getMemorySize(Object o, IdentityHashMap<Object,Boolean> visit) {
		if(o==null) { return 0; }
		// Seen objects are matched by identity rather than equals and count zero, which ends
		// cycles and avoids double counting.
		if(visit.containsKey(o)) { return 0; }
		visit.put(o, true);
		try {
			indent++;
			Class c = o.getClass();
			int size;
			if(c == byte[].class) {
				size = getMemorySize((byte[])o);
			} else if(c == short[].class) {
				size = getMemorySize((short[])o);
			} else if(c == int[].class) {
				size = getMemorySize((int[])o);
			} else if(c == long[].class) {
				size = getMemorySize((long[])o);
			} else if(c == boolean[].class) {
				size = getMemorySize((boolean[])o);
			} else if(c == char[].class) {
				size = getMemorySize((char[])o);
			} else if(c.isArray()) {
				// Reference arrays count one reference per slot plus the deep size of each
				// element.
				size = getMemorySize((Object[])o, visit);
			} else {
				size = OBJECT_SIZE;
				// getDeclaredFields returns only the runtime class's own fields, so inherited
				// fields are not added; static fields are skipped as they are not part of the
				// instance.
				for(Field f : c.getDeclaredFields()) {
					Class fieldClass = f.getType();
					if(!Modifier.isStatic(f.getModifiers())) {
						// Lets f.get read private fields; an IllegalAccessException still raised
						// surfaces as the RuntimeException below.
						f.setAccessible(true);
						int s;
						if(fieldClass == byte.class) {
							s = BYTE_SIZE;
						} else if(fieldClass == short.class) {
							s = SHORT_SIZE;
						} else if(fieldClass == int.class) {
							s = INT_SIZE;
						} else if(fieldClass == long.class) {
							s = LONG_SIZE;
						} else if(fieldClass == boolean.class) {
							s = BOOLEAN_SIZE;
						} else if(fieldClass == char.class) {
							s = CHAR_SIZE;
						} else if(fieldClass == float.class) {
							s = INT_SIZE;
						} else if(fieldClass == double.class) {
							s = LONG_SIZE;
						} else {
							// A reference field costs its slot plus its target's deep size, zero
							// for null: an object with one int and one null reference counts 8+4+4
							// = 16.
							s = REFERENCE_SIZE + getMemorySize(f.get(o), visit);
						}
						size += s;
					}
				}
			}
			indent--;
			return size;
		} catch(IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
