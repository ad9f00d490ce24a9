/*
 * Clickable launchpad text link: a JLabel that changes colour on mouse enter, exit and click. On a
 * click it starts its CmdRunner on a new thread unless isRunning is set. Each label owns a hint
 * panel of wrapped rollover text, which the caller places through getHintArea. refresh,
 * turnOnMouseListener, turnOffMouseListener and doMouseClicked replay the mouse handlers with a
 * null event, which the handlers never read, so code can trigger the same colour and launch
 * behaviour without a mouse.
 */
package com.ibm.es.install.launchpad;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class HyperLabel extends JLabel
{
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$
    /**
     * These public static fields are shared by every label and are not final. A change to a colour
     * takes effect at the next mouse event; a change to size or font only affects labels built
     * afterwards.
     */
    public static Color NORMALTEXT = Color.white;
    public static Color HIGHLIGHT = Color.yellow;
    public static Color CLICKTEXT = Color.red;
    public static Font LABELFONT = Font.decode("Helvetica-BOLD-12");
    public static int WIDTH = 255;
    public static int HEIGHT = 30;
    public static int HINTSTARTX = 0;
    public static int HINTSTARTY = 0;
    /**
     * Checked on each click and changed only through setIsRunning.
     */
    boolean isRunning = false;
    JPanel hintArea = new JPanel();
    
    private MouseListener ml = null;
    
    Runnable runnable = null;

    String key = ""; //$NON-NLS-1$
    
    // Debug stuff
    private static boolean   debug     = false;
    private static String    className = "HyperLabel"; //$NON-NLS-1$
    
    public HyperLabel(String labelStr,Runnable r)
    {
        super(labelStr);
        debugMsg("-------------------------------------");
        this.runnable = r;
        ((CmdRunner)runnable).setCaller(this);
        debugMsg("Text = " + labelStr); //$NON-NLS-1$
        setSize(WIDTH,HEIGHT);
        setFont(LABELFONT);
        setForeground(NORMALTEXT);
         
        hintArea.setForeground(ImageWindow.HINTCOLOR);
        // Japanese locales use the second hint font and every other language uses the first;
        // setRollOverText repeats the same test.
        if (Locale.getDefault().getLanguage().compareTo("ja") == 0) {
        	hintArea.setFont(ImageWindow.HINTFONT2);
        }
        else {
        	hintArea.setFont(ImageWindow.HINTFONT);
        }
        ml = new MouseListener()
        {
            public void mouseClicked(MouseEvent e)
            {
                setForeground(CLICKTEXT);
                if(!isRunning)
                {
                   // Each click that passes the check starts a fresh thread, so the command runs
                   // off the event thread.
                   new Thread(runnable).start();
                }
                else
                {
                    debugMsg("Already running"); //$NON-NLS-1$
                }
            }
            public void mouseEntered(MouseEvent e)
            {
                setForeground(HIGHLIGHT);
            }
            public void mouseExited(MouseEvent e)
            {
                setForeground(NORMALTEXT);
            }
            public void mousePressed(MouseEvent e)
            {
            }
            public void mouseReleased(MouseEvent e)
            {
            }
        };
        addMouseListener(ml);
    }
    
    public void setIsRunning(boolean b)
    {
    	isRunning = b;
    }
    /**
     * Returning true lets keyboard focus traversal stop on the label.
     */
    public boolean isFocusTraversable()
    {
        return(true);
    }
    public void paint(Graphics g)
    {
        if (g instanceof Graphics2D)
        {
            // Antialiasing is added before JLabel paints, so the bold text is drawn smoothed.
            RenderingHints rh = new RenderingHints(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
            ((Graphics2D)g).addRenderingHints (rh);
        }
        super.paint(g);
    }
    
    /**
     * toggle mouse exited 
     */
    public void refresh()
    {
    	// Replays the exit handler, which returns the text to NORMALTEXT.
    	ml.mouseExited(null);
    }
    
    /**
     * turn on mouse listener 
     */
    public void turnOnMouseListener()
    {
    	// Like refresh, this only restores NORMALTEXT; no listener is added or removed.
    	ml.mouseExited(null);
    }
    
    /**
     * turn off mouse listener 
     */
    public void turnOffMouseListener()
    {
    	// Replays the enter handler, so the text turns HIGHLIGHT; the listener stays attached.
    	ml.mouseEntered(null);
    }
    
    /**
     * execute the mouse listener
     */
    public void doMouseClicked()
    {
    	// Runs the click path: the text turns red and, unless isRunning is set, a new thread runs
    	// the runnable.
    	ml.mouseClicked(null);
    }
    
    /**
     * setRollOverText associates the rollover text with this particular link
     * it puts it in the hint area
     */
    public void setRollOverText(String text)
    {
   	    JTextArea hintText = new JTextArea(text);
   	    hintText.setLineWrap(true);
   	    hintText.setWrapStyleWord(true);
        if (Locale.getDefault().getLanguage().compareTo("ja") == 0) {
	   	    hintText.setFont(ImageWindow.HINTFONT2);
        }
        else {
	   	    hintText.setFont(ImageWindow.HINTFONT);
        }
   	    // In case we've got multiple rollover hints, then we need to remove the
   	    // old ones...
   	    //-------------------------------------------------------------------------
   	    hintArea.removeAll();
   	    
   	    JPanel hintPanel = new JPanel();     
	    hintPanel.setForeground(ImageWindow.HINTCOLOR);
        if (Locale.getDefault().getLanguage().compareTo("ja") == 0) {
	    	hintPanel.setFont(ImageWindow.HINTFONT2);
        }
        else {
	    	hintPanel.setFont(ImageWindow.HINTFONT);
        }
		hintPanel.setLayout(new GridLayout(1, 1, 0, ImageWindow.HINTLINESPACE));
		// Alpha 0 makes the panel transparent, so the window behind shows through.
		hintPanel.setBackground(new Color(0,0,0,0));
	    hintPanel.add(hintText);

	    hintArea.setLayout(new BorderLayout());
		hintArea.add(hintPanel, BorderLayout.NORTH);
    }
    
    public JPanel getHintArea() 
    {
		hintArea.setLocation(HINTSTARTX, HINTSTARTY);
		// The hint area spans ImageWindow.lengthBoundary in width and a fixed 255 pixels in height
		// at HINTSTARTX, HINTSTARTY; these values are reapplied on every call.
		hintArea.setSize(ImageWindow.lengthBoundary, 255);
		hintArea.setBackground(new Color(0,0,0,0));
    	return(hintArea);
    }
    
    public String getKey()
    {
    	return key;
    }
    public void setKey(String key)
    {
    	this.key = key;
    }
    public static void debugMsg(String msg)
    {
        LPUtil.debugMsg(debug,className,msg);
        return;
    }
}
