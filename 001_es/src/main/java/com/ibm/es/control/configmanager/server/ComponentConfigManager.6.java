package com.ibm.es.control.configmanager.server;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfigSave;
import com.ibm.es.control.indexer.client.CtrlIndexer;
import com.ibm.es.control.parserdriver.client.CtrlParserDriver;
import com.ibm.es.control.searchmanager.client.CtrlSearchManager;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class ComponentConfigManager extends ComponentBase implements IConfigConstants
{
	protected SystemConfigSave masterSysConfig =	null;

	private Vector vExcludeFiles = new Vector();
	
	/**
	 * Sync up component with mastered files.
	 * @param params IdName/value pairs; value for attribute <tt>sid</tt> must be session 
	 * ID of session that needs file sync.
	 * @throw CtrlException If error occurs.
	 **/
	public void syncComponent(CtrlMessageNameValuePairs params)
		throws CtrlException
	{
		int	functionId = 855638502;
		Message	msg	=	null;

		String sid = params.getValue("sid");

		if (sid == null || sid.equalsIgnoreCase(Boolean.TRUE.toString()))
		{
			CtrlException ex = new CtrlException(functionId, 50336459);
			ex.getErrorMessage().addArgument("sid");

			throw ex;
		}

		SessionConfig	session = masterSysConfig.getSessionConfig(sid);

		if (session == null)
			{
				CtrlException	ctrlEx = new	CtrlException(functionId, 50336460);

				ctrlEx.getErrorMessage().addArgument(sid);

				throw	ctrlEx;
			}
		
		NodeConfig		nodeConfig = masterSysConfig.getNodeConfig(session.getNodeId());

		long	lockHandle = 0;

		File[] filenames = new File[0];

		String masterSessionDir = null;
		
		String masterConfigDir = getNodeRoot() + Env.file_separator +
			"master_config" + Env.file_separator;
		
		File dir;
		
		try
		{
			masterSessionDir = masterConfigDir + session.getRelativeConfigDir();

			dir = new File(masterSessionDir);

			if (!dir.isDirectory())
			{
				msg = new Message(Message.LevelInformational, functionId, 402653505, "ComponentConfigManager.java", 0);
				msg.addArgument(session.getDisplayId());
				msg.addArgument(masterSessionDir);
				AuditLogger.log(msg);
			}
			else
			{
				List fileList = FileUtility.getAllDirList(dir);

				if (fileList != null)
					filenames = (File[])fileList.toArray(new File[0]);

				lockHandle = getSessionWriteLock(session.getRelativeConfigDir());

				syncFiles(nodeConfig, filenames, true, session.getRelativeConfigDir(), null);

				//sync ok
				msg = new Message(Message.LevelInformational, functionId, 402653506, "ComponentConfigManager.java", 0);
				msg.addArgument(session.getDisplayId());
				msg.addArgument(masterSessionDir);
				AuditLogger.log(msg);
			}

			if (session.getType().equals("runtime"))
			{
				SessionConfig parserSession = masterSysConfig.getSession(session.getCollectionId(), "parserdriver");

				String pdMasterDir = masterConfigDir + parserSession.getRelativeConfigDir();

				File[] pdFilenames = getParserDriverSyncFiles(pdMasterDir);

				long pdLockHandle = 0;

				try
				{
					pdLockHandle = getSessionReadLock(parserSession.getRelativeConfigDir());

					syncFiles(nodeConfig, pdFilenames, false, session.getRelativeConfigDir(), parserSession.getRelativeConfigDir());
				}
				finally
				{
					if (pdLockHandle != 0)
					{
						freeLock(pdLockHandle);
						pdLockHandle = 0;
					}
				}

				msg = new Message(Message.LevelInformational, functionId, 402653506, "ComponentConfigManager.java", 0);
				msg.addArgument(session.getDisplayId());
				msg.addArgument(pdMasterDir);
				AuditLogger.log(msg);
			}
			else if (session.getType().equals("searchdispatcher"))
			{
				SessionConfig[] rtSession = masterSysConfig.getSessions(session.getCollectionId(), "runtime");
				if (rtSession != null && rtSession.length > 0)
				{
					String rtMasterDir = masterConfigDir + rtSession[0].getRelativeConfigDir();
					File rtDir = new File(rtMasterDir);
					List rtFileList = FileUtility.getAllDirList(rtDir);
					File[] rtFilenames = new File[0];
					
					if (rtFileList != null)
						rtFilenames = (File[])rtFileList.toArray(new File[0]);
					
					long rtLockHandle =	0;
					
					try
					{
						rtLockHandle = getSessionReadLock(rtSession[0].getRelativeConfigDir());
						
						syncFiles(nodeConfig, rtFilenames, true, session.getRelativeConfigDir(), rtSession[0].getRelativeConfigDir());
					}
					finally
					{
						if (rtLockHandle != 0)
						{
							freeLock(rtLockHandle);
							rtLockHandle = 0;
						}
					}
				}
			}
		}
		catch	(CtrlException ce)
		{
			throw	ce;
		}
		catch	(Throwable t)
		{
			CtrlException	e = new CtrlException(functionId, 117440536, t);

			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			throw e;
		}
		finally
		{
			if (lockHandle != 0)
			{
				freeLock(lockHandle);
				lockHandle = 0;
			}
		}

		CtrlMessageNameValuePairs	input = new CtrlMessageNameValuePairs();

		for	(int	j=0; j<filenames.length; j++)
			input.setValue(filenames[j].getName(), " ");

		String rtConfigDir = null;
		
		String runtimeSid = null;
		
		if (session.getType().equals("runtime"))
		{
			notifyRuntimeChanges(session.getCollectionId(), session.getNodeId());
		}
		else
		{
			if (!session.isConfigOnly())
			{
				if (isNodeActive(session.getNodeId()))
				{
					CtrlBase		clientCtrl = (CtrlBase)session.getSessionClientStub();
					
					try
					{
						if (clientCtrl.getState() == 10L)
							clientCtrl.notifyComponentConfigChanges(input);
					}
					catch	(CtrlException ce)
					{
						if	(!ce.getMessages().doesContain(50336471))
							throw ce;
					}
					finally
					{
						if (clientCtrl != null)
						{
							clientCtrl.release();
							clientCtrl = null;
						}
					}
				}
				else
				{
					msg = new Message(Message.LevelWarning, functionId, 50332687, "ComponentConfigManager.java", 0);

					msg.addArgument(session.getNodeId());
					msg.addArgument(session.getDisplayId());

					Logger.log(msg);
				}			
			}
		}

		try
			{// { for try
				if (session.getType().equals("crawler") || session.getType().equals("parserdriver"))
					{// { for crawler or parser component sync.
						SessionConfig[] runtimeSessions = masterSysConfig.getSessions(session.getCollectionId(), "runtime", null);

						Vector vDirs = new Vector();

						for (int	i=0; i<runtimeSessions.length; i++)
							{// { for runtime sessions
								runtimeSid = runtimeSessions[i].getSessionId();
								rtConfigDir = runtimeSessions[i].getRelativeConfigDir(); 
								if (!vDirs.contains(rtConfigDir))
									{// { for new dir in the vector
										vDirs.add(rtConfigDir);
										if (session.getType().equals("parserdriver"))
											{// { for parserdriver
												File[] pdFilenames = getParserDriverSyncFiles(dir.getAbsolutePath());
								
												//synchronise files to the runtime session's config directory
												long pdLockHandle = 0;

												try
													{
														lockHandle = getSessionWriteLock(runtimeSessions[i].getRelativeConfigDir());
							
														pdLockHandle = getSessionReadLock(session.getRelativeConfigDir());
							
														NodeConfig rtNodeConfig = masterSysConfig.getNodeConfig(runtimeSessions[i].getNodeId());
							
														syncFiles(rtNodeConfig, pdFilenames, false, runtimeSessions[i].getRelativeConfigDir(), session.getRelativeConfigDir());
													}
												finally
													{
														if (lockHandle != 0)
															{
																freeLock(lockHandle);
																lockHandle = 0;
															}
						
														if (pdLockHandle != 0)
															{
																freeLock(pdLockHandle);
																pdLockHandle = 0;
															}
													}
											}// } for parserdriver
										else if (session.getType().equals("crawler"))
											{// { for crawler
			
												String cfgFile = null;

												cfgFile = SystemConfigSave.getCrawlerConfigFileName(session.getSubtype());
												if (cfgFile != null)
													{// { for valid config file
														String cfgIn = masterSysConfig.getConfigRoot() + Env.file_separator + 
															session.getRelativeConfigDir() + Env.file_separator + cfgFile;
			
														String cfgOut = masterSysConfig.getConfigRoot() + Env.file_separator + 
															runtimeSessions[i].getRelativeConfigDir() + Env.file_separator + 
															session.getSessionId() + "_"+ 
															cfgFile;

														//copy the crawler config file into the runtime session's directory
														FileUtility.copyFile(cfgIn, cfgOut);

														msg = new Message(Message.LevelInformational, functionId, 50336880, "ComponentConfigManager.java", 0);	
														msg.addArgument(cfgIn);
														msg.addArgument(cfgOut);
														AuditLogger.log(msg);	

														//resync the runtime session that received the copied file
														syncComponent(runtimeSid);
														
														msg = new Message(Message.LevelInformational, functionId, 402653506, "ComponentConfigManager.java", 0);
														msg.addArgument(runtimeSid);
														msg.addArgument(masterSessionDir);
														AuditLogger.log(msg);
													}// } for valid config file
											}// } for crawler
									}// } for new dir in the vector
							}// } for runtime sessions

						notifyRuntimeChanges(session.getCollectionId(), null);
					}// } for crawler or parser component sync.
				else if (session.getType().equals("admin"))
					{// { for admin component sync
						CollectionConfig[] colConfigs = masterSysConfig.getCollections();
						for (int i=0; i<colConfigs.length; i++)
							{
								notifyRuntimeChanges(colConfigs[i].getCollectionId(), null);
							}
					}// } for admin component sync
			}// } for try
		catch (Throwable t)
			{
				CtrlException.logStackTrace(t);
			}
	}

	/**
	 * Sync up mastered files to all remote nodes.
	 * @param params IdName/value pairs; optional parameters <tt>nid</tt>,
	 * <tt>notify</tt> and <tt>fileName</tt>. Lists of sessions and files
	 * must be space delimited.
	 * @return result.
	 * @throw CtrlException If error occurs.
	 **/
	public synchronized long sync(CtrlMessageNameValuePairs params)
		throws CtrlException
	{
		int	functionId = 855638503;
		Message	msg	=	null;

		if	(!isMaster())
		{
			CtrlException	e =
				new CtrlException(functionId,
						50332649);

			throw	e;
		}

		String nid = params.getValue("nid");

		NodeConfig[] nodes =	null;

		if (nid != null)
		{
			nodes = new NodeConfig[1];

			nodes[0] = masterSysConfig.getNodeConfig(nid);
		}
		else
			nodes = masterSysConfig.getNodes();

		//get any sessions!
		Vector vSessions = new Vector();
		String notifySessions = params.getValue("notify");
		if (notifySessions != null)
			{
				StringTokenizer st = new StringTokenizer(notifySessions);
				while (st.hasMoreTokens())
					{
						vSessions.add(st.nextToken());
					}
			}

		File[]	filenames = null;
		String syncFilesLimit = params.getValue("fileName");
		if (syncFilesLimit != null)
			{
				Vector vSyncFilesLimit = new Vector();
				StringTokenizer st = new StringTokenizer(syncFilesLimit);
				while (st.hasMoreTokens())
					{
						vSyncFilesLimit.add(new File(st.nextToken()));
					}
				
				filenames = (File[])vSyncFilesLimit.toArray(new File[0]);
			}
		else
			filenames = masterSysConfig.getSystemConfigFilenames();

		// send change notification to component
		CtrlMessageNameValuePairs	input = new CtrlMessageNameValuePairs();

		Vector vFiles = new Vector();
		for	(int	j=0; j<filenames.length; j++)
			{
				if (!vExcludeFiles.contains(filenames[j].getName()))
					{
						input.setValue(filenames[j].getName(), " ");
						vFiles.add(filenames[j]);
					}
			}
		filenames = (File[])vFiles.toArray(new File[0]);

		int numNodesSynced = 0;		
		MessageList chainMsgList = new MessageList();
		for (int i=0; i<nodes.length; i++)
			{
				if (nodes[i] == null)
					{
						continue;
					}
	
				if (isNodeActive(nodes[i].getNodeId()))
					{
						long lockHandle = 0;
						boolean bSyncError = false;
						try
							{
								lockHandle = getSystemWriteLock(nodes[i].getNodeId());

								syncFiles(nodes[i], filenames, (syncFilesLimit == null), null, null);

								numNodesSynced++;
							}
						catch (CtrlException e)
							{
								bSyncError = true;

								CtrlException.insertMessages(chainMsgList, e.getMessages());
							}
						catch (Throwable e)
							{
								BaseException b = null;

								bSyncError = true;
								
								b = new BaseException(functionId, 117440536);

								b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));

								chainMsgList.insertMessage(b.getErrorMessage());
							}
						finally
							{
								if (lockHandle != 0)
									{
										freeLock(lockHandle);
										lockHandle = 0;
									}

								if (bSyncError)
									{
										BaseException b = new BaseException(functionId, 50336853);

										b.getErrorMessage().addArgument(nodes[i].getDisplayId());

										Logger.log(b);
										
										chainMsgList.insertMessage(b.getErrorMessage());

										continue;
									}
							}

						try
							{
								lockHandle = 0;
								
								lockHandle = getSystemReadLock(nodes[i].getNodeId());
								
								SessionConfig[] sessions = masterSysConfig.getNodeSessions(nodes[i].getNodeId());
						
								CtrlBase clientCtrl = null;
						
								int limit = 10000;
										
								for (int	k=0; k<sessions.length; k++)
									{				
										if (vSessions.size() > 0 && !vSessions.contains(sessions[k].getSessionId()))
											continue;
										
										if (!sessions[k].isConfigOnly())
											{
												try
													{
														clientCtrl = (CtrlBase)sessions[k].getSessionClientStub();
													
														if (clientCtrl == null)
															{
																CtrlException e = new CtrlException(functionId, 50336861);

																e.getErrorMessage().addArgument(sessions[k].getDisplayId());

																throw e;
															}
														
														long startTime = System.currentTimeMillis();
														clientCtrl.notifySystemConfigChanges(input);
														long eTime = System.currentTimeMillis() - startTime;
														if (eTime > limit)
															{
																msg = new Message(Message.LevelInformational, functionId, 402653901, "ComponentConfigManager.java", 0);
																msg.addArgument("Session " + sessions[k].getSessionId() + "took " + eTime + " milliseconds to complete notifySystemConfigChanges call.");
					
																AuditLogger.log(msg);
															}
													}
												catch (CtrlException ce)
													{							
														if (!ce.getMessages().doesContain(50336471))
															{																
																Logger.log(ce);
																CtrlException.insertMessages(chainMsgList, ce.getMessages());
															}
													}
												finally
													{
														if (clientCtrl != null)
															{
																clientCtrl.release();
																clientCtrl = null;
															}
													}
											}
									}
							}
						catch (CtrlException e)
							{
								Logger.log(e);
								CtrlException.insertMessages(chainMsgList, e.getMessages());
							}
						finally
							{
								if (lockHandle != 0)
									{
										freeLock(lockHandle);
										lockHandle = 0;
									}
							}
					}
			}

			if (chainMsgList.count() > 0)
				throw new CtrlException(chainMsgList);

			msg = new Message(Message.LevelInformational, functionId, 402653507, "ComponentConfigManager.java", 0);
			msg.addArgument(String.valueOf(numNodesSynced));
			AuditLogger.log(msg);

		return	0;
	}

	/**
	 * Sync up mastered config file to all remote nodes.
	 * @param params IdName/value pairs; optional parameter <tt>nid</tt>.
	 * @return result.
	 * @throw CtrlException If error occurs.
	 **/
	public synchronized long syncConfigFile(CtrlMessageNameValuePairs params)
		throws CtrlException
	{
		int	functionId = 855640415;
		Message	msg	=	null;

		if	(!isMaster())
			throw new CtrlException(functionId, 50332649);

		int	i;

		String nid = params.getValue("nid");

		NodeConfig[] nodes =	null;

		if (nid != null)
		{
			nodes = new NodeConfig[1];

			nodes[0] = masterSysConfig.getNodeConfig(nid);
		}
		else
			nodes = masterSysConfig.getNodes();

		String fileNameStr = params.getValue("fileName");		
		if (fileNameStr == null)
			{
				CtrlException ex = new CtrlException(functionId, 50336459);
				ex.getErrorMessage().addArgument("fileName");
				throw ex;
			}

		String masterFilePath = getNodeRoot() + Env.file_separator + "master_config" + Env.file_separator + fileNameStr;

		if (!isWithinDirectory(new File(getNodeRoot() + Env.file_separator + "master_config"), new File(masterFilePath)))
			{
				CtrlException ex = new CtrlException(functionId, 50336459);
				ex.getErrorMessage().addArgument("fileName");
				throw ex;
			}
		
		int numNodesSynced = 0;		
		boolean bSyncError = false;
		MessageList chainMsgList = new MessageList();
		
		try
		{
			for (i=0; i<nodes.length; i++)
			{
				if (nodes[i] == null)
					continue;
	
				if (isNodeActive(nodes[i].getNodeId()))
				{				
					long lockHandle = 0;

					bSyncError = false;

					try
					{
						lockHandle = getSystemWriteLock(nodes[i].getNodeId());

						syncFile(nodes[i], masterFilePath);
					}
					catch (CtrlException e)
					{
						bSyncError = true;
									
						CtrlException.logStackTrace(e);
										
						CtrlException.insertMessages(chainMsgList, e.getMessages());
					}
					finally
					{
						if (lockHandle != 0)
							{
								freeLock(lockHandle);
								lockHandle = 0;
							}
					}
			
					if (bSyncError)
					{
						BaseException b = new BaseException(functionId, 50332738);

						b.getErrorMessage().addArgument(masterFilePath);
						b.getErrorMessage().addArgument(nodes[i].getDisplayId());

						Logger.log(b);
			
						chainMsgList.insertMessage(b.getErrorMessage());
					}
					else
						{
							if (fileNameStr.equals("appids.properties"))
								{
									Hashtable filter = new Hashtable();

									filter.put("nid", nodes[i].getNodeId());

									filter.put("type", "searchmanager");

									SessionConfig[] searchmanagerSession = masterSysConfig.getSessions(filter);

									if (searchmanagerSession != null && searchmanagerSession.length >= 1)
										{
											CtrlSearchManager	searchmanagerClient = (CtrlSearchManager)searchmanagerSession[0].getSessionClientStub();

											try
												{
													searchmanagerClient.performAdminCommand(new String("RefreshApplications"));
												}
											catch	(CtrlException ce)
												{
													if	(!ce.getMessages().doesContain(50336471))
														throw ce;
												}
											finally
												{
													if (searchmanagerClient != null)
														searchmanagerClient.release();
												}
										}
								}
						
							numNodesSynced++;
						}
				}
			}

			/*notify parserdriver component and indexer component for dropped doc properties change*/
			String droppedDocPattern = "[A-Z|a-z|0-9][A-Z|a-z|0-9|_|-]*docTracking.prp"; 

			if (fileNameStr.matches(droppedDocPattern))
				{
					//get collectionId				
					int mark = fileNameStr.indexOf('_');
					String cid = fileNameStr.substring(0, mark);

					SessionConfig parserSession = null;
					parserSession = masterSysConfig.getSession(cid, "parserdriver");
											
					CtrlParserDriver	parserClient = (CtrlParserDriver)parserSession.getSessionClientStub();

					try
					{
						parserClient.notifyDroppedDocPropChange();
					}
					catch (CtrlException ce)
					{
						if (!ce.getMessages().doesContain(50336471))
							throw ce;
					}
					finally
					{
						if (parserClient != null)
							parserClient.release();
					}

					SessionConfig[] indexerSession = masterSysConfig.getSessions(cid, "indexer");
					
					if (indexerSession == null || indexerSession.length < 1)
						{
							BaseException b = new BaseException(functionId, 50336860);

							b.getErrorMessage().addArgument("indexer");

							Logger.log(b);
										
							chainMsgList.insertMessage(b.getErrorMessage());							
						}
					else
						{
							for (i=0; i<indexerSession.length; i++)
								{					
									if (indexerSession[i] == null)
										continue;
																				
									CtrlIndexer indexerClient = (CtrlIndexer)indexerSession[i].getSessionClientStub();
										
									try
										{
											indexerClient.notifyDroppedDocPropChange();
										}
									catch (CtrlException ce)
										{
											if	(!ce.getMessages().doesContain(50336471))
												throw ce;
										}
									finally
										{
											if (indexerClient != null)
												indexerClient.release();
										}
								}
						}
				}
		}
		catch (BaseException e)
		{
			Logger.log(e);
			CtrlException.insertMessages(chainMsgList, e.getMessages());
		}
		catch (Throwable e)
		{
			BaseException b = null;

			b = new BaseException(functionId, 117440536, e);

			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));

			chainMsgList.insertMessage(b.getErrorMessage());
		}

		if (chainMsgList.count() > 0)
			throw new CtrlException(chainMsgList);

		msg = new Message(Message.LevelInformational, functionId, 402653517, "ComponentConfigManager.java", 0);
		msg.addArgument(masterFilePath);
		msg.addArgument(String.valueOf(numNodesSynced));
		AuditLogger.log(msg);

		return	0;
	}

	private static boolean isWithinDirectory(File base, File file)
	{
		try
		{
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return filePath.startsWith(prefix);
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
