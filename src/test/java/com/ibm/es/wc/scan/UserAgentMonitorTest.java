package com.ibm.es.wc.scan;

import static org.junit.Assert.assertTrue;

import com.ibm.es.wc.af.Glob;
import com.ibm.es.wc.db.DBConfig;
import com.ibm.es.wc.db.DBConnectionManager;
import com.ibm.es.wc.th.WCThread;
import com.ibm.es.wc.th.WCThreadManager;

import org.junit.Test;

/**
 * The crawler's user-agent monitor runs one agent; the crawler is paused and then resumed.
 */
public class UserAgentMonitorTest
{
    @Test
    public void resumeReactivatesTheAgents() throws Exception
    {
        // what an agent's init needs: no SIAPI writer, and a database configuration (nothing connects)
        Glob.put("SIAPI_USED", false);
        DBConnectionManager.instance().addDBConfig("crawl", new DBConfig("crawl", "ESADMIN"), true);
        UserAgentMonitor monitor = new UserAgentMonitor();
        monitor.setWorker(1);
        monitor._clientPause();
        monitor._clientResume();
        UserAgent agent = (UserAgent) ((WCThread) WCThreadManager.instance().getThread("UA0")).getRunnable();
        assertTrue("the agent works again after the resume", agent.isActive());
    }
}
