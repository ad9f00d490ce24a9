package com.ibm.es.security.jvm;

public class JvmSupportManager
{
	private static JvmSupportInterface jvmInterface;

	static
	{
		jvmInterface = null;
	}
	
	public static JvmSupportInterface getJvmSupportInterface() {
		if (jvmInterface == null) {
			if (System.getProperty("java.vendor").contains("IBM")) {
				// Assume this is using the IBM JVM
				jvmInterface = new IBMJvmSupport();
			} else {
				// Assume this is using the generic JVM
				jvmInterface = new GenericJvmSupport();
			}
		}

		return jvmInterface;
	}
}
