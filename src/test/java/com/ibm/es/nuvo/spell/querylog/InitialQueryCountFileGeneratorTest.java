package com.ibm.es.nuvo.spell.querylog;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The generator writes, into the folder it is given, today's query count at zero, readable as a QueryCount. */
public class InitialQueryCountFileGeneratorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesTodaysCountAtZero() throws Exception {
        File dir = tmp.newFolder("config");
        InitialQueryCountFileGenerator.main(new String[] {dir.getPath()});
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, "_vs143ts.fiz")));
        QueryCount count;
        try {
            count = (QueryCount) in.readObject();
        } finally {
            in.close();
        }
        assertEquals(0, count.getCount());
        count.incrementCount(); // the same day: counted on, not reset
        count.incrementCount();
        assertEquals(2, count.getCount());
    }
}
