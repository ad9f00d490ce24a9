package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * A <CODE>RunClass</CODE> class will execute a custom java class.
 */
public class RunClass extends WizardAction {

	/**
	 * Up to six string arguments. Each may hold wizard variables, which execute resolves in place.
	 */
	private String parameter0;
	private String parameter1;
	private String parameter2;
	private String parameter3;
	private String parameter4;
	private String parameter5;

	private String className;
	private String exitSystemPropertyKey;
	/**
	 * Hiding applies only to Swing and AWT UIs; the console has no frame.
	 */
	private boolean	hideFrame = false;
	
	public static final String COPYRIGHT= "Example ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	
	public boolean getHideFrame() {
		return hideFrame;
	}
	
	public void setHideFrame(boolean x) {
		hideFrame = x;
	}
	
	/**
	 * Gets the className property for this action.
	 *
	 * @return The className value as a string.
	 */
	public String getClassName(){
		return className;
	}

	/**
	 * Sets the className property for this action.
	 *
	 * @param value String
	 */
	public void setClassName(String value){
		className = value;
	}
	
	/**
	 * Gets the parm0 string to be used in methods.invoke()
	 *
	 * @return The parm0 value as a string.
	 */
	public String getParameter0(){
		return parameter0;
	}

	/**
	 * Sets the parameter0 string to be used in methods.invoke()
	 *
	 * @param parm String
	 */
	public void setParameter0(String parm){
		parameter0 = parm;
	}
	
	/**
	 * Gets the parm1 string to be used in methods.invoke()
	 *
	 * @return The parm1 value as a string.
	 */
	public String getParameter1(){
		return parameter1;
	}

	/**
	 * Sets the parameter1 string to be used in methods.invoke()
	 *
	 * @param parm String
	 */
	public void setParameter1(String parm){
		parameter1 = parm;
	}
	
	/**
	 * Gets the parm2 string to be used in methods.invoke()
	 *
	 * @return The parm2 value as a string.
	 */
	public String getParameter2(){
		return parameter2;
	}

	/**
	 * Sets the parameter2 string to be used in methods.invoke()
	 *
	 * @param parm String
	 */
	public void setParameter2(String parm){
		parameter2 = parm;
	}
	
	/**
	 * Gets the parm3 string to be used in methods.invoke()
	 *
	 * @return The parm3 value as a string.
	 */
	public String getParameter3(){
		return parameter3;
	}

	/**
	 * Sets the parameter3 string to be used in methods.invoke()
	 *
	 * @param parm String
	 */
	public void setParameter3(String parm){
		parameter3 = parm;
	}
	
	/**
	 * Gets the parm4 string to be used in methods.invoke()
	 *
	 * @return The parm4 value as a string.
	 */
	public String getParameter4(){
		return parameter4;
	}

	/**
	 * Sets the parameter4 string to be used in methods.invoke()
	 *
	 * @param parm String
	 */
	public void setParameter4(String parm){
		parameter4 = parm;
	}
	
	/**
	 * Gets the parm5 string to be used in methods.invoke()
	 *
	 * @return The parm5 value as a string.
	 */
	public String getParameter5(){
		return parameter5;
	}

	/**
	 * Sets the parameter5 string to be used in methods.invoke()
	 *
	 * @param parm String
	 */
	public void setParameter5(String parm){
		parameter5 = parm;
	}
	
	/**
	 * Sets the system property key that, when set after the class ran, makes the wizard exit
	 *
	 * @param x String
	 */
	public void setExitSystemPropertyKey(String x){
		exitSystemPropertyKey = x;
	}
	
	/**
	 * Gets the system property key that, when set after the class ran, makes the wizard exit
	 *
	 * @return The exitSystemPropertyKey value as a string.
	 */
	public String getExitSystemPropertyKey(){
		return exitSystemPropertyKey;
	}
	
