package com.ibm.es.control.configmanager.server;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfigSave;
import com.ibm.es.control.controller.client.CtrlController;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Configuration manager component. The update methods work on the master system config, and the
 * ones that check isMaster refuse on a non-master.
 */
public class ComponentConfigManager extends ComponentBase implements IConfigConstants
{
	protected SystemConfigSave masterSysConfig = null;

	public long removeCollectionPartition(String cid, String partition) throws BaseException
	{
		int msgId = 855639890;

		CollectionConfig colConfig = masterSysConfig.getCollectionConfig(cid);
		if (colConfig == null) {
			BaseException be = new BaseException(msgId, 50336463);
			be.getErrorMessage().addArgument(cid);
			throw be;
		}
			
		if (colConfig.getIsPartitioned() == false) { 
			BaseException be = new BaseException(msgId, 50332695);
			be.getErrorMessage().addArgument(colConfig.getDisplayId());
			throw be;
		}
		
		// Partition 0 cannot be removed.
		if (partition.equals("0")) { 
			BaseException be = new CtrlException(msgId, 50331675);
			be.getErrorMessage().addArgument(colConfig.getDisplayId());
			throw be;
		}

		String sid=null;
		
		// remove the indexer session
		Hashtable filter = new Hashtable();
		filter.put("cid", cid);
		filter.put("type", "indexer");
		SessionConfig[] indexerSessions = masterSysConfig.getSessions(filter);
		if (indexerSessions != null) {
			for (int i=0 ; i<indexerSessions.length ; i++) {
				sid = indexerSessions[i].getSessionId();
				// The dot prefix keeps partition "1" from matching an id ending in ".11". Only the
				// first matching session is removed.
				if (sid.endsWith("." + partition)) {
					masterSysConfig.removeSession(cid, sid, null);
					break;
				}			
			}
		}
		
		// remove the runtime session
		filter.put("cid", cid);
		// The same filter is reused and put replaces the type, so this lookup finds runtime
		// sessions of the same collection.
		filter.put("type", "runtime");
		SessionConfig[] rtSessions = masterSysConfig.getSessions(filter);
		if (rtSessions != null) {
			for (int i=0 ; i<rtSessions.length ; i++) {
				sid = rtSessions[i].getSessionId();
				if (sid.endsWith("." + partition)) {
					masterSysConfig.removeSession(cid, sid, null);
					break;
				}			
			}
		}
		
		// delete data/indexbuild/$partId
		String dataDir = null;
		// The partition's indexbuild directory is removed on every node, not only on nodes that
		// host the collection's sessions.
		NodeConfig[] nodes = masterSysConfig.getNodes();
		for (int i=0; i<nodes.length; i++) {
			dataDir = getCollectionDataDirOnNode(cid, nodes[i].getNodeId(), masterSysConfig) 
							+ Env.file_separator 
							+ "indexbuild" 
							+ Env.file_separator 
							+ partition;
			removeRemoteFiles(nodes[i], dataDir);
		}			

		
		// communicate with the controller so it removes all references to the deleted partition
		SessionConfig sc = masterSysConfig.getSessionConfig("controller");
		CtrlController controller = (CtrlController) sc.getSessionClientStub();
		try {
			controller.notifyRemoveCollectionPartition(cid,Integer.parseInt(partition));
		} catch (CtrlException ctrle) {
			// A CtrlException carrying message 50336471 is ignored silently. Others are logged but
			// do not stop the removal.
			if (!ctrle.getMessages().doesContain(50336471)) {
				Logger.log(ctrle);
			}
		}
		
		// tell all sessions, so they can access the new-level system config file
		final String[] sessionTypes = { "controller", "configmanager", "searchmanager" };
		SessionConfig[] sessions = null;
		StringBuffer notifySessions = new StringBuffer();
		for (int i=0; i<sessionTypes.length; i++) {
			sessions = masterSysConfig.getSessions(null, sessionTypes[i]);
			if (sessions!=null&&sessions.length>0) {
				for (int j=0; j<sessions.length; j++) {
					// The session ids are joined with a leading space each, for example " s1 s2".
					notifySessions.append(" " + sessions[j].getSessionId());
				}
				sessions = null;
			}
		}
		String syncFilesLimit = masterSysConfig.getCollectionConfigFileName(cid);
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("notify", notifySessions.toString());
		// The sync is limited to the collection's config file.
		input.setValue("fileName", syncFilesLimit);
		
		this.sync(input);
		
		return 0L;
	}
	

