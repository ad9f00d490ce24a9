package com.ibm.es.control.searchmanager.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.indexcopy.client.CtrlIndexCopy;
import com.ibm.es.control.indexcopy.common.IComponentIndexCopyConstants;
import com.ibm.es.control.searchmanager.common.IComponentSearchManagerConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;

import java.util.Hashtable;
import com.ibm.es.oss.message.Codes;

/*
 * Runs an index copy for a collection through the index copy agent session.
 */
public class IndexCopyManagerThread extends Thread
{
	/** the collection for this copy */
	private CollectionSearchInfo csInfo;
	/** the storename root directory */
	private String storeRoot;

	/** the index root directory */
	private String indexRoot;

	/** input arguments */
	private CtrlMessageNameValuePairs input;

	/** if a copy is from manager to runtime */
	private boolean isLocal;

	/** force the copy to exit */
	private boolean forceExit=false;

	/** set once the copy session has been started */
	private boolean copySessionStarted = false;

	/** indexcopy runtime client (for stop queries) */
	private CtrlIndexCopy clientCtrl = null;

	// Class member declarations
	private static final String ES_FILE = "IndexCopyManagerThread.java";

	/** state of this copy */
	private IComponentSearchManagerConstants.SMCopyStatus copyStatus =
		IComponentSearchManagerConstants.SMCopyStatus.NOT_STARTED;

	//*********************************************************************
	//*                      Public Methods                               *
	//*********************************************************************

	/**
	 * Constructor
	 */
	public IndexCopyManagerThread(CollectionSearchInfo csInfo,
			String newStoreRoot,
			String newIndexRoot,
			CtrlMessageNameValuePairs input,
			boolean isLocal )
	{
		//Constructor
		int funcId = 855639268;
		this.csInfo = csInfo;
		this.storeRoot = newStoreRoot;
		this.indexRoot = newIndexRoot;
		this.input = input;
		this.isLocal = isLocal;
	}

