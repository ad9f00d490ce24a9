package com.ibm.LUMClient;

/**
 * Stand-in for the client of the vendor's licence-manager server (not served by any registry),
 * called by 013_ccl server/impl/Nodelock. It is a licence server that always refuses: every
 * request answers a non-zero server status, so Nodelock.checkLicense() returns false.
 */
public class LumClient
{
	/** Server status of a refused request. */
	public static final long STATUS_REFUSED = 1L;

	/** The answer to a licence request. */
	public static class Response
	{
		private final long serverStatus;

		Response(long serverStatus)
		{
			this.serverStatus = serverStatus;
		}

		public long getServerStatus()
		{
			return serverStatus;
		}
	}

	private static final LumClient client = new LumClient();

	public static LumClient getLumClient()
	{
		return client;
	}

	public void setOption(String session, int option, String value)
	{
	}

	public void initSession(String session)
	{
	}

	public Response requestLicense(int version, int productId, String productVersion, int quantity,
		int flags, boolean wait, String annotation, String serial, byte[] vendorData,
		String user, String group, String host)
	{
		return new Response(STATUS_REFUSED);
	}
}
