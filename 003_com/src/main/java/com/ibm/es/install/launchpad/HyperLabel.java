/*
 * Clickable launchpad text that runs its Runnable once, then shows itself as disabled. The
 * constructor registers the label as its CmdRunner's caller. It also installs one mouse listener
 * that handles hover colour, the hand cursor and a warning window while ImageWindow reports a
 * running command. A separate hint panel holds roll-over text for the caller to place. refresh,
 * turnOnMouseListener, turnOffMouseListener and doMouseClicked replay that listener's handlers
 * with a null event.
 */
package com.ibm.es.install.launchpad;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.MouseListener;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class will represent a line of hyperlinkable text.
 */
public class HyperLabel extends JLabel {
  public static final String COPYRIGHT = "Example ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * Static and non-final, so a change affects every label that uses it afterwards.
   */
  public static Color NORMALTEXT = java.awt.Color.white;

  public static Color HIGHLIGHT = Color.yellow;

  public static Color CLICKTEXT = Color.red;

  /**
   * Decoded as Helvetica, bold, size 12.
   */
  public static Font LABELFONT = Font.decode("Helvetica-BOLD-12");

  /**
   * Pixel size applied to each label in its constructor.
   */
  public static int WIDTH = 255;

  public static int HEIGHT = 30;

  /**
   * Position that getHintArea gives the hint panel.
   */
  public static int HINTSTARTX = 0;

  public static int HINTSTARTY = 0;

  /**
   * Set on the first CmdRunner click. It blocks further clicks and keeps the disabled colour when
   * the pointer leaves. Only setIsRunning clears it.
   */
  boolean isRunning = false;

  private boolean paintClick = false;

  private FontMetrics fm = null;

  /**
   * Filled by setRollOverText and placed by the caller through getHintArea.
   */
  JPanel hintArea = new JPanel();

  private java.awt.event.MouseListener ml = null;

  Runnable runnable = null;

  String key = "";

  private String rollOverText = "";

  /**
   * Kept so the disabled suffix is appended to the original text, never to an already suffixed
   * one.
   */
  private String text = null;
  private static boolean debug = false;
  private static String className = "HyperLabel";

  public HyperLabel(String text, Runnable r) {
    super(text);
    debugMsg("-------------------------------------");
    // The cast below requires the runnable to be a CmdRunner.
    runnable = r;
    ((CmdRunner) runnable).setCaller(this);
    this.text = text;
    debugMsg("Text = " + text);
    setSize(WIDTH, HEIGHT);
    setFont(LABELFONT);
    setForeground(NORMALTEXT);
    hintArea.setForeground(ImageWindow.HINTCOLOR);

    // A Japanese default locale selects HINTFONT2. The warning and roll-over text use the same
    // test.
    if (Locale.getDefault().getLanguage().compareTo("ja") == 0)
        hintArea.setFont(ImageWindow.HINTFONT2);
    else
        hintArea.setFont(ImageWindow.HINTFONT);
    // No handler reads its event, so the public replay methods can pass null.
    ml = new MouseListener() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        // Make sure we're not already running a command.
        if (ImageWindow.isCommandRunning) {
          // While a command is running, a click only opens a centred 450x250 warning frame, for
          // example at 287,259 on 1024x768.
          JFrame tmp = new JFrame("Activity Warning");
          tmp.setIconImage(ImageWindow.ICON);
          String msg;
          Toolkit toolkit = tmp.getToolkit();
          msg = Launchpad.getMessageProperty("HINT_PASSIVE_ACTIVITY");

          int width = 450;
          int height = 250;
          JPanel errorPanel = new JPanel();
          errorPanel.setBackground(ImageWindow.BGCOLOR);
          JLabel warning = new JLabel(msg);
          warning.setMinimumSize(new Dimension(width, height));
          warning.setSize(width, height);
          if (Locale.getDefault().getLanguage().compareTo("ja") == 0)
            warning.setFont(ImageWindow.bodyFont2);
          else
            warning.setFont(ImageWindow.bodyFont);
          warning.setForeground(ImageWindow.BODYCOLOR);
          errorPanel.setLayout(new java.awt.GridBagLayout());
          java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
          gbc.weightx = 0.5;
          gbc.weighty = 0.5;
          gbc.insets = new java.awt.Insets(15, 15, 15, 15);
          gbc.fill = java.awt.GridBagConstraints.BOTH;
          errorPanel.add(warning, gbc);
          tmp.setContentPane(errorPanel);
          int screenWidth = toolkit.getScreenSize().width;
          int screenHeight = toolkit.getScreenSize().height;

          tmp.setLocation(screenWidth / 2 - width / 2, screenHeight / 2 - height / 2);
          tmp.setSize(width, height);
          tmp.setVisible(true);
        }
        else {
          // The isRunning guard stops a second start. A CmdRunner runs on a new thread, off the
          // event thread.
          if (!isRunning) {
            if (runnable instanceof CmdRunner) {
              isRunning = true;
              new Thread(runnable).start();
              setText(text + " - disabled");
              setFont(Font.decode("Helvetica-BOLD-12"));
              setForeground(ImageWindow.DISABLEDCOLOR);
            } else {
              setText(text + " - disabled");
              setFont(Font.decode("Helvetica-BOLD-12"));
              setForeground(ImageWindow.DISABLEDCOLOR);
              runnable.run();
            }
          }
        }
      }

