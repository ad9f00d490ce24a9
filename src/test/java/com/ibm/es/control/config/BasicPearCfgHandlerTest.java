/*
 * Checks how BasicPearCfgHandler resolves uima.xml under a root folder in three states: with no
 * file, with a file holding two PEARs and one collection, and after writing back what the parsed
 * configuration serializes. A collection's ID attribute holds a PEAR id, so the lookup from
 * collection to PEAR goes through that value.
 */
package com.ibm.es.control.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.es.admin.xmls.uima.ICollection;
import com.ibm.es.admin.xmls.uima.IPear;
import com.ibm.es.admin.xmls.uima.IUIMAConfiguration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * uima.xml as the config manager reads it: a collection's settings name the PEAR it uses, and the
 * PEAR is found by that id; a missing uima.xml means no collections.
 */
public class BasicPearCfgHandlerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void collectionLeadsToItsPear() throws Exception {
        File root = tmp.getRoot();
        BasicPearCfgHandler handler = new BasicPearCfgHandler();
        // init only takes the root, and uima.xml does not exist yet, so the null result shows that
        // a missing file yields no collection rather than an error.
        handler.init(root.getPath());
        assertNull(handler.getCollectionObject(handler.getUimaConfig(), "col1"));

        Files.write(new File(root, "uima.xml").toPath(), ("<UIMAConfiguration>"
            + "<Pears><Pear ID=\"p1\" Name=\"first\" InstallDir=\"/pears/p1\" MainCompDesc=\"$main_root/desc.xml\"/>"
            + "<Pear ID=\"p2\" Name=\"second\" InstallDir=\"/pears/p2\"/></Pears>"
            + "<Collections><Collection ID=\"p2\" COLID=\"col1\" CASToIndexFilename=\"map.xml\">"
            + "<XMLtoCAS><Mapping Name=\"m\" Filename=\"m.xml\"/></XMLtoCAS></Collection></Collections>"
            + "</UIMAConfiguration>").getBytes(StandardCharsets.UTF_8));
        // This read happens after the file was written, so getUimaConfig has to look at the file
        // at call time, not at what init saw.
        IUIMAConfiguration config = handler.getUimaConfig();
        ICollection coll = handler.getCollectionObject(config, "col1");
        assertEquals("map.xml", coll.getCASToIndexFilename());
        assertEquals(1, coll.getXMLtoCAS().childCount());
        // The collection's ID is "p2", so this selects the second PEAR, named "second", not the
        // first entry in the file.
        IPear pear = handler.getPearObjectByID(config, coll.getID());
        assertEquals("second", pear.getName());

        // what the config manager writes back reads the same
        Files.write(new File(root, "uima.xml").toPath(), config.serialize().getBytes(StandardCharsets.UTF_8));
        // The reread checks a PEAR attribute and a mapping attribute nested inside XMLtoCAS, so
        // serialize must keep elements at both levels.
        IUIMAConfiguration reread = handler.getUimaConfig();
        assertEquals("/pears/p1", handler.getPearObjectByName(reread, "first").getInstallDir());
        assertEquals("m.xml", handler.getCollectionObject(reread, "col1").getXMLtoCAS()
            .getChildElements()[0].getAttributes().get("Filename"));
    }
}
