/*
 * Runs a SUPAServiceLoop thread against a repository whose SUPA client library is a
 * SUPAServerClientLibrary the test keeps, so the configurations and answers the loop sends can be
 * read back from that library. setUp prepares the fixture collection with its workspace UUID and a
 * categorization file, registers a user, the library and a login handler on the repository, then
 * starts the loop; tearDown deactivates the loop and waits for it. The first test polls for the
 * sent configuration, then posts cancel, search and create messages one at a time and waits for
 * each answer. The second test drives two crawls of one collection and reads the deny rules that
 * result.
 */
package com.ibm.teamz.supa.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.common.admin.beans.DirectoryBean;
import com.ibm.es.nuvo.crawler.ServerCrawlTest;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.client.TeamPlatform;
import com.ibm.teamz.supa.build.collection.action.CollectionAction;
import com.ibm.teamz.supa.server.client.ISUPAServerClientLibrary;
import com.ibm.teamz.supa.server.client.SUPAServerClientLibrary;
import com.ibm.teamz.supa.server.common.v1.dto.IConfiguration;
import com.ibm.teamz.supa.server.common.v1.dto.ISearchQuery;
import com.ibm.teamz.supa.server.common.v1.messages.ICancelSearchMessage;
import com.ibm.teamz.supa.server.common.v1.messages.IConfigurationChangedMessage;
import com.ibm.teamz.supa.server.common.v1.messages.ISearchMessage;
import com.ibm.teamz.supa.server.internal.common.v1.dto.Configuration;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The service loop of the build-engine bundle on the stand-in team server: it logs in, sends the
 * configurations of its collections and answers the server's messages (the embedded index server itself
 * is not started: its start is refused by the licence check).
 */
public class SUPAServiceLoopTest {

    /**
     * A new folder for each test; the crawl test uses it as the root that the component was
     * fetched into.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The same instance is registered on the repository, so the tests post messages through it and
     * read back the loop's configurations, identifier, answers and reports.
     */
    private SUPAServerClientLibrary library;
    private SUPAServiceLoop loop;

    @Before
    public void setUp() throws Exception {
        // Runs before the collection calls below, all of which use InstallationFixture.COLLECTION.
        InstallationFixture.get();
        // The first test expects this "ws1" back in the configuration the loop sends.
        CollectionAction.getCollectionAction().setWorkspaceUUIDValue(InstallationFixture.COLLECTION, "ws1");
        // the collection's categorization rules (metadata plug-in configuration): COBOL files
        File supaDir = new File(ConfigurationLoader.getSupaDirectoryPath(InstallationFixture.COLLECTION));
        // The one map entry matches any URL whose last segment ends in .cbl, in any letter case
        // and after any folder prefix (for example src/PAY.CBL), and writes code/cobol to the
        // categorization field. The first test expects it to reach the server as a single pattern:
        // language cobol, pattern *.cbl.
        Files.write(new File(supaDir, "metadataPlugin-config.xml").toPath(), ("<beans><bean id=\"languages\" "
            + "class=\"com.ibm.supa.metadata.plugins.RegexMetadataPlugin\"><property name=\"readField\" value=\"URL\"/>"
            + "<property name=\"writeField\" value=\"categorization\"/><property name=\"patternMap\"><map>"
            + "<entry key=\"(?i)(?:.*\\/)?[^\\/]*\\Q.cbl\\E\"><bean class=\"java.util.ArrayList\"><value>code/cobol</value></bean></entry>"
            + "</map></property></bean></beans>").getBytes("UTF-8"));
        TeamPlatform.Repository repository = TeamPlatform.repository("https://localhost/jazz");
        // These credentials are the ones the login handler below returns.
        repository.addUser("builder", "secret");
        library = new SUPAServerClientLibrary();
        // Registered under the interface, so the loop's lookups of ISUPAServerClientLibrary reach
        // the instance held in the library field.
        repository.setClientLibrary(ISUPAServerClientLibrary.class, library);
        // Every challenge is answered with the user added above.
        repository.registerLoginHandler(new ITeamRepository.ILoginHandler() {
            public ILoginInfo challenge(ITeamRepository r) {
                return new ILoginInfo() {
                    public String getUserId() {
                        return "builder";
                    }

                    public String getPassword() {
                        return "secret";
                    }
                };
            }
        });
        // "engine1" comes back both as the configuration's SJX identifier and as the identifier
        // the library records.
        loop = new SUPAServiceLoop(repository, "engine1", 1);
        // A daemon thread, so a loop still running once tearDown's join gives up cannot keep the
        // JVM alive.
        loop.setDaemon(true);
        loop.setLogWriter(new com.ibm.teamz.supa.build.engine.util.SimpleWriter(new java.io.PrintWriter(System.out, true)));
        loop.start();
    }

