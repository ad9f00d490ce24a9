package com.ibm.es.nuvo.spell.querylog;

import com.ibm.es.nuvo.logging.LoggedQuery;

/**
 * This class is a helper class that is used by the query log event handler to
 * keep some runtime statistics based on the query log events passed.
 * <p>
 * Methods in this class are not thread safe.
 */
public class QueryRuntimeStatistics {

	private final static String COPYRIGHT = "Contoso Confidential "
		+ "OCO Source Materials " + "Program Number: 5724-V36 "
		+ "(c) Copyright Contoso Ltd. 2006, 2008. " + "All Rights Reserved."
		+ "The source code for this program is not published or otherwise "
		+ "divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";

	// we have no way of cleaning up unused collection entries.
	private java.util.Hashtable<String, CollectionStatistic> collectionStats = new java.util.Hashtable<String, CollectionStatistic>();
	/**
	 * New collection entries start their clock at construction time, not at their first query, so
	 * rates average from then until reset.
	 */
	private final long initialStartTime = System.currentTimeMillis();
	private CollectionStatistic systemStatistic = null;

	/**
	 * Construct an instance.
	 */
	public QueryRuntimeStatistics() {

		systemStatistic = new CollectionStatistic(initialStartTime);
	}

	/**
	 * Reset the runtime statistics.
	 */
	public void reset() {

		if (!collectionStats.isEmpty()) {
			java.util.Enumeration<CollectionStatistic> stats = collectionStats
				.elements();
			while (stats.hasMoreElements()) {
				CollectionStatistic stat = stats.nextElement();
				stat.reset();
			}
		}
		systemStatistic.reset();
	}

	/**
	 * Get the average query response time for a specified collection.
	 * 
	 * @param cid
	 *            a collection ID.
	 * @return the average query response time for this specified
	 *         collection or 0 if the collection ID is null or has seen no
	 *         queries.
	 */
	public long getAverageQueriesResponseTime(String cid) {

		// Asking about an unknown collection creates its entry as a side effect.
		if (null != cid) {
			CollectionStatistic stat = collectionStats.get(cid);
			if (null == stat) {
				stat = new CollectionStatistic(initialStartTime);
				collectionStats.put(cid, stat);
			}
			return (long) stat.averageQueriesResponseTime;
		}

		return 0L;
	}

	/**
	 * Get the average query response time.
	 * 
	 * @return the average query response time.
	 */
	public long getAverageQueriesResponseTime() {

		return (long) systemStatistic.averageQueriesResponseTime;
	}

	/**
	 * Get the average number of queries per minute for a specified collection.
	 * 
	 * @param cid
	 *            a collection ID.
	 * @return the average number of queries per minute for this specified
	 *         collection or 0 if the collection ID is null or has seen no
	 *         queries.
	 */
	public long getAverageNumberQueriesPerMinute(String cid) {

		if (null != cid) {
			CollectionStatistic stat = collectionStats.get(cid);
			if (null == stat) {
				stat = new CollectionStatistic(initialStartTime);
				collectionStats.put(cid, stat);
			}
			return getAverageNumberQueriesPerMinute(stat);
		}

		return 0L;
	}

	/**
	 * Get the average number of queries per minute.
	 * 
	 * @return the average number of queries per minute.
	 */
	public long getAverageNumberQueriesPerMinute() {

		return getAverageNumberQueriesPerMinute(systemStatistic);
	}

	// compute the average number of queries per minute
	private static long getAverageNumberQueriesPerMinute(
		CollectionStatistic stat) {

		if (0 == stat.numQueriesSeen) {
			return 0L;
		}

		long endTime = System.currentTimeMillis();
		// Minutes are rounded up, so a partial minute counts as a whole one. For example, 30
		// queries over 90 s give 2 minutes and 15 per minute.
		double totalMinutes = Math.ceil((endTime - stat.startTime) / 1000.0 / 60.0);
		// Zero minutes happen only when no time has elapsed; the raw count is returned then to
		// avoid dividing by zero.
		if (0.0 == totalMinutes) {
			return stat.numQueriesSeen;
		}

		return (long) (stat.numQueriesSeen / totalMinutes);
	}

	/**
	 * Add a new query to the runtime statistics.
	 * 
	 * @param query
	 *            a new query to add to the runtime statistics.
	 */
	public void newQuery(LoggedQuery query) {

		if (null == query) {
			return;
		}

		String cid = query.getCollectionID();

		if (null != cid) {
			CollectionStatistic stat = collectionStats.get(cid);
			if (null == stat) {
				stat = new CollectionStatistic(initialStartTime);
				collectionStats.put(cid, stat);
			}
			updateStatisticForNewQuery(stat, query.getQueryResponseTime());
		}

		// The system-wide statistic counts every query, including those with no collection ID.
		updateStatisticForNewQuery(systemStatistic, query
			.getQueryResponseTime());
	}

	private static void updateStatisticForNewQuery(CollectionStatistic stat,
		long responseTime) {

		// Running mean: the old mean times the old count gives the total. For example, a mean of
		// 100 over 3 queries plus 200 gives (300 + 200) / 4 = 125.
		double oldAverageQueryResponseTime = stat.averageQueriesResponseTime
			* stat.numQueriesSeen;
		++stat.numQueriesSeen;
		stat.averageQueriesResponseTime = (oldAverageQueryResponseTime + responseTime)
			/ stat.numQueriesSeen;
	}

	private static final class CollectionStatistic {

		public long startTime = 0L;
		public long numQueriesSeen = 0L;
		public double averageQueriesResponseTime = 0.0;

		public CollectionStatistic(long startTime) {

			this.startTime = startTime;
		}

		public void reset() {

			// A reset restarts the rate window at the current time.
			startTime = System.currentTimeMillis();
			numQueriesSeen = 0L;
			averageQueriesResponseTime = 0.0;
		}
	}
}
