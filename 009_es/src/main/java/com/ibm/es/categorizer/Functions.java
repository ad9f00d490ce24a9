/*
 * Declares ten int codes, 0x15000001 through 0x1500000A, one per field with no gaps. They are
 * written in hex so that the fixed upper byte and the low counter stay visible. As compile-time
 * constants, readers receive them by copying at compile time.
 */
package com.ibm.es.categorizer;

/**
 * This <code>Functions</code> stores the function category name-value mapping
 */

public class Functions {

	public static final int categorizer_CategorizerException_CategorizerException = 0x15000001;

	/**
	 * The trailing 1 separates a second entry under the same class and method name, because Java
	 * needs distinct field names.
	 */
	public static final int categorizer_CategorizerException_CategorizerException1 = 0x15000002;

	public static final int categorizer_CategorizerFactory_getCategorizer = 0x15000003;

	public static final int categorizer_CategorizerFactory_getCategorizer1 = 0x15000004;

	public static final int categorizer_CategorizerFactory_getClasspathURLs = 0x15000005;

	public static final int categorizer_CategorizerFactory_getClassLoader = 0x15000006;

	public static final int categorizer_CategorizerFactory_newCategorizer = 0x15000007;

	public static final int categorizer_CategorizerFactory_main = 0x15000008;

	public static final int categorizer_CategorizerClassLoader_CategorizerClassLoader = 0x15000009;

	public static final int categorizer_CategorizerClassLoader_loadClass = 0x1500000A;
}
