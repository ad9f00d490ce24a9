package com.ibm.es.crawler.utilities.logging.ras;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.logging.oss.OSSLogger;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.Logger;
import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;
import com.ibm.websphere.ras.Manager;
import com.ibm.es.oss.message.Codes;

/**
 * The logger implementation using the RAS logging facility.
 *
 */
public class RASLogger extends OSSLogger
{
    private String loggedClass;
    private String classNamePrefix;
    private int classNamePrefixLength;
    private RASMessageLogger messageLogger;
    private RASTraceLogger traceLogger;

    // An instance of CrawlerMessageListener will be used to
    // route OSS messages to the registered RASLogger.
    private static CrawlerMessageListener listener = null;

    private static final String RAS_ORGANIZATION = "IBM";
    private static final String RAS_PRODUCT = "IIES";
    private static final String RAS_COMPONENT = "IIES Crawler";
    private static final String RAS_GROUP = "IIES_Crawler";

    /**
     * Initializes RASLogger.
     *
     * @param logClass
     * the source object.
     */
    public void doInitialize( Class logClass )
    {
        super.doInitialize( logClass );

        // The class name prefix is stripped from function names in messages.
        loggedClass = logClass.getName();
        // The prefix keeps its trailing dot, so "a.b.Crawler.run" becomes "run". Names from other
        // classes are left whole.
        classNamePrefix = logClass.getName() + ".";
        classNamePrefixLength = classNamePrefix.length();

        Manager manager = Manager.getManager();
        // Only the trace logger joins the group. The message logger does not.
        traceLogger = manager.createRASTraceLogger( RAS_ORGANIZATION, RAS_PRODUCT, RAS_COMPONENT, logClass.getName() );
        manager.addLoggerToGroup( traceLogger, RAS_GROUP );
        messageLogger = manager.createRASMessageLogger( RAS_ORGANIZATION, RAS_PRODUCT, RAS_COMPONENT, logClass.getName() );
    }

    /**
     * Returns whether the given log level is enabled or not.
     *
     * @param level
     * Logger#LOG_LEVEL_XXX
     * @return true if enabled.
     */
    public boolean doWouldLog( int level )
    {
        // ERROR, WARN and INFO check RAS message types 4, 2 and 1. DEBUG checks trace type 1024,
        // while TRACE and TRACE_DETAIL both check 16. Unlisted levels return true, where OSSLogger
        // returns false.
        switch( level )
        {
            case LOG_LEVEL_ERROR:
                return messageLogger.isLoggable( 4L );
            case LOG_LEVEL_WARN:
                return messageLogger.isLoggable( 2L );
            case LOG_LEVEL_INFO:
                return messageLogger.isLoggable( 1L );
            case LOG_LEVEL_DEBUG:
                return traceLogger.isLoggable( 1024L );
            case LOG_LEVEL_TRACE:
                return traceLogger.isLoggable( 16L );
            case LOG_LEVEL_TRACE_DETAIL:
                return traceLogger.isLoggable( 16L );
        }

        return true;
    }

    /**
     * Logs an error message.
     * The message is passed on to OSS and routed back by CrawlerMessageListener.
     * @param message
     * Message instance
     */
    public void doError( Message message )
    {
        // Requires initialize() to have run, since listener is set only there. Registering before
        // logging lets the listener find this logger by function ID when the message comes back.
        listener.registerLogger( message.getFunctionId(), this );

        // Listener will resolve the message and send it to this logger.
        super.doError( message );
    }

    /**
     * Logs an warning message.
     * The message is passed on to OSS and routed back by CrawlerMessageListener.
     * @param message
     * Message instance
     */
    public void doWarn( Message message )
    {
        listener.registerLogger( message.getFunctionId(), this );

        // Listener will resolve the message and send it to this logger.
        super.doWarn( message );
    }

    /**
     * Logs an information message.
     * The message is passed on to OSS and routed back by CrawlerMessageListener.
     * @param message
     * Message instance
     */
    public void doInfo( Message message )
    {
        listener.registerLogger( message.getFunctionId(), this );

        // Listener will resolve the message and send it to this logger.
        super.doInfo( message );
    }

    /**
     * A callback for CrawlerMessageListener. This method is not called inside this class.
     * @param acmeSeverity The RAS message type
     * @param functionName The function name; the class name prefix is stripped
     * @param messageString A resolved string.
     */
    public void log( long acmeSeverity, String functionName, String messageString )
    {
        // Same prefix stripping as getShortFunctionName.
        if( functionName.startsWith( classNamePrefix ) )
        {
            functionName = functionName.substring( classNamePrefixLength );
        }

        messageLogger.textMessage( acmeSeverity, loggedClass, functionName, messageString );
    }

