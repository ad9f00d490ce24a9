package com.ibm.es.wc.adm;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBConnectionManager;
import com.ibm.es.wc.db.DBStatement;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.req.WCRequest;
import com.ibm.es.wc.scan.Bucket;
import com.ibm.es.wc.scan.BucketManager;
import com.ibm.es.wc.smtp.WCMailer;
import com.ibm.es.wc.th.WCQRunnableImpl;
import com.ibm.es.wc.util.Hash64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import com.ibm.es.oss.message.Codes;

/**
 * Builds an XML file listing hosts with their URL counts, optionally split by HTTP return code,
 * then queues a mail notice for the file.
 */
public class HTTPStatusPerSiteHandler extends WCQRunnableImpl {
	private static Logger logger = LogManager.instance().getLogger(HTTPStatusPerSiteHandler.class);

	/**
	 * Largest hosts come first, so limiting the row count keeps the top hosts. WITH UR reads
	 * uncommitted rows, so counts can include in-flight changes.
	 */
	private static final String SQL_CZERO_QUERY = "SELECT hosthash,COUNT(*) AS ct FROM %s.url GROUP BY hosthash ORDER BY ct DESC WITH UR";

	/**
	 * Opened on first use and then reused for every later request handled here.
	 */
	private DBConnection m_dbConnection;

	public static class StatusRequest extends WCRequest {
		private int m_context; // 0 == hosts only, 1 == all rcs, 2 == selected rcs
		private int m_maxResults; // max number of hosts/sites to list
		private int[] m_selections; // for rc filtering (context >= 1)
		private int m_sortBy; // rc to order hosts by, 0 for uncrawled
		private File m_resultsFile; // result list file
		private String m_email; // for result delivery

		public StatusRequest(int context, int maxResults, int[] selections, int sortBy, File resultsFile,
				String email) {
			m_context = context;
			m_maxResults = maxResults;
			setSelections(selections);
			m_sortBy = sortBy;
			m_resultsFile = resultsFile;
			m_email = email;
		}

		private void setSelections(int[] selections) {
			m_selections = selections;
		}

		public Class getHandlerClass() {
			return HTTPStatusPerSiteHandler.class;
		}
	}

	public HTTPStatusPerSiteHandler() throws Exception {
		super("RepSPS");
		// One queue holding up to 10 pending requests.
		_setQueueSizes(new int[] { 10 });
	}

	public void _clientInit() throws Exception {
		_assignThread("Ant", "RepSPS");
	}

	public void _processRequest(WCRequest wcr) throws Exception {
		int fid = 1073741938;
		/*
		 * Request format is hosts only (0), or show details for all rc's (1),
		 * or for selected rc's (2), where rc 0 stands for uncrawled. Hosts are
		 * ordered by the count of the sort-by rc (0 for uncrawled). Max no.
		 * results to process, file to save in, who to notify when done.
		 */
		StatusRequest request = (StatusRequest) wcr;
		String opName = "HTTPStatusPerSite:" + request;
		Message msg = new Message(fid, Codes.ES_INFO_WC_OPERATION_STARTING, opName);
		logger.info(msg);

		FileOutputStream fos = null;
		PrintWriter pw = null;
		try {
			ArgCheck.nonnullArg(fid, "HTTP Status request", request);
			ArgCheck.inRange(fid, "context", request.m_context, 0, 2);
			// Values below 1 become 1, so the later maxResults > 0 checks always hold.
			if (request.m_maxResults < 1) {
				request.m_maxResults = 1;
			}
			// Required even for contexts 0 and 1, which ignore or replace the selections.
			ArgCheck.nonnullArg(fid, "selections", request.m_selections);
			ArgCheck.nonWSArg(fid, "email", request.m_email);

			// Open file for writing resulting host names
			fos = new FileOutputStream(request.m_resultsFile, false);
			pw = new PrintWriter(fos);

			pw.println("<?xml version=\"1.0\"?>");
			pw.println("<HTTPStatusPerSiteList>");

			if (request.m_context == 0) {
				_processContext0(pw, request);
			} else if (request.m_context == 1) {
				_processContext1(pw, request);
			} else if (request.m_context == 2) {
				_processContext2(pw, request);
			}

			// Reached only if no step threw, so a failed run leaves the file without its closing
			// tag and sends no mail.
			pw.println("</HTTPStatusPerSiteList>");
			pw.flush();

			// Send FileReadyNoticeRequest to WCMailer
			Ant.instance().enqueueRequest(new WCMailer.FileReadyNoticeRequest(request.m_resultsFile.getPath(), request.m_email));
		} catch (InterruptedException ie) {
			msg = new Message(fid, Codes.ES_ERR_WC_GENERIC_ERROR, "HTTPStatusPerSite interrupted");
			logger.error(msg);

			// Restore this thread's interrupt flag
			_getThread().interrupt();
		} catch (Exception e) {
			// Other failures are logged and the request is dropped, not rethrown.
			logger.error(new OperationFailedException(fid, "HTTPStatusPerSite", e).getCrawlerMessage());
		} finally {
			// Closing the PrintWriter first flushes its buffered text before the stream is closed.
			if (pw != null) {
				try {
					pw.close();
					pw = null;
				} catch (Exception oops) {
					pw = null;
				} finally {
					pw = null;
				}
			}

			if (fos != null) {
				try {
					fos.close();
					fos = null;
				} catch (Exception oops) {
					fos = null;
				} finally {
					fos = null;
				}
			}
		}
	}

