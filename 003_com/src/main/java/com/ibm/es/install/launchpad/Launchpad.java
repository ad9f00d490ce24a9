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
 * Launchpad window that presents the configured install items as hyperlabels.
 */
public class Launchpad
{
   public static final String COPYRIGHT =
      "Acme ConfidentialOCO Source Materials Acme Search Suite Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * Both bundle names are resolved through ResourceBundle.getBundle, so they name classpath
    * resources, not file paths.
    */
   private static final String PROPERTY_FILE = "com.ibm.es.install.launchpad.Launchpad";
   private static final String PROPERTY_MESSAGES_FILE =
      "com.ibm.es.install.launchpad.LPMessages";
   private static final String WIN_ID = "Windows";
   /**
    * getMatchingFont derives every custom font from this, so it must be set before the fonts are
    * loaded in main.
    */
   private static Font mDefaultJLabelFont = null;
   private static String currentDirectory = null;
   private static String installDirectory = null;
   private static String propertyFile = null;
   private static String propertyMessagesFile = null;
   private static ResourceBundle bundle = null;
   private static ResourceBundle messagesBundle = null;
   /**
    * The locale selection dialog in main runs only when this is false.
    */
   private static boolean useDefaultLocale = true;
   private static ImageWindow imageWindow = null;
   private static boolean debug = false;
   private static String className = "Launchpad";