	/**
	 * Update collection, only name and description will be updated!!
	 */
	public synchronized long updateCollection(CtrlMessageNameValuePairs input) throws BaseException
	{
		String cid = input.getValue("cid");
		String displayName = input.getValue("name");
		String description = input.getValue("desc");
		return updateCollection(cid, displayName, description);
	}

	public synchronized long updateCollection(String cid, String name, String description) throws BaseException
	{
		int msgId = 855638494;
		Message msg = null;

		if (isMaster()== false)	{
			BaseException b = new BaseException(msgId, 50332649);
			throw b;
		}

		// The audit entry is written before the collection is known to exist.
		msg = new Message(Message.LevelInformational, msgId, 402653499, "ComponentConfigManager.java", 0);

		msg.addArgument(cid);
		AuditLogger.log(msg);
		CollectionConfig oldCC = masterSysConfig.getCollectionConfig(cid);
		if (oldCC == null) {
			BaseException be = new BaseException(msgId, 50336463);
			be.getErrorMessage().addArgument(cid);
			throw be;
		}
		//make sure display name and description are not null
		String newDisplayName = name == null ? "" : name;
		oldCC.setDisplayName(newDisplayName);
		String newDesc = description == null ? "" : description;
		oldCC.setDescription(newDesc);
		masterSysConfig.updateCollection(cid, oldCC);
		
		return 0;
	}

	/**
	 * Get collection
	 */
	public synchronized byte[] getCollection(CtrlMessageNameValuePairs input) throws BaseException
	{
		String cid = input.getValue("cid");
		return getCollection(cid);
	}

	public synchronized byte[] getCollection(String cid) throws BaseException
	{
		int msgId = 855640446;
		Message msg = null;

		if (isMaster()== false)	{
			BaseException be = new BaseException(msgId, 50332649);
			throw be;
		}

		if (cid == null) {
			BaseException be = new CtrlException(msgId, 50336459);
			be.getErrorMessage().addArgument("cid");
			throw be;
		}

		CollectionConfig collec = masterSysConfig.getCollectionConfig(cid);

		if (collec == null) {
			BaseException be = new BaseException(msgId, 50336463);
			be.getErrorMessage().addArgument(cid);
			throw be;
		}

		msg = new Message(Message.LevelInformational, msgId, 402653518, "ComponentConfigManager.java", 0);

		msg.addArgument(collec.getDisplayId());
		AuditLogger.log(msg);

		return collec.toBytes();
	}

	private Vector getRemovedCrawlerIDs(String cid) throws CtrlException {
		Vector crawlerIDs = new Vector();
		
		CollectionConfig collConfig = masterSysConfig.getCollectionConfig(cid);
		String fileName = collConfig.getIndexDataDir() + Env.file_separator + "RemovedCrawlers.ini";
		File file = new File(fileName);
		// A missing file yields an empty list.
		if (file.exists()) {
			String content = new String( FileUtility.getFile(fileName));
			if (content != null) {
				// Every character of the line separator is a delimiter and empty tokens are
				// skipped, so blank lines and CR/LF endings yield no ids.
				StringTokenizer tokenizer = new StringTokenizer(content, Env.line_separator);
				while(tokenizer.hasMoreElements()) {
					crawlerIDs.add(tokenizer.nextToken().trim());
				}
			}
		} 
		
		return crawlerIDs;
	}
	
