/*
 * Indexes three small files into the fixture collection once for the class, then searches them
 * through the term locator's default query executor. The tests check which file URIs come back and
 * how result summaries look. The search helper creates the query, lets the locator update it, and
 * runs it through a summarizing processor and a tie-break processor. The found helper reduces the
 * results to a sorted set of document IDs, so tests compare sets regardless of result order.
 */
package com.ibm.supa.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.api.index.Index;
import com.ibm.es.nuvo.api.index.IndexFactory;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;
import com.ibm.es.nuvo.search.prefs.SearchPreferences;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.search.resultsProcessors.MultiResultsProcessor;
import com.ibm.supa.search.resultsProcessors.SimpleTieBreakProcessor;
import com.ibm.supa.search.resultsProcessors.SummarizingResultsProcessor;
import com.ibm.supa.search.summarizer.highlighter.ExtendedHTMLFormatter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A code search: code files indexed through the index API behind the licence check, found through the query
 * executor of the installation's code-search configuration, the way the build-engine bundle's search action runs it.
 */
public class CodeSearchTest {

    /**
     * Runs once for the class, so every test searches the same three documents; the configuration
     * folder is copied before any search loads it.
     */
    @BeforeClass
    public static void indexCode() throws Exception {
        ServerParts.start();
        File config = new File(InstallationFixture.get()).getParentFile();
        FileUtils.copyDirectory(new File("017_com/src/main/install/config/supa"), new File(config, "supa"));
        IndexFactory factory = new IndexFactoryImpl();
        Index index = factory.getIndexService(null).getIndex(null, InstallationFixture.COLLECTION);
        index(factory, index, "file:///src/Teller.java",
            "public class Teller {\n  int vault;\n  void deposit(int sum) { vault += sum; }\n}\n");
        index(factory, index, "file:///src/Journal.java", "class Journal { String teller; void post(int sum) { } }\n");
        index(factory, index, "file:///doc/Day.txt", "The clerk opens the bank. The safe is shut.\nWe count coins.\n");
        // Called after all three adds, so the tests search an index that holds every file.
        index.build();
    }

    private static void index(IndexFactory factory, Index index, String uri, String code) throws Exception {
        // Each document is made from its URI and the text's UTF-8 bytes; the URI is what found
        // later reads back as the document ID.
        index.addOrReplaceDocument(factory.createDocument(uri, new ByteArrayInputStream(code.getBytes("UTF-8")), null, null));
    }

    /** the results, through the default query executor, its query updated by the term locator */
    private static Result[] search(String text) throws Exception {
        TermLocator locator = ConfigurationLoader.getGlobalConfig().getTermLocator();
        QueryExecutor executor = locator.lookupByName(locator.getDefaultQueryExecutorName());
        SupaQuery query = executor.createQuery(new String[] {InstallationFixture.COLLECTION}, text);
        locator.updateQuery(query, new SearchPreferences(), 0, 10, true, null, 10000);
        // The summarizing processor fills each result's description, which the summary tests
        // check; no search wrappers are passed.
        return executor.execute(query, new MultiResultsProcessor(new ResultsProcessor[] {
            new SummarizingResultsProcessor(new ExtendedHTMLFormatter()), new SimpleTieBreakProcessor(true)}),
            new SearchWrapper[0]).getResults();
    }

    /** the files found */
    private static Set<String> found(String text) throws Exception {
        Result[] results = search(text);
        Set<String> uris = new TreeSet<String>();
        // The results may be null when nothing matches; the check makes found return an empty set
        // then, as the "ledger" and reversed-phrase checks expect.
        for (int i = 0; results != null && i < results.length; i++) {
            uris.add(results[i].getDocumentID());
        }
        return uris;
    }

    private static Set<String> set(String... uris) {
        return new TreeSet<String>(java.util.Arrays.asList(uris));
    }

    @Test
    public void termPhraseAndSpanQueriesFindTheIndexedCode() throws Exception {
        // "vault" occurs only in Teller.java. "teller" is expected to match both the class name
        // Teller and Journal's field, so matching ignores case.
        assertEquals(set("file:///src/Teller.java"), found("vault"));
        assertEquals(set("file:///src/Teller.java", "file:///src/Journal.java"), found("teller"));
        assertEquals(set("file:///src/Journal.java"), found("\"class Journal\""));
        // a phrase keeps the order of its words, a group does not
        assertEquals(set("file:///src/Teller.java"), found("\"deposit sum\""));
        // Both words occur in Teller.java, but not in this order, so the phrase finds nothing.
        assertEquals(set(), found("\"deposit teller\""));
        // A group needs both words but not their order: Journal.java holds "teller" without
        // "deposit", so only Teller.java matches.
        assertEquals(set("file:///src/Teller.java"), found("(deposit teller)"));
        // The trailing wildcard expands to "vault", which occurs only in Teller.java.
        assertEquals(set("file:///src/Teller.java"), found("vau*"));
        // No indexed file holds "ledger".
        assertEquals(set(), found("ledger"));
    }

    @Test
    public void theSummaryShowsTheCodeWithTheFoundTermHighlighted() throws Exception {
        // "deposit" occurs only in Teller.java, so there is exactly one result.
        Result[] results = search("deposit");
        assertEquals(1, results.length);
        String summary = results[0].getDescription();
        // The code's line breaks show up as single spaces in the summary. The found term is
        // wrapped in two spans, the inner one with a numbered term class.
        assertTrue(summary, summary.matches(".*public class Teller \\{ int vault; void <SPAN class=\"supaHighlight\">"
            + "<SPAN class=\"supaHlTerm\\d+\">deposit</SPAN></SPAN>\\(int sum\\).*"));
    }

    /** A result from the first line to the third: its summary ends, with the three lines. */
    @Test(timeout = 60000)
    public void theSummaryOfAResultOverThreeLinesEnds() throws Exception {
        // "clerk" is on the first line of Day.txt and "coins" on its third. The timeout makes a
        // summary that never ends fail the test rather than hang it.
        Result[] results = search("(clerk coins)");
        assertEquals(1, results.length);
        assertTrue(results[0].getDescription(), results[0].getDescription().contains("L000003"));
    }
}