    /**
     * Logs the debugMsg.
     *
     * @param functionId
     * the function ID.
     * @param debugMsg
     * the string message.
     */
    public void doDebug( int functionId, String debugMsg )
    {
        // Debug, trace and trace-detail output all use trace type 16.
        traceLogger.trace( 16L, loggedClass, getShortFunctionName( functionId ), debugMsg );
    }

    /**
     * Logs at the entry of a method using no-trace level mode. Any given method argument is logged.
     *
     * @param functionId
     * the function ID.
     * @param argument
     * the method argument.
     */
    public void doEntry1( int functionId, Object argument )
    {
        // All three entry levels share one entry call at type 4. The exits do the same through
        // doAllExit.
        doAllEntry( functionId, argument );
    }

    /**
     * Logs at the exit of a method using no-trace level mode.
     *
     * @param functionId
     * the function ID.
     * @param returnValue
     * the returned value.
     */
    public void doExit1( int functionId, int returnValue )
    {
        doAllExit( functionId, returnValue );
    }

    /**
     * Logs for trace-level mode.
     *
     * @param functionId
     * the function ID.
     * @param debugMsg
     * the string to be logged.
     */
    public void doTrace( int functionId, String debugMsg )
    {
        traceLogger.trace( 16L, loggedClass, getShortFunctionName( functionId ), debugMsg );
    }

    /**
     * Logs at the entry of a method using trace-level mode. Any given method argument is logged.
     *
     * @param functionId
     * the function ID.
     * @param argument
     * the method argument.
     */
    public void doEntry2( int functionId, Object argument )
    {
        doAllEntry( functionId, argument );
    }

    /**
     * Logs at the exit of a method using trace-level mode.
     *
     * @param functionId
     * the function ID.
     * @param returnValue
     * the returned value.
     */
    public void doExit2( int functionId, int returnValue )
    {
        doAllExit( functionId, returnValue );
    }

    /**
     * Logs for trace-detail level mode.
     *
     * @param functionId
     * the function ID.
     * @param debugMsg
     * the value to be logged.
     */
    public void doTraceDetail( int functionId, String debugMsg )
    {
        traceLogger.trace( 16L, loggedClass, getShortFunctionName( functionId ), debugMsg );
    }

    /**
     * Logs at the entry of a method using trace-detail level mode. Any given method argument is logged.
     *
     * @param functionId
     * the function ID.
     * @param argument
     * the method argument.
     */
    public void doEntry3( int functionId, Object argument )
    {
        doAllEntry( functionId, argument );
    }

    /**
     * Logs at the exit of a method using trace-detail level mode.
     *
     * @param functionId
     * the function ID.
     * @param returnValue
     * the returned value.
     */
    public void doExit3( int functionId, int returnValue )
    {
        doAllExit( functionId, returnValue );
    }

    /**
     * Audits the message as an information message.
     *
     * @param message
     * the Message object.
     */
    public void doAudit( Message message )
    {
        // Audit goes through doInfo into the RAS message log, because initialize() turns off the
        // OSS audit log.
        doInfo( message );
    }

    /**
     * Audits an exception.
     *
     * @param thrown
     * the Throwable object.
     */
    public void doAuditStackTrace( Throwable thrown )
    {
        // The stack trace becomes text in a new message with function ID 0 and a fixed code. It is
        // then audited as information.
        doAudit( new Message( 0, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, "An exception caught." + getStackTrace( thrown ) ) );
    }

    /**
     * Initializes RASLogger.
     *
     */
    static void initialize()
    {
        // Disable OSS message log; messages are routed through the listener instead.
        Logger.getLogger().setEnableLogging(false);

        // The fallback logger is the one LogManager holds for RASLogger.
        listener = new CrawlerMessageListener( (RASLogger)LogManager.instance().getLogger( RASLogger.class ) );
        Logger.getLogger().addMessageListener( listener );

        // Disable OSS audit log.
        AuditLogger.getLogger().setEnableLogging(false);
    }

    private String getShortFunctionName( int functionId )
    {
        String funcName = getFunctionName( functionId );
        if( funcName.startsWith( classNamePrefix ) )
        {
            funcName = funcName.substring( classNamePrefixLength );
        }

        return funcName;
    }

    private void doAllEntry( int functionId, Object argument )
    {
        if( argument instanceof Object[] )
        {
            // An array goes to the entry overload that takes Object[]. Any other value, including
            // null, goes to the single-object overload.
            traceLogger.entry( 4L, loggedClass, getShortFunctionName( functionId ), (Object[])argument );
        }
        else
        {
            traceLogger.entry( 4L, loggedClass, getShortFunctionName( functionId ), argument );
        }
    }

    private void doAllExit( int functionId, int returnValue )
    {
        // The int return value is boxed, because the exit call takes an object.
        traceLogger.exit( 4L, loggedClass, getShortFunctionName( functionId ), new Integer( returnValue ) );
    }
}