	/**
	 * run the copy command
	 */
	public void run()
	{
		int funcId = 855639269;
		Message msg = null;
		// status stays NOT_STARTED until a poll returns a value, and every failure path sets
		// ERROR. The finally block treats anything other than DONE as an error.
		long status = IComponentIndexCopyConstants.CopyStatus.NOT_STARTED.getValue();

		try
		{
			msg = new Message(Message.LevelInformational, funcId,
					Codes.ES_INFO_SEARCH_MGR_INDEXCOPYMGRTHREAD_ENTER,
					ES_FILE,
					50);
			msg.addArgument(csInfo.getCollectionId());
			msg.addArgument(status);
			AuditLogger.log(msg);

			CtrlMessageNameValuePairs arg = new CtrlMessageNameValuePairs();
			//cid: this is this collection to be copied
			//islocal: is destination manager or runtime
			//type: copy type
			//srcnode: source destination
			//srcport: source port
			//srcindex: source index if input is either main or delta
			//user: userid

			arg.setValue("cid", this.input.getValue("cid"));

			// The agent gets islocal as the string "1" when isLocal is set, otherwise "0".
			if( this.isLocal ){
				arg.setValue( "islocal" , Integer.toString( 1 ) );
			}
			else{
				arg.setValue("islocal",Integer.toString(0));
			}

			/** use the system user id */
			arg.setValue( "user", Env.getUserId() );

			/** obtain copy source information */
			String nid = this.input.getValue("srcNID");

			// The source node's destination and port go to the agent as srcnode and srcport.
			NodeConfig nConf =
				this.csInfo.getSearchManager().
				getSystemConfig().getNodeConfig(nid);

			String sourceNode = nConf.getDestination();
			int port = nConf.getPort();
			arg.setValue("srcnode", sourceNode);
			arg.setValue("srcport", Integer.toString(port) );

			// If copyType is null, the equals calls below throw, and the Throwable handler records
			// an ERROR status.
			String copyType = this.input.getValue("copyType");
			arg.setValue("type",copyType);

			/** obtain store root directory */
			arg.setValue("targetstoredir", this.storeRoot);
			/** obtain index root directory */
			arg.setValue("targetindexdir", this.indexRoot);

			String overriddenStorePath = this.input.getValue("overriddenstorepath");
			// overriddenstorepath is passed only for non-local copies and snapshotId only for
			// local ones. Otherwise neither key is set.
			if(!this.isLocal && overriddenStorePath!=null){
				arg.setValue("overriddenstorepath", overriddenStorePath);
			}
			
			String snapshotId = this.input.getValue("snapshotId");
			if(this.isLocal && snapshotId!=null){
				arg.setValue("snapshotId",snapshotId);
			}
			/** set source index if needed */
			if (copyType.equals("main"))
			{
				// With srcIndexDataDir "/data", srcMainNum "3" and "/" as separator, srcindex
				// becomes "/data/3/index". Types other than main and delta send no srcindex.
				String srcRoot =
					input.getValue("srcIndexDataDir") + Env.file_separator +
					input.getValue("srcMainNum");
				arg.setValue(
					"srcindex",
					srcRoot + Env.file_separator + "index");
			}
			else if (copyType.equals("delta"))
			{
				String srcStoreRoot =
					input.getValue("srcIndexDataDir") + Env.file_separator +
					input.getValue("srcMainNum");
				// With srcDeltaMainNum "5", srcindex becomes "/data/3/deltaindex/5/deltaindex".
				String srcIndexRoot =
					srcStoreRoot + Env.file_separator +"deltaindex" +
					Env.file_separator + input.getValue("srcDeltaMainNum");
				arg.setValue("srcindex",
						srcIndexRoot + Env.file_separator + "deltaindex");
			}

			/*
			 * If a previous copy is running, log it.
			 * Stop the previous copy and start a new copy
			 */
			Hashtable filter = new Hashtable();

			ComponentSearchManager searchManager = this.csInfo.getSearchManager();
			// The session is looked up on the local node, not on the source node nid.
			String localNid = searchManager.getSystemConfig().getSessionConfig(searchManager.getSessionId()).getNodeId();

			filter.put( "nid", localNid );
			filter.put( "cid", this.csInfo.getCollectionId());
			filter.put( "type", "indexcopy");

			SessionConfig[] sessions =
				searchManager.getSystemConfig().getSessions(filter);

			// With zero or several matching sessions no copy runs, and status stays NOT_STARTED,
			// which is finally reported as ERROR.
			if (sessions == null || sessions.length != 1)
			{										// found none or too many
				msg = new Message(Message.LevelError, funcId,
						50335677,
						ES_FILE,
						10);
				msg.addArgument(csInfo.getCollectionId());
				msg.addArgument(nid);

				Logger.log(msg);
			}
			else
			{										// found exactly one

				clientCtrl = (CtrlIndexCopy) sessions[0].getSessionClientStub();

				/** check if there is a running copy and stop it first */
				if (this.clientCtrl.isRunning())
				{      // A copy is already running
					msg = new Message(Message.LevelInformational, funcId,
							Codes.ES_INFO_GENERAL_AUDIT_INFO,
							ES_FILE,
							0);
					msg.addArgument(
							"Copy already running -" +
							this.csInfo.getCollectionId() +
							" on "+ nid + " attempt to stop/restart");
					AuditLogger.log(msg);

					// If stop or release throws, status is set to ERROR but execution still goes
					// on to the isRunning check.
					try
					{
						/* stops the copy agent running on destination */
						this.clientCtrl.stop();
						this.clientCtrl.release();

						// The released stub is replaced by a new one from the same session before
						// it is used again.
						this.clientCtrl = (CtrlIndexCopy) sessions[0].getSessionClientStub();
					} catch (Throwable e)
					{

						status = IComponentIndexCopyConstants.CopyStatus.ERROR.getValue();
						CtrlException.logStackTrace(e);
					}
				}
				/** At this point, we know there is no running copies */
				if (!this.clientCtrl.isRunning())
				{
					this.clientCtrl.start();
					// This is set before copyIndex so that a failing copyIndex still has the
					// agent's error messages added in the handlers below.
					copySessionStarted = true;
					this.clientCtrl.copyIndex(arg);
					this.csInfo.setCopyStatus(IComponentSearchManagerConstants.SMCopyStatus.RUNNING);
					// The session is polled every 20 seconds until DONE, ERROR, a failed status
					// call, an interrupt, or forceExit. forceExit is only seen between polls.
					while (! this.forceExit)
					{   /* poll the copy session until it is done or failed */
						try
						{
							status = this.clientCtrl.getCopyStatus();
						}
						catch (CtrlException e)
						{    // if copy session does not exist, we have a problem and break out
							// After this break, status keeps its last polled value, possibly
							// NOT_STARTED, and is reported as an error below.
							Logger.log(e);
							break;
						}
						if(IComponentIndexCopyConstants.CopyStatus.DONE.equals(status) ||
								IComponentIndexCopyConstants.CopyStatus.ERROR.equals(status)) {
							break;
						}
						try
						{
							sleep(20000);     // sleep for 20 sec
						}
						catch (InterruptedException e)
						{
							break;
						}
					}  // end while (! this.forceExit)
					msg = new Message(Message.LevelInformational, funcId,
							Codes.ES_INFO_SEARCH_MGR_INDEX_COPY_RETURN_STATUS,
							ES_FILE,
							30);
					msg.addArgument(copyType);
					msg.addArgument(csInfo.getCollectionId());
					msg.addArgument(IComponentIndexCopyConstants.CopyStatus.
						statusString(status));
					AuditLogger.log(msg);

					/**
					 * If forceExit is set, exit with error status.
					 */
					if (this.forceExit)
					{
						// Returning here still runs the finally block, which releases the client
						// and reports ERROR.
						status = IComponentIndexCopyConstants.CopyStatus.ERROR.getValue();
						return;
					}
					if (! IComponentIndexCopyConstants.CopyStatus.DONE.equals(status)) {
						status = IComponentIndexCopyConstants.CopyStatus.ERROR.getValue();
						BaseException be =
							new BaseException(funcId,
									50335683);
						be.getErrorMessage().addArgument( localNid );

						// add better diagnostic info
						if(this.copySessionStarted)
						{
							MessageList errMsgList = this.clientCtrl.getErrorMessageList();
							if(errMsgList != null){
								be.addMessages(errMsgList);
							}
						}

						throw be;
					}
				}
				else
				{
					msg = new Message(Message.LevelWarning, funcId,
							50335678,
							ES_FILE,
							20);
					msg.addArgument(csInfo.getCollectionId());
					msg.addArgument(nid);
					Logger.log(msg);
					status = IComponentIndexCopyConstants.CopyStatus.ERROR.getValue();
				}
			} // else found exactly one session
		} catch (BaseException e)
		{
			// got an exception, so set error status
			status = IComponentIndexCopyConstants.CopyStatus.ERROR.getValue();
			// Other exceptions are logged and get the agent's messages, unless the copy was
			// force-exited or never started.
			if(e.getErrorMessage().getMessageCode() !=
				50335683 ){
				Logger.log(e);

				if (!this.forceExit && this.copySessionStarted)
				{   // add current copy error message to exception
					MessageList errMsgList = null;
					try{
					errMsgList = this.clientCtrl.getErrorMessageList();
					}catch(BaseException be){  }
					if(errMsgList != null){
						e.addMessages(errMsgList);
					}
				}
			}
			this.csInfo.storeCopyException(e);
		} catch (Throwable e)
		{   // got some other kind of exception, set error status & convert to BaseException

			status = IComponentIndexCopyConstants.CopyStatus.ERROR.getValue();

			BaseException be =
				new BaseException(funcId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			be.getErrorMessage().addArgument(
				BaseException.throwableStackTrace(e));
			Logger.log(be);

			if (!this.forceExit  && this.copySessionStarted)
			{   // add current copy error message to exception
				MessageList errMsgList = null;
				try{
					errMsgList = this.clientCtrl.getErrorMessageList();
				}catch(BaseException be1){  }
				if(errMsgList != null){
					be.addMessages(errMsgList);
				}
			}

			this.csInfo.storeCopyException(be);
		} finally
		{  // should release the copy client
			synchronized( this ){
				// The collection is marked COMPLETED before the client is stopped. The final
				// SUCCESS or ERROR is passed through doneCopy below.
				this.csInfo.setCopyStatus( IComponentSearchManagerConstants.SMCopyStatus.COMPLETED );

				try{
					if( null != this.clientCtrl ){
						this.clientCtrl.stop();
						this.clientCtrl.release();
					}
				} catch (BaseException e){
					Logger.log( e );
				} catch ( Throwable e ){
					BaseException eToLog = new BaseException(funcId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e );
					eToLog.getErrorMessage().addArgument( BaseException.throwableStackTrace( e ) );
					Logger.log( eToLog );
				}
				// This is cleared even if stop or release threw, so getCopyClientCtrl returns null
				// from here on.
				this.clientCtrl = null;
			}

			IComponentSearchManagerConstants.SMCopyStatus localStatus;
			if( IComponentIndexCopyConstants.CopyStatus.DONE.equals(status) ){
				localStatus = IComponentSearchManagerConstants.SMCopyStatus.SUCCESS;
			}
			else{
				localStatus = IComponentSearchManagerConstants.SMCopyStatus.ERROR;
			}
			try{
				if( null != this.csInfo ){
					this.csInfo.doneCopy( localStatus );
				}
			} catch (BaseException e){
				Logger.log( e );
			} catch ( Throwable e ){
				BaseException eToLog = new BaseException(funcId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e );
				eToLog.getErrorMessage().addArgument( BaseException.throwableStackTrace( e ) );
				Logger.log( eToLog );
			}

			/** log message for the end of a copy */
			msg = new Message(Message.LevelInformational, funcId,
					Codes.ES_INFO_SEARCH_MGR_INDEXCOPYMGRTHREAD_EXIT,
					ES_FILE,
					50);
			msg.addArgument(csInfo.getCollectionId());
			msg.addArgument(IComponentIndexCopyConstants.CopyStatus.
					statusString(status));
			AuditLogger.log(msg);

		}
	}

	/**
	 * set flag to force exit the indexcopy
	 */
	public void setForceExit()
	{
		int funcId = 855639270;
		// This only sets a flag. run sees it after its current sleep, up to 20 seconds later.
		this.forceExit = true;
	}

	/**
	 * obtain the client control for this session
	 */
	public CtrlIndexCopy getCopyClientCtrl()
	{
		int funcId = 855639271;

		if (this.clientCtrl==null)
			return null;

		// This returns a new stub from the client's session, not the shared client, and the caller
		// must release it.
		return (CtrlIndexCopy)this.clientCtrl.
			getSessionConfig().getSessionClientStub();
	}


	/**
	 * get current copy progress
	 */
	public long getCopyProgress()
	{
		int funcId = 855639273;
		long progress = 0;

		CtrlIndexCopy localClientCtrl = getCopyClientCtrl();

		try
		{
			if (null != localClientCtrl) {
				progress = localClientCtrl.getCopyProgress();
			}
		}
		catch (BaseException e)
		{
			Logger.log(e);
			// A failed progress query is reported as 100.
			progress = 100;
		} finally {
			// Only the stub obtained here is released.
			if (null != localClientCtrl) {
				// might not be same as this.clientCtrl
				localClientCtrl.release();
			}
		}
		return progress;
	}
}
