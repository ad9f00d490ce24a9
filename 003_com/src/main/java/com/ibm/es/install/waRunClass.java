/*
 * Hides the graphical installer window, calls a static two-String main method of a configured
 * class by reflection, and then either ends the wizard or shows the window again. Three string
 * properties are expanded through resolveString and passed in order as arguments, and execute
 * stores the expanded values back into those properties. After the call, a non-blank
 * exitSystemPropertyKey names a JVM system property. If that property is present, with any value,
 * the wizard exits with status 0 and the window stays hidden. Console runs, and runs with no user
 * interface, skip the whole action.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.lang.reflect.Method;

public class waRunClass extends WizardAction {

	/**
	 * Arguments for the invoked method, in slot order. Each holds unresolved text until execute
	 * replaces it with resolveString of itself, so a second execute resolves values that are
	 * already resolved.
	 */
	private String parameter0, parameter1, parameter2;
	/**
	 * Loaded with Class.forName, so the name must be fully qualified and reachable from the class
	 * loader that defined this action.
	 */
	private String className;
	/**
	 * Name of a system property that is checked after the call; a null or blank value turns the
	 * exit check off.
	 */
	private String exitSystemPropertyKey;

	public String getClassName() { return className; }
	public void setClassName(String v) { className = v; }

	public String getParameter0() { return parameter0; }
	public void setParameter0(String v) { parameter0 = v; }

	public String getParameter1() { return parameter1; }
	public void setParameter1(String v) { parameter1 = v; }

	public String getParameter2() { return parameter2; }
	public void setParameter2(String v) { parameter2 = v; }
        public void setExitSystemPropertyKey(String v) {exitSystemPropertyKey = v; }
        public String getExitSystemPropertyKey() {return exitSystemPropertyKey; }


public void execute(WizardBeanEvent evt) {
      // Console and no-UI runs return here without calling the class at all.
      if (evt.getUserInterface() == null || (evt.getUserInterface() instanceof ConsoleWizardUI)) return;
       logEvent(this, "dbg","Hide Wizard Panel and invoke " + className);
      WizardUI ui = null;
     SwingWizardUI SWinUI = null;
     AWTWizardUI AWUI = null;

     try {
         if (evt != null)
             ui = evt.getUserInterface();
         // Only the Swing and AWT UIs expose a frame here. The matching reference is kept so the
         // same frame can be shown again at the end. A failure while hiding is logged, and the
         // call still goes ahead.
         if (ui instanceof SwingWizardUI)
         {
             logEvent(this,"msg1", "Swing UI is found");
             SWinUI = (SwingWizardUI)ui;
             SWinUI.getFrame().setVisible(false);
         } 
         else  if (ui instanceof AWTWizardUI)
         {
             logEvent(this,"msg1", "AWT UI is found");
             AWUI = (AWTWizardUI)ui; 
             AWUI.getFrame().setVisible(false);
         }
        } catch (Exception e) {
             logEvent(this, "msg1", e);
      }
	  logEvent(this,"msg1", "parm0 pre resolve is " + getParameter0());
	  // The expanded value is written back to the property, so getParameter0 returns it after
	  // execute.
	  setParameter0(resolveString(getParameter0()));
	  logEvent(this,"msg1","parm0 post resolve is " + getParameter0());

	  logEvent(this,"msg1","parm1 pre resolve is " + getParameter1());
	  setParameter1(resolveString(getParameter1()));
	  logEvent(this,"msg1","parm1 post resolve is " + getParameter1());

	  logEvent(this,"msg1","parm2 pre resolve is " + getParameter2());
	  setParameter2(resolveString(getParameter2()));
	  logEvent(this,"msg1","parm2 post resolve is " + getParameter2());
	  try {
                Class cls = Class.forName(className);
 	        logEvent(this, "msg1", "1");
               // Only a public main that takes exactly (String, String) is found. A main(String[])
               // does not match, and the resulting NoSuchMethodException is logged by the catch
               // below.
               Method rmain = cls.getMethod("main",new Class[]{String.class,String.class});
 	        logEvent(this, "msg1", "2");
	       Class [] parms = rmain.getParameterTypes();
 	       logEvent(this, "msg1", "3");
	       // There is one argument slot per declared parameter, and each guard below fills slot n
	       // only when the method declares more than n parameters.
	       String [] argValues = new String[parms.length];
 	       logEvent(this, "msg1", "4");
 	       if(parms.length > 0){logEvent(this,"msg1","set parm 0 to " + getParameter0());argValues[0]=getParameter0();}
 	       if(parms.length > 1){logEvent(this,"msg1","set parm 1 to " + getParameter1());argValues[1]=getParameter1();}
 	       if(parms.length > 2){ logEvent(this,"msg1","set parm 2 to " + getParameter2());argValues[2]=getParameter2();}

	      logEvent(this,"msg1", "5");
               // A null receiver makes this a static call. Any exception from loading, lookup or
               // the invoked code is logged, and execution moves on to the exit check.
               rmain.invoke(null, argValues);
	      logEvent(this,"msg1", "6");
             } catch (Exception e) {logEvent(this,"msg1",e);};
         // check to see if we exited on a success
       String exitTag = null;
        // A blank key such as "  " skips the check and leaves exitTag null, so the frame is shown
        // again.
        if ( (exitSystemPropertyKey != null) && (exitSystemPropertyKey.trim().length() > 0) ) 
        {
        try {
             // System properties are JVM-wide, so any code in this JVM, including the invoked
             // class, can set this key. Only its presence is tested, not its value.
             exitTag = System.getProperty(exitSystemPropertyKey);
             if (exitTag != null)
                 getWizard().exit(0);
             } catch (Exception e) { logEvent(this, "msg1", e); }

        }

         // When exitTag is null, whichever frame was hidden is shown again; if neither UI type
         // matched, both references are null and nothing changes.
         if (exitTag == null) {
              if (SWinUI != null)
                     SWinUI.getFrame().setVisible(true);
              else if (AWUI != null)
                     AWUI.getFrame().setVisible(true); 
           }

	 return;
}

/**
 * putClass adds the console UI class to the built installer; an IOException is logged rather than
 * failing the build.
 */
public void build(WizardBuilderSupport support) {
		try {
		     support.putClass("com.installshield.wizard.console.ConsoleWizardUI");
                     support.logEvent(this, "msg1", "build waRunClass");
		} catch (java.io.IOException e) { 
		   support.logEvent(this, "err", e);
			}
	}

  public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

}
