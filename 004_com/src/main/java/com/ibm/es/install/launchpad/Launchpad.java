package com.ibm.es.install.launchpad;

import java.awt.Color;
import java.awt.Font;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * This class is the entry point for booting the Launchpad.  This class will read
 * the key/value pairs contained in Launchap.properties to initialize the ImageWindow
 * component.  When running on Windows the native look and feel is used.
 *
 */

public class Launchpad {

    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    // constants
    private static final String PROPERTY_FILE = "com.ibm.es.install.launchpad.Launchpad";
    private static final String PROPERTY_MESSAGES_FILE = "com.ibm.es.install.launchpad.LPMessages";
    
    /** the windows OS ID */
    private static final String WIN_ID = "Windows";
    
    private static Font mDefaultJLabelFont = null;
    
    private static String propertyFile = null;
    private static String propertyMessagesFile = null;
    private static ResourceBundle bundle = null;
    private static ResourceBundle messagesBundle = null;
    /**
     * While true, the language dialog is skipped and the bundles follow the JVM default locale.
     */
    private static boolean useDefaultLocale = true; //false to remove l10n in Launchpad
    private static ImageWindow imageWindow = null;

    // debug flag
    private static boolean debug = false;
    private static String className = "Launchpad";

    /** 
     * Launchpad main method
     */
    public static void main(String currentDir, String installDir) {

    
    	
        debugMsg("-------------------------------------");
        
        propertyFile = PROPERTY_FILE;
		propertyMessagesFile = PROPERTY_MESSAGES_FILE;

        // Default the install (home) dir, Windows only
        if (((installDir == null) || (installDir.trim().length() == 0)) 
                && isWindowsPlatform()) {
            // On other platforms a null or blank install dir is passed unchanged to every
            // CmdRunner.
            String defaultDirName = "C:\\Program Files";
            installDir = defaultDirName;
        }
        debugMsg("Current directory is " + currentDir);

    // The default label font is captured before initializeLookandFeel runs, so every font from
    // getMatchingFont is derived from the label font of the look and feel in effect at startup,
    // not from the Windows or Motif one.
    mDefaultJLabelFont = new JLabel("dummy text").getFont();

// Read the property file
        bundle = ResourceBundle.getBundle(propertyFile);
        messagesBundle = ResourceBundle.getBundle(propertyMessagesFile);

        initializeLookandFeel();

        // initialize and display main screen
        imageWindow = new ImageWindow();

        Class ic = imageWindow.getClass();
        Toolkit tk = Toolkit.getDefaultToolkit();

        // The icon is set here so the window already has it before the language dialog is built on
        // top of it; it is loaded again below.
        ImageWindow.ICON = tk.getImage(ic.getResource(getProperty("ICON")));
        imageWindow.setIconImage(ImageWindow.ICON);

        if (!useDefaultLocale) {
        	
	        //selection component here
	        Locale[] locs = new Locale[10];
			locs[0] = new Locale("en", "US");
			locs[1] = new Locale("fr", "FR");
			locs[2] = new Locale("de", "DE");
			locs[3] = new Locale("es", "ES");
			locs[4] = new Locale("it", "IT");
	        locs[5] = new Locale("ja", "JP");
		    locs[6] = new Locale("zh", "TW");
		    locs[7] = new Locale("ko", "KR");
		    locs[8] = new Locale("pt", "BR");
		    locs[9] = new Locale("zh", "CN");
	        LanguageSelectionDialog dialog = new LanguageSelectionDialog(
	        	imageWindow, 
    	        	locs,
    	        	getMessageProperty("LANG_SELECT_TITLE"),
    	        	getMessageProperty("LANG_SELECT_TEXT"),
    	        	getMessageProperty("LANG_SELECT_OK_BUTTON")
	        	);
	        dialog.show();
	        // Closing the dialog without OK ends the JVM at once with status 0, without going
	        // through exit().
	        if (!dialog.okButtonClicked()) {
		    	System.exit(0);
    	    }
    	    
    	    //load text accordingly
    	    Locale selectedLocale = dialog.getLocale();
    	    // getBundle(name) without a locale argument resolves against the default locale, so
    	    // the default must change before the bundles below are reloaded.
    	    Locale.setDefault(selectedLocale);
			imageWindow.setLocale(selectedLocale);
	        bundle = ResourceBundle.getBundle(propertyFile);
	        messagesBundle = ResourceBundle.getBundle(propertyMessagesFile);
	        
	        dialog.dispose();
	        
	    }

        if (bundle == null) {
            debugMsg("Resource bundle not found... exiting.");
            System.exit(-1);
        }

        Class c = imageWindow.getClass();

        ImageWindow.TITLE      = getMessageProperty("TITLE");
        ImageWindow.COPYRIGHT_1 = getMessageProperty("COPYRIGHT_1");
        ImageWindow.COPYRIGHT_2 = getMessageProperty("COPYRIGHT_2");
        ImageWindow.PRODLABEL01 = getMessageProperty("PRODLABEL01");
        ImageWindow.PRODLABEL02 = getMessageProperty("PRODLABEL02");
        ImageWindow.TITLE = getMessageProperty("TITLE");

        ImageWindow.ICON    = tk.getImage(c.getResource(getProperty("ICON")));
        ImageWindow.BACKGROUND = tk.getImage(c.getResource(getProperty("BACKGROUND")));
        ImageWindow.BACKGROUND0 = tk.getImage(c.getResource(getProperty("BACKGROUND0")));
        ImageWindow.BACKGROUND1 = tk.getImage(c.getResource(getProperty("BACKGROUND1")));
        ImageWindow.BACKGROUND2 = tk.getImage(c.getResource(getProperty("BACKGROUND2")));
        ImageWindow.BACKGROUND3 = tk.getImage(c.getResource(getProperty("BACKGROUND3")));

        // getProperty returns "" for a missing key, so a missing or non-numeric WIDTH, HEIGHT or
        // other size key makes parseInt throw and aborts startup.
        ImageWindow.width = Integer.parseInt(getProperty("WIDTH"));
        ImageWindow.height = Integer.parseInt(getProperty("HEIGHT"));

        MediaTracker mediaTracker = new MediaTracker(imageWindow);
        mediaTracker.addImage(ImageWindow.BACKGROUND,0);
        mediaTracker.addImage(ImageWindow.BACKGROUND0,0);
        mediaTracker.addImage(ImageWindow.BACKGROUND1,0);
        mediaTracker.addImage(ImageWindow.BACKGROUND2,0);
        mediaTracker.addImage(ImageWindow.BACKGROUND3,0);
        mediaTracker.addImage(ImageWindow.ICON, 0);

        // Blocks until every image registered under ID 0 has finished loading or failed; an
        // interruption is ignored and the images may still be incomplete.
        try { mediaTracker.waitForAll(); }
        catch (Exception e) {}
        
        ImageWindow.HINTCOLOR = decodeColor(getProperty("HINTCOLOR"));
        ImageWindow.HINTLINESPACE = Integer.parseInt(getProperty("HINTLINESPACE"));
        ImageWindow.labelstartx = Integer.parseInt(getProperty("LABELSTARTX"));
              ImageWindow.labelstarty = Integer.parseInt(getProperty("LABELSTARTY"));
              ImageWindow.lengthBoundary = Integer.parseInt(getProperty("HINTLENGTHBOUNDARY"));
              ImageWindow.LABELSPACING = Integer.parseInt(getProperty("LABELSPACING"));
        
              HyperLabel.WIDTH = Integer.parseInt(getProperty("LABELWIDTH"));
              HyperLabel.HEIGHT = Integer.parseInt(getProperty("LABELHEIGHT"));
              HyperLabel.NORMALTEXT = decodeColor(getProperty("NORMALTEXT"));
              HyperLabel.HIGHLIGHT = decodeColor(getProperty("HIGHLIGHT"));
              HyperLabel.CLICKTEXT = decodeColor(getProperty("CLICKTEXT"));
        
              HyperLabel.HINTSTARTX = Integer.parseInt(getProperty("HINTSTARTX"));
              HyperLabel.HINTSTARTY = Integer.parseInt(getProperty("HINTSTARTY"));

        if (isWindowsPlatform()) {
            debugMsg("Loading fonts for Windows platforms.");
            ImageWindow.HINTFONT = getMatchingFont(getMessageProperty("WINHINTFONT"));
            HyperLabel.LABELFONT = getMatchingFont(getMessageProperty("WINLABELFONT"));
            ImageWindow.COPYRIGHTFONT = getMatchingFont(getMessageProperty("WINCOPYRIGHTFONT"));
        	ImageWindow.PRODLABEL01FONT = getMatchingFont(getMessageProperty("WINPRODLABEL01FONT"));
			ImageWindow.PRODLABEL02FONT = getMatchingFont(getMessageProperty("WINPRODLABEL02FONT"));
            
        } else {
            debugMsg("Loading fonts for Unix platforms.");
            ImageWindow.HINTFONT = getMatchingFont(getMessageProperty("UNIXHINTFONT"));
            HyperLabel.LABELFONT = getMatchingFont(getMessageProperty("UNIXLABELFONT"));
            ImageWindow.COPYRIGHTFONT = getMatchingFont(getMessageProperty("UNIXCOPYRIGHTFONT"));
        	ImageWindow.PRODLABEL01FONT = getMatchingFont(getMessageProperty("UNIXPRODLABEL01FONT"));
			ImageWindow.PRODLABEL02FONT = getMatchingFont(getMessageProperty("UNIXPRODLABEL02FONT"));
            
        }
        // Items are read as ITEM0 to ITEM(n-1) and added in that order. A missing label, hint, key
        // or command becomes "".
        int nitems = Integer.parseInt(getProperty("NUMITEMS"));
        for (int i=0; i<nitems; i++) {
            String its    = "ITEM" + i;
            String lbl    = getMessageProperty(its);
            String hint   = getMessageProperty(its + "_DESC");
            String key    = getProperty(its + "_KEY");
            String action = getProperty(its + "_CMD");

            CmdRunner cmdRunner = new CmdRunner(action, imageWindow, currentDir, installDir);
            HyperLabel lab = new HyperLabel(lbl, cmdRunner);
            lab.setRollOverText(hint);
            lab.setKey(key);
            imageWindow.addLabel(lab);
        }

        // show the main screen
        imageWindow.show();

        // poll to look for exit status on image window
        while (imageWindow.isDisplayable()) {
            // The calling thread waits in 500 ms steps until the window is disposed.
            try { Thread.sleep(500L); }
            catch (InterruptedException ie) {}
        }
        // exit with 0 only if the image window requested an exit
        if(imageWindow.isExit()){
        	// Only an exit requested by the window ends the process; otherwise main returns to its
        	// caller.
        	exit(0);
        }
        imageWindow = null;
    }

