/*
 * Checks that the monitor factory counts collectionStatus requests against the admin task limit in
 * jetty.xml. A minimal jetty.xml with MaxIngestTasks 1 and MaxAdminTasks 2 replaces the configured
 * file, then the test calls getHandler three times: the first two must succeed and the third must
 * throw InyoException.
 */
package com.ibm.es.nuvo.inyo.monitor;

import static org.junit.Assert.fail;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoFactory;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

import org.junit.Test;

public class InyoMonitorFactoryTest {

    /** Monitor requests are admin tasks: jetty.xml's MaxAdminTasks limits them, not its MaxIngestTasks. */
    @Test
    public void limitIsMaxAdminTasks() throws Exception {
        InstallationFixture.get();
        // The ingest limit of 1 is set below the admin limit of 2. If monitor requests counted
        // against MaxIngestTasks, the second getHandler call would already fail.
        Files.write(Paths.get(GlobalConfiguration.getConfiguration().getJettyConfigFilePath()),
            ("<Configure class=\"org.mortbay.jetty.Server\"><Call name=\"addConnector\"><Arg>"
                + "<New class=\"org.mortbay.jetty.bio.SocketConnector\"><Set name=\"Port\">1</Set>"
                + "<Set name=\"MaxIngestTasks\">1</Set><Set name=\"MaxAdminTasks\">2</Set></New></Arg></Call></Configure>")
                .getBytes("UTF-8"));
        InyoFactory factory = InyoMonitorFactory.getInstance();
        Hashtable<String, String> request = new Hashtable<String, String>();
        request.put("action", "collectionStatus");
        // Neither handler is released, so both admin slots are still taken when the third call
        // arrives.
        factory.getHandler(request);
        factory.getHandler(request);
        try {
            factory.getHandler(request);
            fail("a third admin task over MaxAdminTasks 2 was let in");
        } catch (InyoException expected) {
        }
    }
}