	private void _processContext0(PrintWriter pw, StatusRequest request) throws InterruptedException, SQLException,
			Exception {
		// Only host and discovered count per host

		DBStatement cZeroQuery = null;
		try {
			cZeroQuery = new DBStatement(SQL_CZERO_QUERY, _getDBConnection());
			if (request.m_maxResults > 0) {
				cZeroQuery.setMaxRows(request.m_maxResults);
			}
			ResultSet rs = cZeroQuery.executeQuery();

			while (rs.next()) {
				Hash64 h64 = new Hash64(rs.getLong(1));
				int count = rs.getInt(2);
				if (rs.wasNull()) {
					count = 0;
				}

				// Get the bucket
				Bucket b = BucketManager.instance().bucketForHostHash(h64);
				// Hosts whose bucket no longer exists are skipped, so fewer than maxResults lines
				// may be written.
				if (b == null) {
					continue; // because bucket went away
				}
				String hostname = b.getHostname() + ":" + b.getPort();

				// Insert hostname and count into output file
				StringBuffer sb2 = new StringBuffer();
				sb2.append("  <HTTPStatusPerSite URL=\"").append(hostname).append("\" ").append("Discovered=\"")
						.append(count).append("\" />");
				pw.println(sb2.toString());
			}
		} finally {
			try {
				if (cZeroQuery != null)
					cZeroQuery.close();
			} catch (Exception ignore) {
			} finally {
				cZeroQuery = null;
			}
		}
	}

	private void _processContext1(PrintWriter pw, StatusRequest request) throws Exception {
		// rc by row (plus uncrawled as rc0)

		// Set selections to all rc's
		int[] selections = { 0, 100, 101, 200, 201, 202, 203, 204, 205, 206, 300, 301, 302, 303, 304, 305, 306, 307,
				400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410, 411, 412, 413, 414, 415, 416, 417, 500, 501,
				502, 503, 504, 505, 611, 612, 613, 614, 615, 680, 690, 691, 692, 693, 694, 695, 699, 700, 710, 720,
				730, 740, 741, 760, 770, 780, 2004, 4044, 9999 };
		// Replaces the caller's selections. The list contains 0, so uncrawled counts are included,
		// and hosts are ranked by RC200.
		request.m_selections = selections;
		// Set sort by
		request.m_sortBy = 200;
		// Now process as for context 2
		_processContext2(pw, request);
	}

	private void _processContext2(PrintWriter pw, StatusRequest request) throws Exception {
		int fid = 1073741941;
		// doing this as slow read and write from db, so build up a list of
		// hosts to read pages for
		// Set the initial size reasonably if possible
		int initialTableSize = request.m_maxResults > 0 ? request.m_maxResults : 100;
		HashMap<Hash64, Integer> hostCountsTable = new HashMap<Hash64, Integer>(initialTableSize);
		// The HashMap has no order, so this list keeps the descending-count order of the host
		// query.
		ArrayList<Hash64> hostOrderList = new ArrayList<Hash64>(initialTableSize);

		// Uncrawled is requested as selection 0
		boolean doingUncrawled = false;
		for (int selectionIx = 0; selectionIx < request.m_selections.length; selectionIx++) {
			if (request.m_selections[selectionIx] == 0) {
				doingUncrawled = true;
				break;
			}
		}
		logger.debug(fid, "HTTPStatusPerSite: getting hosts");
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("SELECT hosthash, count(*) AS ct");
			sb.append(" FROM %s.url");
			// sortBy 0 ranks hosts by uncrawled URLs (no crawldate). Otherwise ranking uses URLs
			// whose httpcode equals sortBy, bound as parameter 1.
			sb.append(request.m_sortBy == 0 ? " WHERE crawldate IS NULL" : " WHERE httpcode = ?");
			sb.append(" GROUP BY hosthash ORDER BY ct DESC");
			sb.append(" WITH UR");

			logger.debug(fid, "HTTPStatusPerSite: getting hosts SQL is " + sb.toString());
			DBStatement dbs = null;
			try {
				dbs = new DBStatement(sb.toString(), _getDBConnection());
				if (request.m_maxResults > 0) {
					dbs.setMaxRows(request.m_maxResults);
				}
				if (request.m_sortBy != 0) {
					dbs.setInt(1, request.m_sortBy);
				}
				ResultSet rs = dbs.executeQuery();
				while (rs.next()) {
					Hash64 h64 = new Hash64(rs.getLong(1));
					Integer hostCount = rs.getInt(2);
					hostCountsTable.put(h64, hostCount);
					hostOrderList.add(h64);
				}

				logger.debug(fid, "HTTPStatusPerSite: got " + hostCountsTable.size() + " hosts");
			} catch (Throwable e) {
				throw e;
			} finally {
				try {
					if (dbs != null) {
						dbs.close();
					}
					dbs = null;
				} catch (Exception oops) {
					dbs = null;
				} finally {
					dbs = null;
				}
			}
		} catch (Exception e) {
			logger.error(new OperationFailedException(fid, "HTTPStatusPerSite(1)", e).getCrawlerMessage());
			throw e;
		}