    /**
     * Provides access to the ImageWindow instance managed
     * by this class
     */
    public static ImageWindow getImageWindow() {
        // Null until main creates the window and again after main returns.
        return imageWindow;
    }

    /**
     * Method to decode rgb color
     */
    private static Color decodeColor(String rgb) {
        // Expects "r,g,b" or "r,g,b,a", for example "255,0,0,128" gives red at half opacity. Fewer
        // than three tokens, including an empty value, throws NoSuchElementException.
        StringTokenizer tok = new StringTokenizer(rgb, ",");
        int red   = Integer.parseInt(tok.nextToken());
        int green = Integer.parseInt(tok.nextToken());
        int blue  = Integer.parseInt(tok.nextToken());
        // if alpha is specified, might want to check whetehr 0<=alpha<=255
        int alpha = -1;
        if (tok.hasMoreTokens()) {
            alpha = Integer.parseInt(tok.nextToken());
        }
        // A negative alpha falls back to an opaque color. Components outside 0 to 255 make the
        // Color constructor throw.
        return (alpha>=0) ? new Color(red, green, blue, alpha) : 
                            new Color(red, green, blue);
    }

    /**
     * Retrieve property value specified by the key. Return an empty
     * string if no value was found or if key was not found.
     */
    private static String getProperty(String key) {
        String retVal;
        try {
            // Needs bundle to be loaded first. A missing key gives "" rather than an exception.
            retVal = bundle.getString(key);
        } catch (MissingResourceException e) {
            retVal = "";
        }
        return retVal;
    }
    
