/*
 * Puts the stopword schema, taken from beside DictionaryBuilder on the classpath, and one English
 * stopword list into a temporary folder. It then runs StopwordTool on that folder and checks that
 * a dictionary is written for English only.
 */
package com.ibm.es.nuvo.configuration.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.ibm.dltj.builder.DictionaryBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** StopwordTool compiles each language's stopword list of its working directory into a dictionary. */
public class StopwordToolTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void buildsTheDictionaryOfEachListGiven() throws Exception {
        File dir = tmp.getRoot();
        // The schema resource is copied into the working folder next to the list, under the same
        // file name.
        try (InputStream in = DictionaryBuilder.class.getResourceAsStream("stopwordsJFrost.xsd")) {
            Files.copy(in, new File(dir, "stopwordsJFrost.xsd").toPath());
        }
        Files.write(new File(dir, "en-Stw.xml").toPath(),
            "<stopwords language=\"en\"><word>The</word><word>of</word></stopwords>".getBytes(StandardCharsets.UTF_8));

        // The folder path is the tool's only argument.
        StopwordTool.main(new String[] {dir.getPath()});

        assertTrue(new File(dir, "en-Stw.dic").length() > 0);
        // No German list was written, so no German dictionary may appear.
        assertFalse(new File(dir, "de-Stw.dic").exists());
    }
}
