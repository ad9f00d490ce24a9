/*
 * Lists the command-line switches the program accepts, each paired with how many required and
 * optional parameters may follow it. A static table is built when the class loads, and
 * getArguments returns that table. Each instance only holds a name and two counts that never
 * change after construction.
 */
package com.ibm.es.nuvo;

/**
 * Defines the list of startup arguments/switches that are supported.
 */
public class StartupArgument 
{    
    private final static String copyright = "IBM Confidential " +
    		                                "OCO Source Materials " +
    		                                "Program Number: 5724-V36 " +
    		                                "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
    		                                "The source code for this program is not published or otherwise divested of its trade secrets, " +
    		                                "irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Used to determine what args are supported
     */
    public static final String TraceArg = "-trace";
    public static final String NoCrawlArg = "-noCrawl";    
    public static final String StatusArg = "-status";
    public static final String RedirectConsoleArg = "-redirectConsoleToFile";
    public static final String HelpArg = "-?";
    /**
     * A bare "?" is a second help switch, so "-?" and "?" both have their own entry in the table.
     */
    public static final String HelpArg2 = "?";
    
    /**
     * The table has six entries, all with zero required and zero optional parameters, so every
     * supported switch stands alone. The entries follow the order of the constants above.
     */
    private static StartupArgument args[] = new StartupArgument[] {
                                                                    new StartupArgument(TraceArg, 0, 0),
                                                                    new StartupArgument(NoCrawlArg, 0, 0),
                                                                    new StartupArgument(StatusArg, 0, 0),
                                                                    new StartupArgument(RedirectConsoleArg, 0, 0),
                                                                    new StartupArgument(HelpArg, 0, 0),
                                                                    new StartupArgument(HelpArg2, 0, 0)                                                                    
                                                                   };
    
    private String name = null;
    private int numRequiredParams = 0;
    private int numOptionalParams = 0;
	
    /**
     * The suppression covers the static-analysis warning about a public method exposing a static
     * array. Each call returns this same array instance, not a copy.
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value={"MS"},justification="ok")
	public static StartupArgument[] getArguments() {
    	return args;
    }
    
    /**
     * The constructor is public, but only the six instances in the static table are returned by
     * getArguments.
     */
    public StartupArgument(String name, int numRequiredParams, int numOptionalParams) {
    	this.name = name;
    	this.numRequiredParams = numRequiredParams;
    	this.numOptionalParams = numOptionalParams;
    }
    
    public String getName() {
    	return name;
    }
    
    public int getNumOptionalParams() {
    	return numOptionalParams;
    }
    
    public int getNumRequiredParams() {
    	return numRequiredParams;
    }    	
}
