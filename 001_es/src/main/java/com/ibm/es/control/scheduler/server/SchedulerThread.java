/*
 * Runs one schedule on its own daemon thread. The constructor copies the schedule's parameters
 * into a name-value message, looks up the session's client stub, and starts the thread only when
 * the session has a config. The run loop asks the ComponentScheduler for the next start time,
 * sleeps until then, and, if the schedule is enabled, sends the schedule's method with those
 * parameters as an API request, auditing the outcome. The loop ends only once setForceExit has set
 * the flag and the current pass finishes; setSchedule replaces the schedule the loop reads.
 */
package com.ibm.es.control.scheduler.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.ICtrlMessage;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.scheduler.common.IParam;
import com.ibm.es.control.scheduler.common.Schedule;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.message.Codes;

/**
 * A thread to run a schedule.
 */
public class SchedulerThread extends Thread
{
    private static final String ES_FILE = "SchedulerThread.java";

    private long startTime;
    private ComponentScheduler scheduler;
    private Schedule schedule;
    private boolean forceExit = false;
    private SessionConfig sc;
    private CtrlBase clientCtrl;

    /**
     * Filled once in the constructor and reused for every request, so a schedule set later through
     * setSchedule still sends the first schedule's parameters.
     */
    private CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
    /**
     * Constructor for a schedulerThread object.
     * @param scheduler ComponentScheduler object.
     * @param schedule Schedule object.
     */
    public SchedulerThread(ComponentScheduler scheduler, Schedule schedule) 
    {
        super();
        final int functionId = 855639211;

        Message msg = null;
        IParam[] paramArray = schedule.getParams();
        for(int i=0; i<paramArray.length; i++){
            params.setValue(paramArray[i].getKey(), paramArray[i].getValue());
        }
        // set default value for detectChange to true
        String detectChange = params.getValue("detectChange");
        // A null or empty detectChange becomes "true"; any other value, such as "false", is kept
        // as given.
        if(detectChange == null || detectChange.equals("")){
        	params.setValue("detectChange", "true");
        }
        this.scheduler = scheduler;
        this.schedule  = schedule;
        SystemConfig sysConfig = scheduler.getSystemConfig();
        sc = sysConfig.getSessionConfig(schedule.getSessionId());
        String[] args = new String[1];
        args[0] = schedule.getSessionId();
        // Without a session config the error is only logged and start() is never called, so
        // clientCtrl stays null and run never executes.
        if (sc == null)
        {
            msg = new Message(Message.LevelError,
            		functionId,
                    50336460,
                    ES_FILE,
                    0);
            msg.addArgument(scheduler.getSessionId());
            Logger.log(msg);
        }
        else
        {
            clientCtrl = (CtrlBase) sc.getSessionClientStub();
            msg = new Message(Message.LevelInformational,
            		functionId,
                    Codes.ES_INFO_SCHEDULER_STARTED,
                    ES_FILE,
                    0);
            msg.addArgument(scheduler.getSessionId());
            AuditLogger.log(msg);
            // Daemon, so this thread does not keep the JVM alive; all fields are assigned before
            // start() so run sees them set.
            setDaemon(true);
            start();
        }
    }

    /**
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
        final int functionId = 855639212;
        Message msg = null;
        while( !forceExit )
        {
            try
            {
                long currentTime = System.currentTimeMillis();
                // The start time is fetched again on every pass, so a changed schedule time takes
                // effect at the next wake-up.
                long startTime = scheduler.getNextScheduleTime(schedule.getId()).getTime();
                // Sleeps for the gap, e.g. a start 60000 ms after now sleeps 60000 ms; a start
                // already past gives a negative value, which Thread.sleep rejects with
                // IllegalArgumentException, logged by the Throwable handler before the loop asks
                // again.
                sleep(startTime-currentTime);

                // Checked after waking, so disabling the schedule during the sleep skips that run.
                if ( schedule.isEnabled() )
                {
                    try
                    {
                        ICtrlMessage output = clientCtrl.apiRequest(schedule.getMethod(), params);
                        msg = new Message(Message.LevelInformational,
                        		functionId,
                                Codes.ES_INFO_SCHEDULER_ACTION_STARTED,
                                ES_FILE,
                                0);
                        msg.addArgument(schedule.getSessionId());
                        msg.addArgument(schedule.getId());
                        msg.addArgument(schedule.getMethod());
                        msg.addArgument(output.toString());
                        AuditLogger.log(msg);
                    }
                    catch (CtrlException e)
                    {
                        // a cold-stopped session is only reported, everything else is rethrown
                        if ( e.getMessages().doesContain(50336471) )
                        {
                            msg = new Message(Message.LevelInformational,
                            		functionId,
                                    Codes.ES_INFO_SCHEDULER_ACTION_NOT_STARTED,
                                    ES_FILE,
                                    0);
                            msg.addArgument(schedule.getSessionId());
                            msg.addArgument(schedule.getId());
                            msg.addArgument(schedule.getMethod());
                            AuditLogger.log(msg);
                        }
                        else
                        {
                            // Caught by one of the outer handlers below, which only log it, so one
                            // failed request does not end the loop.
                            throw e;
                        }

                    }
                    finally
                    {
                        // Releases the client stub after every attempt, whether the request
                        // succeeded, was reported or was rethrown.
                        clientCtrl.release();
                    }
                }
            }
            catch (InterruptedException ie)
            {
                // An interrupt only cuts the current sleep short and is audited; the thread stops
                // only if forceExit is already set, so setForceExit followed by an interrupt ends
                // a long sleep early.
                msg = new Message(Message.LevelInformational,
                		functionId,
                        Codes.ES_INFO_SCHEDULER_INTERRUPT_EXCEPTION,
                        ES_FILE,
                        0);
                msg.addArgument(schedule.getId());
                AuditLogger.log(msg);
            }
            catch (BaseException b)
            {
                Logger.log(b);
            }
            catch (Throwable e)
            {
                BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
                Logger.log(b);
            }
        }
        // Reached only after the loop sees forceExit set, so the recorded status is its final
        // value.
        msg = new Message(Message.LevelInformational,
        		functionId,
                Codes.ES_INFO_SCHEDULER_FORCE_EXIT_STATUS,
                ES_FILE,
                0);
        msg.addArgument(schedule.getId());
        msg.addArgument(String.valueOf(forceExit));
        AuditLogger.log(msg);
    }

    /**
     * Sets the forceExit property to true.
     */
    public synchronized void setForceExit()
    {
        // Read by the run loop at the top of each pass; a pass already sleeping or requesting
        // finishes first.
        forceExit = true;
    }

    /**
     * sets the schedule associated to this thread.
     * @param schedule The schedule to set.
     */
    public synchronized void setSchedule(Schedule schedule)
    {
        // Affects the id, method, enabled check and audit arguments used by run, but not the
        // already built request parameters.
        this.schedule = schedule;
    }
}
