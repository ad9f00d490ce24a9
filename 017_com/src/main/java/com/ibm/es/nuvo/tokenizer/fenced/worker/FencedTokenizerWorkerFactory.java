/*
 * Builds the command line for a separate JVM that runs the fenced tokenizer server, then starts
 * one such process on each createWorker call and wraps it in a FencedTokenizerWorker. The
 * constructor fixes the argument list once, from this JVM's java.home, class path and library path
 * plus optional caller properties (vmargs, vmargs_N, replace, replace_N, debugPort). With no
 * replacement rule, that list goes into one shared ProcessBuilder. With rules, it is kept raw in
 * args, and createWorker rewrites a copy for each worker using the process index from its props.
 * createWorker is synchronized, so launches happen one at a time.
 */
package com.ibm.es.nuvo.tokenizer.fenced.worker;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.tokenizer.fenced.server.FencedTokenizerServer;
import com.ibm.es.nuvo.util.OSUtils;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.manager.fenced.FencedWorkerManager;
import com.ibm.es.nuvo.util.remoteprocess.worker.fenced.FencedWorkerFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A factory to create FencedTokenizerWorker objects
 *
 */
class FencedTokenizerWorkerFactory implements FencedWorkerFactory<FencedTokenizerWorker>
{
    private static final String COPYRIGHT = 
        "IBM Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + 
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";
    
    /**
     * Shared launcher used for every worker when no replacement rule exists; it stays null
     * otherwise, which is how createWorker picks the per-worker path.
     */
    private ProcessBuilder builder;
    
    /**
     * Unrewritten argument list, set only when replacements is non-null; createWorker copies it
     * and never changes it.
     */
    private List<String> args;

    /**
     * Ordered pairs of regex and base number; the list is non-null as soon as any replace property
     * was seen, even if no rule in it parsed.
     */
    private List<Map.Entry<String, Integer>> replacements;
    
    private static final String JAVA_EXE = "java.exe";
    
    private static final String JAVA_UNIX_EXE = "java";
    
    private static final String className = FencedTokenizerWorkerFactory.class.getName();
    
    private final static ExtendedLogger tracer = 
        ExtendedLogger.getLogger("NuvoTracer." + className);
        
    /**
     * Pattern used to parse a replacement rule of the form regex=number.
     */
    private static final Pattern REPLACE_RULE = Pattern.compile("([^=]*)=([0-9]+)");
    
