/*
 * Contract for every command handler: print its help, and run a command that returns an exit code.
 */
package com.ibm.es.control.cmdline;

public interface ICommandHandler
{
	public final static String ARG_SINGLE_PREFIX = "-";
	public final static String ARG_DOUBLE_PREFIX = "--";

	public abstract void printHelp();

	public abstract int handleCommand(String[] argv);
}