   /**
    * Launchpad entry point. Loads properties file to configure the
    * launchpad
    */
   public static void main(String currDir, String installDirParam)
   {
      debugMsg("-------------------------------------");

      // Initialize the resource bundle names
      propertyFile = PROPERTY_FILE;
      propertyMessagesFile = PROPERTY_MESSAGES_FILE;

      // The default install directory is windows "Program Files" directory
      // on windows platforms
      if (installDirParam == null || installDirParam.trim().length() == 0)
         if (isWindowsPlatform())
            installDirParam = "C:\\Program Files";

      debugMsg("Current directory is " + currDir);

      // get the default JLabel font for use with custom font selection
      mDefaultJLabelFont = (new JLabel("dummy text")).getFont();

      // load the resource bundle
      bundle = ResourceBundle.getBundle(propertyFile);

      // load the messages resource bundle
      messagesBundle = ResourceBundle.getBundle(propertyMessagesFile);

      // initialize the java look and feel
      initializeLookandFeel();

      // Create the image window
      imageWindow = new ImageWindow();

      // load background images and icon
      Class cls = imageWindow.getClass();
      Toolkit tk = Toolkit.getDefaultToolkit();
      // The icon is loaded now so the language dialog's owner window has one; it is loaded again
      // below after a possible locale change.
      imageWindow.ICON = tk.getImage(cls.getResource(getProperty("ICON")));

      // use icon specified in properties
      imageWindow.setIconImage(imageWindow.ICON);

      // present a dialog for locale selection unless the default locale is used
      if (!useDefaultLocale)
      {

         // Create the language frame
         Locale[] locales =
            {new Locale("en", "US"), new Locale("fr", "FR"),
            new Locale("de", "DE"), new Locale("es", "ES"),
            new Locale("it", "IT"), new Locale("ja", "JP"),
            new Locale("zh", "TW"), new Locale("ko", "KR"),
            new Locale("pt", "BR"), new Locale("zh", "CN")};
         LanguageSelectionDialog dialog = new LanguageSelectionDialog(
            imageWindow, locales, getMessageProperty("LANG_SELECT_TITLE"),
            getMessageProperty("LANG_SELECT_TEXT"),
            getMessageProperty("LANG_SELECT_OK_BUTTON"));

         // show the dialog for user language selection
         dialog.show();

         // exit, if ok button was not clicked
         if (!dialog.okButtonClicked())
            System.exit(0);

         // set the default locale based on the language selected
         Locale locale = dialog.getLocale();
         // The default locale must be set before the bundles are reloaded, because getBundle(name)
         // resolves against the default locale.
         Locale.setDefault(locale);
         imageWindow.setLocale(locale);

         // reload the default resource bundle for the chosen locale
         bundle = ResourceBundle.getBundle(propertyFile);

         // load the default messages resource bundle for the chosen locale
         messagesBundle = ResourceBundle.getBundle(propertyMessagesFile);

         // dispose the language selection dialog
         dialog.dispose();
      }

      // exit, if no resource bundle found
      if (bundle == null)
      {
         debugMsg("Resource bundle not found... exiting.");
         System.exit(-1);
      }

      // load images strings and booleans from the resource bundle
      cls = imageWindow.getClass();
      imageWindow.TITLE = getMessageProperty("TITLE");
      imageWindow.COPYRIGHT_1 = getMessageProperty("COPYRIGHT_1");
      imageWindow.COPYRIGHT_2 = getMessageProperty("COPYRIGHT_2");
      imageWindow.PRODLABEL01 = getMessageProperty("PRODLABEL01");
      imageWindow.PRODLABEL02 = getMessageProperty("PRODLABEL02");
      imageWindow.TITLE = getMessageProperty("TITLE");
      imageWindow.ICON = tk.getImage(cls.getResource(getProperty("ICON")));
      imageWindow.BACKGROUND = tk.getImage(cls
            .getResource(getProperty("BACKGROUND")));
      imageWindow.BACKGROUND0 = tk.getImage(cls
            .getResource(getProperty("BACKGROUND0")));
      imageWindow.BACKGROUND1 = tk.getImage(cls
            .getResource(getProperty("BACKGROUND1")));
      imageWindow.BACKGROUND2 = tk.getImage(cls
            .getResource(getProperty("BACKGROUND2")));
      imageWindow.BACKGROUND3 = tk.getImage(cls
            .getResource(getProperty("BACKGROUND3")));

      // A missing key yields "" from getProperty, and parseInt("") throws NumberFormatException,
      // so every numeric key is required.
      imageWindow.width = Integer.parseInt(getProperty("WIDTH"));
      imageWindow.height = Integer.parseInt(getProperty("HEIGHT"));

      // wait for all background images to load
      MediaTracker tracker = new MediaTracker(imageWindow);
      // All images share tracker ID 0. waitForAll returns once each one has loaded or failed, and
      // an interruption ends the wait early.
      tracker.addImage(imageWindow.BACKGROUND, 0);
      tracker.addImage(imageWindow.BACKGROUND0, 0);
      tracker.addImage(imageWindow.BACKGROUND1, 0);
      tracker.addImage(imageWindow.BACKGROUND2, 0);
      tracker.addImage(imageWindow.BACKGROUND3, 0);
      tracker.addImage(imageWindow.ICON, 0);
      try
      {
         tracker.waitForAll();
      }
      catch (Exception err)
      {
      }

      // load remaining properties
      imageWindow.HINTCOLOR = decodeColor((getProperty("HINTCOLOR")));
      imageWindow.HINTLINESPACE =
         Integer.parseInt(getProperty("HINTLINESPACE"));
      imageWindow.labelstartx = Integer.parseInt(getProperty("LABELSTARTX"));
      imageWindow.labelstarty = Integer.parseInt(getProperty("LABELSTARTY"));
      imageWindow.lengthBoundary =
         Integer.parseInt(getProperty("HINTLENGTHBOUNDARY"));
      imageWindow.LABELSPACING = Integer.parseInt(getProperty("LABELSPACING"));

      // These static fields are shared by every HyperLabel and are assigned before any label is
      // created in the loop below.
      HyperLabel.WIDTH = Integer.parseInt(getProperty("LABELWIDTH"));
      HyperLabel.HEIGHT = Integer.parseInt(getProperty("LABELHEIGHT"));
      HyperLabel.NORMALTEXT = decodeColor(getProperty("NORMALTEXT"));
      HyperLabel.HIGHLIGHT = decodeColor(getProperty("HIGHLIGHT"));
      HyperLabel.CLICKTEXT = decodeColor(getProperty("CLICKTEXT"));
      HyperLabel.HINTSTARTX = Integer.parseInt(getProperty("HINTSTARTX"));
      HyperLabel.HINTSTARTY = Integer.parseInt(getProperty("HINTSTARTY"));

      // load the fonts from the resource bundle
      if (isWindowsPlatform())
      {
         debugMsg("Loading fonts for Windows platforms.");
         imageWindow.HINTFONT =
            getMatchingFont(getMessageProperty("WINHINTFONT"));
         HyperLabel.LABELFONT =
            getMatchingFont(getMessageProperty("WINLABELFONT"));
         imageWindow.COPYRIGHTFONT =
            getMatchingFont(getMessageProperty("WINCOPYRIGHTFONT"));
         imageWindow.PRODLABEL01FONT =
            getMatchingFont(getMessageProperty("WINPRODLABEL01FONT"));
         imageWindow.PRODLABEL02FONT =
            getMatchingFont(getMessageProperty("WINPRODLABEL02FONT"));
      }
      else
      {
         debugMsg("Loading fonts for Unix platforms.");
         imageWindow.HINTFONT =
            getMatchingFont(getMessageProperty("UNIXHINTFONT"));
         HyperLabel.LABELFONT =
            getMatchingFont(getMessageProperty("UNIXLABELFONT"));
         imageWindow.COPYRIGHTFONT =
            getMatchingFont(getMessageProperty("UNIXCOPYRIGHTFONT"));
         imageWindow.PRODLABEL01FONT =
            getMatchingFont(getMessageProperty("UNIXPRODLABEL01FONT"));
         imageWindow.PRODLABEL02FONT =
            getMatchingFont(getMessageProperty("UNIXPRODLABEL02FONT"));
      }

      /** ************* create label ************ */
      int numitems = Integer.parseInt(getProperty("NUMITEMS"));
      for (int i = 0; i < numitems; i++)
      {

         // get title, description and key
         String prefix = "ITEM" + i;
         String title = getMessageProperty(prefix);
         String description = getMessageProperty(prefix + "_DESC");
         String key = getProperty(prefix + "_KEY");

         // create run command
         String prop = prefix + "_CMD";
         String cmd = getProperty(prop);
         // Each label gets its own CmdRunner carrying the current and install directories.
         CmdRunner execute =
            new CmdRunner(cmd, imageWindow, currDir, installDirParam);

         // create hyperlabel
         HyperLabel label = new HyperLabel(title, execute);
         label.setRollOverText(description);
         label.setKey(key);

         // add the hyperlabel to the image window
         imageWindow.addLabel(label);
      }

      // show the image window
      Launchpad.imageWindow.show();

      // Wait for the user to press exit button or window close [X] button
      while (imageWindow.isDisplayable())
      {
         try
         {
            Thread.sleep(500);
         }
         catch (InterruptedException e)
         {
         }
      }

      // force an exit if necessary
      if (imageWindow.isExit())
         exit(0);

      // listener needs to dispose imagewindow to cause this method to complete

      imageWindow = null;
   }