    /**
     * Constructor 
     * @param props
     * @throws RemoteProcessException
     */
    FencedTokenizerWorkerFactory(Properties props) throws RemoteProcessException
    {
        final String METHOD = "<init (props)>";
        String sig = this.getClass().getName();
        tracer.entering(sig, METHOD);
        
        // Class path and library path are inherited from this JVM, so the child sees the same
        // classes and native libraries as the parent.
        Properties properties = System.getProperties();
        String javaHome = properties.getProperty("java.home"); //$NON-NLS-1$
        String classPath = properties.getProperty("java.class.path");
        String libPath = properties.getProperty("java.library.path");
        final String serverClass = FencedTokenizerServer.class.getName();
        File javaExe;
        // The launcher is javaHome/bin/java.exe on Windows and javaHome/bin/java elsewhere;
        // getCanonicalPath below resolves it, and its IOException becomes a
        // RemoteProcessException.
        if (OSUtils.isWindows())
        {
            javaExe = new File(javaHome + File.separator + "bin" + File.separator + JAVA_EXE);
        }
        else
        {
            javaExe = new File(javaHome + File.separator + "bin" + File.separator + JAVA_UNIX_EXE);
        }
        // Double quotes are stripped since ProcessBuilder hands each list element to the child as
        // a single argument; a trailing path separator is appended to both paths.
        classPath = classPath.replaceAll("\"", "");
        classPath = classPath + File.pathSeparator;
        libPath = libPath.replaceAll("\"", "");
        libPath = libPath + File.pathSeparator;
        try
        {
            //check whether there is vmargs
            List<String> aArgs = new ArrayList<String>();
            aArgs.add(javaExe.getCanonicalPath());
            aArgs.add("-cp");
            aArgs.add(classPath);
            //add console.encoding
            aArgs.add("-Dconsole.encoding=" + properties.getProperty("file.encoding"));
            aArgs.add("-Djava.library.path=" + libPath);
            // Tracks whether the caller supplied a heap limit; only arguments that start with -Xmx
            // count.
            boolean xmxSet = false;
            if (props != null)
            {
                // vmargs is added whole as one argument. The numbered vmargs_0, vmargs_1 and so on
                // are read only when vmargs exists, and reading stops at the first missing index,
                // so with vmargs_0 and vmargs_2 set, vmargs_2 is dropped.
                String vmargs = props.getProperty("vmargs");
                if (vmargs != null)
                {
                    aArgs.add(vmargs);
                    if (vmargs.startsWith("-Xmx"))
                    {
                        xmxSet = true;
                    }
                    String vmarg;
                    int iVmarg = 0;
                    while( (vmarg = props.getProperty("vmargs_" + iVmarg)) != null)
                    {
                        aArgs.add(vmarg);
                        if (vmarg.startsWith("-Xmx"))
                        {
                            xmxSet = true;
                        }
                        iVmarg++;
                    }
                }
                
                // Get replacement rule.
                vmargs = props.getProperty("replace");
                // Same scheme for replacement rules: replace, then replace_0, replace_1 and so on
                // until the first missing index. They change no argument here and are applied in
                // createWorker.
                if (vmargs != null)
                {
                    addReplacementRule(vmargs);
                    
                    int iVmarg = 0;
                    String vmarg;
                    while( (vmarg = props.getProperty("replace_" + iVmarg)) != null)
                    {
                        addReplacementRule(vmarg);
                        iVmarg++;
                    }
                }
                
                // Optional debug port for the child JVM
                String debugPort = props.getProperty("debugPort");
                // A debugPort that is not a number or is not positive is ignored. A valid one adds
                // JDWP options with suspend=y, so the child waits for a debugger to attach before
                // it runs.
                if (debugPort != null)
                {
                    try
                    {
                        int port = Integer.parseInt(debugPort);
                        if (port > 0)
                        {
                            // set debug port for the newly created process.
                            aArgs.add("-Xdebug");
                            aArgs.add("-Xnoagent");
                            aArgs.add("-Xrunjdwp:transport=dt_socket,address=" + port + ",server=y,suspend=y");
                        }
                    }
                    catch (Throwable t)
                    {
                    }                    
                }
            }
            // Without a caller -Xmx, the child gets this JVM's Runtime.maxMemory() in bytes; for
            // example, a parent limit of 512 MB yields -Xmx536870912.
            if (!xmxSet)
            {
                aArgs.add("-Xmx" + Runtime.getRuntime().maxMemory());
            }
            // JVM options must come before the main class; the three configuration paths after it
            // are program arguments for the server.
            aArgs.add(serverClass);
            aArgs.add(GlobalConfiguration.getConfiguration().getInstallPath());
            aArgs.add(GlobalConfiguration.getConfiguration().getConfigPath());
            aArgs.add(GlobalConfiguration.getConfiguration().getCollectionPath());
            
            // If replacement rules are set, the arguments differ per worker,
            // so one ProcessBuilder cannot be reused.
            if (replacements == null)
            {
                builder = new ProcessBuilder(aArgs);
            }
            else
            {
                // args keeps this very list, so nothing may add to aArgs after this point.
                args = aArgs;
            }
        }
        catch (IOException e)
        {
            throw new RemoteProcessException(e);
        }
        tracer.exiting(sig, METHOD);
    }
    
    /**
     * Adds a replacement rule of the form "regex=number".
     * <p>
     * When a worker is created, every match of the regex in the launch
     * arguments is replaced by the number plus the worker's process index.
     * A rule that does not match the form is ignored.
     * </p>
     * @param replacementRule the rule to add
     */
    private void addReplacementRule(String replacementRule)
    {
        // The list is created before the rule is parsed, so even a malformed rule switches the
        // factory to per-worker argument rewriting.
        if (replacements == null)
        {
            replacements = new ArrayList<Map.Entry<String, Integer>>();
        }
        // find() searches rather than matching the whole string, so the first "text=digits" run is
        // used, and a rule without one is dropped. Digits too large for an int make
        // Integer.valueOf throw NumberFormatException out of the constructor.
        Matcher m = REPLACE_RULE.matcher(replacementRule);
        if (m.find()) 
        {
            final String key = m.group(1);
            final Integer value = Integer.valueOf(m.group(2));
            // Read-only entry: setValue throws UnsupportedOperationException.
            Map.Entry<String, Integer> rule = new Map.Entry<String, Integer>() 
            {

                public String getKey() 
                {
                    return key;
                }

                public Integer getValue() 
                {
                    return value;
                }

                public Integer setValue(Integer v) 
                {
                    throw new UnsupportedOperationException("Not implemented");
                }
            };
            replacements.add(rule);
        }
    }