    @After
    public void tearDown() throws Exception {
        // deactivate() asks the loop to stop, and join waits at most 20 s so that a loop which
        // never stops cannot hang the test run.
        loop.deactivate();
        loop.join(20000);
    }

    /**
     * Polls every 50 ms, at most 200 times (about 10 s), until the library holds a configuration
     * under id. If none arrives it returns null, and the caller's next assertion then fails with a
     * NullPointerException.
     */
    private IConfiguration awaitConfiguration(String id) throws InterruptedException {
        for (int i = 0; i < 200 && !library.getConfigurations().containsKey(id); i++) {
            Thread.sleep(50);
        }
        return library.getConfigurations().get(id);
    }

    @Test
    public void sendsConfigurationsAndAnswersMessages() throws Exception {
        Configuration sent = (Configuration) awaitConfiguration(InstallationFixture.COLLECTION);
        assertEquals("ws1", sent.getWorkspaceUUIDValue());
        assertEquals("engine1", sent.getSJXIdentifier());
        assertEquals("engine1", library.getIdentifier());
        // Exactly one entry, which comes from the single regex entry written in setUp.
        assertEquals(1, sent.getLanguagePatternMap().size());
        assertEquals("cobol", sent.getLanguagePatternMap().get(0).getLanguage());
        assertEquals("*.cbl", sent.getLanguagePatternMap().get(0).getPattern());

        // Query 7 was never started by this engine, yet the loop still answers the cancel with
        // TRUE within 10 s.
        ICancelSearchMessage cancel = new ICancelSearchMessage() {
            public long getQueryId() {
                return 7;
            }
        };
        library.post(cancel);
        assertEquals(Boolean.TRUE, library.awaitResponse(cancel, 10000));

        // a search over components this engine does not hold is completed at once, with no results
        ISearchMessage search = new ISearchMessage() {
            public long getQueryId() {
                return 8;
            }

            public ISearchQuery getSearchQuery() {
                return null;
            }

            public String[] getComponentUUIDs() {
                return new String[] {"elsewhere"};
            }
        };
        library.post(search);
        assertEquals(Boolean.TRUE, library.awaitResponse(search, 10000));
        // The report is checked separately from the answer: it is polled every 50 ms, at most 100
        // times (about 5 s), until one is there.
        for (int i = 0; i < 100 && library.getReports().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // The first report reads [8, false, 0]: query id 8 from the search above, then false, then
        // 0.
        assertEquals(Arrays.asList(8L, false, 0), Arrays.asList(library.getReports().get(0)));

        // A CREATE for a component the engine has not seen; its answer may take up to 30 s, longer
        // than the waits for the other messages.
        final Configuration created = new Configuration();
        created.setComponentUUIDValue("comp2");
        created.setWorkspaceUUIDValue("ws2");
        created.setComponentName("payroll");
        IConfigurationChangedMessage create = new IConfigurationChangedMessage() {
            public Action getAction() {
                return Action.CREATE;
            }

            public IConfiguration getConfiguration() {
                return created;
            }
        };
        library.post(create);
        assertEquals(Boolean.TRUE, library.awaitResponse(create, 30000));
        CollectionAction collections = CollectionAction.getCollectionAction();
        // Once the answer arrives, the collection comp2 exists, keeps workspace UUID ws2, and
        // stores the component name under the property initialComponentName.
        assertTrue(collections.collectionExists("comp2"));
        assertEquals("ws2", collections.getWorkspaceUUIDValue("comp2"));
        assertEquals("payroll", collections.readProperties("comp2").getProperty("initialComponentName"));
    }

    @Test
    public void changedTopLevelFoldersReachTheCrawlersDenyRules() throws Exception {
        // the crawler manager and crawl services of the server, started as ServerCrawlTest starts them
        ServerCrawlTest.startServer();
        CollectionAction collections = CollectionAction.getCollectionAction();
        // The collection is created before either crawl starts.
        collections.createCollection("comp3");
        String root = tmp.newFolder("fetched").getCanonicalPath();
        // The first build: a single top-level folder "src", fetched into root.
        collections.startCrawl("comp3", new LinkedHashSet<String>(Arrays.asList("src")), root, "", "");
        // the next build: the component now has a second top-level folder, with the same inclusion rules
        collections.startCrawl("comp3", new LinkedHashSet<String>(Arrays.asList("src", "doc")), root, "", "");
        assertEquals(Arrays.asList("<0>!+src/**/*", "<1>!+doc/**/*", "<2>!-*/**/*"),
            DirectoryBean.getDirectoryBean("comp3", root).getDenyRulesList());
    }
}
