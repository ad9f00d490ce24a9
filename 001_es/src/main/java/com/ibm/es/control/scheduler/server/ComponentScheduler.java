/*
 * A server component that owns the schedules loaded from schedules.xml and one SchedulerThread per
 * schedule. init loads the schedules through the config manager, start builds the threads and stop
 * tears them down. reinit rereads the file, swaps in the new schedules, keeps the enabled flags
 * that were set at runtime and rebuilds the threads. Enable and disable find a schedule's thread
 * by its position in the list, so the thread array must be built from the same list order. Every
 * public operation except init, start and stop is synchronized on the component.
 */
package com.ibm.es.control.scheduler.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.control.scheduler.common.IComponentSchedulerConstants;
import com.ibm.es.control.scheduler.common.ISchedule;
import com.ibm.es.control.scheduler.common.Schedule;
import com.ibm.es.control.scheduler.common.Schedules;
import com.ibm.es.control.scheduler.common.SchedulesFactory;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;

import java.util.Date;
import com.ibm.es.oss.message.Codes;

public class ComponentScheduler extends ComponentBase implements IComponentSchedulerConstants, IConfigConstants {
	/**
	 * Passed as the source file name in audit messages.
	 */
	private static final String ES_FILE = "ComponentScheduler.java";
	private Schedules schedules = null;
	private SchedulerThread[] schedulerThreads = null;
	/**
	 * Converts minutes to milliseconds (60 × 1000); schedule intervals are treated as minutes.
	 */
	private long MIN2MS = 60000;
	
	/**
	 * Builds one thread per schedule at the same index as in the schedules list, replacing any
	 * earlier array.
	 */
	private synchronized void startThreads() {
		ISchedule[] scheduleArray = schedules.getSchedules();		
		schedulerThreads = new SchedulerThread[scheduleArray.length];		
		for(int i = 0; i < scheduleArray.length; i++) {
			
			schedulerThreads[i] = new SchedulerThread(this, ((Schedule)scheduleArray[i]));
			
		}
	}

	/**
	 * Sets each thread's exit flag before interrupting it, so a thread woken from sleep sees the
	 * flag.
	 */
	private synchronized void stopThreads() {
		if(schedulerThreads != null) {
			for(int i = 0; i < schedulerThreads.length; i++) {
				schedulerThreads[i].setForceExit();
				schedulerThreads[i].interrupt();
			}
		}
		schedulerThreads = null;	
	}

	/**
	 * Loads the schedules but creates no threads; start must run after this, because startThreads
	 * reads the schedules field.
	 */
	public void init() throws BaseException {
		super.init();
		
		SchedulesFactory factory = SchedulesFactory.getInstance();
		String xmlStream = getSchedulesFile(); // read through the config manager
		schedules = (Schedules)factory.createFromXML(xmlStream);

	}

	public synchronized long reinit() throws BaseException {
		int functionId = 855639195;	
		Message msg = new Message(
			Message.LevelInformational,
			functionId,
			Codes.ES_INFO_SCHEDULER_REINITIALIZE, 
			ES_FILE,
			0);
		AuditLogger.log(msg);
			
		SchedulesFactory factory = SchedulesFactory.getInstance();
		try {
			String xmlStream = getSchedulesFile(); 
			// The new file is parsed before the threads are stopped. If parsing fails, the old
			// schedules and threads stay in place.
			Schedules newSchedules = (Schedules)factory.createFromXML(xmlStream);
			stopThreads();

			Schedules oldSchedules = schedules;
			schedules = newSchedules;
			boolean enabled = false;
			Schedule schedule = null;
			
			// carry over the enabled settings from the old schedules to the new
			// replacement schedules
			ISchedule[] scheduleArray = oldSchedules.getSchedules();
			// Runtime enable and disable state wins over the file. For example, if id A was
			// enabled at runtime and the new file says Enabled="false", A stays enabled. Ids that
			// are new keep their file value, and ids that were removed are dropped.
			for(int i = 0; i < scheduleArray.length; i++) {
				enabled = scheduleArray[i].isEnabled();
				schedule = (Schedule)schedules.getSchedule(scheduleArray[i].getId());
				if(schedule != null) {
					schedule.setEnabled(enabled);
				}
			}
			// The threads are rebuilt from the new list so that their indexes line up with it
			// again.
			startThreads();
			return 0;
		} catch (Throwable t) {

			// Any failure is logged and rethrown with the file name and the stack trace attached.
			BaseException be = new BaseException(
				functionId,
				50336871,
				t);		
			be.getErrorMessage().addArgument("schedules.xml");
			be.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			Logger.log(be);
			throw be;

		}
	}

