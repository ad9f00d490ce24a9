package com.ibm.supa.test.annotator.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;

/** The scanner window scans a folder and opens the result viewer (needs a display, e.g. Xvfb). */
public class ScanFrameTest {

  /**
   * Fills the window's fields, presses Scan and waits for the viewer's document list. With a fourth
   * argument the viewer box is cleared and it waits for the closing message instead, failing if
   * the window was repainted off the event thread meanwhile.
   */
  public static void main(String[] args) throws Exception {
    boolean viewer = args.length < 4;
    List<String> offEventThread = new CopyOnWriteArrayList<String>();
    if (!viewer) {
      RepaintManager.setCurrentManager(new RepaintManager() {
        public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
          if (!SwingUtilities.isEventDispatchThread()) {
            offEventThread.add(c.getClass().getName());
          }
          super.addDirtyRegion(c, x, y, w, h);
        }
      });
    }
    SwingUtilities.invokeAndWait(() -> {
      ScanFrame frame = new ScanFrame();
      frame.setVisible(true);
      JButton scan = null;
      for (Component c : frame.getContentPane().getComponents()) {
        if (c instanceof JComboBox) {
          // the editable one takes the scan name, the other the artifact type
          ((JComboBox<?>) c).setSelectedItem(((JComboBox<?>) c).isEditable() ? args[2] : args[1]);
        } else if (c instanceof JTextField) {
          ((JTextField) c).setText(args[0]);
        } else if (c instanceof JCheckBox) {
          ((JCheckBox) c).setSelected(viewer);
        } else if (c instanceof JButton && ((JButton) c).getText().equals("Scan")) {
          scan = (JButton) c;
        }
      }
      scan.doClick();
    });
    for (int i = 0; i < 600; i++) {
      for (Window w : Window.getWindows()) {
        if (w.isShowing() && w instanceof Dialog
            && (viewer ? "Analyzed Documents" : "Attention").equals(((Dialog) w).getTitle())) {
          System.out.println("repainted off the event thread: " + offEventThread);
          System.exit(offEventThread.isEmpty() ? 0 : 2);
        }
      }
      Thread.sleep(100);
    }
    System.exit(1);
  }

  @Test
  public void scansFromTheWindowAndOpensTheViewer() throws Exception {
    Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
    ScanRun run = new ScanRun();
    run.write("src/list.c", "#define MAX 10\nstruct node {\n    int v;\n};\n");

    assertEquals(run.output, 0, run.run(ScanFrameTest.class, new File(run.dir, "src").getPath(), "c", "gui"));

    String xcas = run.read("indices/gui/xcaswriter/list.c");
    assertTrue(xcas, xcas.contains("<com.ibm.supa.type.c.Macro") && xcas.contains("Name=\"MAX\""));
    run.delete();
  }

  @Test
  public void aScanWithoutTheViewerUpdatesTheWindowOnTheEventThread() throws Exception {
    Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
    ScanRun run = new ScanRun();
    run.write("src/list.c", "#define MAX 10\n");

    assertEquals(run.output, 0, run.run(ScanFrameTest.class, new File(run.dir, "src").getPath(), "c", "quiet", "noviewer"));

    assertTrue(run.read("indices/quiet/xcaswriter/list.c").contains("Name=\"MAX\""));
    run.delete();
  }
}