   /**
    * Returns the image window instance.
    */
   public static ImageWindow getImageWindow()
   {
      return imageWindow;
   }

   /**
    * Decode a r,g,b or r,g,b,alpha string into a color
    */
   private static Color decodeColor(String triplet)
   {
      // "255,0,0" gives opaque red and "0,0,255,128" gives blue with alpha 128. A non-numeric
      // token throws NumberFormatException, and a component outside 0-255 makes Color throw
      // IllegalArgumentException.
      StringTokenizer toks = new StringTokenizer(triplet, ",");
      int r = Integer.parseInt(toks.nextToken());
      int g = Integer.parseInt(toks.nextToken());
      int b = Integer.parseInt(toks.nextToken());
      int alpha = -1;
      if (toks.hasMoreTokens())
         alpha = Integer.parseInt(toks.nextToken());
      // A negative fourth token is treated the same as no alpha, so the color is opaque.
      if (alpha >= 0)
         return new Color(r, g, b, alpha);
      else
         return new Color(r, g, b);
   }

   /**
    * Gets property with the specified key.
    */
   private static String getProperty(String key)
   {
      try
      {
         // retrieve property string from resource bundle
         return bundle.getString(key);
      }
      catch (MissingResourceException err)
      {
         // Returns "" instead of throwing, so a missing key only fails later in callers that parse
         // the value.
         return "";
      }
   }

