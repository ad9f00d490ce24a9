package com.ibm.es.install.launchpad;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Title: Launchpad BrowserBuddy Description: Simple html connection facade for
 * viewing client help topics
 */

public class LaunchpadBrowserPane extends JFrame implements ActionListener, HyperlinkListener{
  public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials Acme Search Suite Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private JButton backButton = new JButton("<--");  // Previous page.
  private JButton forwardButton = new JButton("-->"); // Next page after back button is available
  private JButton closeButton = new JButton("X"); // Close user interface
  private JLabel locationLabel = new JLabel(""); // Where current page is located (URL)
  private JToolBar toolBar = new JToolBar(); // Button bar for navigation
  private JEditorPane jep = new JEditorPane(); // Displays the html content
  /**
   * Index of the displayed page in history. It is -1 before the first navigate and then stays
   * between 0 and history.size()-1.
   */
  private int currentPosition = -1; // Keep track of current link position
  private Vector history = null; // History of links
  private String title;  // Window title
  private static boolean debug = false;
  private static String className = "LaunchpadBrowserPane";
  
  public LaunchpadBrowserPane(String myTitle) {
    // The real title is applied in show.
    super("");

    debugMsg("-------------------------------------");
    history = new Vector(10); // Initial capacity of 10 links
    title = myTitle;  // Save the title for the specific topic
    debugMsg("Title = " + myTitle);

    jep.setContentType("text/html");  // Display html content
    jep.setEditable(false); // Content isn't editable
    jep.addHyperlinkListener(this); // Follow activated links

    locationLabel.setSize(550, locationLabel.getHeight());

    toolBar.add(backButton);
    toolBar.add(forwardButton);
    toolBar.addSeparator();
    toolBar.add(locationLabel);
    toolBar.addSeparator();
    toolBar.add(closeButton);

    backButton.addActionListener(this);
    forwardButton.addActionListener(this);
    closeButton.addActionListener(this);

    getContentPane().setLayout(new BorderLayout());

    // Toolbar on top, scrollable content below
    getContentPane().add(toolBar,BorderLayout.NORTH);
    getContentPane().add(new JScrollPane(jep),BorderLayout.CENTER);

  } // LaunchpadBrowserPane Constructor

  public void hyperlinkUpdate(HyperlinkEvent e) {
    // Only ACTIVATED events navigate; pointer enter and exit events are ignored.
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
      navigate(e.getURL().toString());
  } // hyperlinkUpdate()

  /**
   * Make the text pane visible using the designated title text
   */
  public void show() {
    // Every show starts with an empty history, so reopening the pane forgets earlier pages.
    this.setTitle(title);
    history = new Vector(10);
    currentPosition = -1;
    backButton.setEnabled( false );
    forwardButton.setEnabled( false );
    super.show();
  } // show()

  /**
   * Get content for a specific url link
   */
  public void navigate(String urlstr) { 
    try {
      debugMsg("Url = " + urlstr);
      // setPage runs first, so when it throws, history, position and buttons stay unchanged and
      // only the error page is shown.
      jep.setPage(urlstr);
      setLocation(urlstr);
      jep.repaint();
      // drop forward entries before recording the new page
      history.setSize(currentPosition + 1);
      history.addElement(urlstr);
      forwardButton.setEnabled(false);
      currentPosition++;
      if (currentPosition > 0) {
        backButton.setEnabled(true);
      }
    } catch (Exception e) {
      showHtmlError(e,urlstr);
    }
  } // navigate()

  private void setLocation( String s ) {
    locationLabel.setText(s);
    locationLabel.repaint();
  }

  /**
   * Show an error page for an exception encountered when retrieving content from given URL string
   * @param e the exception encountered
   * @param ustr the URL string that failed
   */
  private void showHtmlError( Exception e , String ustr ) {
     StringWriter sw = new StringWriter();
     PrintWriter pw = new PrintWriter( sw, true );
     pw.println( "<HTML><HEAD></HEAD><BODY>");
     // The error page links back to the URL that failed and shows the stack trace as preformatted
     // text.
     pw.println("<p><a href=\""+ustr+"\">"+ustr+"</a></p><br><hr>");
     pw.println("<PRE>" );
     e.printStackTrace( pw );
     pw.println("</PRE></BODY></HTML>");
           jep.setText(sw.toString());
     jep.repaint();
  }

  /**
   * Action event handler
   * @param e the action event
   */
  public void actionPerformed(ActionEvent e) {
     if(e.getSource() == backButton) {
      try {
        // This reads position-1 before decrementing, so a failed load leaves the position where it
        // was. Back is enabled only while the position is above 0.
        jep.setPage( (String)history.elementAt(currentPosition-1));
        setLocation( (String)history.elementAt(currentPosition-1));
        jep.repaint();
        currentPosition--;
        if (currentPosition == 0) {
          backButton.setEnabled(false);
        }
        forwardButton.setEnabled(true);
      } catch (Exception ex) {
         showHtmlError( ex, (String)history.elementAt(currentPosition-1));
      }
    } else if(e.getSource() == forwardButton) {
      try {
        jep.setPage( (String)history.elementAt(currentPosition+1));
        setLocation( (String)history.elementAt(currentPosition+1));
        jep.repaint();
        currentPosition++;
        // Forward turns off once the last history entry is shown.
        if (currentPosition == history.size()-1) {
          forwardButton.setEnabled(false);
        }
        backButton.setEnabled(true);
     } catch (Exception ex) {
         showHtmlError( ex, (String)history.elementAt(currentPosition+1));
      }
    } else if (e.getSource() == closeButton) {
       // dispose closes only this pane and leaves the launchpad running.
       this.dispose();
    }
  } // actionPerformed

  /**
   * Convenience method for printing debug messages.
   */
  public static void debugMsg( String debugStr )
  {
     LPUtil.debugMsg( debug, className, debugStr );
  }

} // LaunchpadBrowserPane