	/**
	 * Retrieve property value specified by the key. Return an empty
	 * string if no value was found or if key was not found.
	 */
	protected static String getMessageProperty(String key) {
		String retVal;
		try {
			retVal = messagesBundle.getString(key);
		} catch (MissingResourceException e) {
			retVal = "";
		}
		return retVal;
	}    

    /**
     * Return a font derived from the default label font using the
     * input spec. A missing style defaults to BOLD and a missing
     * size to 16. The input spec is in the format:
     * "PLAIN 12" or "BOLD 12" or "ITALIC 12" etc.
     */
    private static Font getMatchingFont(String spec) {
        String style = "";
        String size  = "";
        if (!spec.equals("")) {
            StringTokenizer tok = new StringTokenizer(spec);
            if (tok.hasMoreTokens()) {
                style = tok.nextToken();
            }
            if (tok.hasMoreTokens()) {
                size = tok.nextToken();
            }
        }
        // An empty spec gives BOLD 16, and "ITALIC" alone gives ITALIC 16. Any unrecognised style,
        // including "PLAIN", gives a plain font.
        String fontStyle = (style.equals("")) ? "BOLD"    : style;
        String fontSize  = (size.equals(""))  ? "16"      : size;
        int fontCode = Font.PLAIN;
        if (fontStyle.equals("BOLD")) {
            fontCode = Font.BOLD;
        } else if (fontStyle.equals("ITALIC")) {
            fontCode = Font.ITALIC;
        } else if (fontStyle.equals("BOLDITALIC")) {
            // BOLD and ITALIC are distinct bits, so the sum equals BOLD | ITALIC.
            fontCode = Font.BOLD + Font.ITALIC;
        }
        // A size that is not a number throws NumberFormatException.
        Float fs = new Float(fontSize);
        // deriveFont(float) sets the size and deriveFont(int) sets the style, so both calls are
        // needed.
        return mDefaultJLabelFont.deriveFont(fs.floatValue()).deriveFont(fontCode);
    }
    