	  /**
   * Runs the custom class set as a property
   * @param event The event to execute.
   */
    public void execute(WizardBeanEvent event) {
        // Remembers which frame was hidden so the same one can be shown again after the class
        // returns.
        SwingWizardUI su = null;
        AWTWizardUI au = null;
    	   	
        if (!(event.getUserInterface() instanceof ConsoleWizardUI)) {
	    	logEvent(this,"dbg",new StringBuffer().append("Hide Wizard Panel and invoke ").append(className).toString());
	    	if (getHideFrame()) {
	    		try {
	    			WizardUI ui=event.getUserInterface();
	    			if (ui instanceof SwingWizardUI) {
	    		        logEvent(this, "msg1","Swing UI is found");
	    				su = (SwingWizardUI)ui;
	    				su.getFrame().setVisible(false);
	    			} else if (ui instanceof AWTWizardUI) {
	    		        logEvent(this, "msg1","AWT UI is found");	
	    		        au = (AWTWizardUI)ui;
	    		        au.getFrame().setVisible(false);
	    			}
	    		} catch (Exception e) {
	    			logEvent(this, "msg1",e);
	    		}
	    	}
        }
        
    	// Run Custom method
    	Method[] methods;
    	int i=0;
    	Method m=null;
    	int nbrParameters = 0;
    	
    	// get parameter list to invoke the method with (if parameters exist)
    	logEvent(this, "msg1","parm0 pre resolve is "+getParameter0());
    	// The resolved text replaces the stored property, so everything below reads the resolved
    	// value.
    	setParameter0(resolveString(getParameter0()));
    	logEvent(this, "msg1","parm0 post resolve is "+getParameter0());
    	// The count follows the highest non-null parameter, not how many are set. With only
    	// parameter0 and parameter2 set it is 3, and values is {p0, null, p2}.
    	if (getParameter0() != null) {
    		nbrParameters = 1;
    	}

    	logEvent(this, "msg1","parm1 pre resolve is "+getParameter1());
    	setParameter1(resolveString(getParameter1()));
    	logEvent(this, "msg1","parm1 post resolve is "+getParameter1());
    	if (getParameter1() != null) {
    		nbrParameters = 2;
    	}	
    	
    	logEvent(this, "msg1","parm2 pre resolve is "+getParameter2());
    	setParameter2(resolveString(getParameter2()));
    	logEvent(this, "msg1","parm2 post resolve is "+getParameter2());
    	if (getParameter2() != null) {
    		nbrParameters = 3;
    	}
    		
    	logEvent(this, "msg1","parm3 pre resolve is "+getParameter3());
    	setParameter3(resolveString(getParameter3()));
    	logEvent(this, "msg1","parm3 post resolve is "+getParameter3());
    	if (getParameter3() != null) {
    		nbrParameters = 4;
    	}
    					
    	logEvent(this, "msg1","parm4 pre resolve is "+getParameter4());
    	setParameter4(resolveString(getParameter4()));
    	logEvent(this, "msg1","parm4 post resolve is "+getParameter4());
    	if (getParameter4() != null) {
    		nbrParameters = 5;
    	}
    					
    	logEvent(this, "msg1","parm5 pre resolve is "+getParameter5());
    	setParameter5(resolveString(getParameter5()));
    	logEvent(this, "msg1","parm5 post resolve is "+getParameter5());
    	if (getParameter5() != null) {
    		nbrParameters = 6;
    	}
    	
    	String[] values = new String[nbrParameters];
    	if (nbrParameters > 0)
    		values[0] = getParameter0();
    	if (nbrParameters > 1)
    		values[1] = getParameter1();
    	if (nbrParameters > 2)
    		values[2] = getParameter2();
    	if (nbrParameters > 3)
    		values[3] = getParameter3();
    	if (nbrParameters > 4)
    		values[4] = getParameter4();
    	if (nbrParameters > 5)
    		values[5] = getParameter5();
    	
    	try {
    		// className must be fully qualified and loadable by this class's loader. A failure is
    		// logged by the catch below.
    		Class ivClass = Class.forName (className); 
    		methods = ivClass.getMethods();
    		
    		// find main method
    		m = null;
    		// getMethods returns all public methods, including inherited ones. The loop does not
    		// stop at the first match, so when there are several public methods named main the
    		// last one wins.
    		for (i=0; i< methods.length;i++) {
    			logEvent(this, "msg1","methods[i].getName() "+methods[i].getName());
    			if (methods[i].getName().equals("main") ) {
    	    		m = methods[i];
    	    		logEvent(this, "msg1","found method "+m.toString());
    	    	}
    		}
    		logEvent(this, "msg1","1");
    	
    		// Returning here also skips the exit check below, so the hidden frame is shown again first.
    		if (m == null) {
    			logEvent(this, "err.internal",new StringBuffer().append("No main ").append(className).toString());
    			if (su != null) {
    				su.getFrame().setVisible(true);
    			} else if (au != null) {
    				au.getFrame().setVisible(true);
    			}
    			return ;
    		}
    		// method found now find parms
    		// convert if needed so method gets what it wants
    		Class [] parmslist = m.getParameterTypes();
    		boolean	useStringsFlag = false;
    		
    		for (i=0; i< parmslist.length; i++) {
    			logEvent(this, "msg1",new StringBuffer().append("Parmtype ").append(i).append(" = ").
    				append(parmslist[i].getName()).toString());
    			// A plain main(String[]) does not set this flag, because the array's class name is
    			// [Ljava.lang.String; and does not start with java.lang.String. Only String
    			// parameters, as in main(String, String), get the properties one per slot.
    			if (parmslist[i].getName().startsWith("java.lang.String")) {
    				useStringsFlag = true;
    				logEvent(this, "msg1","using strings");
    			}
    		}
    		
    		// args is sized to the method's parameter count, so extra properties are ignored on
    		// the String path.
    		Object[] args = new Object[parmslist.length];
    		logEvent(this, "msg1","4");
			if (useStringsFlag) {
	    		if ( parmslist.length > 0) {
	    			logEvent(this, "msg1",new StringBuffer().append("set parm 0 to ").append(getParameter0()).toString() );
	    			args[0] = getParameter0();
	    		}
	    		if ( parmslist.length > 1) {
	    			logEvent(this, "msg1",new StringBuffer().append("set parm 1 to ").append(getParameter1()).toString() );
	    			args[1] = getParameter1();
	    		}
	    		if ( parmslist.length > 2) {
	    			logEvent(this, "msg1",new StringBuffer().append("set parm 2 to ").append(getParameter2()).toString() );
	    			args[2] = getParameter2();
	    		}
	    		if ( parmslist.length > 3) {
	    			logEvent(this, "msg1",new StringBuffer().append("set parm 3 to ").append(getParameter3()).toString() );
	    			args[3] = getParameter3();
	    		}
	    		if ( parmslist.length > 4) {
	    			logEvent(this, "msg1",new StringBuffer().append("set parm 4 to ").append(getParameter4()).toString() );
	    			args[4] = getParameter4();
	    		}
	    		if ( parmslist.length > 5) {
	    			logEvent(this, "msg1",new StringBuffer().append("set parm 5 to ").append(getParameter5()).toString() );
	    			args[5] = getParameter5();
	    		}
			} else {
				logEvent(this, "msg1","set parm 0 to parm array");
				// On the array path, the whole values array becomes the single argument, as a
				// standard main expects.
				args[0] = values;
			}
			logEvent(this, "msg1","5");
    		m.invoke(null, args);  // main is static, so no instance is needed
    		logEvent(this, "msg1","6");
    	} catch (Exception e) {
    		// Covers load, lookup and invoke failures, including exceptions thrown by main, which
    		// arrive wrapped in InvocationTargetException. The exit check still runs afterwards.
    		logEvent(this, "msg1",e);
    	}
 
    	String exiting = null;
    	// The invoked class asks the wizard to exit by setting this system property. Any value,
    	// even an empty one, triggers exit(0).
    	if (getExitSystemPropertyKey() != null && getExitSystemPropertyKey().trim().length() > 0) {
    		try {	
        		exiting = System.getProperty(getExitSystemPropertyKey());
        		if (exiting != null) {
        			logEvent(this, "msg1","exiting");
        			getWizard().exit(0);
        		}
    		} catch (Exception e) {
    			logEvent(this, "msg1",e);
    		}
    	}
    	// redisplay the gui panel that was removed
        if (!(event.getUserInterface() instanceof ConsoleWizardUI) && (event.getUserInterface() != null)) {
        	// A non-null exiting value keeps the frame hidden, including when the exit call itself
        	// failed.
        	if ( (getHideFrame()) && (exiting == null) ) {
        		logEvent(this, "msg1","redisplaying frame");
        		if (su != null) {
        			su.getFrame().setVisible(true);
        		} else if (au != null) {
        			au.getFrame().setVisible(true);
        		}
        	}
        }
    }
    
    /**
     * Builds the action.
     *
     * @param builder a WizardBuilderSupport object.
     */
    public void build(WizardBuilderSupport builder) {
        try {
            // Puts the console UI class into the built installer, because the instanceof checks in
            // execute reference it.
            builder.putClass("com.installshield.wizard.console.ConsoleWizardUI");
        }
        catch (IOException ioe) {
            builder.logEvent(this,"err", ioe);
        }
    }
}
