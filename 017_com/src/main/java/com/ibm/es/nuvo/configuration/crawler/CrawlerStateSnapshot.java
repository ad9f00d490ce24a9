/*
 * Records which crawlers and crawl spaces are active per collection, saves that record as XML and
 * restarts them from it. getSnapshotFor fills the nested map from the live web crawl service and
 * crawler managers, writeTo serializes it, and loadFrom rebuilds it through parser callbacks.
 * Those callbacks share the temp fields as a cursor, so they depend on document order: a
 * collection id comes before its crawlers, a crawler id before its crawl spaces, and a crawl space
 * id before its cs_status. restartCrawlers then walks the map and starts what was running. A web
 * crawler entry's value is its own type name string, while every other crawler's value is a map of
 * crawl space id to CSStatus.
 */
package com.ibm.es.nuvo.configuration.crawler;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.WhitneyCrawlService;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.CrawlServiceFactory;
import com.ibm.es.nuvo.crawler.GlobalCrawlerManager;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceControl;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceStatus;
import com.ibm.es.nuvo.crawler.admin.CrawlerControl;
import com.ibm.es.nuvo.crawler.admin.CrawlerControlException;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;
import com.ibm.es.nuvo.util.Constants;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class CrawlerStateSnapshot {

	private static final String copyright = "IBM Confidential OCO "
			+ //$NON-NLS-1$
			"Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. "
			+ //$NON-NLS-1$
			"2006, 2008. All Rights Reserved."
			+ //$NON-NLS-1$
			"The source code for this program is not published or otherwise "
			+ //$NON-NLS-1$
			"divested of its trade secrets, irrespective of what has been "
			+ //$NON-NLS-1$
			"deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	public static final String CrawlersStateElement = "crawlers_state";

	private static final String CollectionElement = "collection";
	private static final String CollectionIdElement = "id";

	private static final String CrawlerElement = "crawler";
	private static final String CrawlerIdElement = "id";

	private static final String CrawlSpaceIdElement = "id";
	private static final String CrawlSpaceElement = "crawlSpace";

	//
	// Data Members
	// *** content is Map<String,Map<String,Object>>, to be understood as...
	//
	// Map < Collection_id, Map < Crawler_type, Map < CrawlSpace_id,
	// CS_Status_info >>>
	//
	private HashMap<String, HashMap<String, Object>> crawlerStatesByCollection = new HashMap<String, HashMap<String, Object>>();
	/**
	 * Parse-time cursor: the crawler map of the collection whose id was read last, which
	 * restoreCrawlerId adds to.
	 */
	private HashMap<String, Object> tempCrawlerInfo = null;
	/**
	 * Crawl space id read last, used as the key by the next buildCSStatus call.
	 */
	private String tempCrawlSpaceId;
	/**
	 * Crawl space map of the last non-web crawler read; a web crawler id does not replace it.
	 */
	private HashMap<String, CSStatus> tempCrawlSpaceInfo;

	/**
	 * Generates a CrawlerStateSnapshot containing the state information for the
	 * specified collection.
	 * 
	 * @param collectionId
	 *            the collection for which state information is required
	 * @throws ExtendedException
	 */
	public static CrawlerStateSnapshot getSnapshotFor(String collectionId)
			throws ExtendedException {

		Vector<String> collectionIdList = new Vector<String>();
		collectionIdList.add(collectionId);

		return getSnapshotFor(collectionIdList);
	}

	/**
	 * Generates a CrawlerStateSnapshot containing state information for the
	 * specfied set of collections.
	 * 
	 * @param collectionIds
	 *            a Vector<String> containing collection ID strings of the
	 *            collections for which state information is required
	 * @throws ExtendedException
	 */
	public static CrawlerStateSnapshot getSnapshotFor(
			Vector<String> collectionIds) throws ExtendedException {
		CrawlerStateSnapshot csSnapshot = new CrawlerStateSnapshot();

		GlobalCrawlerManager globalCrawlerManager = GlobalSystem
				.getSingleInstance().getGlobalCrawlerManager();

		CrawlerManager crawlerManager = null;

		// Looked up once for all collections; when it is null, no web crawl is recorded.
		WhitneyCrawlService wcs = CrawlServiceFactory.getInstance()
				.getServiceFor(Constants.CrawlerType.Web);

		for (int i = 0; i < collectionIds.size(); i++) {
			String collectionId = collectionIds.get(i);

			HashMap<String, Object> crawlers = new HashMap<String, Object>();
			// The collection entry is added before any crawler is found, so a collection with
			// nothing available still appears, with an empty map, and is written with only its id.
			csSnapshot.crawlerStatesByCollection.put(collectionId, crawlers);

			// The web crawl is recorded only if it is crawling right now, and only as its type
			// name. restartCrawlers recognizes it by that key.
			if ((wcs != null)
					&& wcs.isCrawling(CollectionConfiguration
							.collectionIdToCrawlspaceId(Constants.CrawlerType.Web,
									collectionId))) {
				crawlers.put(Constants.CrawlerType.Web.toString(), Constants.CrawlerType.Web
						.toString());
			}

			// Without a global crawler manager, only the web entry can be recorded for each
			// collection.
			if (globalCrawlerManager == null) {
				continue;
			}

			crawlerManager = globalCrawlerManager
					.getCrawlerManager(collectionId);

			if (crawlerManager != null) {
				// *** get all available crawlers in this collection
				CrawlerControl[] activeCrawlers = crawlerManager
						.getAvailableCrawlerControls();

				// Every available crawler and crawl space is recorded whatever its status; the
				// choice of what to restart is made later, in restartCrawlers.
				for (int j = 0; j < activeCrawlers.length; j++) {
					String crawlerId = activeCrawlers[j].getID();

					// *** get all available crawl spaces covered by this crawler
					CrawlSpaceControl[] activeCrawlSpaces = crawlerManager
							.getAvailableCrawlSpaceControls(crawlerId);

					// *** for each crawl space get status
					HashMap<String, CSStatus> crawlSpaceInfo = new HashMap<String, CSStatus>();
					for (int k = 0; k < activeCrawlSpaces.length; k++) {
						String crawlSpaceId = activeCrawlSpaces[k].getID();

						CrawlSpaceStatus csStatus = activeCrawlSpaces[k]
								.getCrawlSpaceStatus();
						CrawlSpaceStatus.Status status = csStatus.getStatus();

						CSStatus csStatusInfo = new CSStatus(csStatus
								.getMode(), status);
						crawlSpaceInfo.put(crawlSpaceId, csStatusInfo);
					} // end for (activeCrawlSpaces)
					crawlers.put(crawlerId, crawlSpaceInfo);
				} // end for (activeCrawlers)
			}
		}

		return csSnapshot;
	}

	/**
	 * Moves the state recorded for a collection to a new collection name.
	 */
	public void renameCollection(String oldName, String newName) {
		// Does nothing if oldName has no state; if newName already has state, that state is
		// replaced.
		HashMap<String, Object> collectionState = crawlerStatesByCollection
				.remove(oldName);
		if (collectionState != null) {
			crawlerStatesByCollection.put(newName, collectionState);
		}
	}

	/**
	 * Restarts the crawl spaces associated with this state snapshot.
	 * 
	 * @throws ExtendedException
	 */
	public void restartCrawlers() throws ExtendedException {
		GlobalCrawlerManager globalCrawlerManager = GlobalSystem
				.getSingleInstance().getGlobalCrawlerManager();

		WhitneyCrawlService webCrawlerService = CrawlServiceFactory
				.getInstance().getServiceFor(Constants.CrawlerType.Web);

		for (Map.Entry<String, HashMap<String, Object>> collectionAndCrawlers : crawlerStatesByCollection
				.entrySet()) {

			String collectionId = collectionAndCrawlers.getKey();
			HashMap<String, Object> crawlersInfo = collectionAndCrawlers
					.getValue();

			for (Map.Entry<String, Object> crawlerInfo : crawlersInfo.entrySet()) {

				String crawlerId = crawlerInfo.getKey();
				Object objectInfo = crawlerInfo.getValue();

				// The web entry is matched by key, and the crawl space id is derived from the
				// collection id, because no crawl space data is stored for it.
				if (Constants.CrawlerType.Web.toString().equals(crawlerId)) {
					webCrawlerService.startCrawl(CollectionConfiguration
							.collectionIdToCrawlspaceId(Constants.CrawlerType.Web,
									collectionId), false);

				} else if (objectInfo instanceof HashMap<?, ?>) {

					@SuppressWarnings("unchecked")
					HashMap<String, Object> crawlSpacesInfo = (HashMap<String, Object>) objectInfo;

					CrawlerManager crawlerManager = globalCrawlerManager
							.getCrawlerManager(collectionId);

					if (crawlerManager != null) {

						for (Map.Entry<String, Object> crawlSpaceInfo : crawlSpacesInfo
								.entrySet()) {

							String csId = crawlSpaceInfo.getKey();

							// The crawl space is looked up again in the live manager, so a
							// recorded crawl space that is no longer available is skipped.
							CrawlSpaceControl csc = findCrawlSpaceControlFor(
									crawlerManager, crawlerId, csId);

							if (csc != null) {
								CSStatus csStatus = (CSStatus) crawlSpaceInfo
										.getValue();

								CrawlMode mode = csStatus.getMode();
								CrawlSpaceStatus.Status status = csStatus.getStatus();

								// Only crawl spaces recorded with a mode and a CRAWLING or INIT
								// status qualify. For example, a space recorded as CRAWLING that
								// is now neither CRAWLING nor INIT is started in its recorded
								// mode, while one already in either state is left alone so it is
								// not started twice.
								if ((mode != null)
										&& (csc != null)
										&& (CrawlSpaceStatus.Status.CRAWLING
												.equals(status) || CrawlSpaceStatus.Status.INIT
												.equals(status))) {
									CrawlSpaceStatus.Status currentStatus = csc
											.getCrawlSpaceStatus().getStatus();
									if (CrawlSpaceStatus.Status.CRAWLING
											.equals(currentStatus)
											|| CrawlSpaceStatus.Status.INIT
													.equals(currentStatus)) {
										// already running
									} else {

										// restart the crawl in the proper mode
										csc.startCrawl(mode);
									}
								}
							}

						} // end for (crawlSpacesInfo)

					}

				} // end if objectInfo instanceof HashMap

			} // for (crawlersInfo)

		} // for (crawlerStatesByCollection)
	}

	/**
	 * Builds the whole document in memory with an XML declaration, then writes it as UTF-8 bytes
	 * to match the declared encoding.
	 */
	public void writeTo(OutputStream os) throws IOException {

		XMLTagger xmlTagger = new XMLTagger(true);

		// first insert a pi to describe that this file is in XML format
		xmlTagger.startPI("xml");
		xmlTagger.writeAttr("version", "1.0");
		xmlTagger.writeAttr("encoding", "UTF-8");
		xmlTagger.endPI();

		writeTo(xmlTagger);

		String xml = xmlTagger.getXML();

		os.write(xml.getBytes("UTF-8"));
	}

	/**
	 * Nests crawlers_state, collection, crawler and crawlSpace elements, each with an id child.
	 * For example, collection c1 with crawler x and crawl space s1 gives collection(id c1,
	 * crawler(id x, crawlSpace(id s1, cs_status))). Order follows HashMap iteration, so it is not
	 * fixed.
	 */
	public void writeTo(XMLTagger tagger) {
		tagger.startElement(CrawlersStateElement);

		Iterator<Map.Entry<String, HashMap<String, Object>>> csiIt = crawlerStatesByCollection
				.entrySet().iterator();

		while (csiIt.hasNext()) {
			tagger.startElement(CollectionElement);

			Map.Entry<String, HashMap<String, Object>> collectionInfoEntry = csiIt
					.next();

			String collectionId = collectionInfoEntry.getKey();
			HashMap<String, Object> crawlersInfo = collectionInfoEntry
					.getValue();

			tagger.startElement(CollectionIdElement);
			tagger.writeText(collectionId);
			tagger.endElement(CollectionIdElement);

			Iterator<Map.Entry<String, Object>> ciIt = crawlersInfo.entrySet()
					.iterator();

			while (ciIt.hasNext()) {
				tagger.startElement(CrawlerElement);

				Map.Entry<String, Object> crawlerInfoEntry = ciIt.next();

				String crawlerId = crawlerInfoEntry.getKey();
				Object objectInfo = crawlerInfoEntry.getValue();

				tagger.startElement(CrawlerIdElement);
				tagger.writeText(crawlerId);
				tagger.endElement(CrawlerIdElement);

				// The web entry's value is not a map, so only its id is written; restoreCrawlerId
				// recognizes it by that id on reading.
				if (objectInfo instanceof HashMap<?, ?>) {
					@SuppressWarnings("unchecked")
					HashMap<String, Object> crawlSpacesInfo = (HashMap<String, Object>) objectInfo;
					Iterator<Map.Entry<String, Object>> csiIt2 = crawlSpacesInfo
							.entrySet().iterator();
					while (csiIt2.hasNext()) {
						tagger.startElement(CrawlSpaceElement);

						Map.Entry<String, Object> crawlSpaceInfoEntry = csiIt2
								.next();

						String crawlSpaceId = crawlSpaceInfoEntry.getKey();
						// Values of a crawler map must be CSStatus, as getSnapshotFor and
						// buildCSStatus store them.
						CSStatus csStatus = (CSStatus) crawlSpaceInfoEntry
								.getValue();

						tagger.startElement(CrawlSpaceIdElement);
						tagger.writeText(crawlSpaceId);
						tagger.endElement(CrawlSpaceIdElement);

						csStatus.writeTo(tagger);

						tagger.endElement(CrawlSpaceElement);
					} // end (while (csiIt2.hasNext()))
				} // end if (objectInfo instanceof HashMap)

				tagger.endElement(CrawlerElement);
			} // end while (ciIt.hasNext())

			tagger.endElement(CollectionElement);
		} // end while (csiIt.hasNext())

		tagger.endElement(CrawlersStateElement);
	}

	public static CrawlerStateSnapshot loadFrom(InputStream is)
			throws ParseException {
		// *** prepare the parser
		Parser parser = new Parser();
		ParseTree parseTree = new ParseTree();

		// Paths are rooted at "/", so crawlers_state must be the document's top element.
		CrawlerStateSnapshot.prepareParseTree("/", parseTree);

		CrawlerStateSnapshot csi = new CrawlerStateSnapshot();

		// The snapshot itself is passed as the object for the registered method names, so the
		// restore methods fill its map during the parse.
		parser.parse(is, parseTree, csi);

		// The cursors are cleared once parsing ends, because they only have meaning while a
		// document is being read.
		csi.tempCrawlerInfo = null;
		csi.tempCrawlSpaceId = null;
		csi.tempCrawlSpaceInfo = null;

		return csi;
	}

	/**
	 * Each level extends the same path, giving "/crawlers_state/collection/id", then
	 * ".../collection/crawler/id", then ".../crawler/crawlSpace/id" and
	 * ".../crawlSpace/cs_status". The three id elements share a name and are told apart only by
	 * path.
	 */
	public static void prepareParseTree(String elementPath, ParseTree parseTree) {
		if (!elementPath.endsWith("/"))
			elementPath = elementPath + "/";

		elementPath = elementPath + CrawlersStateElement + "/";

		/* collection */
		elementPath = elementPath + CollectionElement + "/";
		parseTree.addCallMethod(elementPath + CollectionIdElement,
				"restoreCollectionId");

		/* crawler */
		elementPath = elementPath + CrawlerElement + "/";
		parseTree.addCallMethod(elementPath + CrawlerIdElement,
				"restoreCrawlerId");

		/* crawlspace */
		elementPath = elementPath + CrawlSpaceElement + "/";
		parseTree.addCallMethod(elementPath + CrawlSpaceIdElement,
				"restoreCrawlSpaceId");
		// buildCSStatus is registered for the cs_status element itself; the start_mode and status
		// paths below it are added by CSStatus.prepareParseTree on the next line.
		parseTree.addSetSubcomponent(elementPath + CSStatus.CrawlSpaceStatusElement, "buildCSStatus");

		CSStatus.prepareParseTree(elementPath, parseTree);
	}

	/**
	 * Starts a fresh crawler map and makes it current; a repeated collection id replaces the
	 * earlier entry.
	 */
	public void restoreCollectionId(String collectionId) {
		tempCrawlerInfo = new HashMap<String, Object>();
		crawlerStatesByCollection.put(collectionId, tempCrawlerInfo);
	}

	/**
	 * Stores the web crawler as its own name, the same form getSnapshotFor uses. Any other crawler
	 * gets a new map that becomes the target of the crawl spaces that follow.
	 */
	public void restoreCrawlerId(String crawlerId) {
		if (Constants.CrawlerType.Web.toString().equals(crawlerId)) {
			tempCrawlerInfo.put(crawlerId, crawlerId);
		} else {
			tempCrawlSpaceInfo = new HashMap<String, CSStatus>();
			tempCrawlerInfo.put(crawlerId, tempCrawlSpaceInfo);
		}
	}

	public void restoreCrawlSpaceId(String csId) {
		tempCrawlSpaceId = csId;
	}

	/**
	 * Needs a non-web crawler id and a crawl space id to have been read first. The CSStatus is
	 * stored empty and returned, and its fields are set afterwards through its setters.
	 */
	public CSStatus buildCSStatus() {
		CSStatus csStatus = new CSStatus();
		tempCrawlSpaceInfo.put(tempCrawlSpaceId, csStatus);
		return csStatus;
	}

	public HashMap<String, HashMap<String, Object>> getCrawlerStatesByCollection() {
		// Returns the map itself, not a copy, so changes made by a caller change this snapshot.
		return crawlerStatesByCollection;
	}

	/**
	 * Looks up the crawl space control with the given id among those of the
	 * given crawler; returns null if there is none.
	 * 
	 * @throws CrawlerControlException
	 */
	private CrawlSpaceControl findCrawlSpaceControlFor(
			CrawlerManager crawlerManager, String crawlerId, String csId)
			throws CrawlerControlException {
		// Linear scan of the crawler's current crawl spaces that stops at the first id match; a
		// null array or no match gives null.
		CrawlSpaceControl[] crawlSpaces = crawlerManager
				.getAvailableCrawlSpaceControls(crawlerId);

		CrawlSpaceControl csc = null;
		if (crawlSpaces != null) {
			for (int j = 0; j < crawlSpaces.length && csc == null; j++) {
				if (crawlSpaces[j].getID().equals(csId)) {
					csc = crawlSpaces[j];
				}
			}
		}
		return csc;
	}

}
