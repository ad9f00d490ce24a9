/*
 * Picks one JvmSupportInterface implementation on the first call by testing the java.vendor
 * property. It then returns that same cached instance on every later call.
 */
package com.ibm.es.nuvo.jvm;

public class JvmSupportManager
{
	private static final String COPYRIGHT = "Copyright Example Corp.";

	private static JvmSupportInterface jvmInterface = null;

	public static JvmSupportInterface getJvmSupportInterface()
	{
		if (jvmInterface == null)
		{
			if (System.getProperty("java.vendor").contains("IBM"))
			{
				jvmInterface = new IBMJvmSupport();
			}
			else
			{
				jvmInterface = new GenericJvmSupport();
			}
		}

		return jvmInterface;
	}
}
