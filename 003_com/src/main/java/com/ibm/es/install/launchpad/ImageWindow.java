package com.ibm.es.install.launchpad;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImageWindow
	extends JFrame {

	public static final String COPYRIGHT =
		"Example Systems Ltd. Confidential"
			+ "OCO Source Materials "
			+ "DB2 Information Integrator OmniFind Edition"
			+ " "
			+ "Version 8.2"
			+ " (Program Number:  "
			+ "5724-C74"
			+ ")"
			+ "(c ) Copyright Example Systems Ltd. 2003, 2004, 2005. "
			+ " The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	//Color type
	public static Color COPYRIGHTCOLOR = Color.white;
	/**
	 * Colours and fonts shared by every ImageWindow; the label builders below read them each time
	 * they run.
	 */
	public static Color HINTCOLOR = new Color(134, 134, 234);
	public static Color PRODLABELCOLOR = Color.white;
	public static Color TITLELABELCOLOR = Color.black;

	//Font type
	public static Font COPYRIGHTFONT = Font.decode("Helvetica-10");
	public static Font HINTFONT = Font.decode("Helvetica-BOLD-16");
	public static Font HINTFONT2 = Font.decode("Helvetica-PLAIN-12");
	public static Font PRODLABEL01FONT = Font.decode("Helvetica-BOLD-16");
	public static Font PRODLABEL02FONT = Font.decode("Helvetica-BOLD-28");
	public static Font TITLELABELFONT = Font.decode("SansSerif-BOLD-16");

	//Position
	public static int COPYRIGHTHEIGHT = 30;
	/**
	 * Pixel sizes and top-left positions used for the absolute placement of labels on
	 * contentPanel.
	 */
	public static int COPYRIGHTWIDTH = 500;
	public static int COPYRIGHTSTARTX_1 = 15;
	public static int COPYRIGHTSTARTY_1 = 410;
	public static int COPYRIGHTSTARTX_2 = 15;
	public static int COPYRIGHTSTARTY_2 = 430;
	public static int LABELSPACING = 50;
	public static int HINTLINESPACE = 20;

	/**
	 * Frame size in pixels, applied in the constructor and again in show(), and used to centre the
	 * frame.
	 */
	public static int height = 500;
	public static int width = 700;
	public static int PRODLABELHEIGHT = 30;
	public static int PRODLABELWIDTH = 500;
	public static int PRODLABELSTARTX = 15;
	public static int PRODLABELSTARTY = 15;
	public static int TITLELABELHEIGHT = 30;
	public static int TITLELABELWIDTH = 500;
	public static int TITLELABELSTARTX = 15;
	public static int TITLELABELSTARTY = 60;

	//png format image
	public static Image ICON = null;
	/**
	 * Background images that createImageIcons wraps one-to-one into imageIcon through imageIcon3;
	 * BACKGROUND is the default, and 0 to 3 are the alternates chosen by refreshBackground.
	 */
	public static Image BACKGROUND = null;
	public static Image BACKGROUND0 = null;
	public static Image BACKGROUND1 = null;
	public static Image BACKGROUND2 = null;
	public static Image BACKGROUND3 = null;

	public static ImageIcon imageIcon = null;
	public static ImageIcon imageIcon0 = null;
	public static ImageIcon imageIcon1 = null;
	public static ImageIcon imageIcon2 = null;
	public static ImageIcon imageIcon3 = null;

	/**
	 * Top-left of the first menu label; later labels step down by LABELSPACING from here.
	 */
	public static int labelstartx = 50;
	public static int labelstarty = 150;
	public static int lengthBoundary = 250;

	//Product text
	public static String COPYRIGHT_1 = "";
	public static String COPYRIGHT_2 = "";
	public static String PRODLABEL01 = "";
	public static String PRODLABEL02 = "";
	public static String TITLE = "";

	//Labels
	private Hashtable labels = new Hashtable();
	private Vector labelOrder = new Vector();
	/**
	 * Menu labels in insertion order; the list position is both the keyboard selection index and
	 * the vertical slot.
	 */
	private Vector hLabels = new Vector();
	private int relWidth = 0;
	private int relHeight = 0;

	/**
	 * Background holder and parent of every overlay label; a JLabel has no layout manager, so the
	 * setLocation and setSize calls on its children take effect directly.
	 */
	private JLabel contentPanel = null;
	/**
	 * Index into hLabels of the keyboard-selected label, or -1 when none is selected.
	 */
	int selectedLabelIndex = -1;
	private FocusAdapter focusAdapter = null;
	/**
	 * Cleared together with selectedLabelIndex; when that index is -1, it is the label Enter acts
	 * on.
	 */
	HyperLabel tabSelectedLabel = null;

	/**
	 * Kept in a field so that enableCloseWindow can remove the same instance it added.
	 */
	private KeyAdapter keyAdapter;
	private static boolean debug = false;
	private static String className = "ImageWindow";

	private WindowAdapter windowAdapter;
	private boolean exitFlag = false;

	/**
	 * Builds the frame and its listeners only; the labels and background appear when show() is
	 * called.
	 */
	public ImageWindow() {
		super(TITLE);
		debugMsg("-------------------------------------");
		this.setSize(width, height);
		// A single 1x1 grid cell makes contentPanel fill the whole content pane.
		this.getContentPane().setLayout(new GridLayout(1, 1, 0, 0));

		contentPanel = new JLabel();
		getContentPane().add(contentPanel);
		
		// Add the keyAdapter for key click interaction
		keyAdapter = new KeyAdapter() {
			// Left and Up move the selection backwards, while Right, Down and Tab move it
			// forwards, wrapping at both ends.
			public void keyPressed(KeyEvent ke) {
				// Arrow keys and tab move the selection, enter activates it
				switch (ke.getKeyCode()) {
					case KeyEvent.VK_UP :
						selectNextLabelUp();
						break;

					case KeyEvent.VK_DOWN :
						selectNextLabelDown();
						break;

					case KeyEvent.VK_LEFT :
						selectNextLabelUp();
						break;

					case KeyEvent.VK_RIGHT :
						selectNextLabelDown();
						break;

					case KeyEvent.VK_ENTER :
						doLabelClicked();
						break;

					case KeyEvent.VK_TAB :
						selectNextLabelDown();
						break;

					default :
						break;
				}
			}
		};

		// Add the windowAdapter to allow clicking "x" to close the window
		windowAdapter = new WindowAdapter() {
			// Releases LPUtil before ending the JVM with status 1.
			public void windowClosing(WindowEvent we) {
				LPUtil.release();
				System.exit(1);
			}
		};

		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent ke) {
			}

			public void keyTyped(KeyEvent ke) {
			}
		});

		// Create focus adapter for label selection through tabbing and arrowing
		focusAdapter = new FocusAdapter() {

			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
			}

		}; // end of the focus adapter

		// Closing is enabled by default, which also installs the navigation keys.
		enableCloseWindow(true);
		setResizable(false);
	}

	/**
	 * Enable or disable the closing of the window.
	 *
	 * @param enable whether the window may be closed
	 */
	public void enableCloseWindow(boolean enable) {
		// Both listeners are added and removed together, so turning closing off also turns off
		// keyboard navigation.
		if (enable) {
			// Add key adapter for key click interaction
			addKeyListener(keyAdapter);
			// Add window adapter to allow closing the program
			addWindowListener(windowAdapter);
		} else {
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			removeKeyListener(keyAdapter);
			removeWindowListener(windowAdapter);
		}
	}

	public void paint(Graphics g) {
		// Adds antialiasing to the context before super.paint, so every child painted through it
		// draws smoothly.
		if (g instanceof Graphics2D) {
			RenderingHints hints =
				new RenderingHints(
					RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);

			Graphics2D g2 = (Graphics2D) g;
			g2.addRenderingHints(hints);
		}
		super.paint(g);
	}

	public void stopKeyboardInput() {
		// Gives mouse handling back to the selected label before dropping the selection.
		if (selectedLabelIndex >= 0) {
			HyperLabel lb = (HyperLabel) hLabels.elementAt(selectedLabelIndex);
			if (lb != null) {
				lb.turnOnMouseListener();
			}
		} else if (tabSelectedLabel != null) {
			tabSelectedLabel.turnOnMouseListener();
		}
		selectedLabelIndex = -1;
		tabSelectedLabel = null;

		// refresh labels to clear the selection
		refreshLabels();
	}

	/**
	 * Moves the selection one step back, wrapping at the start. With 4 labels, index 0 or -1
	 * becomes 3, and 2 becomes 1. It needs at least one label in hLabels. Refreshing first clears
	 * the old highlight, the old label gets its mouse listener back, and the new label's listener
	 * is turned off while it is selected by key.
	 */
	final void selectNextLabelUp() {
		refreshLabels();
		if (selectedLabelIndex >= 0) {
			HyperLabel selectedLabel = (HyperLabel) hLabels.elementAt(selectedLabelIndex);
			if (selectedLabel != null) {
				selectedLabel.turnOnMouseListener();
			}
		}

		if (selectedLabelIndex == -1 || selectedLabelIndex == 0) {
			selectedLabelIndex = hLabels.size() - 1;
		} else {
			selectedLabelIndex--;
		}
		HyperLabel label = (HyperLabel) hLabels.elementAt(selectedLabelIndex);
		if (label != null) {
			label.turnOffMouseListener();
		}
	}

	/**
	 * Calls refresh on every menu label so that a stale selection highlight is cleared.
	 */
	private void refreshLabels() {
		for (int i = 0; i < hLabels.size(); i++) {
			((HyperLabel) hLabels.elementAt(i)).refresh();
		}
	}

	/**
	 * Moves the selection one step forward, wrapping at the end. With 4 labels, index 3 or -1
	 * becomes 0. It needs at least one label.
	 */
	final void selectNextLabelDown() {
		refreshLabels();

		if (selectedLabelIndex >= 0) {
			HyperLabel selectedLabel = (HyperLabel) hLabels.elementAt(selectedLabelIndex);
			if (selectedLabel != null) {
				selectedLabel.turnOnMouseListener();
			}
		}

		if (selectedLabelIndex == -1 || selectedLabelIndex == (hLabels.size() - 1)) {
			selectedLabelIndex = 0;
		} else {
			selectedLabelIndex++;
		}
		HyperLabel label = (HyperLabel) hLabels.elementAt(selectedLabelIndex);
		if (label != null) {
			label.turnOffMouseListener();
		}
	}

	/**
	 * Acts on the keyboard selection, or on tabSelectedLabel if no index is set, restores its
	 * mouse listener, and then clears both.
	 */
	final void doLabelClicked() {
		if (selectedLabelIndex >= 0) {
			HyperLabel label = (HyperLabel) hLabels.elementAt(selectedLabelIndex);
			if (label != null) {
				label.doMouseClicked();
				label.turnOnMouseListener();
			}
		} else if (tabSelectedLabel != null) {
			tabSelectedLabel.doMouseClicked();
			tabSelectedLabel.turnOnMouseListener();
		}
		selectedLabelIndex = -1;
		tabSelectedLabel = null;
	}

	public void show() {
		this.setSize(width, height);
		this.setTitle(TITLE);
		this.setIconImage(ICON);
		addTitleLabel();
		addCopyrightLabels();
		createImageIcons();
		contentPanel.setIcon(imageIcon);

		// Place the panel in the center of the screen
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension screenSize = kit.getScreenSize();
		setLocation(screenSize.width / 2 - width / 2, screenSize.height / 2 - height / 2);

		super.show();
		// Focus on the frame lets its key listener receive the navigation keys.
		requestFocus();
	}

	/**
	 * Wraps each static background Image for use as the contentPanel icon; it must run before
	 * refreshBackground.
	 */
	public void createImageIcons() {
		imageIcon = new ImageIcon(BACKGROUND);
		imageIcon0 = new ImageIcon(BACKGROUND0);
		imageIcon1 = new ImageIcon(BACKGROUND1);
		imageIcon2 = new ImageIcon(BACKGROUND2);
		imageIcon3 = new ImageIcon(BACKGROUND3);
	}

	/**
	 * Values 0 to 3 pick the matching alternate icon, and any other value restores the default
	 * imageIcon.
	 */
	public void refreshBackground(int cindex) {
		if (cindex == 0) {
			contentPanel.setIcon(imageIcon0);
		} else if (cindex == 1) {
			contentPanel.setIcon(imageIcon1);
		} else if (cindex == 2) {
			contentPanel.setIcon(imageIcon2);
		} else if (cindex == 3) {
			contentPanel.setIcon(imageIcon3);
		} else {
			contentPanel.setIcon(imageIcon);
		}
	}

	public void addTitleLabel() {
		JLabel title01Label01 = new JLabel(TITLE);
		title01Label01.setSize(TITLELABELWIDTH, TITLELABELHEIGHT);
		title01Label01.setFont(TITLELABELFONT);
		title01Label01.setForeground(TITLELABELCOLOR);
		title01Label01.setLocation(new Point(TITLELABELSTARTX, TITLELABELSTARTY));
		contentPanel.add(title01Label01);
	}

	/**
	 * Adds two product lines. The second uses the larger font and sits 30 pixels lower, at y = 15
	 * + 30 = 45 with the defaults.
	 */
	public void addProductLabel() {
		JLabel prodLabel01 = new JLabel(PRODLABEL01);
		prodLabel01.setSize(PRODLABELWIDTH, PRODLABELHEIGHT);
		prodLabel01.setFont(PRODLABEL01FONT);
		prodLabel01.setForeground(PRODLABELCOLOR);
		prodLabel01.setLocation(new Point(PRODLABELSTARTX, PRODLABELSTARTY));
		contentPanel.add(prodLabel01);

		JLabel prodLabel02 = new JLabel(PRODLABEL02);
		prodLabel02.setSize(PRODLABELWIDTH, PRODLABELHEIGHT);
		prodLabel02.setFont(PRODLABEL02FONT);
		prodLabel02.setForeground(PRODLABELCOLOR);
		prodLabel02.setLocation(
			new Point(PRODLABELSTARTX, PRODLABELSTARTY + 30));
		contentPanel.add(prodLabel02);

	}

	public void addCopyrightLabels() {
		JLabel copyrightLabel01 = new JLabel(COPYRIGHT_1);
		copyrightLabel01.setSize(COPYRIGHTWIDTH, COPYRIGHTHEIGHT);
		copyrightLabel01.setFont(COPYRIGHTFONT);
		copyrightLabel01.setForeground(COPYRIGHTCOLOR);
		copyrightLabel01.setLocation(new Point(COPYRIGHTSTARTX_1, COPYRIGHTSTARTY_1));
		contentPanel.add(copyrightLabel01);

		JLabel copyrightLabel02 = new JLabel(COPYRIGHT_2);
		copyrightLabel02.setSize(COPYRIGHTWIDTH, COPYRIGHTHEIGHT);
		copyrightLabel02.setFont(COPYRIGHTFONT);
		copyrightLabel02.setForeground(COPYRIGHTCOLOR);
		copyrightLabel02.setLocation(new Point(COPYRIGHTSTARTX_2, COPYRIGHTSTARTY_2));
		contentPanel.add(copyrightLabel02);

	}

	/**
	 * Appends the label and repositions every label by its list index, so label i sits at
	 * labelstarty + i * LABELSPACING. For example, the third label (i = 2) lands at y = 150 + 100
	 * = 250. Only the new label is added to contentPanel, together with its hint panel, which
	 * starts hidden.
	 */
	public void addLabel(HyperLabel aLabel) {
		hLabels.addElement(aLabel);
		aLabel.addFocusListener(focusAdapter);
		for (int i = 0; i < hLabels.size(); i++) {
			Component label = (Component) hLabels.elementAt(i);
			label.setLocation(
				new Point(labelstartx, labelstarty + i * LABELSPACING));
			if (aLabel == label) {
				contentPanel.add(label);
				JPanel hintpanel = aLabel.getHintArea();
				contentPanel.add(hintpanel);
				hintpanel.setVisible(false);
			}
		}
	}

	/**
	 * Scans the whole list and returns the last label whose key equals the argument, or null if
	 * none matches.
	 */
	public HyperLabel getLabel(String label) {
		HyperLabel hlabel = null;
		for (int i = 0; i < hLabels.size(); i++) {
			if (((HyperLabel) hLabels.elementAt(i)).getKey().equals(label)) {
				hlabel = (HyperLabel) hLabels.elementAt(i);
			}
		}
		return hlabel;
	}

	/**
	 * Delegates to LPUtil, passing this class's debug flag and name.
	 */
	public static void debugMsg(String msg) {
		LPUtil.debugMsg(debug, className, msg);
	}

	public void setExit(boolean b) {
		exitFlag = b;
	}

	public boolean isExit() {
		return exitFlag;
	}

	/**
	 * Disposes the frame and raises exitFlag so that a caller polling isExit can tell the window
	 * has finished.
	 */
	public void cleanup() {
		ImageWindow.this.dispose();
		ImageWindow.this.setExit(true);
		
	}
}