	public void start() throws BaseException {
		super.start();
		
		startThreads();
		
	}

	public void stop() throws BaseException {
		super.stop();
		
		stopThreads();
		
	}

	public synchronized long enableSchedule( String schedId )
												throws CtrlException {
		int functionId = 855639198;	
		MessageList chainMsgList = new MessageList();
		try {
			Message msg = new Message(
				Message.LevelInformational,
				functionId,
				Codes.ES_INFO_SCHEDULER_ENABLE_SCHEDULE, 
				ES_FILE,
				0);
			msg.addArgument(schedId);
			AuditLogger.log(msg);
		
			// A null or unknown id gives null, which is reported as an error.
			Schedule schedule = (Schedule)schedules.getSchedule(schedId);
			if(schedule == null) {
				BaseException b = new BaseException(
					functionId,
					50335048);
				b.getErrorMessage().addArgument(schedId);
				throw b;
			}
			
			// Before start, or after stop, the thread array is null; the resulting exception is
			// caught below and reported as an uncaught error.
			int index = schedules.getScheduleIndex(schedId);
			schedule.setEnabled(true);
			schedulerThreads[index].setSchedule(schedule);
			
			// awaken the thread from sleep
			schedulerThreads[index].interrupt();

		} catch (BaseException b) {
			// Errors are gathered here rather than thrown at once, so a single CtrlException below
			// can carry a summary message for schedId followed by the causes.
			chainMsgList.join(b.getMessages());
		} catch (Throwable e) {
			BaseException b = new BaseException(
				functionId,
				Codes.ES_ERR_UNCAUGHT_EXCEPTION,
				e);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			chainMsgList.addMessage(b.getErrorMessage());
		}
	
		if(chainMsgList.count() > 0) {
			BaseException b = new BaseException(
				functionId,
				50335050);
			b.getErrorMessage().addArgument(schedId);
			Logger.log(b);
			b.addMessages(chainMsgList);			
			throw new CtrlException(b.getMessages());

		}
		return 0;
	}

	public synchronized long disableSchedule( String schedId )
												throws CtrlException {
		int functionId = 855639199;	
		MessageList chainMsgList = new MessageList();
		try {
			Message msg = new Message(
				Message.LevelInformational,
				functionId,
				Codes.ES_INFO_SCHEDULER_DISABLE_SCHEDULE, 
				ES_FILE,
				0);
			msg.addArgument(schedId);
			AuditLogger.log(msg);
		
			Schedule schedule = (Schedule)schedules.getSchedule(schedId);
			if(schedule == null) {
				BaseException b = new BaseException(
					functionId,
					50335048);
				b.getErrorMessage().addArgument(schedId);
				throw b;
			}
	
			int index = schedules.getScheduleIndex(schedId);
			schedule.setEnabled(false);
			schedulerThreads[index].setSchedule(schedule);

			// Interrupting wakes the thread if it is sleeping or waiting, so it sees the updated
			// schedule without waiting out its sleep.
			schedulerThreads[index].interrupt();

		} catch (BaseException b) {
			chainMsgList.join(b.getMessages());
		} catch (Throwable e) {
			BaseException b = new BaseException(
				functionId,
				Codes.ES_ERR_UNCAUGHT_EXCEPTION,
				e);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			chainMsgList.addMessage(b.getErrorMessage());
		}
	
		if(chainMsgList.count() > 0) {
			BaseException b = new BaseException(
				functionId,
				50335051);
			b.getErrorMessage().addArgument(schedId);
			Logger.log(b);
			b.addMessages(chainMsgList);			
			throw new CtrlException(b.getMessages());

		}
		return 0;

	}
	
	/**
	 * For an unknown id, logs and throws a CtrlException that holds both a summary message and a
	 * not-found message.
	 */
	public synchronized boolean isScheduleEnabled( String schedId )
												throws CtrlException {
		int functionId = 855639200;	
		Schedule schedule = (Schedule)schedules.getSchedule(schedId);
		if(schedule == null) {
			BaseException e = new BaseException(
				functionId,
				50335048);
			e.getErrorMessage().addArgument(schedId);

			BaseException b = new BaseException(
				functionId,
				50335054);
			b.getErrorMessage().addArgument(schedId);
			Logger.log(b);
			b.addMessage(e.getErrorMessage());			
			throw new CtrlException(b.getMessages());
		}
		return schedule.isEnabled();

	}

