package com.ibm.es.control.scheduler.client;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageBytes;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.scheduler.common.IComponentSchedulerConstants;
import com.ibm.es.control.scheduler.common.ISchedule;
import com.ibm.es.control.scheduler.common.Param;
import com.ibm.es.control.scheduler.common.Schedule;
import com.ibm.es.control.scheduler.common.Schedules;
import com.ibm.es.control.scheduler.common.SchedulesFactory;
import com.ibm.es.oss.BaseException;

import java.util.Date;
import com.ibm.es.oss.message.Codes;

/**
 * Keeps a local copy of the schedules configuration. The add, update and remove methods change
 * only this copy; nothing reaches the Controller until saveSchedules writes the whole file.
 */
public class CtrlScheduler extends CtrlBase implements IComponentSchedulerConstants,
		IConfigConstants {

	/**
	 * Starts empty, so getSchedules returns an empty array until initSchedules loads a
	 * configuration.
	 */
	private Schedules schedules = new Schedules();

	public CtrlScheduler(SessionConfig sessionConfig) throws CtrlException {
		super(sessionConfig);
	}

	/**
	 * This method asks the Controller for the content of the schedules.xml file.
	 */
	private String getSchedulesConfigFile() throws CtrlException {
		CtrlMessageBytes output = (CtrlMessageBytes) apiRequest(
				"getSchedulesFile", null);
		return output.toString();
	}

	private long saveSchedulesConfigFile(String content)
			throws CtrlException {
		CtrlMessageBytes input = new CtrlMessageBytes();
		// Encoded with the platform default charset, the same one used when a file is read in
		// initSchedules.
		input.setData(content.getBytes());
		CtrlMessageLong output = (CtrlMessageLong) apiRequest(
				"saveSchedulesFile", input);

		return output.getLong();
	}

	/**
	 * This method calls {@link #initSchedules(String)} with null parameter.
	 * This method does not throw exceptions to make calls simple.
	 */
	public void initSchedules() {
		try {
			initSchedules(null);
		} catch (Throwable e) {
			// Errors are only logged, so callers, saveSchedules included, see no failure when the
			// load fails.
			CtrlException.logStackTrace(e);
		}
	}

	/**
	 * This method loads the schedules configuration, from the Controller when
	 * filename is null or from the given file otherwise, and rebuilds the
	 * Schedules object from it.
	 * 
	 * @see #initSchedules()
	 */
	public void initSchedules(String filename) throws CtrlException {

		SchedulesFactory factory = SchedulesFactory.getInstance();
		String xmlStream = null;
		if (filename == null) {
			xmlStream = getSchedulesConfigFile();
		} else {
			xmlStream = new String(FileUtility.getFile(filename));
		}

		// parse the schedules configuration.
		schedules = (Schedules) factory.createFromXML(xmlStream);
	}

	/**
	 * This method calls the remote component (ComponentScheduler) to enable a
	 * schedule.
	 * 
	 * @param schedId
	 *            - String of schedule ID.
	 * @return long - return code returned by the component. This method
	 *         throws CtrlException on failure.
	 * 
	 */
	public long enableSchedule(String schedId) throws CtrlException {
		// Same function ID as disableSchedule.
		int functionId = 855639180;
		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("schedId", schedId);
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"enableSchedule", input);
			return output.getLong();

		} catch (CtrlException e) {
			// CtrlException passes through unchanged; any other throwable is wrapped with its
			// stack trace as the message argument.
			throw e;
		} catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * This method calls the remote component (ComponentScheduler) to disable a
	 * schedule item.
	 * 
	 * @param schedId
	 *            - String of schedule ID.
	 * @return long - return code returned by the component. This method
	 *         throws CtrlException on failure.
	 * 
	 */
	public long disableSchedule(String schedId) throws CtrlException {
		int functionId = 855639180;
		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("schedId", schedId);
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					"disableSchedule", input);
			return output.getLong();

		} catch (CtrlException e) {
			// Same wrapping as enableSchedule.
			throw e;
		} catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * 
	 * This method calls the remote component (ComponentScheduler) to check if
	 * the schedule is enabled or not.
	 * 
	 * @param schedId -
	 *            String describes a schedule ID defined in schedules.xml.
	 * @return boolean - true - schedule is enabled, false -schedule is
	 *         disabled.
	 * @throws CtrlException
	 *             if the request fails.
	 */
	public boolean isScheduleEnabled(String schedId) throws CtrlException {
		// Construct input parameters
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		// This asks the component, not the local copy, so unsaved local changes are not reflected.
		input.setValue("schedId", schedId);
		// Call server side specific APIs.
		CtrlMessageLong output = (CtrlMessageLong) apiRequest(
				"isScheduleEnabled", input);
		// Construct output parameters
		long rc = output.getLong();
		/*
		 * 0 - schedule is disabled. Otherwise schedule is enabled.
		 */
		return (rc != 0);
	}

	/**
	 * This method calls the remote component (ComponentScheduler) to obtain
	 * the next starting time of the specified schedule.
	 * 
	 * @param schedId
	 *            - String of schedule ID.
	 * @return Date object - next starting time of the schedule. This method
	 *         throws CtrlException on failure.
	 * 
	 */
	public Date getNextScheduleTime(String schedId) throws CtrlException {
		// Construct input parameters
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("schedId", schedId);
		// Call server side specific APIs.
		CtrlMessageLong output = (CtrlMessageLong) apiRequest(
				"getNextScheduleTime", input);
		// Construct output parameters
		return new Date(output.getLong());
	}

	/**
	 * This method saves the schedules.xml configuration file on the remote
	 * side, notifies the configuration change and reloads the schedules.
	 * 
	 * @return long - return code if success this method returns 0. This method
	 *         throws CtrlException on failure.
	 */
	public long saveSchedules() throws CtrlException {
		int functionId = 855639184;
		long rc = 0L;
		try {
			// The file is written before the change notice is sent and reloaded last, so the local
			// copy matches what was saved.
			String xmlString = schedules.serialize();

			// Only an exception stops this sequence; the save's return code is not checked, and rc
			// stays 0.
			saveSchedulesConfigFile(xmlString);

			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("fname", "schedules.xml");

			notifyComponentConfigChanges(input);

			// The no-argument form logs failures instead of throwing, so this method still returns
			// 0 if the reload fails.
			initSchedules();
			return rc;
		} catch (CtrlException e) {
			throw e;
		} catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	public Schedule[] getSchedules() throws CtrlException {
		// Every held entry must be a Schedule; any other ISchedule throws ClassCastException,
		// which is not wrapped here.
		ISchedule[] iScheduleArray = schedules.getSchedules();
		Schedule[] scheduleArray = new Schedule[iScheduleArray.length];
		for (int i = 0; i < iScheduleArray.length; ++i) {
			scheduleArray[i] = (Schedule) iScheduleArray[i];
		}
		return scheduleArray;
	}

	public Schedule getSchedule(String cid, String type) throws CtrlException {
		// Schedule IDs join collection ID and type with a dot, for example "col1" and "main" give
		// "col1.main".
		String id = cid + "." + type;
		return (Schedule) schedules.getSchedule(id);
	}

	/**
	 * This method adds a schedule item.
	 * 
	 * @param cid -
	 *            collection ID of the schedule.
	 * @param date -
	 *            date object of starting date. If you want this to start
	 *            immediately, set "new Date()".
	 * @return long - return code if success set to 0. throws CtrlException
	 *         on failure.
	 * @see #updateSchedule(String,Date,int,boolean)
	 */
	public long addSchedule(String cid, String type, Date date, int interval,
			boolean enabled) throws CtrlException {
		int functionId = 855639187;
		long rc = 0L;

		// Same ID scheme as getSchedule.
		String schedId = cid + "." + type;
		try {
			// Check required parameters are all set.
			if (cid == null || type == null || date == null) {
				// Reports only the first missing parameter, checked in the order cid, type, date.
				String param = null;
				if (cid == null)
					param = "cid";
				else if (type == null)
					param = "type";
				else
					param = "date";
				CtrlException ctrlEx = new CtrlException(functionId,
						50336459);
				ctrlEx.getErrorMessage().addArgument(param);
				throw ctrlEx;
			}

			// Check specified schedule id exists.
			if (schedules.getSchedule(schedId) != null) {
				CtrlException ctrlEx = new CtrlException(functionId,
						50335049);
				ctrlEx.getErrorMessage().addArgument(schedId);
				throw ctrlEx;
			}

			// add schedule
			Schedule schedule = new Schedule();
			schedule.setId(schedId);
			schedule.setEnabled(enabled);
			schedule.setInterval(interval);
			schedule.setDate(date);
			schedule.setSessionId("controller");

			// Only the main and delta types get a method; any other type is stored with an empty
			// method name.
			String method = "";
			if (type.equals("main") || type.equals("delta"))
				method = "startIndexBuild";

			schedule.setMethod(method);

			// The cid and buildType params pass the two ID parts separately to the scheduled
			// method.
			Param p1 = new Param();
			p1.setKey("cid");
			p1.setValue(cid);

			Param p2 = new Param();
			p2.setKey("buildType");
			p2.setValue(type);

			schedule.addParam(p1);
			schedule.addParam(p2);
			// Local only until saveSchedules.
			schedules.addSchedule(schedule);

			return rc;
		} catch (CtrlException e) {
			throw e;
		} catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * Unlike the other addSchedule, no fields are checked; a null schedule ends in the Throwable
	 * branch as a wrapped NullPointerException.
	 */
	public long addSchedule(Schedule schedule) throws CtrlException {
		int functionId = 855639188;
		try {
			// Check specified schedule id exists.
			if (schedules.getSchedule(schedule.getId()) != null) {
				CtrlException ctrlEx = new CtrlException(functionId,
						50335049);
				ctrlEx.getErrorMessage().addArgument(schedule.getId());
				throw ctrlEx;
			}
			schedules.addSchedule(schedule);
		} catch (CtrlException e) {
			throw e;
		} catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}

		return 0;
	}

	/**
	 * This method updates a schedule item. If date is null, the starting date
	 * is kept; if interval is -1, the interval is kept.
	 * 
	 * @param schedId
	 *            - String of schedule ID.
	 * @param date
	 *            - Date object of starting date. If you want update enable
	 *            field only, this field will be null.
	 * @param interval -
	 *            int value of interval. If you want update enable field
	 *            only, this field will be -1.
	 * @param enabled
	 *            - boolean value of this schedule item.
	 * @return long - return code if success set to 0. throws CtrlException
	 *         on failure.
	 * @see #addSchedule(String,String,Date,int,boolean)
	 */
	public long updateSchedule(String schedId, Date date, int interval,
			boolean enabled) throws CtrlException {
		int functionId = 855639189;

		try {
			// check specified schedule id exists
			Schedule schedule = (Schedule) schedules.getSchedule(schedId);
			if (schedule == null) {
				CtrlException ctrlEx = new CtrlException(functionId,
						50335048);
				ctrlEx.getErrorMessage().addArgument(schedId);
				throw ctrlEx;
			}

			// enabled is always applied; only interval (-1) and date (null) have a keep-current
			// value.
			schedule.setEnabled(enabled);
			if (interval != -1) {
				schedule.setInterval(interval);
			}

			if (date != null) {
				schedule.setDate(date);
			}

			schedules.updateSchedule(schedId, schedule);

			return 0L;
		} catch (CtrlException e) {
			throw e;
		} catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * This method removes a schedule item.
	 * 
	 * @param schedId
	 *            - String of schedule ID.
	 * @return long - return code if success set to 0. throws CtrlException
	 *         on failure.
	 */
	public long removeSchedule(String schedId) throws CtrlException {
		int functionId = 855639190;

		try {
			Schedule schedule = (Schedule) schedules.getSchedule(schedId);
			// The not-found error is raised only when removeSchedule returns false.
			if (!schedules.removeSchedule(schedule)) {
				CtrlException ctrlEx = new CtrlException(functionId,
						50335048);
				ctrlEx.getErrorMessage().addArgument(schedId);
				throw ctrlEx;
			}

			return 0L;
		} catch (CtrlException e) {
			throw e;
		} catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(functionId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * @return the serialized schedules followed by a line separator.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append(schedules.serialize() + Env.line_separator);

		return buffer.toString();
	}
}