   /**
    * Gets message property with the specified key.
    */
   protected static String getMessageProperty(String key)
   {
      try
      {
         // retrieve property string from resource bundle
         return messagesBundle.getString(key);
      }
      catch (MissingResourceException err)
      {
         return "";
      }
   }

   /**
    * Gets matching font derived from the default JLabel font.
    * 
    * @param prop
    *            The font property string formatted as follows: "STYLE SIZE"
    * @return the derived font
    */
   private static Font getMatchingFont(String prop)
   {
      Object ret = null;
      String style = "";
      String size = "";

      // Whitespace separates the tokens, and anything after the second token is ignored. For
      // example, "ITALIC 12" gives italic 12 pt and "BOLD" alone gives bold 16.
      if (!prop.equals(""))
      {
         // tokenize style and size
         StringTokenizer toks = new StringTokenizer(prop);
         if (toks.hasMoreTokens())
            style = toks.nextToken();
         if (toks.hasMoreTokens())
            size = toks.nextToken();
      }

      // use default style and size if not specified in the property

      if (style.equals(""))
         style = "BOLD";
      if (size.equals(""))
         size = "16";

      // map style string to font style
      int fontStyle = -1;
      // Any unrecognised style word falls back to PLAIN.
      if (style.equals("BOLD"))
         fontStyle = Font.BOLD;
      else if (style.equals("ITALIC"))
         fontStyle = Font.ITALIC;
      else if (style.equals("BOLDITALIC"))
         fontStyle = Font.BOLD + Font.ITALIC;
      else
         fontStyle = Font.PLAIN;

      // get default jlabel font and derive custom fonts from it
      Float fontSize = new Float(size);
      // The float argument selects the size overload of deriveFont, and the int argument selects
      // the style overload. Passing the size as an int would set the style instead.
      Font returnFont =
         mDefaultJLabelFont.deriveFont(fontSize.floatValue()).deriveFont(
            fontStyle);
      return returnFont;
   }

   /**
    * Initializes the java look and feel: windows look and feel on windows
    * platforms, motif look and feel on all others.
    */
   public static void initializeLookandFeel()
   {

      // Default look and feel is windows on windows platforms, else motif.
      String lookandfeel = WIN_ID;
      if (!isWindowsPlatform())
         lookandfeel = "Motif";

      try
      {
         // If the look and feel class cannot be loaded, the stack trace is printed and the current
         // look and feel stays in place.
         if ((lookandfeel.equalsIgnoreCase("windows")))
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
         else if (lookandfeel.equalsIgnoreCase("motif"))
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");

      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * isWindowsPlatform method looks for the osname starting with windows
    */
   public static boolean isWindowsPlatform()
   {
      String os = System.getProperty("os.name");
      // The match is case-sensitive, so "Windows XP" matches but "windows" does not.
      if (os != null && os.startsWith(WIN_ID))
         return true;
      else
         return false;
   }

   /**
    * Convenience method for printing debug messages.
    */
   public static void debugMsg(String debugStr)
   {
      LPUtil.debugMsg(debug, className, debugStr);
   }
   
   private static void exit( int val )
   {
      // When is.external.home is set, the JVM keeps running, and the exit code is only recorded in
      // the launchpad.exit system property.
      if ( System.getProperty( "is.external.home" ) == null )
         System.exit( val );
      else
         System.setProperty( "launchpad.exit", String.valueOf( val ));
   }
}
