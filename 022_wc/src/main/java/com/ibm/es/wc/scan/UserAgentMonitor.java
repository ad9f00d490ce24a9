package com.ibm.es.wc.scan;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.th.WCRunnableImpl;
import com.ibm.es.wc.th.WCRunnableListener;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * UserAgentMonitor class creates and manages UserAgent objects which actually retrieves web contents.
 * It is also responsible for reporting the status of agents.
 *
 */
public class UserAgentMonitor extends WCRunnableImpl
                              implements WCRunnableListener
{

	private static final Logger audit =
				Logger.getLogger("audit." + UserAgentMonitor.class.getName());

	private final ArrayList<UserAgent> agents;

	// true only between start and stop
	private boolean started = false;

	/**
	 * At most 100 stopped agents can wait here. add throws IllegalStateException if the queue is
	 * already full when another agent stops.
	 */
	private ArrayBlockingQueue<UserAgent> deadAgents = new ArrayBlockingQueue<UserAgent>(100);

    /**
     * Holds the last count passed to setWorker; a pause keeps the count from before it, for the
     * resume. Replacements for dead agents top the list back up to this count.
     */
    private int numAgents;

    /**
     * Constructor of the UserAgentMonitor class
     * @throws WebCrawlerException
     */
	public UserAgentMonitor()
			throws WebCrawlerException
	{
		super("UserAgentMonitor");
		agents = new ArrayList<UserAgent>();
	}

	@Override
	protected void _clientInit() throws Exception {
		_assignThread("Ant", "UserAgentMonitor");
	}

	/**
	 * Starts doing actual work
	 */
	@Override
	protected void _clientStart() throws Exception {
		super._clientStart();

        // Start initial agents
        synchronized (agents)
        {
        	for (UserAgent userAgent : agents)
        	{
        		userAgent.start();
        	}
        }

        if (audit.isLoggable(Level.INFO))
        	audit.log(Level.INFO, "Started " + agents);

        // Set only after the existing agents are started. Until then, propertyChange ignores stop
        // events and setWorker creates agents without starting them.
        started = true;
	}

	/**
	 * Stops doing actual work
	 */
	@Override
	protected void _clientStop() throws Exception {
		super._clientStop();

		Exception exception = null;
		// Cleared before stopping the agents, so the stop events they fire are ignored by
		// propertyChange. The agents then stay in the list instead of being queued as dead.
		started = false;		// Closes the UserAgentMonitor
        synchronized (agents)
        {
        	for (UserAgent userAgent : agents)
        	{
        		try
				{
					userAgent.stop();
				} catch (Exception e) {

					if (audit.isLoggable(Level.WARNING))
						audit.log(Level.WARNING, null, e);

					// Every agent still gets stop. Only the first failure is rethrown; later ones
					// are only logged.
					if (exception == null)
						exception = e;
				}
        	}
        }

        if (audit.isLoggable(Level.INFO))
        	audit.log(Level.INFO, "Stopped " + exception);

        if (exception != null)
			throw exception;
	}

	/**
	 * Stops/Kills all user-agents(force)
	 */
	@Override
	protected void _clientRelease() throws Exception {

        synchronized (agents)
        {
        	for (UserAgent userAgent : agents)
				userAgent.forceStop();
        }
	}

	/**
	 * Waits periodically to restart the dead UserAgents.
	 */
	@Override
	protected void _clientRunCore() throws Exception {

		// While not started, each pass sleeps 5 seconds and does not look at the dead-agent queue.
		if (!started)
		{
			TimeUnit.SECONDS.sleep(5);
			return;
		}

		// Waits up to 10 seconds. One setWorker call refills the list to numAgents, so it can
		// cover several deaths at once; later queue entries then find the list already full.
		UserAgent userAgent = deadAgents.poll(10L, TimeUnit.SECONDS);
		if (userAgent == null)
			return;

		// The same amount of UserAgent should be running, so create replacements here.
		setWorker(numAgents);
	}

	/**
	 * Removes a stopped UserAgent from the list and queues it as dead<br>
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		if (!started)
			return;

		Object src = event.getSource();
		if (src instanceof UserAgent)
		{
			UserAgent userAgent = (UserAgent) src;
			if (audit.isLoggable(Level.INFO))
				audit.log(Level.INFO, "User agent was stopped " + userAgent.getName() + ". ",
						userAgent.getTerminationThrowable());

			// Done under the same lock as setWorker, so a replacement is never counted while the
			// dead agent is still in the list.
			synchronized (agents)
			{
				agents.remove(userAgent);
				deadAgents.add(userAgent);
			}

		} else {
			if (audit.isLoggable(Level.SEVERE))
				audit.log(Level.SEVERE, "Unknown event for class " + src.getClass().getName());
		}
	}

	/**
	 * Adjusts the number of active agents
	 */
	public void setWorker(int n)
			throws WebCrawlerException
	{
        numAgents = n;

        synchronized (agents)
        {
        	// This may be called before the agents are started.
            // Increase number of agents
            while (agents.size() < n)
            {
                UserAgent userAgent = new UserAgent();
                userAgent.addListener(this);
                userAgent.init();
                // When not started, the agent is only initialized; _clientStart starts it later.
                if (started)			// Start the agent too?
                	userAgent.start();
                agents.add(userAgent);
    			if (audit.isLoggable(Level.INFO))
    				audit.log(Level.INFO, "Started a user agent " + userAgent.getName());
            }

            // The first n agents in list order are active and the rest inactive. The list never
            // shrinks here, so a smaller n only deactivates agents. Example: 5 agents and n=3
            // activates indexes 0-2 and deactivates 3-4.
            int i = 0;
            for (UserAgent userAgent : agents)
            {
            	boolean active = i++ < n;
            	boolean changed = userAgent.setActive(active);
                if (audit.isLoggable(Level.INFO) && changed )
                	audit.log(Level.INFO,
                			(active ? "Activated " : "Deactivated ") + userAgent.getName());
            }
        }
	}

	/**
	 * Counts the user agents per sub run level
	 * @return map of sub run level to number of agents
	 */
	public HashMap<String, Integer> getUserAgentStates()
	{
		HashMap<String, Integer> states = new HashMap<String, Integer>();

		synchronized (agents)
		{
			for (UserAgent userAgent : agents)
			{
				String state = userAgent.getSubRunLevel();

				Integer count = states.get(state);
				// Counts agents per sub run level. A null level is counted under the null key.
				states.put(state, count == null ? 1 : count + 1);
			}
		}

		return states;
	}

	@Override
	protected void _clientPause() throws Exception {

		int resumeAgents = numAgents;
		setWorker(0);
		numAgents = resumeAgents;
	}

	@Override
	protected void _clientResume() throws Exception {

		setWorker(numAgents);
	}

	public boolean isAgentExit() {
      synchronized(agents)
      {
          for(Iterator it=agents.iterator(); it.hasNext(); ){
              if ( !((UserAgent)it.next()).isExitJob() ){
                  return false;
              }
          }
          // Also true when the list is empty.
          return true;
      }
	}

}
