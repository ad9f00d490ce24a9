/*
 * Drives the session returned by TraceSession.getTraceSession through start, stop and restart
 * sequences, and checks that a record added after the restart reaches the trace file. The first
 * test restarts without reallocating and, through reflection on the private _dumpThread field,
 * waits until the writer thread is waiting or has ended before it adds a record. The second test
 * starts in ManualDump mode, stops, and then reallocates in ActiveMemoryWrap mode. properties
 * builds the settings both tests pass in.
 */
package com.ibm.es.oss;

import static org.junit.Assert.assertTrue;

import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The trace session's background writer (active mode), as TraceApi feeds it. */
public class TraceSessionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void restartAfterStopWritesNewRecords() throws Exception {
        File file = new File(tmp.getRoot(), "trace.log");
        ExtendedProperties prop = properties(file, "ActiveMemoryWrap");

        TraceSession session = TraceSession.getTraceSession();
        session.initialize("TraceSessionTest", "test");
        session.startTraceAllocate(prop);
        session.stopTrace();
        session.startTraceNoAllocate();

        // let the writer thread go through its empty buffer before a record arrives
        Field field = TraceSession.class.getDeclaredField("_dumpThread");
        field.setAccessible(true);
        Thread writer = (Thread) field.get(session);
        // TERMINATED also ends the wait, so a writer thread that has already stopped cannot keep
        // the loop spinning forever.
        while (writer.getState() != Thread.State.WAITING && writer.getState() != Thread.State.TERMINATED)
            Thread.sleep(10);

        session.addTraceRecord("record after restart");
        session.stopTrace();

        // The file is read only after stopTrace has returned.
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(text, text.contains("record after restart"));
    }

    @Test
    public void activeModeAfterManualDumpWritesRecords() throws Exception {
        File file = new File(tmp.getRoot(), "trace2.log");
        ExtendedProperties prop = properties(file, "ManualDump");

        TraceSession session = TraceSession.getTraceSession();
        session.initialize("TraceSessionTest", "test");
        session.startTraceAllocate(prop);
        session.stopTrace();
        // The same properties object is reused with only the mode changed, so the file name,
        // buffer size and file count stay as they were at the first start.
        prop.setProperty(TraceSession.Property_Mode, "ActiveMemoryWrap");
        session.startTraceAllocate(prop);
        session.addTraceRecord("record in active mode");
        session.stopTrace();

        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(text, text.contains("record in active mode"));
    }

    /**
     * Builds the settings given to startTraceAllocate: a buffer size of 100000, at most 2 files,
     * the given mode and the path of the given file, all set as strings.
     */
    private static ExtendedProperties properties(File file, String mode) {
        ExtendedProperties prop = new ExtendedProperties();
        prop.setProperty(TraceSession.Property_BufferSize, "100000");
        prop.setProperty(TraceSession.Property_Level, "");
        prop.setProperty(TraceSession.Property_Mode, mode);
        prop.setProperty(TraceSession.Property_MaxNumFiles, "2");
        prop.setProperty(TraceSession.Property_FileName, file.getPath());
        return prop;
    }
}
