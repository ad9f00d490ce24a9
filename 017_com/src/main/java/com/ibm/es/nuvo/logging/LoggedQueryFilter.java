package com.ibm.es.nuvo.logging;

/**
 * Interface used in filtering query logs when read back in from disk.
 *
 */
public interface LoggedQueryFilter
	extends LogWalkerFilter<LoggedQuery>
{
}
