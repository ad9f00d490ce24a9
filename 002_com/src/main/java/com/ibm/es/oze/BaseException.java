/*
 * Checked exception that carries a message code and optional arguments and can convert itself to
 * the OSS BaseException. toOSS resolves the code through getMessageEntry, then walks the cause
 * chain, taking the error message of each OSS exception and building a Message by reflection for
 * other causes that expose getMessageCode and getArgs. The result carries this exception's stack
 * trace and arguments, followed by the collected messages. getMessageEntry and convertArgs are
 * public static helpers that toOSS uses for both this exception and its causes.
 */
package com.ibm.es.oze;

import com.ibm.es.oss.Message;
import com.ibm.es.oss.message.MessageEntry;
import com.ibm.es.util.Lookup;
import com.ibm.es.util.logging.ThirdPartyMessageMapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 例外基底クラス<br>
 * プロジェクトの例外クラスはこのクラスを継承して作成してください。<br>
 * 利用方法：<br>
 * <code>public class PermissionDeniedException extends BaseException{<br>
 *   public PermissionDeniedException(String fileame){<br>
 *     super("message.id", new Object[]{fileame});<br>
 *   }<br>
 * }<br>
 * void testFunction() throws PermissionDeniedException{<br>
 *   throw new PermissionDeniedException("/home/test.log")<br>
 * }<br>
 * void cauth(){<br>
 *   try{<br>
 *     testFunction();<br>
 *   }catch(PermissionDeniedException e){<br>
 *     e.getMessageCode();<br>
 *   }<br>
 * }
 * </code>
 *
 */
public class BaseException extends Exception {
    private static final long serialVersionUID = 9012519705592506484L;
    /**
     * Returned by getArgs when no arguments were set, so callers get an empty array instead of
     * null.
     */
    private static final Object[] BLANK_ARGS = new Object[0];
    /**引数列*/
    private Object[] args = null;
    /**メッセージコード*/
    private String messageCode;

    /**
     * コンストラクタ
     * @param messageCode　メッセージコード
     */
    public BaseException(String messageCode) {
        super(messageCode);
        this.messageCode = messageCode;
    }

    /**
     * コンストラクタ
     * @param messageCode　メッセージコード
     * @param cause 原因
     */
    public BaseException(String messageCode, Throwable cause) {
        super(messageCode, cause);
        this.messageCode = messageCode;
    }

    /**
     * コンストラクタ
     * @param messageCode　メッセージコード
     * @param args 引数列
     */
    public BaseException(String messageCode, Object[] args) {
        super(messageCode);
        this.args = args;
        this.messageCode = messageCode;
    }

    /**
     * コンストラクタ
     * @param messageCode メッセージコード
     * @param args 引数列
     * @param cause 原因
     */
    public BaseException(String messageCode, Object[] args, Throwable cause) {
        super(messageCode, cause);
        this.args = args;
        this.messageCode = messageCode;
    }

    /**
     * メッセージコードの設定
     * @param messageCode メッセージコードをセットします
     */
    public final void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    /**
     * メッセージコードを取得
     * @return messageCode　メッセージコード
     */
    public final String getMessageCode() {
        return messageCode;
    }

    /**
     * 引数列の設定
     * @param args 引数列をセットします。
     */
    public final void setArgs(Object... args) {
        this.args = args;
    }

    /**
     * 引数を取得
     * @return 引数列
     */
    public final Object[] getArgs() {
        // A set array is returned itself, not a copy.
        return args == null ? BLANK_ARGS : args;
    }

