/*
 * Runs a responder as a daemon thread that takes one message at a time from a single slot filled
 * by putMessage and passes it to a registered handler. Responses are routed by handler index in
 * the list, and other messages by message type in the map. The thread records its progress in the
 * state field and keeps a count and a running average of handling time in milliseconds. run
 * initializes the handlers only once, at thread start, and stop, destroyUnconditionally or a
 * control message clear the thread reference so that the loop ends.
 */
package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.common.IESCommonConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ESResponder implements Runnable, Comparable
{

	static private Logger logger = Logger.getLogger(ESResponder.class.getPackage().getName());


	protected ESServer server;

	protected String name;

	protected String description;

	protected String fullyQualifiedClassName;
	protected int id;
	protected int state;
	protected long messageCounts;
	protected long averageTicks;
	protected long totalTicks;
	/**
	 * The map is keyed by message type. The list keeps registration order, and each handler's id
	 * is its position in it, which response messages use to find their handler.
	 */
	protected Map messageHandlersMap;
	protected List messageHandlersList;

	/**
	 * A single slot shared by putMessage, waitForResponseMessage and the dispatch thread, guarded
	 * by this object's monitor. Null means no message is waiting.
	 */
	protected ESMessage messageToBeProcessed;

	/**
	 * Also works as the stop signal: run leaves its loop once this no longer refers to the running
	 * thread.
	 */
	protected Thread responderMessageDispatchThread;

	protected Map initialParameters;

	abstract public int initResponder() throws ESException;

	public ESResponder()
	{
		this(new HashMap());
	}
	public ESResponder(Map parm)
	{
		initialParameters = parm;
		setState(IESCommonConstants.RSP_NONE);
		messageHandlersMap = new HashMap();
		messageHandlersList = new ArrayList(10);
	}

	public boolean isStarted()
	{
		return null != responderMessageDispatchThread;
	}

	/**
	 * A restart interrupts and drops the previous thread, so its loop either returns from wait or
	 * sees that it is no longer the current thread and ends.
	 */
	public synchronized void start()
	{
		if (null != responderMessageDispatchThread)
		{
			try
			{
				responderMessageDispatchThread.interrupt();
				responderMessageDispatchThread = null;
				setState(IESCommonConstants.RSP_NONE);
			} catch (Throwable x)
			{
				logger.log(Level.FINEST, "start()", x);
			}
		}
		responderMessageDispatchThread = new Thread(ESServer.getCCLThreadGroup(),
		this, "ES Responder (name="+ getName()+ ", id="+ getId()+ ")");
		responderMessageDispatchThread.setDaemon(true);


		responderMessageDispatchThread.start();
	}
	/**
	 * The interrupt wakes a dispatch thread blocked in wait, which then returns. Every handler is
	 * destroyed even if one throws, and each failure is logged at FINEST.
	 */
	public synchronized void stop()
	{
		if (null != responderMessageDispatchThread)
		{
			responderMessageDispatchThread.interrupt();
			responderMessageDispatchThread = null;
		}
		int len = this.messageHandlersList.size();
		for (int i = 0; i < len; i++)
		{
			ESMessageHandler mh = (ESMessageHandler) messageHandlersList.get(i);
			try
			{
				mh.destroyMessageHandler();
			} catch (Throwable t)
			{
				logger.log(Level.FINEST, "handler.destroyMessageHandler()", t);
			}
		}
	}
	public synchronized void destroyUnconditionally()
	{
		if (null != responderMessageDispatchThread)
		{
			responderMessageDispatchThread.interrupt();
			responderMessageDispatchThread = null;
		}
		int len = this.messageHandlersList.size();
		for (int i = 0; i < len; i++)
		{
			ESMessageHandler mh = (ESMessageHandler) messageHandlersList.get(i);
			try
			{
				mh.
				destroyMessageHandler();
			} catch (Throwable t)
			{
				logger.log(Level.FINEST, "handler.destroyUnconditionally()", t);
			}
		}
	}


	public int getId()
	{
		return id;
	}
	/**
	 * This base class has no process id, so it always reports -1.
	 */
	public int getPid()
	{
		return -1;
	}
	public long getProcessedMessageCounts()
	{
		return messageCounts;
	}
	public void setMessageCounts(long c)
	{
		messageCounts = c;
	}
	public List getMessageHandlersList()
	{
		return messageHandlersList;
	}
	public String getName()
	{
		return name;
	}
	public String getDescription()
	{
		return description;
	}
	public String getFullyQualifiedClassName()
	{
		return fullyQualifiedClassName;
	}
	public ESServer getServer()
	{
		return server;
	}
	public void setServer(ESServer server)
	{
		this.server = server;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public int getState()
	{
		return state;
	}
	/**
	 * Reads under the same lock that setState takes, unlike getState.
	 */
	public synchronized int getStateSafely()
	{
		return state;
	}
	public synchronized void setState(int s)
	{
		// entering the idle state discards the last processed message
		if (s == IESCommonConstants.RSP_IDLE)
		{
			messageToBeProcessed = null;
		}
		state = s;
	}
	public long getAverageProcessingTime()
	{
		return averageTicks;
	}
	public void setAverageTicks(long l)
	{
		averageTicks = l;
	}

	/**
	 * A second handler of the same type replaces the first in the map, but both stay in the list.
	 * The id comes from indexOf, which finds the first equal entry.
	 */
	public void registerMsgHandler(ESMessageHandler handler)
	{
		messageHandlersMap.put(handler.getMessageType(), handler);
		messageHandlersList.add(handler);
		handler.setId(messageHandlersList.indexOf(handler));
	}
	public void deRegisterMsgHandler(ESMessageHandler handler)
	{
		messageHandlersMap.remove(handler.getMessageType());
		int idx = messageHandlersList.indexOf(handler);
		messageHandlersList.remove(handler);
		// Later handlers move down one place and are renumbered so ids keep matching list
		// positions. If the handler was absent, idx is -1 and every handler is renumbered from 0.
		for (int i = Math.max(idx, 0); i < messageHandlersList.size(); i++)
			((ESMessageHandler) messageHandlersList.get(i)).setId(i);
	}
	public synchronized int registerDatabase(String s)
	{
		return getServer().registerDatabase(s);
	}
	public int incDatabaseCnt(int dbIdx, long ticks)
	{
		return getServer().incDatabaseCnt(dbIdx, ticks);
	}
	public int decDatabaseCnt(int dbIdx, long ticks)
	{
		return getServer().decDatabaseCnt(dbIdx, ticks);
	}
	public void setDatabaseCnt(int dbIdx, long ticks, long cnt)
	{
		getServer().setDatabaseCnt(dbIdx, ticks, cnt);
	}
	public int resetResponderCnt()
	{
		return 0;
	}
	/**
	 * Remembers the message now in the slot and waits up to millis for putMessage to notify; 0
	 * waits with no limit. If the slot still holds that same message, as after a timeout, it
	 * returns null. Otherwise it returns the new one. On interrupt the slot is cleared and the
	 * exception is rethrown. The state ends as busy either way.
	 */
	public synchronized ESMessage waitForResponseMessage(long millis) throws InterruptedException
	{
		ESMessage pending = messageToBeProcessed;
		this.setState(IESCommonConstants.RSP_WAIT);
		try
		{
			this.wait(millis);
		} catch (InterruptedException e)
		{
			this.messageToBeProcessed = null;
			throw e;
		} finally
		{
			setState(IESCommonConstants.RSP_BUSY);
		}
		if (messageToBeProcessed == pending)
			return null;
		return messageToBeProcessed;
	}
	/**
	 * Overwrites any message still in the slot. notify wakes whichever thread waits on this
	 * object, either the run loop or waitForResponseMessage.
	 */
	synchronized void putMessage(ESMessage msg)
	{
		setState(IESCommonConstants.RSP_BUSY);
		this.messageToBeProcessed = msg;
		this.notify();
	}
	/**
	 * Initializes handlers in registration order and returns the first non-zero code, leaving the
	 * later ones uninitialized. It returns 0 for an empty list.
	 */
	int initAllMessageHandlers() throws ESException
	{
		int rc = 0;
		int len = this.messageHandlersList.size();
		for (int i = 0; i < len; i++)
		{
			ESMessageHandler mh = (ESMessageHandler) messageHandlersList.get(i);
			rc = mh.initMessageHandler();
			if (rc != 0) return rc;
		}

		return rc;
	}

	/**
	 * Every handler is destroyed only when the first byte of the type is 49. Every path returns
	 * true, so run clears the thread reference after any control message. An empty type throws
	 * here, and run catches that and goes down.
	 */
	boolean handleControlMessage(ESMessage msg)
	{
		switch (msg.getMsgType().getBytes()[0])
		{
			case 49: {
				int len = this.messageHandlersList.size();
				for (int i = 0; i < len; i++)
				{
					ESMessageHandler mh = (ESMessageHandler) messageHandlersList.get(i);
					try
					{
						mh.destroyMessageHandler();
					} catch (Throwable t)
					{
						logger.log(Level.FINEST, "handler.destroyMessageHandler()", t);
					}
				}
				return true;
			}
			default:
				{
				}
		}
		return true;
	}
	public String toString()
	{
		return "SFWResponder[id=" + getId() + "]";
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
	public void setFullyQualifiedClassName(String fullyQualifiedClassName)
	{
		this.fullyQualifiedClassName = fullyQualifiedClassName;
	}
	public void setName(String name)
	{
		this.name = name;
	}


	/**
	 * Orders responders by name. An argument that is not an ESResponder, or a null name, throws.
	 */
	public int compareTo(Object obj)
	{
		String otherResponderName = ((ESResponder) obj).getName();
		return this.getName().compareTo(otherResponderName);
	}

	public void run()
	{
		try
		{
			setState(IESCommonConstants.RSP_CONF);
			ESMessage msg;
			ESMessageHandler mh;
			boolean interrupted;
			resetResponderCnt();
			this.initAllMessageHandlers();
			while (true)
			{
				// Exits once start, stop or a control message has replaced or cleared the thread
				// reference.
				if (responderMessageDispatchThread != Thread.currentThread())
				{
					break;
				}
				// Going idle empties the slot, including the message just handled, so the wait
				// below blocks until the next putMessage.
				setState(IESCommonConstants.RSP_IDLE);
				synchronized(this)
				{
					interrupted = false;
					while (true)
					{
						try
						{
							// Waiting only while the slot is empty also covers wakeups that arrive
							// with no message.
							if (null == this.messageToBeProcessed)
								wait();
							else
								break;
						} catch (InterruptedException e)
						{
							interrupted = true;
							break;
						}
					}
					// An interrupt ends the thread here, and the finally block still sets the
					// state to down.
					if (interrupted)
					{
						return;
					}
				}
				interrupted = false;

				msg = messageToBeProcessed;
				if (msg.isControl())
				{
					if (this.handleControlMessage(msg))
					{
						responderMessageDispatchThread = null;
					}
					continue;
				}
				// Control messages are not counted and are not timed.
				messageCounts++;

				long u = System.currentTimeMillis();
				int rc;
				try
				{
					if (msg.isResponse())
					{
						// A missing handler or a bad index throws inside the try, so it is logged
						// and rc becomes 0, and the loop carries on.
						mh = (ESMessageHandler) messageHandlersList.get(msg.getMessageHandlerId());
						rc = mh.doResponse(msg);
					} else
					{
						mh = (ESMessageHandler) messageHandlersMap.get(msg.getMsgType());
						rc = mh.doMessage(msg);
					}
				} catch (Exception e)
				{
					logger.log(Level.WARNING, "run() message type " + msg.getMsgType(), e);
					rc = 0;
				}
				totalTicks += System.currentTimeMillis() - u;
				// messageCounts is at least 1 here. For example, three messages taking 45 ms in
				// total give an average of 15.
				averageTicks = totalTicks / messageCounts;
				// The loop also stops when another thread has set the state to down or down
				// pending during handling.
				if (rc == IESCommonConstants.IM_FATAL_ERROR_PLS_ABORT ||
				(getState() == IESCommonConstants.RSP_DOWN) ||
				(getState() == IESCommonConstants.RSP_DOWN_PENDING))
				{
					break;
				}
			}
		}
		catch (Throwable t)
		{
			logger.log(Level.SEVERE, "run()", t);
			return;
		} finally
		{
			// Runs on every exit path, so a finished thread always reports the down state.
			setState(IESCommonConstants.RSP_DOWN);
		}
	}

	public Map getInitialParameters()
	{
		return this.initialParameters;
	}
}
