package com.ibm.es.oze.api.common;

/**
 * Privileges of the administration application; the resource key is the role name that the
 * web container checks.
 */
public enum ApplicationPrivileges
{
	ESADMIN("ESAdmin");

	private final String resourceKey;

	private ApplicationPrivileges(String resourceKey)
	{
		this.resourceKey = resourceKey;
	}

	public String getResourceKey()
	{
		return resourceKey;
	}
}
