// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizardx.actions;

import com.installshield.util.ProcessExec;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

/** Stand-in for the installer runtime's run-a-command wizard action (another maker's host
 * program): runs the command with its arguments, stdout and stderr to the given files. */
public class ExecWizardAction extends WizardAction {
    private String command;
    private String[] arguments = new String[0];
    private String stdoutDestination;
    private String stderrDestination;
    private int exitCode;

    public String getCommand() { return command; }
    public void setCommand(String c) { command = c; }
    public String[] getArguments() { return arguments; }
    public void setArguments(String[] a) { arguments = a; }
    public String getStdoutDestination() { return stdoutDestination; }
    public void setStdoutDestination(String s) { stdoutDestination = s; }
    public String getStderrDestination() { return stderrDestination; }
    public void setStderrDestination(String s) { stderrDestination = s; }
    public int getExitCode() { return exitCode; }

    public void execute(WizardBeanEvent event) {
        String[] args = new String[arguments.length];
        for (int i = 0; i < args.length; i++)
            args[i] = resolveString(arguments[i]);
        ProcessExec p = new ProcessExec(resolveString(command), args);
        if (stdoutDestination != null)
            p.outputDestination = resolveString(stdoutDestination);
        if (stderrDestination != null)
            p.errDestination = resolveString(stderrDestination);
        try {
            p.executeProcess();
        } catch (com.installshield.util.ProcessExecException e) {
            logEvent(this, "err", e);
        }
        exitCode = p.getExitCode();
    }
}
