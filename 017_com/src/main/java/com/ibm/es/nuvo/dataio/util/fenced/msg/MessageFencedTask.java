package com.ibm.es.nuvo.dataio.util.fenced.msg;

import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.dataio.DataIOType;
import com.ibm.es.nuvo.dataio.export.ExportException;
import com.ibm.es.nuvo.dataio.ingest.IngestException;
import com.ibm.es.nuvo.dataio.util.fenced.AbstractFencedProcess;
import com.ibm.es.nuvo.dataio.util.fenced.FencedProcessException;
import com.ibm.es.nuvo.dataio.util.fenced.MessageContent;
import com.ibm.es.nuvo.dataio.util.fenced.MessageHandler;
import com.ibm.es.nuvo.dataio.util.fenced.ProcessConstants;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.OSUtils;
import com.ibm.es.nuvo.util.uri.FSURIUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Runs data IO in a separate OS process. PST uses a native executable over its stdin/stdout. NSF
 * uses a child JVM that is given, on its command line, the port returned by
 * messageHandler.startServer.
 */
public class MessageFencedTask extends AbstractFencedProcess
    implements ProcessConstants
{

    private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 "
        + "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The "
        + "source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office."; //$NON-NLS-1$

    private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo."
        + com.ibm.es.nuvo.dataio.util.fenced.msg.MessageFencedTask.class.getName());

    private final ProcessBuilder builder;

    protected InputStream dis;

    protected OutputStream dos;

    MessageHandler messageHandler = new MessageHandler();

    boolean isPipe;

    Thread handleThread;

    /**
     * @param dataType
     *            String containing datatype
     * @throws FencedProcessException
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "DLS", justification = "This messsage will be used when Exception will happen.")
    public MessageFencedTask(DataIOType.ExtType dataType)
        throws FencedProcessException
    {
        // Starts empty so the error message has an argument even if the failure comes before the
        // path is resolved.
        String exeFile = "";
        try
        {
            GlobalConfiguration globalConfig = GlobalConfiguration.getConfiguration();
            File exe = null;

            if (dataType == DataIOType.ExtType.PST)
            {
                isPipe = true;

                String binPath = globalConfig.getInstallPath() + File.separator + "bin";
                File binDir = new File(binPath);
                exe = new File(binDir, "pstdataio.exe");

                builder = new ProcessBuilder(exe.getCanonicalPath());
                exeFile = exe.getCanonicalPath();
            }
            else if (dataType == DataIOType.ExtType.NSF)
            {
                isPipe = false;
                // The server is started before the command is built, because the port becomes the
                // child's last argument.
                int port = messageHandler.startServer(0);

                Properties props = System.getProperties();

                /*
                 * Get parameters from JVM runtime
                 */
                String jvmHome = props.getProperty("java.home");
                String jvmClasspath = props.getProperty("java.class.path");
                String jvmLibPath = props.getProperty("java.library.path");

                /*
                 * Determine class name to run
                 */
                final String javaClassName = "com.ibm.es.nuvo.dataio.server.NotesDataIOMain";

                /*
                 * Define library path to pass to JVM runtime to load Notes shared library
                 */

                final String normalizedConfigPath = new File(globalConfig.getInstallPath()).getCanonicalPath();

                String notesLibPath, notesDataPath;
                if (OSUtils.isWindows())
                {
                    notesLibPath = normalizedConfigPath + "\\notes.windows";
                    notesDataPath = notesLibPath;
                }
                else
                { // aix
                    notesLibPath = normalizedConfigPath + "/domino.aix/notes/70030/ibmpow";
                    notesDataPath = notesLibPath + File.pathSeparator + normalizedConfigPath + "/domino.aix/notesdata";
                }

                // The Notes library directory goes ahead of the inherited java.library.path, so
                // the child searches it first.
                if (jvmLibPath.length() > 0)
                {
                    jvmLibPath = notesLibPath + File.pathSeparator + jvmLibPath;
                }
                else
                {
                    jvmLibPath = notesLibPath;
                }

                /*
                 * Build out command string array
                 */
                String[] cmds;
                if (OSUtils.isWindows() == true)
                {
                    exe = new File(jvmHome
                        + File.separator
                        + "bin"
                        + File.separator
                        + "java.exe");
                }
                else
                {
                    exe = new File(jvmHome
                        + File.separator
                        + "bin"
                        + File.separator
                        + "java");

                }

                /*
                 * Remove quotes for the Java command.
                 */
                jvmClasspath = jvmClasspath.replaceAll("\"", "");
                jvmLibPath = jvmLibPath.replaceAll("\"", "");

                // Both branches build the same arguments: class path, library path, main class,
                // port.
                if (OSUtils.isWindows())
                {
                    cmds = new String[] {
                        exe.getCanonicalPath(), "-cp", jvmClasspath, "-Djava.library.path=" + jvmLibPath, javaClassName,
                        String.valueOf(port)
                    };
                }
                else
                { // AIX
                    cmds = new String[] {
                        exe.getCanonicalPath(), "-cp", jvmClasspath, "-Djava.library.path=" + jvmLibPath, javaClassName,
                        String.valueOf(port)
                    };
                }
                builder = new ProcessBuilder(cmds);
                exeFile = exe.getCanonicalPath();
                // resolve path:
                Map<String, String> map_env = builder.environment(); // environment of the child process
                // The child environment may hold the search path as "PATH" or "Path". The existing
                // key is updated, so no second entry is added. If neither exists, "PATH" is
                // created.
                String path_lib_key = "PATH"; // variable name for path
                String path_lib_value = map_env.get(path_lib_key);
                if (null == path_lib_value)
                {
                    path_lib_key = "Path";
                    path_lib_value = map_env.get(path_lib_key);
                    if (null == path_lib_value)
                    {
                        path_lib_key = "PATH";
                    }
                }

                String setPathTo;
                // notesDataPath is placed first. On non-Windows this gives
                // "<install>/domino.aix/notes/70030/ibmpow:<install>/domino.aix/notesdata:<old
                // PATH>".
                if (path_lib_value != null && path_lib_value.length() > 0)
                {
                    setPathTo = notesDataPath + File.pathSeparator + path_lib_value;
                }
                else
                {
                    setPathTo = notesDataPath;
                }
                builder.environment().put(path_lib_key, setPathTo);
                if (OSUtils.isAIX())
                { // AIX
                    // On AIX, LIBPATH is set to the same library path passed to java.library.path.
                    builder.environment().put("LIBPATH", jvmLibPath);
                }
            }
            else
            {
                // builder is final, so this branch must still assign it. The RuntimeException is
                // not wrapped, because only IOException is caught below.
                builder = null;
                throw new RuntimeException("dataType:" + dataType + " is not supported.");
            }
        }
        catch (IOException e)
        {
            // IOException can come from startServer or from resolving canonical paths.
            Message msg = new Message("C8100E.CANNOT_START_INGESTPROCESS");
            msg.addArgument(exeFile);
            throw new FencedProcessException(msg, e);
        }
    }

    @Override
    protected void init(Properties parms)
        throws FencedProcessException
    {
    }

    /**
     * args[0] is an Integer command. 0 does nothing. 1 ingests, with args[1] as a path. 2 exports,
     * with args[1] as String[] paths, args[2] as the container path and args[3] as a Boolean. Both
     * 1 and 2 return null; results are read later through getIngestResult and getExportResult.
     */
    @Override
    protected Object performCommand(Object[] args)
        throws FencedProcessException
    {
        if (args == null)
        {
            throw new FencedProcessException(new InvalidArgumentException("args0", "null"));
        }
        if (args.length == 0)
        {
            throw new FencedProcessException(new InvalidArgumentException("args0", "empty"));
        }

        Object ret = null;
        int command = (Integer) args[0];
        switch (command)
        {
        case COMMAND_NO_OPERATION:
        {
        }
            break;
        case COMMAND_INGEST_FILE:
        {
            ret = doIngesting((String) args[1]);
        }
            break;
        case COMMAND_EXPORT_FILE:
        {
            ret = doExporting((String[]) args[1], (String) args[2], (Boolean) args[3]);
        }
            break;
        default:
            throw new FencedProcessException(new InvalidArgumentException("command", String.valueOf(command)));
        }
        return ret;
    }

    /**
     * exitValue is probed right after start. If the child has already exited, its stderr and exit
     * code become the thrown FencedProcessException. An IllegalThreadStateException means the
     * child is still running, which is the normal path to connecting.
     */
    @Override
    protected void startProcess()
        throws FencedProcessException
    {
        BufferedReader reader = null;
        InputStream inputStream = null;
        try
        {
            process = builder.start();
            
            inputStream = process.getErrorStream();
            try
            {
                int serverReturnCode = process.exitValue();

                // Parse out stderr
                reader = new BufferedReader(
                                            new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null)
                {
                    sb.append(line);
                }
                Message msg;
                if (sb.length() == 0)
                {
                    msg = new Message("C8101E.INGESTPROCESS_HAS_BEEN_DIED");
                    msg.addArgument(serverReturnCode);
                }
                else
                {
                    msg = new Message("C8105E.INGESTPROCESS_HAS_BEEN_DIED_WITHERR");
                    msg.addArgument(serverReturnCode);
                    msg.addArgument(sb.toString());
                }
                throw new FencedProcessException(msg);
            }
            catch (IllegalThreadStateException e)
            {
                // process is still running: connect to it
                if (isPipe)
                {
                    // In pipe mode the child's stdout and stdin form the message channel.
                    dis = new BufferedInputStream(process.getInputStream());
                    dos = new BufferedOutputStream(process.getOutputStream());
                    messageHandler.setStreams(dis, dos);
                }
                else
                {
                    messageHandler.setServerSocketStream();
                }
                // The handler is initialized before its thread starts.
                messageHandler.init();
                handleThread = new Thread(messageHandler);
                handleThread.setName("FencedProcessTask");
                handleThread.start();
            }
        }
        catch (IOException e)
        {
            if (inputStream == null)
            {
                // The child process could not be started at all.
                Message startMsg = new Message("C8100E.CANNOT_START_INGESTPROCESS");
                startMsg.addArgument(builder.command().get(0));
                throw new FencedProcessException(startMsg, e);
            }
            // Logged as a timeout first. The exit probe then picks a more specific message: died
            // with or without stderr text, or still running but not ready.
            Message msg = new Message("C8106E.INGESTPROCESS_WAIT_TIMEOUT");
            FencedProcessException ex = new FencedProcessException(msg, e);
            logger.log(ex);
            try
            {
                int serverReturnCode = process.exitValue();

                // Parse out stderr
                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null)
                {
                    sb.append(line);
                }
                if (sb.length() == 0)
                {
                    msg = new Message("C8101E.INGESTPROCESS_HAS_BEEN_DIED");
                    msg.addArgument(serverReturnCode);
                }
                else
                {
                    msg = new Message("C8105E.INGESTPROCESS_HAS_BEEN_DIED_WITHERR");
                    msg.addArgument(serverReturnCode);
                    msg.addArgument(sb.toString());
                }
                throw new FencedProcessException(msg);
            }
            catch (IOException e1)
            {
                msg = new Message("C8106E.INGESTPROCESS_WAIT_TIMEOUT");
                throw new FencedProcessException(msg, e1);
            }
            catch (IllegalThreadStateException e2)
            {
                msg = new Message("C8107E.INGESTPROCESS_HAS_NOT_DIED_BUT_NOTREADY");
                throw new FencedProcessException(msg, e2);
            }
        }
        finally
        {
            // Close reader for stderr
            if (reader != null)
            {
                // Closing the BufferedReader also closes the error stream it wraps, so inputStream
                // is cleared to skip the second close below.
                try
                {
                    reader.close();
                    inputStream = null;
                }
                catch (IOException e)
                {
                    /*
                     * Set inputStream to null even if closing failed.
                     */
                    inputStream = null;
                }
            }
            // Close errorStream only if reader has not been able to init
            try
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch (IOException ignore)
            {
            }
        }
    }

    /**
     * Asks the child to terminate through the message channel; the exitValue call only probes.
     * After this method messageHandler is null, so the result methods must not be called again.
     */
    @Override
    protected void term()
        throws FencedProcessException
    {
        if (messageHandler != null)
        {
            messageHandler.sendRequestTermination();
        }
        try
        {
            if (process != null)
            {
                process.exitValue();
            }
        }
        catch (IllegalThreadStateException e)
        {
            // process not yet terminated
        }
        /*
         * Terminate the handler thread
         */
        handleThread.interrupt();
        try
        {
            // Waits at most 10000 ms for the handler thread to finish.
            handleThread.join(10000);
        }
        catch (InterruptedException e)
        {
        }
        // Only socket mode has a server socket for messageHandler.term to close.
        if (messageHandler != null && !isPipe)
        {
            messageHandler.term();
        }
        messageHandler = null;
    }

    /**
     * call blocked method in superclass.(performCommand)
     * 
     * @param path
     *            path of file to be ingested.
     * @return Object(null)
     */
    public Object ingestFile(String path)
        throws FencedProcessException
    {
        File file;
        try
        {
            // The path is resolved and canonicalized before it is sent as command 1.
            file = FSURIUtil.getFileObject(path);
            return process(new Object[] {
                Integer.valueOf(COMMAND_INGEST_FILE), file.getCanonicalPath()
            });
        }
        catch (IOException e)
        {
            throw new FencedProcessException(e);
        }
    }

    /**
     * @param paths
     *            paths of ingested file to be exported.
     * @param path
     *            path of the container file to be exported.
     * @param isOutlook
     *            in the case of exporting a message. isOutlook indicates if the object to be exported is an Outlook or not.
     * @return Object(null)
     */
    public Object exportFile(String[] paths, String path, Boolean isOutlook)
        throws FencedProcessException
    {
        // The element order must match the casts in performCommand for command 2.
        return process(new Object[] {
            Integer.valueOf(COMMAND_EXPORT_FILE), paths, path, isOutlook
        });
    }

    /**
     * get MessageContent of ingest result.
     * 
     * @param sourceName
     *            source name of the target message.
     * @return MessageContent is as following. IsSuccess : whether ingesting success result or failed. sourceName : source name of
     *         target stream message. (original message has this name in the container.) tocrbID : an entry id in a TOCR table.
     *         failureClass : class name of Exception when ingesting is failed. If it is on success, this value is null. message :
     *         error message when ingesting is failed. If it is on success, this value is null.
     * @throws IngestException
     *             get error in case where IngestStreams thrown. Inner class may be exist in this exception.
     */
    public MessageContent getIngestResult(String sourceName)
        throws IngestException
    {
        MessageContent ret;
        try
        {
            // Any other Throwable is wrapped by IngestException.handleUnknownException with an
            // empty message argument.
            ret = messageHandler.getResult(sourceName, MessageHandler.TaskType.INGEST);
        }
        catch (IngestException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            throw IngestException.handleUnknownException("", e);
        }

        return ret;
    }

    /**
     * get MessageContent of export result.
     * 
     * @return MessageContent is as following. IsSuccess : whether exporting success result or failed. sourceName : source name of
     *         target stream message. (original message has this name in the container.) tocrbID : an entry id in a TOCR table.
     *         failureClass : class name of Exception when ingesting is failed. If it is on success, this value is null. message :
     *         error message when ingesting is failed. If it is on success, this value is null.
     * @throws ExportException
     *             get error in case where MessageHandler thrown. Inner class may be exist in this exception.
     */
    public Object getExportResult()
        throws ExportException
    {
        // Drains results until getResult returns null. Only the last result is returned, or null
        // if there was none; earlier results are discarded.
        MessageContent ret = null;
        try
        {
            while (true)
            {
                MessageContent iRet = messageHandler.getResult(null, MessageHandler.TaskType.EXPORT);
                if (iRet == null)
                    break;
                ret = iRet;
            }
        }
        catch (ExportException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            throw new ExportException(e);
        }

        return ret;
    }

    private Object doIngesting(String path)
        throws FencedProcessException
    {
        // Returns right after sending; the outcome is read later with getIngestResult.
        messageHandler.sendRequestIngesting(path);
        return null;
    }

    private Object doExporting(String[] paths, String path, Boolean isOutlook)
        throws FencedProcessException
    {
        messageHandler.sendRequestExporting(paths, path, isOutlook);
        return null;
    }
}