    /**
     * This method initializes the look and feel for Launchpad.
     * If the platform is windows, set native windows look and feel,
     * otherwise set the motif look and feel.
     */
    public static void initializeLookandFeel() {
        // Verify platform
		String platform;
		if (isWindowsPlatform()) { // Windows
			platform = WIN_ID;
		} else { // assume Unix
			platform = "Motif";
		}

		try {
			// The match ignores case, so WIN_ID "Windows" selects the Windows look and feel. If
			// setting it fails, the trace is printed and the current look and feel stays.
			if (platform.equalsIgnoreCase("windows")) {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			} else if (platform.equalsIgnoreCase("motif")) {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }


    /**
    * Returns true if the current Operating System is Windows,
    * false otherwise
    *
    * @return true if the current Operating System is Windows,
    *         false otherwise
    */

    public static boolean isWindowsPlatform() {
        String name = System.getProperty("os.name");
        // If os.name is missing, the platform is treated as non-Windows.
        return ((name!=null) && name.startsWith(WIN_ID));
    }




    /**
     * Debug msg utility
     */
    public static void debugMsg(String msg) {
        LPUtil.debugMsg(debug, className, msg);
    }

    private static void exit(int exitCode){
        // When is.external.home is set, the JVM keeps running and the code is left in the
        // launchpad.exit system property for the hosting process to read.
        if(System.getProperty("is.external.home") == null) {
            System.exit(exitCode);
        } else {
            System.setProperty("launchpad.exit", String.valueOf(exitCode));
        }
    }

	public static void main(String[] args) {
		// At least two arguments are required; fewer throw ArrayIndexOutOfBoundsException.
		Launchpad.main(args[0], args[1]);
	}
}