    /**
     * OSS Message に変換します。
     * @return OSS Message
     */
    public com.ibm.es.oss.BaseException toOSS() {
        MessageEntry entry = getMessageEntry(this.messageCode);
        com.ibm.es.oss.BaseException be = null;
        // For an unknown code the result uses a fixed OSS message number whose single argument is
        // this exception's toString followed by its arguments, and the cause chain is not
        // examined.
        if (entry == null) {
            be = new com.ibm.es.oss.BaseException(0, 251658417, this);
            be.getErrorMessage().addArguments(new Object[]{this + Arrays.toString(this.getArgs())});
            return be;
        }
        ArrayList<Message> list = new ArrayList<>();
        Throwable cause = this;
        // When the chain ends normally cause is null on exit, while a reflection failure breaks
        // out with cause still set, which decides the constructor used below.
        while ((cause = cause.getCause()) != null) {
            if (cause instanceof com.ibm.es.oss.BaseException) {
                com.ibm.es.oss.BaseException cbe = (com.ibm.es.oss.BaseException) cause;
                list.add(cbe.getErrorMessage());
            } else {
                try {
                    // A cause lacking either public no-argument method throws
                    // NoSuchMethodException here, which the catch turns into a break, so the walk
                    // stops at that cause.
                    Method getMessageCode = cause.getClass().getMethod("getMessageCode");
                    Method getArgs = cause.getClass().getMethod("getArgs");
                    if (String.class == getMessageCode.getReturnType() && Object[].class == getArgs.getReturnType()) {
                        String ccode = (String) getMessageCode.invoke(cause);
                        ccode = ThirdPartyMessageMapper.getOzeCode(ccode);
                        Object[] cargs = (Object[]) getArgs.invoke(cause);
                        MessageEntry ce = getMessageEntry(ccode);
                        // A mapped code with no entry skips this cause, but the walk goes on to
                        // its own cause.
                        if (ce == null) {
                            continue;
                        }
                        // The top stack frame, when present, gives the file name and line number
                        // of the message.
                        StackTraceElement[] sts = cause.getStackTrace();
                        StackTraceElement st = null;
                        if (sts != null && sts.length > 0) {
                            st = sts[0];
                        }
                        Message cm = null;
                        Message.Level lvl;
                        String messageId = ce.messageId;
                        switch (messageId.charAt(messageId.length() - 1)) {
                        case 'I':
                            lvl = Message.LevelInformational;
                            break;
                        case 'W':
                            lvl = Message.LevelWarning;
                            break;
                        default: {
                            lvl = Message.LevelError;
                            break;
                        }
                        }
                        if (st == null) {
                            cm = new Message(lvl, 0, ce.messageCode);
                        } else {
                            cm = new Message(lvl, 0, ce.messageCode, st.getFileName(), st.getLineNumber());
                        }
                        convertArgs(cm, cargs);
                        list.add(cm);
                    }
                } catch (Exception e) {
                    break;
                }
            }
        }

        // A full walk yields an exception without a cause; an interrupted one attaches the cause
        // where the walk stopped.
        if (cause == null) {
            be = new com.ibm.es.oss.BaseException(0, entry.messageCode);
        } else {
            be = new com.ibm.es.oss.BaseException(0, entry.messageCode, cause, true);
        }
        be.setStackTrace(this.getStackTrace());
        // Raw args may be null here, in which case convertArgs adds nothing.
        convertArgs(be.getErrorMessage(), this.args);
        // Cause messages follow in chain order, nearest cause first.
        for (Message m : list) {
            be.addMessage(m);
        }
        return be;
    }

    /**
     * メッセージエントリを取得します。
     * @param ccode
     * @return　MessageEntry
     */
    public static MessageEntry getMessageEntry(String ccode) {
        // Tries the code as a string key first, then parsed as a decimal integer, so a code such
        // as "123" is also tried as the number 123; a code that does not parse yields null.
        MessageEntry ce = Lookup.getMessageEntry(ccode);
        if (ce != null) {
            return ce;
        }
        try {
            ce = Lookup.getMessageEntry(Integer.valueOf(ccode).intValue());
            return ce;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 第三者から取得したプロパティを変換
     * @param message
     * @param arguments
     */
    public static void convertArgs(Message message, Object[] arguments) {
        // A null message or a null or empty argument array adds nothing.
        if (message == null || arguments == null || arguments.length == 0) {
            return;
        }
        for (Object arg : arguments) {
            if (arg == null) {
                message.addArgument("null");
                continue;
            }
            // Byte arrays are added as binary data covering their full length.
            if (byte[].class == arg.getClass()) {
                byte[] bs = (byte[]) arg;
                message.addBinary(bs, bs.length);
                continue;
            }
            try {
                // Needs an addArgument overload whose parameter type is exactly the runtime class;
                // getMethod matches neither a boxed value to a primitive nor a subclass to its
                // supertype, so such misses, like invocation failures, fall back to
                // String.valueOf.
                Method method = Message.class.getMethod("addArgument", arg.getClass());
                method.invoke(message, arg);
            } catch (Exception e) {
                message.addArgument(String.valueOf(arg));
            }
        }
    }
}
