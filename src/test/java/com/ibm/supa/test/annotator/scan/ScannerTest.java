/*
 * Scans folder trees through the CPE description and checks the XCAS files written for them. main
 * runs a scan inside a child JVM started by ScanRun. The tests check the written files, check that
 * a missing input folder raises ScanException, and call the non-public waitForScanCompletion
 * through reflection. Those calls show that waiting ends on completion whether it comes before or
 * after the wait starts, and that a bare notify does not end it.
 */
package com.ibm.supa.test.annotator.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import org.junit.Test;

/** The reader feeds a folder tree through both annotators in the CPE of codeScannerCPE.xml. */
public class ScannerTest {

  public static void main(String[] args) throws Exception {
    // The arguments are the input folder, file type and scan name the test passes. System.exit
    // ends the child JVM even if threads remain, so ScanRun gets an exit code.
    new Scanner().scan("desc/codeScannerCPE.xml", args[0], args[1], args[2]);
    System.exit(0);
  }

  @Test
  public void scansAFolderTreeIntoXcasFiles() throws Exception {
    ScanRun run = new ScanRun();
    run.write("src/pkg/Shape.java", "package pkg;\n\npublic abstract class Shape {\n    abstract double area();\n}\n");
    run.write("src/Circle.java", "class Circle extends pkg.Shape {\n    double area() {\n        return 1;\n    }\n}\n");
    // Files under CVS and hidden folders are expected to be skipped: only Circle.java and
    // Shape.java get written.
    run.write("src/CVS/Entries.java", "class Entries {}\n");
    run.write("src/.hidden/Hidden.java", "class Hidden {}\n");

    assertEquals(run.output, 0, run.run(ScannerTest.class, new File(run.dir, "src").getPath(), "java", "first"));

    String[] written = new File(run.dir, "indices/first/xcaswriter").list();
    Arrays.sort(written);
    // Output files are named by file name alone: Shape.java comes from src/pkg yet is written at
    // the top level.
    assertEquals("[Circle.java, Shape.java]", Arrays.toString(written));
    String shape = run.read("indices/first/xcaswriter/Shape.java");
    // The path relative to the input folder survives as an attribute inside the XCAS file.
    assertTrue(shape, shape.contains("relativePath=\"pkg/Shape.java\" fileType=\"java\""));
    assertTrue(shape, shape.contains("Name=\"Shape\""));
    assertTrue(shape, shape.contains("<com.ibm.supa.type.Block"));
    run.delete();
  }

  @Test
  public void aMissingInputFolderFailsTheScan() throws Exception {
    File cpe = new File(ScannerTest.class.getResource("/desc/codeScannerCPE.xml").toURI());
    try {
      // Runs in the test's own JVM, so the CPE is given by its absolute path rather than relative
      // to a temporary folder.
      new Scanner().scan(cpe.getPath(), "no/such/folder", "java", "none");
      fail("scanned");
    } catch (ScanException e) {
      assertEquals("Failed to produce CPE engine", e.getMessage());
    }
  }

  /** Starts the scan's wait for the listener's completion on a daemon thread. */
  private static Thread waitFor(ScannerStatusListener listener) throws Exception {
    Method wait = Scanner.class.getDeclaredMethod("waitForScanCompletion", ScannerStatusListener.class);
    // getDeclaredMethod reaches a method that is not accessible here, so setAccessible is needed
    // before invoking it.
    wait.setAccessible(true);
    Thread waiter = new Thread(() -> {
      try {
        wait.invoke(new Scanner(), listener);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
    });
    // A daemon thread, so a waiter that never returns cannot keep the test JVM running.
    waiter.setDaemon(true);
    waiter.start();
    return waiter;
  }

  @Test
  public void aCompletionBeforeTheWaitStillEndsIt() throws Exception {
    ScannerStatusListener listener = new ScannerStatusListener("cpe", null);
    // Completion is signalled before the wait starts, so the wait must check the listener's state
    // rather than only wait for a notify.
    listener.collectionProcessComplete();
    Thread waiter = waitFor(listener);
    waiter.join(5000);
    assertFalse("still waiting", waiter.isAlive());
  }

  @Test
  public void aWakeupBeforeCompletionKeepsWaiting() throws Exception {
    ScannerStatusListener listener = new ScannerStatusListener("cpe", null);
    Thread waiter = waitFor(listener);
    // The sleep lets the waiter reach its wait first. notifyAll must be called while holding the
    // listener's monitor, hence the synchronized block.
    Thread.sleep(200);
    synchronized (listener) {
      listener.notifyAll();
    }
    // Still alive after 200 ms shows that a wakeup without completion does not end the wait.
    waiter.join(200);
    assertTrue("stopped waiting", waiter.isAlive());
    listener.collectionProcessComplete();
    waiter.join(5000);
    assertFalse("still waiting", waiter.isAlive());
  }
}
