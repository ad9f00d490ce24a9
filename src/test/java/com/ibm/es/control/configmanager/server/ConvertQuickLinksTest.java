/*
 * Converts a quicklinks.xml with one link, two keywords and one page language, then checks both
 * outputs. The index gets one line per keyword, and the data file gets a single record whose
 * fields are URL-form-encoded: spaces become "+", and ":" and "/" become percent escapes.
 */
package com.ibm.es.control.configmanager.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ConvertQuickLinks turns quicklinks.xml into the keyword index and the link data file: one index
 * line per keyword and language, pointing at the link's record in the data file.
 */
public class ConvertQuickLinksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void keywordsIndexTheLinkRecord() throws Exception {
        File ql = tmp.newFile("quicklinks.xml");
        // The keyword text "start &amp;amp; go" parses to "start &amp; go", which the converter
        // must decode once more to reach "start & go".
        Files.write(ql.toPath(), ("<QuickLinks><QuickLink><Title>Home page</Title><Summary>Start</Summary>"
            + "<URL>http://localhost/</URL><Rank>5</Rank>"
            + "<PageLanguages><PageLanguage>en</PageLanguage></PageLanguages>"
            + "<Keywords><Keyword>Home</Keyword><Keyword>start &amp;amp; go</Keyword></Keywords>"
            + "</QuickLink></QuickLinks>").getBytes(StandardCharsets.UTF_8));
        File index = new File(tmp.getRoot(), "quicklinks.i2");
        File data = new File(tmp.getRoot(), "quicklinks.dat");
        ConvertQuickLinks.convert(ql.getPath(), index.getPath(), data.getPath());

        List<String> lines = Files.readAllLines(index.toPath(), StandardCharsets.UTF_8);
        assertEquals(2, lines.size());
        // keywords are entity-decoded and lower-cased
        assertTrue(lines.toString(), lines.get(0).contains(" home en "));
        assertTrue(lines.toString(), lines.get(1).contains(" start & go en "));
        String record = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
        assertTrue(record, record.contains("T: Home+page"));
        assertTrue(record, record.contains("U: http%3A%2F%2Flocalhost%2F"));
        // The first two space-separated numbers of an index line add up to the data file's length,
        // so with a single record in the file they locate that record's end.
        String[] f = lines.get(0).split(" ");
        assertEquals(record.length(), Integer.parseInt(f[0]) + Integer.parseInt(f[1]));
    }
}