	/**
	 * Add a component session into collection
	 */
	public synchronized long addSession(CtrlMessageNameValuePairs input) throws BaseException
	{
		SessionConfig sc = null;
		String sid = input.getValue("sid");							// sid maybe null
		String nid = input.getValue("nid");
		String type = input.getValue("type");
		String cid = input.getValue("cid");
		String subtype = input.getValue("subtype");
		// Missing flags default to -1 and domain to ".". A flags value that is not an integer
		// throws NumberFormatException at parseInt below.
		String flags = input.getValue("flags") == null ? "-1" : input.getValue("flags");
		String user = input.getValue("user");
		String password = input.getValue("password");	
		String domain = input.getValue("domain") == null ? "." : input.getValue("domain");
		String sConfigDir = input.getValue("sConfigDir");
		String sDataDir = input.getValue("sDataDir");
		String sLogDir = input.getValue("sLogDir");
		
		String desc = input.getValue("desc") == null ? "" : input.getValue("desc");
		String name = input.getValue("name") == null ? "" : input.getValue("name");
		
		/* Xms and Xmx values are kept in the session config as heap properties */
		String newInitHeapValue = input.getValue("Xms");
		String newMaxHeapValue = input.getValue("Xmx");

		int msgId = 855638495;
		
		if (nid == null) {
			BaseException b = new BaseException(msgId, 50336459);
			b.getErrorMessage().addArgument("nid");
			throw b;
		}
		
		Vector removedIDs = null;
		if (type.equals("crawler")) {
			removedIDs =  getRemovedCrawlerIDs(cid);
		}
		
		// The loop ends only when the built session id is not one of the removed crawler ids.
		// After the first retry sid is null, so ending depends on SessionConfig giving a fresh id
		// for a null sid.
		do {
			sc = new SessionConfig(sid, cid, nid, type, subtype, user, password);
			
			if (type.equals("crawler") && 
					removedIDs != null && removedIDs.contains(sc.getSessionId())) {
				sid = null;	// sessionID is used by the removed crawler before, 
							// re-assign one for retry
				
				Message msg = new Message(Message.LevelInformational, msgId, 402658806, null, 0);
				msg.addArgument(sc.getSessionId());
				msg.addArgument(cid);
				msg.addArgument(type);
				msg.addArgument(subtype);
				AuditLogger.log(msg);

			} else {
				break;
			}		
		} while (true);

		
		sc.setRelativeConfigDir(sConfigDir);
		sc.setDataDir(sDataDir);
		sc.setLogDir(sLogDir);
		sc.setDescription(desc);
		
		sc.setFlags(Integer.parseInt(flags.trim()));

		sc.setDisplayName(name);
		sc.setDomain(domain);
		
		// Heap properties are set only when supplied, so template or default values are not
		// overwritten with null.
		if (newInitHeapValue != null) {
			sc.setProperty("init_heap", newInitHeapValue);
		}
		if (newMaxHeapValue != null) {
			sc.setProperty("max_heap", newMaxHeapValue);
		}

		Message msg = new Message(Message.LevelInformational, msgId, 402653901, "ComponentConfigManager.java", 0);

		msg.addArgument("[DBG]AddSession TBD for " + sc.toString());
		AuditLogger.log(msg);

		// Collection config sessions are split per node before they are added.
		if (sc.getType().equals("colconfig"))
			this.addConfigSession(sc);
		else this.addSession(sc);

		return 0;
	}
	