		String stmt = null;
		logger.debug(fid, "HTTPStatusPerSite: building select");
		String codesString = null; // keep compiler happy
		// Uncrawled URLs have a null httpcode, so they cannot be matched by
		// the IN list and are selected separately
		if (request.m_selections.length == 1 && request.m_selections[0] == 0) {
			codesString = " httpcode IS NULL ";
		} else {
			StringBuffer sbc = new StringBuffer(" httpcode IN ( ");
			boolean first = true;
			for (int selectionIdx = 0; selectionIdx < request.m_selections.length; selectionIdx++) {
				if (request.m_selections[selectionIdx] != 0) { // null will be
																// separately
																// handled
					if (!first)
						sbc.append(",");
					sbc.append(request.m_selections[selectionIdx]);
					first = false;
				}
			}
			sbc.append(")");
			// With sortBy 0 the uncrawled count is already the leading attribute. Example:
			// selections {0,200,404} with sortBy 200 gives " httpcode IN ( 200,404) OR httpcode IS
			// NULL ".
			if (doingUncrawled && request.m_sortBy != 0) {
				sbc.append(" OR httpcode IS NULL ");
			}
			codesString = sbc.toString();
		}

		StringBuffer sb = new StringBuffer();
		// Prepared once and re-run for each host by rebinding the hosthash.
		sb.append("SELECT httpcode,count(*) AS ct FROM %s.url WHERE hosthash = ?");
		sb.append(" AND ( ").append(codesString).append(" ) GROUP BY httpcode WITH UR");
		stmt = sb.toString();

		logger.debug(fid, "HTTPStatusPerSite: select is " + stmt);
		logger.debug(fid, "HTTPStatusPerSite: getting nsb return codes");
		DBStatement getRCsDBS = null;
		try {
			getRCsDBS = new DBStatement(stmt, _getDBConnection());

			// Process each host in the order it was read
			for (int hostIx = 0; hostIx < hostOrderList.size(); hostIx++) {
				// Get the hosthash from the list
				Hash64 h64 = hostOrderList.get(hostIx);
				// Every hash in the list was put in the table with it, so this never yields null.
				int sortedByCount = hostCountsTable.get(h64).intValue();

				// Get the bucket
				Bucket b = BucketManager.instance().bucketForHostHash(h64);
				if (b != null) {
					String hostname = b.getHostname() + ":" + b.getPort();
					logger.debug(fid, "HTTPStatusPerSite: processing " + hostname);

					// Start writing the per-host line, adding the httpcode
					// counts
					StringBuffer sb2 = new StringBuffer();
					sb2.append("  <HTTPStatusPerSite URL=\"" + b.siteURL("/") + "\"");
					if (request.m_sortBy == 0) { // sorted by uncrawled
						sb2.append(" Uncrawled=\"" + sortedByCount + "\"");
					} else {
						sb2.append(" RC" + request.m_sortBy + "=\"" + sortedByCount + "\"");
					}

					// Append the requested return-code counts
					getRCsDBS.setLong(1, (h64.longValue()));

					ResultSet rs = getRCsDBS.executeQuery();

					while (rs.next()) {
						int httpCode = rs.getInt(1);
						// Must be read right after the httpcode column. getInt returns 0 for NULL,
						// and wasNull only describes the last column read.
						boolean httpCodeWasNull = rs.wasNull();
						int ct = rs.getInt(2);
						if (httpCodeWasNull) { // uncrawled
							if (request.m_sortBy != 0) { // sorted by crawled,
															// so add marker
															// that tells how
															// many uncrawled
								sb2.append(" Uncrawled=\"" + ct + "\"");
							}
							continue; // with next entry
						}

						// The sort-by code is already written as the leading attribute. For
						// example, with sortBy 200 RC200 appears once.
						if (request.m_sortBy != httpCode) {
							sb2.append(" RC" + httpCode + "=\"" + ct + "\"");
						}
					}

					// End the line
					sb2.append(" />");
					pw.println(sb2.toString());
				}
			}
		} catch (Exception e) {
			logger.error(new OperationFailedException(fid, "HTTPStatusPerSite(2)", e).getCrawlerMessage());
			throw e;
		} finally {
			try {
				if (getRCsDBS != null)
					getRCsDBS.close();
			} catch (Exception ignore) {
			} finally {
				getRCsDBS = null;
			}
		}
	}

	/**
	 * Lazily creates the single connection this handler keeps.
	 */
	private DBConnection _getDBConnection() throws InterruptedException, SQLException, Exception {
		if (m_dbConnection == null) {
			m_dbConnection = DBConnectionManager.instance().createConnection("HTTPStatusPerSiteHandler");
		}
		return m_dbConnection;
	}
}