    /**
     * This method creates a new FencedTokenizerWorker.
     * @param props may carry the process index used by the replacement rules
     * @return a FencedTokenizerWorker
     * @see com.ibm.es.nuvo.util.remoteprocess.worker.fenced.FencedWorkerFactory#createWorker(java.util.Properties)
     */
    public synchronized FencedTokenizerWorker createWorker(Properties props) throws RemoteProcessException
    {
        final String METHOD = "createWorker";
        String sig = this.getClass().getName();
        tracer.entering(sig, METHOD);
        Process p;
        
        // Per-worker path: when builder is null, a fresh ProcessBuilder is built from a rewritten
        // copy of args.
        ProcessBuilder pBuilder = builder;
        
        // If no ProcessBuilder has been assigned due to replacement rule is  
        // set, create new from the mapping set in args. 
        if (pBuilder == null)
        {
            // Replace the process index for the current worker
            List<String> newArgs = new ArrayList<String>();
            // -1 marks an unusable index. It survives when props is null (getProperty then throws
            // NullPointerException, caught below) or when the index is not numeric. A missing
            // index property defaults to 0.
            int processIndex = -1;
            try
            {
                processIndex = Integer.valueOf(props.getProperty(FencedWorkerManager.PROP_INDEX, "0"));
            } 
            catch (Throwable t) 
            {
            }
            
            // With no usable index, the child gets args unchanged and the event is traced at FINE.
            if (processIndex < 0)
            {
                newArgs.addAll(args);
                if (tracer.isLoggable(Level.FINE))
                {
                    Message msg = new Message("G0002I.TRACE_MESSAGE");
                    msg.addArgument("The process index was not set properly.  Ignored.");
                    tracer.log(Level.FINE, msg);
                }                    
            }
            else
            {
                try
                {
                    // Replace the original index according to the match rules.
                    for (String arg: args)
                    {
                        // Each rule is applied in list order with String.replaceAll, so the key is
                        // a regex and later rules see earlier output. For example, rule
                        // "PORT=5000" with process index 2 turns the argument "-Dport=PORT" into
                        // "-Dport=5002".
                        for (Map.Entry<String, Integer> r: replacements) 
                        {
                            arg = arg.replaceAll(r.getKey(), Integer.toString(r.getValue()+processIndex));
                        }
                        
                        newArgs.add(arg);
                    }
                } 
                catch (Throwable t)
                {
                    // Any failure, such as a key that is not a valid regex, discards all partial
                    // rewriting and falls back to the original args.
                    if (tracer.isLoggable(Level.FINE))
                    {
                        Message msg = new Message("G0002I.TRACE_MESSAGE");
                        msg.addArgument("The process args were not replaced : " + t.getMessage());
                        tracer.log(Level.FINE, msg);
                    }
                    newArgs.clear();
                    newArgs.addAll(args);
                }
            }
            pBuilder = new ProcessBuilder(newArgs);
        }
        
        try
        {
            // The full command is joined with spaces only when FINE tracing is on, so the join
            // costs nothing otherwise.
            if (tracer.isLoggable(Level.FINE))
            {
                List<String> strs = pBuilder.command();
                StringBuilder sb = new StringBuilder();
                for (String str: strs)
                {
                    sb.append(str).append(' ');
                }
                Message m = new Message("G0002I.TRACE_MESSAGE");
                m.addArgument("Starting subprocess.." + " Command: " + sb.toString().trim());
                tracer.log(Level.FINE, m);
            }

            // A start() failure surfaces as IOException and is rethrown as RemoteProcessException;
            // a started Process goes straight to the FencedTokenizerWorker constructor.
            p = pBuilder.start();
            
            if (tracer.isLoggable(Level.FINE))
            {
                Message m = new Message("G0002I.TRACE_MESSAGE");
                m.addArgument("Finished launching subprocess.");
                tracer.log(Level.FINE, m);
            }
            

            FencedTokenizerWorker worker = new FencedTokenizerWorker(p);
            
            if (tracer.isLoggable(Level.FINE))
            {
                Message m = new Message("G0002I.TRACE_MESSAGE");
                m.addArgument("A worker has been initialized.");
                tracer.log(Level.FINE, m);
            }
            tracer.exiting(sig, METHOD);
            return worker;
        }
        catch (IOException e)
        {
            throw new RemoteProcessException(e);
        }
    }
}
