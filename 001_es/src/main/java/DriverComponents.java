/*
 * Runs one control command, start, stop or check, against the components listed in the Automate
 * properties file. main checks the first argument and creates the IAutomate implementation by
 * reflection. It has that implementation load the component list, and only when loading returns
 * true does it call the matching start, stop or check method.
 */
import com.ibm.es.control.cmdline.CmdLine;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.util.automate.IAutomate;

/**
 * Starts, stops or checks all components specified in the Automate Properties file.
 */
public class DriverComponents
{

    public static IAutomate automate = null;
    public static String automateClassName = "com.ibm.es.control.util.automate.impl.AutomateImpl";

    /**
     * Driver command line interface
     */
    public DriverComponents()
    {

    }

    /**
     * Prints command line options.
     */
    public static void printUsage()
    {
        System.out.println("DriveComponents [start|stop|check]");
    }

    /**
     * Driver command line interface
     */
    public static void main(String[] args)
    {
        String cmd = "";
        // With no argument, or a first argument other than the three commands, it prints usage and
        // exits with status 1. The comparison ignores case, so "Stop" is accepted.
        if (args.length == 0)
        {
            printUsage();
            System.exit(1);
        }
        else
        {
            cmd = args[0];
            if (!cmd.equalsIgnoreCase("start") && !cmd.equalsIgnoreCase("stop")
                    && !cmd.equalsIgnoreCase("check"))
            {
                printUsage();
                System.exit(1);
            }

        }

        cmd = args[0];
        try
        {
            boolean load = false;
            // The implementation is found by class name at run time; a missing class or a failed
            // cast ends up in the catch below.
            automate =
                    (IAutomate) Class
                            .forName("com.ibm.es.control.util.automate.impl.AutomateImpl")
                            .newInstance();
            if (automate != null)
            {
                load = automate.loadComponents(IConfigConstants.AutomateProperties);
            }

            if (load && cmd.equalsIgnoreCase("start"))
            {
                automate.startComponents();
            }
            else if (load && cmd.equalsIgnoreCase("stop"))
            {
                automate.stopComponents();
            }
            else if (load && cmd.equalsIgnoreCase("check"))
            {
                automate.checkComponents();
            }

        }

        catch (Exception e)
        {
            // Failures are only printed, and main then returns normally.
            CmdLine.println(e.getMessage());
        }

    }

}
