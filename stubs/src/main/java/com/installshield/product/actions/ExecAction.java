// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product.actions;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.util.ProcessExec;

/** Stand-in for the installer runtime's run-a-command product action (another maker's host
 * program): runs the command at install and keeps its exit code. */
public class ExecAction extends ProductAction {
    private String command;
    private String[] arguments = new String[0];
    private int returnValue;

    public String getCommand() {
        return command;
    }

    public void setCommand(String c) {
        command = c;
    }

    public String[] getArguments() {
        return arguments;
    }

    public void setArguments(String[] a) {
        arguments = a;
    }

    public int getReturnValue() {
        return returnValue;
    }

    public void install(ProductActionSupport support) throws ProductException {
        String[] args = new String[arguments.length];
        for (int i = 0; i < args.length; i++)
            args[i] = resolveString(arguments[i]);
        ProcessExec p = new ProcessExec(resolveString(command), args);
        try {
            p.executeProcess();
        } catch (com.installshield.util.ProcessExecException e) {
            throw new ProductException(e);
        }
        returnValue = p.getExitCode();
    }
}
