/*
 * Builds the Swing window of the ES server monitor: a frame whose content pane holds a desktop
 * pane with five internal frames (control panel, responders, heap usage, in bound and out bound).
 * Each component comes from a private getter that creates it on the first call, caches it in a
 * field and returns that same instance afterwards. The constructor starts the whole chain through
 * initialize, getJContentPane and getJDesktopPane, which calls each internal-frame getter, and
 * those call the getters for their panels. The components are only built and laid out here;
 * nothing in this class reads or updates them.
 */
package com.ibm.es.ccl.server.utils;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * <code>ESInternalMonitor</code> is a frame to display ES server monitoring panels in swing GUI components.
 */
public class ESInternalMonitor extends JFrame {

	/**
	 * Lazily created components; null means the matching getter has not run yet.
	 */
	private JPanel jContentPane = null;
	private JDesktopPane jDesktopPane = null;
	private JPanel jContentPane1 = null;
	private JInternalFrame jiControl = null;

	/**
	 * Creates the monitor frame.
	 */
	public ESInternalMonitor() {
		// Field initializers such as the "= null" assignments run after super() returns, so
		// initialize must come after it; a component created before then would be reset to null.
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setContentPane(getJContentPane());
		// Width 704 and height 669 pixels leave room for every internal frame's bounds, the widest
		// reaching x = 302 + 305 = 607.
		this.setSize(704, 669);
		this.setTitle("ES Server Monitor");
		// Closing this window ends the whole JVM, not just the monitor frame.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		this.setName("esMonitorFrame");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			BorderLayout borderLayout = new BorderLayout();
			jContentPane.setLayout(borderLayout);
			// The desktop pane takes the center of the BorderLayout, so it fills the entire frame.
			jContentPane.add(getJDesktopPane(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jDesktopPane	
	 * 	
	 * @return javax.swing.JDesktopPane	
	 */
	private JDesktopPane getJDesktopPane() {
		if (jDesktopPane == null) {
			jDesktopPane = new JDesktopPane();
			// A JDesktopPane has no layout manager, so each internal frame's own setBounds call
			// decides where it sits; within the default layer a frame added later goes behind the
			// earlier ones.
			jDesktopPane.add(getJInternalFrame(), null);
			// Calling getJInternalFrame1 twice is harmless because the second call returns the
			// cached frame.
			jDesktopPane.add(getJInternalFrame1(), getJInternalFrame1().getName());
			jDesktopPane.add(getJInternalFrame2(), null);
			jDesktopPane.add(getJInternalFrame3(), null);
			jDesktopPane.add(getJInternalFrame4(), null);
		}
		return jDesktopPane;
	}

	/**
	 * This method initializes jiControl	
	 * 	
	 * @return javax.swing.JInternalFrame	
	 */
	private JInternalFrame getJInternalFrame() {
		if (jiControl == null) {
			jiControl = new JInternalFrame();
			jiControl.setContentPane(getJContentPane1());
			// At x = 20, y = 15 with size 220 x 331 this frame overlaps the responders frame,
			// which starts at x = 86, y = 158.
			jiControl.setBounds(20, 15, 220, 331);
			jiControl.setTitle("Control Panel");
			jiControl.setName("ifControl");
			// Internal frames start hidden, so each needs setVisible(true) to show inside the
			// desktop pane.
			jiControl.setVisible(true);
		}
		return jiControl;
	}

	/**
	 * This method initializes jContentPane1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane1() {
		if (jContentPane1 == null) {
			jContentPane1 = new JPanel();
			BorderLayout borderLayout31 = new BorderLayout();
			jContentPane1.setLayout(borderLayout31);
			// The options panel takes the center and the Start/Exit button row is pinned to the
			// bottom.
			jContentPane1.add(getJPanel(), BorderLayout.CENTER);
			jContentPane1.add(getJPanel1(), BorderLayout.SOUTH);
			jContentPane1.setToolTipText("Monitor Control");
			// Ten pixels of empty space on every side keep the contents off the frame edges.
			jContentPane1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		}
		return jContentPane1;
	}

	private JInternalFrame jiResponders = null;
	private JPanel jContentPane2 = null;
	/**
	 * This method initializes jiResponders	
	 * 	
	 * @return javax.swing.JInternalFrame	
	 */
	private JInternalFrame getJInternalFrame1() {
		if (jiResponders == null) {
			jiResponders = new JInternalFrame();
			jiResponders.setContentPane(getJContentPane2());
			// Placed at x = 86, y = 158 with size 288 x 264.
			jiResponders.setBounds(86, 158, 288, 264);
			jiResponders.setTitle("Responders");
			jiResponders.setToolTipText("responders' status");
			jiResponders.setVisible(true);
		}
		return jiResponders;
	}

	/**
	 * This method initializes jContentPane2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane2() {
		if (jContentPane2 == null) {
			jContentPane2 = new JPanel();
			BorderLayout borderLayout2 = new BorderLayout();
			jContentPane2.setLayout(borderLayout2);
			// The name is set on the content panel, not on the internal frame itself.
			jContentPane2.setName("ifResponders");
		}
		return jContentPane2;
	}

	private JInternalFrame jiHeapUsage = null;
	private JPanel jContentPane3 = null;
	/**
	 * Shown inside the heap-usage frame; nothing in this class changes its value.
	 */
	private JProgressBar jProgressBar = null;
	private JInternalFrame jiInBound = null;
	private JPanel jContentPane4 = null;
	private JInternalFrame jiOutBound = null;
	private JPanel jContentPane5 = null;
	/**
	 * This method initializes jiHeapUsage	
	 * 	
	 * @return javax.swing.JInternalFrame	
	 */
	private JInternalFrame getJInternalFrame2() {
		if (jiHeapUsage == null) {
			jiHeapUsage = new JInternalFrame();
			jiHeapUsage.setContentPane(getJContentPane3());
			// With a 20-pixel empty border on each side, the 261 x 83 frame leaves only a narrow
			// strip for the progress bar.
			jiHeapUsage.setBounds(297, 30, 261, 83);
			jiHeapUsage.setTitle("Heap Usages");
			jiHeapUsage.setName("ifheapUsage");
			jiHeapUsage.setVisible(true);
		}
		return jiHeapUsage;
	}

	/**
	 * This method initializes jContentPane3	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane3() {
		if (jContentPane3 == null) {
			jContentPane3 = new JPanel();
			BorderLayout borderLayout3 = new BorderLayout();
			jContentPane3.setLayout(borderLayout3);
			jContentPane3.add(getJProgressBar(), BorderLayout.CENTER);
			jContentPane3.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		}
		return jContentPane3;
	}

	/**
	 * This method initializes jProgressBar	
	 * 	
	 * @return javax.swing.JProgressBar	
	 */
	private JProgressBar getJProgressBar() {
		if (jProgressBar == null) {
			// A default JProgressBar runs from 0 to 100 and starts at 0.
			jProgressBar = new JProgressBar();
		}
		return jProgressBar;
	}

	/**
	 * This method initializes jiInBound	
	 * 	
	 * @return javax.swing.JInternalFrame	
	 */
	private JInternalFrame getJInternalFrame3() {
		if (jiInBound == null) {
			jiInBound = new JInternalFrame();
			jiInBound.setContentPane(getJContentPane4());
			// Spans x = 302 to 607, overlapping the out bound frame, which spans x = 250 to 551.
			jiInBound.setBounds(302, 118, 305, 275);
			jiInBound.setTitle("TCP Handlers & In Bound Queue");
			jiInBound.setName("ifInBound");
			jiInBound.setVisible(true);
		}
		return jiInBound;
	}

	/**
	 * This method initializes jContentPane4	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane4() {
		if (jContentPane4 == null) {
			jContentPane4 = new JPanel();
			BorderLayout borderLayout4 = new BorderLayout();
			jContentPane4.setLayout(borderLayout4);
			// The panel is left empty here, so only the border padding shows.
			jContentPane4.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		}
		return jContentPane4;
	}

	/**
	 * This method initializes jiOutBound	
	 * 	
	 * @return javax.swing.JInternalFrame	
	 */
	private JInternalFrame getJInternalFrame4() {
		if (jiOutBound == null) {
			jiOutBound = new JInternalFrame();
			jiOutBound.setContentPane(getJContentPane5());
			// Added last, so it sits behind the other frames where they overlap.
			jiOutBound.setBounds(250, 106, 301, 318);
			jiOutBound.setTitle("Out Bound Handlers & Queue");
			jiOutBound.setName("ifOutBound");
			jiOutBound.setVisible(true);
		}
		return jiOutBound;
	}

	/**
	 * This method initializes jContentPane5	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane5() {
		if (jContentPane5 == null) {
			jContentPane5 = new JPanel();
			BorderLayout borderLayout5 = new BorderLayout();
			jContentPane5.setLayout(borderLayout5);
			jContentPane5.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		}
		return jContentPane5;
	}
	/**
	 * Components of the control panel's options area and button row.
	 */
	private JPanel jPanel = null;
	private JCheckBox jCheckBox = null;
	private JCheckBox jCheckBox1 = null;
	private JCheckBox jCheckBox2 = null;
	private JCheckBox jCheckBox3 = null;
	private JPanel jPanel1 = null;
	private JButton jButton = null;
	private JButton jButton1 = null;
	private JCheckBox jCheckBox4 = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JTextField jTextField = null;
	private JButton jButton2 = null;
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			// BoxLayout must be given the same panel it lays out; Y_AXIS stacks the children top
			// to bottom in the order they are added.
			BoxLayout boxLayout = new BoxLayout(jPanel, javax.swing.BoxLayout.Y_AXIS);
			jPanel.setLayout(boxLayout);
			// The add order decides the display order: General Info, In Bound, Out Bound, Heap,
			// Responders, then the labels, the poll field and the test-client button.
			jPanel.add(getJCheckBox1(), null);
			jPanel.add(getJCheckBox(), null);
			jPanel.add(getJCheckBox2(), null);
			jPanel.add(getJCheckBox3(), null);
			jPanel.add(getJCheckBox4(), null);
			// The empty label and the space-filled label that follows act as vertical spacers
			// above the poll-period label.
			jPanel.add(getJLabel(), null);
			jPanel.add(getJLabel1(), null);
			jPanel.add(getJLabel2(), null);
			jPanel.add(getJTextField(), null);
			jPanel.add(getJButton2(), null);
			// Draws the "Monitor Options" title into the panel's border.
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "Monitor Options", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION));
		}
		return jPanel;
	}

	/**
	 * This method initializes jCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			jCheckBox.setText("In Bound Monitor");
			jCheckBox.setName("jchkInBound");
		}
		return jCheckBox;
	}

	/**
	 * This method initializes jCheckBox1	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBox1() {
		if (jCheckBox1 == null) {
			jCheckBox1 = new JCheckBox();
			jCheckBox1.setText("General Info");
			jCheckBox1.setName("jchkGeneralInfo");
		}
		return jCheckBox1;
	}

	/**
	 * This method initializes jCheckBox2	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBox2() {
		if (jCheckBox2 == null) {
			jCheckBox2 = new JCheckBox();
			jCheckBox2.setText("Out Bound Monitor");
			jCheckBox2.setName("jchkOutBound");
		}
		return jCheckBox2;
	}

	/**
	 * This method initializes jCheckBox3	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBox3() {
		if (jCheckBox3 == null) {
			jCheckBox3 = new JCheckBox();
			jCheckBox3.setText("Heap Monitor");
			jCheckBox3.setName("jchkHeap");
		}
		return jCheckBox3;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			// X_AXIS places Start and Exit side by side.
			BoxLayout boxLayout1 = new BoxLayout(jPanel1, javax.swing.BoxLayout.X_AXIS);
			jPanel1.setLayout(boxLayout1);
			jPanel1.add(getJButton(), null);
			jPanel1.add(getJButton1(), null);
			// Ten pixels above and below and five on each side separate the buttons from the
			// options panel.
			jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		}
		return jPanel1;
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setText("Start");
			jButton.setName("jbtnStart");
		}
		return jButton;
	}

	/**
	 * This method initializes jButton1	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setText("Exit");
			jButton1.setName("jbtnExit");
		}
		return jButton1;
	}

	/**
	 * This method initializes jCheckBox4	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBox4() {
		if (jCheckBox4 == null) {
			jCheckBox4 = new JCheckBox();
			jCheckBox4.setName("jchkResponders");
			jCheckBox4.setText("Responders");
		}
		return jCheckBox4;
	}

	/**
	 * This method initializes jLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setText("");
		}
		return jLabel;
	}

	/**
	 * This method initializes jLabel1	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel1() {
		if (jLabel1 == null) {
			jLabel1 = new JLabel();
			// The run of spaces gives the label a height in the vertical box, so it acts as a gap.
			jLabel1.setText("                 ");
		}
		return jLabel1;
	}

	/**
	 * This method initializes jLabel2	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel2() {
		if (jLabel2 == null) {
			jLabel2 = new JLabel();
			jLabel2.setText("Monitor poll period:");
		}
		return jLabel2;
	}

	/**
	 * This method initializes jTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			// BoxLayout stretches a child only up to its maximum size, so this cap of 208 x 16
			// stops the text field from filling the leftover vertical space.
			jTextField.setMaximumSize(new Dimension(208,16));
			jTextField.setName("jtfPoll");
		}
		return jTextField;
	}

	/**
	 * This method initializes jButton2	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			// The component name lets code find this button without holding the field.
			jButton2.setName("jbtnStartClient");
			jButton2.setText("Test Client...");
		}
		return jButton2;
	}

}
