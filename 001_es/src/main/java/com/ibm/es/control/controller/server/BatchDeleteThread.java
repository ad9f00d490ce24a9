/*
 * Runs one batch delete job on its own thread: it looks up the global delete processor for the
 * job's collection, starts it on the job's URL file and store descriptors, then polls its status
 * every five seconds until it stops reporting running. The outcome lands in rc, which
 * getFinishedJobStatus returns; it stays zero on success and holds an error code otherwise. On
 * every path the controller's finishBatchDeleteJob is called for the job, and a processor that was
 * found is also stopped.
 */
package com.ibm.es.control.controller.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.globaldeleteprocessor.client.CtrlGlobalDeleteProcessor;
import com.ibm.es.control.globaldeleteprocessor.common.IComponentGlobalDeleteProcessorConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.message.Codes;

/**
 * Thread class to handle bulk deleting documents.
 * This class is used as follows: construct, start,
 * poll for status using getFinishedJobStatus().
 *
 */
public class BatchDeleteThread extends Thread implements ICtrlErrorCodes {
	private static final String ES_FILE = "BatchDeleteThread.java"; 
	private SessionConfig sc;
	private CtrlBase clientCtrl;
	private CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();

	private ComponentController controller = null;
	private BatchDeleteJob deleteJob = null;
	/**
	 * Stays zero unless a failure path below sets it.
	 */
	private long rc = 0;
	
	public BatchDeleteThread(ComponentController controller, BatchDeleteJob deleteJob) {
		int functionId = 855639734;
		Message msg = null;
		this.controller = controller;
		this.deleteJob = deleteJob;
	}
	
	protected long getFinishedJobStatus() {
      return this.rc;
   }

   public void run() {
		int functionId = 855639735;
		Message msg = null;
		String cid = this.deleteJob.getCollectionID();
		System.err.println("Done start del job for "+cid+" in bdelthread ");
		CtrlGlobalDeleteProcessor gdpCtrl = this.controller.getGlobalDeleteProcessor(cid);	

		// This return happens before the try block, so its finally never runs; the job must be
		// finished here too.
		if (gdpCtrl == null) {
         msg = new Message(Message.LevelError,
                           functionId,
                           50336460,
                           ES_FILE,
                           0);
			msg.addArgument(new StringBuffer().append(cid).append(".").append("globaldeleteprocessor").toString());
         Logger.log(msg);
			this.rc = 50336460L;
			this.controller.finishBatchDeleteJob(this.deleteJob);
			return;
      }
  
		try {
			gdpCtrl.start();

			gdpCtrl.startProcessing(this.deleteJob.getURLFilePath(),
											this.deleteJob.getStoreDescriptors());

			// The first status read comes five seconds after processing starts, and each later
			// read follows another five-second pause.
			sleep(5000);
			// poll status of this mass delete request while the gdp is busy (200)
			long status = gdpCtrl.getStatus();
			while (IComponentGlobalDeleteProcessorConstants.STATUS_RUNNING == status) {
				try {
					sleep(5000);
					status = gdpCtrl.getStatus();
				}
				catch (CtrlException ce) {
					Logger.log(ce);
					break;
				}
			}
			System.err.println("DeletThread quit loop ");
			// check if gdp finished (400)
			if (IComponentGlobalDeleteProcessorConstants.STATUS_DONE == status) {
				System.err.println("DeletThread quit loop done ");
				msg = new Message(Message.LevelInformational,
						functionId,
						Codes.ES_INFO_CTRL_BATCH_DELETE_SUCCESS,
						ES_FILE,
						0);

				msg.addArgument(this.deleteJob.getCollectionID());
				msg.addArgument(this.deleteJob.getURLFilePath());

				AuditLogger.log(msg);
			} else {
				System.err.println("DeletThread quit loop error ");
				msg = new Message(Message.LevelError,
											 functionId,
											 50333690,
											 ES_FILE,
											 0);
				msg.addArgument(this.deleteJob.getCollectionID());
				msg.addArgument(this.deleteJob.getURLFilePath());				
				msg.addArgument(status);
				Logger.log(msg);
			
				this.rc = 50333690L;
			}
		} catch (Throwable t) {
			BaseException be = new BaseException(functionId,
															  50333691, 
                                           					  t);
			be.getErrorMessage().addArgument(this.deleteJob.getCollectionID());
			be.getErrorMessage().addArgument(this.deleteJob.getURLFilePath());				
			be.getErrorMessage().addArgument(BaseException.throwableStackTrace(t)); 

			Logger.log(be);
         this.rc = 50333690L;
		} finally {
			// stop gdp if still running...
			System.err.println("Stop etc for gdpctrl ");
 			// Stop is called after success as well; a stop failure is only logged, so the job is
 			// still finished below.
 			try {
				gdpCtrl.stop();
			} catch (BaseException be) {
				Logger.log(be);
			}
         // remove job from jobs-in-progress list
         // for that collection
			this.controller.finishBatchDeleteJob(this.deleteJob);
		}
	}
}