	/**
	 * Add a component session into collection
	 */
	public synchronized long addSession(SessionConfig sc) throws BaseException
	{
		int msgId = 855638496;
		Message msg = null;
		MessageList chainMsgList = new MessageList();

		try {
			if (isMaster() == false) {
				BaseException b = new BaseException(msgId, 50332649);
				throw b;
			}
		
			if (sc.getSessionId() == null) {
				BaseException b = new BaseException(msgId, 50336459);
				b.getErrorMessage().addArgument("sid");
				throw b;
			}

			System.out.println("Add session "+	Env.line_separator + sc);

			if (masterSysConfig.getSessionConfig(sc.getSessionId()) != null) {
				BaseException b = new BaseException(msgId, 50332656);
				b.getErrorMessage().addArgument(sc.getSessionId());
				throw b;
			}

			// An empty collection id skips the collection existence check.
			if (sc.getCollectionId().equals("") == false) {
				CollectionConfig col = masterSysConfig.getCollectionConfig(sc.getCollectionId());
				if (col == null) {
					BaseException b = new BaseException(msgId, 50336463);
					b.getErrorMessage().addArgument(sc.getCollectionId());
					throw b;
				}
			}

			// Display names must be unique within the collection. An empty name skips this check.
			if (sc.getDisplayName().equals("") == false) {
				SessionConfig[] currentSessionConfig = masterSysConfig.getCollectionSessions(sc.getCollectionId());
				
				for (int j = 0; j < currentSessionConfig.length; j++) {
					if (sc.getDisplayName().equals(currentSessionConfig[j].getDisplayName())) {
						BaseException b = new BaseException(msgId, 50332651);
						b.getErrorMessage().addArgument(sc.getDisplayName());
						throw b;
					}
				}
			}

			msg = new Message(Message.LevelInformational, msgId, 402653500, "ComponentConfigManager.java", 0);

			msg.addArgument(sc.toString());
			AuditLogger.log(msg);

			updateFromSessionTemplate(sc, masterSysConfig, "additional_sessions_template.ini");
			sc.setSystemConfig(masterSysConfig);
			// The session is stored before the crawler configuration is created. If that creation
			// fails, the session is removed again, and any removal error is dropped. The collected
			// messages still make the method throw.
			masterSysConfig.addSession(sc, false);
			
			if (sc.getType().equals("crawler")) {
				try {
				createCrawlerSessionConfiguration(sc);
				} catch (BaseException bse) {
					// pass the messages thru in the final exception
					CtrlException.insertMessages(chainMsgList, bse.getMessages());
					
					// remove the session that was just added
					try {
						removeSession(sc, false);
					} catch (Throwable t) {}
				}
			}

		} catch (BaseException b) {			
			CtrlException.insertMessages(chainMsgList, b.getMessages());

		} catch (Throwable e) {			
			// Anything other than a BaseException is reported with its stack trace so it can
			// travel in the same message chain.
			BaseException b = new BaseException(msgId, 117440536, e);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));

