/*
 * Creates a JLabel that turns on antialiasing before it paints, so its text is drawn smoothly. The
 * constructor takes the label text, and debugMsg forwards messages to LPUtil using this class's
 * debug flag.
 */
package com.ibm.es.install.launchpad;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

public class JAntiAliasLabel extends JLabel {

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

	private static boolean debug = false;
	private static String className = "JAntiAliasLabel";

	public JAntiAliasLabel(String aLabel) {
		super(aLabel);
		debugMsg("-------------------------------------");
	}

	/**
	 * 	paint function to display anti-alias label
	 * 
	 * @param	g graphics context
	 */
	public void paint(Graphics g) {
		// Adds the hint only when the context is a Graphics2D, then lets JLabel do the normal
		// painting with it in place.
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

	public static void debugMsg(String msg) {
		LPUtil.debugMsg(debug, className, msg);
	}
}