      public void mousePressed(java.awt.event.MouseEvent evt) {
      }

      public void mouseReleased(java.awt.event.MouseEvent evt) {
      }

      public void mouseEntered(java.awt.event.MouseEvent evt) {
        // Hovering uses the disabled colour as the highlight.
        setForeground(ImageWindow.DISABLEDCOLOR);

        // Display the cursor as a hand.
        ImageWindow.rootFrame.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
      }

      public void mouseExited(java.awt.event.MouseEvent evt) {
        // A running label keeps the disabled colour.
        if (!isRunning)
          setForeground(NORMALTEXT);
        // Restore the default cursor.
        ImageWindow.rootFrame.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
      }
    };

    addMouseListener(ml);
  }

  public void setIsRunning(boolean mode) {
    isRunning = mode;
  }

  /**
   * Returns true, so the label can take keyboard focus.
   */
  public boolean isFocusTraversable() {
    return true;
  }

  public void paint(java.awt.Graphics g) {
    // Antialiasing is enabled before normal painting, which smooths the text.
    if (g instanceof java.awt.Graphics2D) {
      java.awt.RenderingHints rh = new java.awt.RenderingHints(
          java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
      ((java.awt.Graphics2D) g).addRenderingHints(rh);
    }
    super.paint(g);
  }

  public void refresh() {
    // Restores the normal colour unless running, and resets the cursor.
    ml.mouseExited(null);
  }

  public void turnOnMouseListener() {
    ml.mouseExited(null);
  }
  public void turnOffMouseListener() {
    // Greys the text and shows the hand cursor.
    ml.mouseEntered(null);
  }
  public void doMouseClicked() {
    // Applies the same busy warning and run-once guard as a real click.
    ml.mouseClicked(null);
  }
  
  /**
   * Replaces the hint contents with word-wrapped text on a transparent panel anchored at the top.
   */
  public void setRollOverText(String str) {
    rollOverText = str;

    javax.swing.JTextArea txt = new javax.swing.JTextArea(str);
    txt.setLineWrap(true);
    txt.setWrapStyleWord(true);

    if (Locale.getDefault().getLanguage().compareTo("ja") == 0)
      txt.setFont(ImageWindow.HINTFONT2);
    else
      txt.setFont(ImageWindow.HINTFONT);

    hintArea.removeAll();

    JPanel tmpPanel = new JPanel();
    tmpPanel.setForeground(ImageWindow.HINTCOLOR);

    if (Locale.getDefault().getLanguage().compareTo("ja") == 0)
      tmpPanel.setFont(ImageWindow.HINTFONT2);
    else
      tmpPanel.setFont(ImageWindow.HINTFONT);

    tmpPanel.setLayout(new java.awt.GridLayout(1, 1, 0, ImageWindow.HINTLINESPACE));
    tmpPanel.setBackground(new Color(0, 0, 0, 0));
    tmpPanel.add(txt);

    hintArea.setLayout(new java.awt.BorderLayout());
    hintArea.add(tmpPanel, BorderLayout.NORTH);
  }

  public JPanel getHintArea() {
    // Each call resets the position and sets the size to ImageWindow.lengthBoundary by 255.
    hintArea.setLocation(HINTSTARTX, HINTSTARTY);
    hintArea.setSize(ImageWindow.lengthBoundary, 255);
    hintArea.setBackground(new Color(0, 0, 0, 0)); // transparent
    return hintArea;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public static void debugMsg (String msg) {
    LPUtil.debugMsg(debug,className,msg);
  }
}