			chainMsgList.insertMessage(b.getErrorMessage());
		}

		// Every failure above ends here as one exception wrapping the chained messages. The log
		// call runs before the chain is attached, so the logged exception carries only the
		// summary.
		if (chainMsgList.count() > 0) {
			BaseException be = new BaseException(msgId, 50332666);
			be.getErrorMessage().addArgument(sc.getDisplayId());
			be.getErrorMessage().addArgument(sc.getCollectionId());
			
			Logger.log(be);
			
			be.addMessages(chainMsgList);
			throw be;
		}

		
		msg = new Message(Message.LevelInformational, msgId, 402653501, "ComponentConfigManager.java", 0);
		msg.addArgument(sc.getSessionId());
		msg.addArgument(sc.getDisplayName());
		AuditLogger.log(msg);
		
		return 0;
	}

	/**
	 * Add a clone of an existing session
	 */
	public synchronized long addClone(CtrlMessageNameValuePairs input) throws BaseException
	{
		String sid = input.getValue("sid");
		String flags = input.getValue("flags");
		return addClone(sid, flags);
	}

	public synchronized long addClone(String sid, String flagsStr) throws BaseException
	{
		int msgId = 855640220;
		Message msg = new Message(Message.LevelInformational, msgId, 402653919, "ComponentConfigManager.java", 0);

		msg.addArgument(sid);
		msg.addArgument(flagsStr);
		AuditLogger.log(msg);

		MessageList chainMsgList = new MessageList();

		try	{
			int flags = 0;
			
			// Null flags means 0. Text that is not an integer is reported against "flags".
			if ( flagsStr != null ) {
				try {
					flags = Integer.parseInt(flagsStr);
				} catch (NumberFormatException nfe) {
					BaseException be = new BaseException(msgId, 50336884, nfe);
					be.getErrorMessage().addArgument("flags");
					throw be;
				}
			}

			SessionConfig sc = masterSysConfig.getSessionConfig(sid);
			if (sc == null) {
				BaseException be = new BaseException(msgId, 50336860);
				be.getErrorMessage().addArgument(sid);
				throw be;
			}

			String baseSid=null;
			// A clone of a clone keeps the first session's id in clone_sid, so every clone derives
			// its id from the same base rather than from each other.
			if (sc.getProperty("clone_sid") != null) {
				baseSid = sc.getProperty("clone_sid");
			} else {
				baseSid = sc.getSessionId();
			}

			SessionConfig newSessionConfig = (SessionConfig) sc.clone();							
			// The suffix search assumes this sort puts sessions in ascending suffix order. For
			// suffixes 0,1,3 the new suffix is 2; for 0,1,2 it is 3. An id with no dot counts as
			// suffix 0, and a suffix that is not numeric ends in the Throwable handler below.
			SessionConfig sessions[] = masterSysConfig.getSessions(sc.getCollectionId(), sc.getType());
			if (sessions == null || sessions.length <= 0) {
				BaseException be = new BaseException(msgId, 50336860);
				be.getErrorMessage().addArgument(sid);
				
				throw be;
			}

			List scList = Arrays.asList(sessions);
			Collections.sort(scList);
															
			/*
			 * Walk the sorted sessions and take the first free numeric suffix:
			 * either a gap between two neighbours or one past the last session.
			 */
			SessionConfig sc1 = null, sc2 = null;
			int ix = 0;
			int suffix1 = 0, suffix2 = 0;
			int newSuffix = -1;
			for (int i = 0; i < scList.size(); i++) {
				sc1 = (SessionConfig)scList.get(i);
				if (i < scList.size() - 1) {
					sc2 = (SessionConfig)scList.get(i + 1);
				} else {
					sc2 = null;
				}

				/* get the suffix */
				ix = sc1.getSessionId().lastIndexOf(".");
				if (ix < 0) {
					suffix1 = 0;
				} else {
					suffix1 = Integer.parseInt(sc1.getSessionId().substring(ix + 1));
				}

				if (sc2 == null ) {
					/* insert at the end */
					newSuffix = suffix1 + 1;
					break;
				} else {
					/* get the suffix of the next session */
					ix = sc2.getSessionId().lastIndexOf(".");
					if (ix < 0) {
						suffix2 = 0;
					} else {
						suffix2 = Integer.parseInt(sc2.getSessionId().substring(ix + 1));
					}

					if ((suffix2 - suffix1) > 1) {
						/* insert cloned one between suffix1 and suffix2, thus avoid renaming clones */
						newSuffix = suffix1 + 1;
						break;
					}
				}					
			}

			if (newSuffix < 0) {
				BaseException be = new BaseException(msgId, 50332725);
				be.getErrorMessage().addArgument(sid);

				throw be;
			}

			// The text after the base id's last dot is replaced by the new suffix. For example,
			// base "x.0" with suffix 2 gives "x.2", and base "x" gives "x.2".
			ix = baseSid.lastIndexOf(".");
			String newId = null;
			if (ix < 0) {
				newId = baseSid + "." + Integer.toString(newSuffix);
			} else {
				newId = baseSid.substring(0, ix+1) + Integer.toString(newSuffix);
			}

			newSessionConfig.setSessionId(newId);
			newSessionConfig.setFlags(flags);
			// The base id is recorded so that later clones of this one reuse it.
			newSessionConfig.setProperty("clone_sid", baseSid);
			masterSysConfig.addSession(newSessionConfig, true);

		} catch (BaseException b) {	
			Logger.log(b);
			CtrlException.insertMessages(chainMsgList, b.getMessages());

		} catch (Throwable e) {			
			BaseException b = new BaseException(msgId, 117440536, e);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			chainMsgList.insertMessage(b.getErrorMessage());
		}

		if (chainMsgList.count() > 0) {
			BaseException b = new BaseException(msgId, 50332724);
			b.getErrorMessage().addArgument(sid);

			b.addMessages(chainMsgList);
			throw b;
		}

		return 0;
	}

	protected long addConfigSession(SessionConfig newSC) throws BaseException
	{
		String[] nodeIds = newSC.getNodeId().split(",");
		
		int msgId = 855640182;
		
		// Only LDAP and JDBC subtypes are accepted, and a collection id is required.
		if (newSC.getCollectionId()!=null && newSC.getCollectionId().equals("") == false) {
			// only ldap and jdbc collection config sessions accept multiple nodes
			if (newSC.getSubtype().equals("LDAP") || newSC.getSubtype().equals("JDBC")) {
				// set up flag to validate config further and ensure it is excluded from search
				newSC.setConfigOnly();
				
				// set relative config dirs
				String configDir = newSC.getSessionId();
			
				newSC.setRelativeConfigDir(configDir);
				
				MessageList chainMsgList = new MessageList();
	
				// to avoid adding the same collection config to the same node twice,
				// use a Vector for holding unique list
				Vector uniqueNodes = new Vector();
				// Node ids are not trimmed, so "n1, n2" looks up " n2" and fails. "n1,n2,n1"
				// yields the unique nodes n1 and n2.
				for (int i=0; i<nodeIds.length; i++) {
					if (!uniqueNodes.contains(nodeIds[i])) {
						NodeConfig nodeConf = masterSysConfig.getNodeConfig(nodeIds[i]);
						if (nodeConf == null) {
							BaseException bse = new CtrlException(msgId, 50336486);
							bse.getErrorMessage().addArgument(nodeIds[i]);
							throw bse;
						}				
	
						uniqueNodes.add(nodeIds[i]);
					}
				}

				Message msg = new Message(Message.LevelInformational, msgId, 402653901, "ComponentConfigManager.java", 0);

				msg.addArgument("[DBG]AddConfigSession unique nodes is " + uniqueNodes.toString());
				AuditLogger.log(msg);

				String[] configNodeIds = (String[])uniqueNodes.toArray(new String[0]);
				// The array is sized by the raw node list, so with duplicate nodes its trailing
				// slots stay null. The rollback below walks every slot and ignores whatever
				// removal throws.
				SessionConfig[] sessionConfigs = new SessionConfig[nodeIds.length];
	
				// now, invoke config session add on each node specified in multi-select list
				for (int i=0; i<configNodeIds.length; i++) {		
					SessionConfig sessConfig = (SessionConfig)newSC.clone();
					
					sessionConfigs[i] = sessConfig;
					sessConfig.setNodeId(configNodeIds[i]);
					// include nodeId in the session id to separate the sessions on each node
					sessConfig.setSessionId(newSC.getSessionId() + "." + configNodeIds[i]);
					
					// don't set the displayname if not named by user
					if (newSC.getDisplayName() != null && !newSC.getDisplayName().equals("")) {
						sessConfig.setDisplayName(newSC.getDisplayName() + " (" + configNodeIds[i] + ")");
					}
					try {
						this.addSession(sessConfig);
					} catch (BaseException b) {
						CtrlException.insertMessages(chainMsgList, b.getMessages());
					}
			}
			
			// One failed node undoes all of them, and the collected messages travel in a single
			// CtrlException.
			if (chainMsgList.count() > 0) {
				// remove any added config sessions and
				// pass the messages thru in the final exception
				for (int i=0; i<nodeIds.length; i++) {
					SessionConfig sessConfig = sessionConfigs[i];
					try {
						this.removeSession(sessConfig);
					} catch (Throwable t) {}			
				}
				throw new CtrlException(chainMsgList);
			}

			Message msg1 = new Message(Message.LevelInformational, msgId, 402653901,
					"ComponentConfigManager.java", 0);

			msg1.addArgument(
					"[DBG]AddConfigSession done for sid " + newSC.getSessionId() + " subtype " + newSC.getSubtype()
							+ " node " + newSC.getNodeId());
			AuditLogger.log(msg1);

		} else {
				// only ldap and jdbc config sessions supported
				BaseException bse = new BaseException(msgId, 117440530);
				bse.getErrorMessage().addArgument(newSC.getSubtype());
				throw bse;
			}
		} else {
			BaseException bse = new CtrlException(msgId, 50336459);
			bse.getErrorMessage().addArgument("cid");
			throw bse;
		}

		return 0;
	}
}
