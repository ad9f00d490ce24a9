package com.ibm.es.control.cmdline;

/**
 * Process exit codes passed to System.exit by CmdLine.main. Success is 0; errors run from 101 to
 * 109 as offsets from the base of 100.
 */
public interface ICommandCodes {
    /** No error code for finishing the process normally */
    final int CODE_ERROR_NONE = 0;

    /** Base error code for the exception handling */
    final int CODE_ERROR_BASE = 100;

    /** Exception as unknown */
    final int CODE_ERROR_GENERAL = CODE_ERROR_BASE + 1;

    /** No loading class */
    final int CODE_ERROR_INSTANTIATION_EXCEPTION = CODE_ERROR_BASE + 2;

    /** No accessing class */
    final int CODE_ERROR_ACCESS_EXCEPTION = CODE_ERROR_BASE + 3;

    /** No executing class */
    final int CODE_ERROR_EXECUTE_EXCEPTION = CODE_ERROR_BASE + 4;

    /** Any unknown exception */
    final int CODE_ERROR_THROWABLE = CODE_ERROR_BASE + 5;

    /** No method defined */
    final int CODE_ERROR_NO_SUCH_METHOD = CODE_ERROR_BASE + 6;

    /** Invalid session */
    final int CODE_ERROR_INVALID_SESSION = CODE_ERROR_BASE + 7;

    /** Invalid paramter */
    final int CODE_ERROR_INVALID_PARAMETER = CODE_ERROR_BASE + 8;

    /** Session is not running **/
    final int CODE_ERROR_SESSION_NOT_RUNNING = CODE_ERROR_BASE + 9;
}