	public synchronized Date getNextScheduleTime( String schedId )
															throws CtrlException {
		int functionId = 855639201;	
		Schedule schedule = (Schedule)schedules.getSchedule(schedId);
		if(schedule == null) {
			BaseException b = new BaseException(
				functionId,
				50335048);
			b.getErrorMessage().addArgument(schedId);

			BaseException be = new BaseException(
				functionId,
				50335055);
			be.getErrorMessage().addArgument(schedId);
			Logger.log(be);
			be.addMessage(b.getErrorMessage());			
			throw new CtrlException(be.getMessages());
		}

		// The schedule's start date must be set; a null date fails at getTime below.
		Date date = schedule.getDate();
		
		// figure out the increment from the current time 
		// to be the preferred nextTime
		long currTime = System.currentTimeMillis();
		long diffTime = currTime - date.getTime();
		
		if(diffTime > 0) { // try to convert to future time
			// The cast to long comes before the multiply, so large minute counts do not overflow
			// int.
			long interval = (long)(schedule.getInterval()) * MIN2MS; 
			if(interval == 0) {
				interval = 1 * MIN2MS; 	// set to 1 min minimum
			}
			
			// Example: a start 10 minutes ago with an interval of 3 minutes gives a diff of 600000
			// and an extra of 60000, so the next time is now + 120000, which is start + 12
			// minutes. An exact multiple gives an extra of 0, so the result is now + interval,
			// never now.
			long extraTime = (diffTime % interval);
			long nextTime = currTime + (interval - extraTime);
			date = new Date(nextTime);
		}
		
		// A start date that is now or in the future is returned unchanged.
		return date;
	}
	
	/**
	 * Reads schedules.xml through the configmanager client stub under this component's session. If
	 * the stub is missing, the error is logged and thrown.
	 */
	public synchronized String getSchedulesFile() throws CtrlException {
		int functionId = 855639202;	
		String content = null;
		CtrlConfigManager configManager = 
			(CtrlConfigManager)getSystemConfig().getSessionClientStub("configmanager");
		if(configManager == null) {
			CtrlException ctrlEx = new CtrlException(
					functionId,
					50336861);				
			ctrlEx.getErrorMessage().addArgument("configmanager");
			Logger.log(ctrlEx);
			throw ctrlEx;
		}
		content = 
			configManager.readComponentConfigFile(getSessionId(), CONFIG_FILE);
		return content;
	}
	
	/**
	 * This writes the given content to the schedules.xml config file.
	 */
	public synchronized long saveSchedulesFile(String content) throws CtrlException {
		// This only writes the file; the running schedules change only when reinit reads it again.
		int functionId = 855639203;
		MessageList chainMsgList = new MessageList();
		try {

			Message msg = new Message(
				Message.LevelInformational,
				functionId,
					Codes.ES_INFO_SCHEDULER_SAVE_SCHEDULES_FILE,
				ES_FILE,
				0);
			AuditLogger.log(msg);

			CtrlConfigManager configManager = 
				(CtrlConfigManager)getSystemConfig().getSessionClientStub("configmanager");
			if(configManager == null) {
				BaseException b = new BaseException(
					functionId,
					50336861);
				b.getErrorMessage().addArgument("configmanager");
				Logger.log(b);
				// This exception is caught by the handler just below, so it leaves wrapped in a
				// CtrlException with the save-failure summary, and it is logged a second time
				// there.
				throw b;
			}
			configManager.writeComponentConfigFile(getSessionId(), CONFIG_FILE, content);					
			
		} catch (BaseException b) {
			chainMsgList.join(b.getMessages());
		} catch (Throwable e) {
			BaseException b = new BaseException(
				functionId,
				Codes.ES_ERR_UNCAUGHT_EXCEPTION,
				e);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));			
			chainMsgList.addMessage(b.getErrorMessage());
		}

		if(chainMsgList.count() > 0) {
			BaseException b = new BaseException(
				functionId,
					50335053);
			Logger.log(b);
			b.addMessages(chainMsgList);			
			throw new CtrlException(b.getMessages());
		}

		return 0;
	}

}
