/*
 * Runs a native Windows helper executable as a child process and exchanges request and response
 * MessageBlock frames with it over the child's standard input and output, to answer security
 * questions such as user validation, group expansion, ACL reads, network connections and volume
 * checks. The constructor only prepares a ProcessBuilder. startProcess launches the child and
 * opens the buffered stream pair that all later requests share. Each request method except term
 * writes and flushes one block, reads a fixed-size header, reads or skips the body length the
 * header announces, and then drains leftover bytes in finally so that the next request starts on a
 * fresh frame. The computer and domain names are fetched once and cached in fields that init
 * clears. performCommand maps a command code plus positional arguments onto these methods.
 */
package com.ibm.es.nuvo.crawler.util.fenced;

import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.crawler.util.fenced.communication.MessageBlock;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

/**
 * startProcess must run before any request method, because dis and dos stay null until the child
 * has been launched.
 */
public class WinSecurityProcess extends AbstractFencedProcess
{
    /**
     * Key names for strings in request bodies; the path argument uses the literal key "filepath"
     * in each method instead of a constant.
     */
    private static final String FENCED_PARAM_USER           = "user";
    private static final String FENCED_PARAM_PASSWORD       = "password";
    private static final String FENCED_PARAM_DOMAIN         = "domain";

    /**
     * Cached result of getComputerName; null means no name has been obtained yet, so the next call
     * asks the helper again.
     */
    private String pcName;
    /**
     * domainName and domainType together record the domain lookup: None with a null name means not
     * asked yet, Workgroup means the helper reported no domain, and Domain means a name is cached.
     */
    private String domainName;
    private DomainType domainType;

    private static final String COPYRIGHT = 
        "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Helper file name, resolved under the install path's bin directory in the constructor.
     */
    private static final String EXECUTABLE_WINDOWS = "esWinSecTask.exe";

    /**
     * Set up once in the constructor and reused by startProcess, so each start gets the same
     * command, environment and working directory.
     */
    private final ProcessBuilder builder;

    // connection to process:
    protected BufferedInputStream dis;
    /**
     * dis reads the child's standard output and dos writes to its standard input; requests write
     * on dos and read replies from dis.
     */
    protected BufferedOutputStream dos;

    /** Constructor
     * 
     */
    public WinSecurityProcess() throws  WinSecurityProcessException
    {
        //get location where the executable files are located.
        GlobalConfiguration conf = GlobalConfiguration.getConfiguration();
        // Both directories derive from the configured install path, e.g. an install path X gives
        // X\bin for the helper and X\lib for its working directory.
        final String workPath = conf.getInstallPath() + File.separator + "bin";
        final String libdir = conf.getInstallPath() + File.separator + "lib";

        final File executableWorkDir = new File(workPath);
        final File libdirFile = new File(libdir);
        File execFileWindows = new File(executableWorkDir,EXECUTABLE_WINDOWS);

        try
        {
            // The helper is named by its canonical path; resolving it can throw IOException, which
            // is reported as a start failure just like the environment setup below.
            this.builder = new ProcessBuilder(execFileWindows.getCanonicalPath());
        }
        catch (IOException e)
        {
           Message message = new Message("C8000E.CANNOT_START_WINSECPROCESS");
           throw new WinSecurityProcessException(message, e);
        }
        
        try
        {
            // ProcessBuilder.environment() is the child's own copy of the environment, so the PATH
            // change below affects only the launched helper and not this JVM.
            Map<String, String> env = this.builder.environment();
            String path = System.getenv("PATH");
            if (path == null || path.length() == 0)
                path = null;
            // The bin and lib directories are appended to the inherited PATH so that Windows can
            // find files in them when it searches PATH for the helper.
            env.put("PATH", 
                    path 
                    + File.pathSeparator + executableWorkDir.getCanonicalPath()
                    + File.pathSeparator + libdirFile.getCanonicalPath());
            /* 
             * set current working directory to the lib directory.
             */
            this.builder.directory(libdirFile);
        }
        catch (IOException e)
        {
           Message message = new Message("C8000E.CANNOT_START_WINSECPROCESS");
           throw new WinSecurityProcessException(message, e);
        }
    }

    
    @Override
    public void startProcess() throws WinSecurityProcessException
    {
        try
        {
            // Starting the child and wrapping its streams must both happen here; every request
            // method writes to dos and reads from dis without further checks.
            this.process = this.builder.start();
            dis = new BufferedInputStream(this.process.getInputStream());
            dos = new BufferedOutputStream(this.process.getOutputStream());
            
            // The child's error stream is closed at once and any failure to close it is ignored,
            // because nothing in this class reads from it.
            try
            {
                /*
                 * close the error stream, nobody reads the error messages.
                 */
                this.process.getErrorStream().close();
            }
            catch (IOException e)
            {
                // ignore
            }
            
            try
            {
                 // exitValue throws IllegalThreadStateException while the child is still running,
                 // so returning normally means the helper has already exited; the exit code is
                 // then reported in the thrown exception.
                 int exit = this.process.exitValue();
                Message message = new Message("C8001E.WINSECPROCESS_HAS_BEEN_DIED");
                message.addArgument(exit);
                throw new WinSecurityProcessException(message);
            }
            catch (IllegalThreadStateException e)
            {
                // process is still running
            }
        }
        catch (IOException e)
        {
            // IOException from launching the process is wrapped, so callers see only
            // WinSecurityProcessException.
            throw new WinSecurityProcessException(e);
        }
    }

    /**
     * Initialize the object
     */
    @Override
    public void init(Properties properties) throws WinSecurityProcessException
    {
        // Clears both caches so that the next getComputerName or getDomainName asks the helper
        // again; the properties argument is not read.
        this.pcName = null;
        this.domainName= null;
        this.domainType = DomainType.None;
    }

    /**
     * termination. sends the terminate command to the remote process.
     * @throws WinSecurityProcessException on failure to send the command
     */
    @Override
    public void term() throws WinSecurityProcessException
    {

        // Sends a terminate frame whose command is the no-operation code; the sender and receiver
        // values are fixed here and not shared with the request methods.
        MessageBlock block = new MessageBlock();
        block.setMessageType(MessageBlock.MESSAGE_TYPE_TERMINATE);
        block.setCommand(MessageBlock.COMMAND_NOOPERATION);
        block.setSender(4095);
        block.setReceiver(32767);
        
        try
        {
            // The frame is written and flushed but no reply is read, so whatever the helper sends
            // back stays unread in dis.
            byte[] blockBytes = block.createMemBlock();
            dos.write(blockBytes, 0, blockBytes.length);
            dos.flush();

            final int MAX_TIME=10;
            int cnt = 0;

            // exitValue is checked once and an exception meaning "still running" is swallowed, so
            // term returns without waiting for the helper to exit.
            if (cnt < MAX_TIME)
            {
                try
                {
                    this.process.exitValue();
                }
                catch (IllegalThreadStateException e)
                {
                    // process has not terminated yet
                }
            }
        }
        catch (IOException e)
        {
            throw new WinSecurityProcessException(e);
        }
    }


    /**
     * Returns false without contacting the helper when the path's domain part fails
     * isValidComputerName; otherwise the answer is true only when the reply result equals
     * RETCODE_TRUE.
     */
    public boolean userValidation(String filepath, String userpass) throws WinSecurityProcessException 
    {
        if(!isValidComputerName(filepath))
        {
            return false;
        }
        boolean result = false;
        byte[] memBlock = null;
        MessageBlock block = new MessageBlock();
        try
        {
            block.setMessageType(MessageBlock.MESSAGE_TYPE_REQUEST);
            block.setCommand(MessageBlock.COMMAND_USERVALIDATE);
            block.setSender(1);
            block.setReceiver(2);

            // Adds the account name and domain taken from filepath and the password as given; the
            // domain is sent only when the path names one.
            setUNCParameters(block,filepath,userpass);

            memBlock = block.createMemBlock();
            dos.write(memBlock, 0, memBlock.length);
            dos.flush();

            // Every reply starts with a header of fixed length; after it is parsed, it gives the
            // result code and how many body bytes follow.
            memBlock = readBytes(MessageBlock.HEADER_LENGTH);
            MessageBlock recvBlock=new MessageBlock();
            recvBlock.readMemoryBlock(memBlock);

            int actualBody=recvBlock.getActualBodyLength();
            if(recvBlock.getResult() == MessageBlock.RETCODE_TRUE)
            {
                result = true;
            }
            // On failure the body is read and discarded to keep the stream aligned; on success any
            // body is left for the drain loop in finally.
            if((!result)&&(actualBody>0))
            {
                readBytes(actualBody);
            }
        }
        catch (IOException e)
        {
            throw new WinSecurityProcessException(e);
        }
        finally
        {
            try
            {
                // This runs after success and after exceptions alike: it discards bytes in 32-byte
                // chunks while available() reports any. Only bytes that have already arrived are
                // removed, and data still in transit is not waited for.
                while(dis.available()>=1)
                {
                    memBlock=new byte[32];
                    dis.read(memBlock,0,memBlock.length);
                }
            }
            catch (IOException e)
            {
                //Ignore Exception
            }
        }

        return result;
    }


    /**
     * Unlike userValidation, a path whose domain part fails isValidComputerName raises an
     * exception instead of returning a value; spid is taken but not sent.
     */
    public ArrayList<String> getGroupList(String filepath, String userpass, String spid) throws WinSecurityProcessException 
    {
        if(!isValidComputerName(filepath))
        {
            Message message = new Message("C4516E.FAIL_TO_VALIDATE_COMPUTERNAME");
            // The message arguments are the domain part that was rejected and the full path it
            // came from.
            message.addArgument(new UNCName(filepath).getDomainName());
            message.addArgument(filepath);
            throw new WinSecurityProcessException(message);
        }
        ArrayList<String> outputList = null;
        byte[] memBlock = null;
        MessageBlock block = new MessageBlock();
        try
        {
            block.setMessageType(MessageBlock.MESSAGE_TYPE_REQUEST);
            block.setCommand(MessageBlock.COMMAND_GROUPEXPANTION);
            block.setSender(1);
            block.setReceiver(2);
            setUNCParameters(block,filepath,userpass);
            memBlock = block.createMemBlock();

            dos.write(memBlock, 0, memBlock.length);
            dos.flush();

            memBlock = readBytes(MessageBlock.HEADER_LENGTH);
            MessageBlock recvBlock=new MessageBlock();
            recvBlock.readMemoryBlock(memBlock);

            int actualBody=recvBlock.getActualBodyLength();
            if(recvBlock.getResult() == MessageBlock.RETCODE_TRUE)
            {
                // On success the whole body is read and parsed into the returned list of strings.
                memBlock = readBytes(actualBody);
                outputList = recvBlock.readAsList(memBlock);
            }
            else
            {
                Message message = new Message("C4513E.UNEXPECTED_WIN32API_ERROR");
                ArrayList<String> list = null;
                if(actualBody>0)
                {
                    list = recvBlock.readAsList(readBytes(actualBody));
                    // An error body is expected to hold at least four strings; entries 1 to 3 fill
                    // the message arguments and entry 0 is not used.
                    message.addArgument(list.get(1));
                    message.addArgument(list.get(2));
                    message.addArgument(list.get(3));   
                }
                else
                {
                    // With no error body, fixed placeholder arguments keep the message's argument
                    // count at three.
                    message.addArgument("getGroupList");   
                    message.addArgument("None");
                    message.addArgument("No cause");
                }
                WinSecurityProcessException ex = new WinSecurityProcessException(message);
                throw ex;
            }
        }
        catch (IOException e)
        {
            throw new WinSecurityProcessException(e);
        }
        finally
        {
            try
            {
                while(dis.available()>=1)
                {
                    memBlock=new byte[32];
                    dis.read(memBlock,0,memBlock.length);
                }
            }
            catch (IOException e)
            {
                //Ignore Exception
            }
        }

        return outputList;
    }

    /**
     * Returns true when the reply result is RETCODE_TRUE and false otherwise; the domain check
     * throws just as in getGroupList.
     */
    public boolean impersonate(String filepath, String userpass, String jaassubject) throws WinSecurityProcessException 
    {
        if(!isValidComputerName(filepath))
        {
            Message message = new Message("C4516E.FAIL_TO_VALIDATE_COMPUTERNAME");
            message.addArgument(new UNCName(filepath).getDomainName());
            message.addArgument(filepath);
            throw new WinSecurityProcessException(message);
        }
        boolean result = false;
        byte[] memBlock = null;
        MessageBlock block = new MessageBlock();
        try
        {
            block.setMessageType(MessageBlock.MESSAGE_TYPE_REQUEST);
            block.setCommand(MessageBlock.COMMAND_IMPERSONAMTE);
            block.setSender(1);
            block.setReceiver(2);
            setUNCParameters(block,filepath,userpass);

            // jaassubject is sent as an extra body string under the "filepath" key, after the
            // user, password and optional domain entries.
            block.addBodyString("filepath", jaassubject);
            memBlock = block.createMemBlock();
            dos.write(memBlock, 0, memBlock.length);
            dos.flush();

            memBlock = readBytes(MessageBlock.HEADER_LENGTH);
            MessageBlock recvBlock=new MessageBlock();
            recvBlock.readMemoryBlock(memBlock);

            int actualBody=recvBlock.getActualBodyLength();
            if(recvBlock.getResult() == MessageBlock.RETCODE_TRUE)
            {
                result = true;
            }
            // Any body is read and discarded whether the call succeeded or failed, so the stream
            // stays on a frame boundary.
            if(actualBody>0)
            {
                readBytes(actualBody);
            }
        }
        catch (IOException e)
        {
            throw new WinSecurityProcessException(e);
        }
        finally
        {
            try
            {
                while(dis.available()>=1)
                {
                    memBlock=new byte[32];
                    dis.read(memBlock,0,memBlock.length);
                }
            }
            catch (IOException e)
            {
                //Ignore Exception
            }
        }

        return result;
    }

    /**
     * Credentials are sent exactly as given, without the UNCName parsing or domain check that the
     * other credential methods use; the method returns true or throws, and never returns false.
     */
    public boolean netConnection(String username, String password, String filePath) throws WinSecurityProcessException 
    {
        boolean result = false;
        byte[] memBlock = null;
        MessageBlock block = new MessageBlock();
        try
        {
            block.setMessageType(MessageBlock.MESSAGE_TYPE_REQUEST);
            block.setCommand(MessageBlock.COMMAND_NETCONNECTION);
            block.setSender(1);
            block.setReceiver(2);
            block.addBodyString(FENCED_PARAM_USER, username);
            block.addBodyString(FENCED_PARAM_PASSWORD, password);
            block.addBodyString("filepath", filePath);

            memBlock = block.createMemBlock();
            dos.write(memBlock, 0, memBlock.length);
            dos.flush();

            memBlock = readBytes(MessageBlock.HEADER_LENGTH);
            MessageBlock recvBlock=new MessageBlock();
            recvBlock.readMemoryBlock(memBlock);

            int actualBody=recvBlock.getActualBodyLength();
            if(recvBlock.getResult() == MessageBlock.RETCODE_TRUE)
            {
                result = true;
            }
            else
            {
                Message message = new Message("C4515E.FAIL_TO_NETCONNECTION_WINDOWS");
                if(actualBody > 0)
                {
                    // The error body is expected to hold at least four strings; entries 1 to 3
                    // describe the failure in the message.
                    ArrayList<String> list = recvBlock.readAsList(readBytes(actualBody));
                    message.addArgument(list.get(1));
                    message.addArgument(list.get(2));
                    message.addArgument(list.get(3));
                }
                else
                {
                    message.addArgument("netConnection");
                    message.addArgument("None");
                    message.addArgument("No cause");
                }
                throw new WinSecurityProcessException(message);
            }
        }
        catch (IOException e)
        {
            throw new WinSecurityProcessException(e);
        }
        finally
        {
            try
            {
                while(dis.available()>=1)
                {
                    memBlock=new byte[32];
                    dis.read(memBlock,0,memBlock.length);
                }
            }
            catch (IOException e)
            {
                //Ignore Exception
            }
        }

        return result;
    }

    /**
     * Asks for the ACL of filepath and returns the reply body as a list of strings; any result
     * other than RETCODE_TRUE becomes an exception.
     */
    public ArrayList<String> getACL(String filepath) throws WinSecurityProcessException 
    {
        ArrayList<String> outputList = null;
        byte[] memBlock = null;
        MessageBlock block = new MessageBlock();
        try
        {
            block.setMessageType(MessageBlock.MESSAGE_TYPE_REQUEST);
            block.setCommand(MessageBlock.COMMAND_GETACL);
            block.setSender(1);
            block.setReceiver(2);
            block.addBodyString("filepath",filepath);

            memBlock = block.createMemBlock();
            dos.write(memBlock, 0, memBlock.length);
            dos.flush();

            memBlock = readBytes(MessageBlock.HEADER_LENGTH);
            MessageBlock recvBlock=new MessageBlock();
            recvBlock.readMemoryBlock(memBlock);

            int actualBody=recvBlock.getActualBodyLength();
            if(recvBlock.getResult() == MessageBlock.RETCODE_TRUE)
            {
                memBlock = readBytes(actualBody);
                outputList = recvBlock.readAsList(memBlock);
            }
            else
            {
                Message message = new Message("C4513E.UNEXPECTED_WIN32API_ERROR");
                WinSecurityProcessException ex = null;
                ArrayList<String> list = null;
                if(actualBody>0)
                {
                    memBlock = readBytes(actualBody);
                    list = recvBlock.readAsList(memBlock);
                    message.addArgument(list.get(1));
                    message.addArgument(list.get(2));
                    message.addArgument(list.get(3));
                    ex = new WinSecurityProcessException(message);
                    // The full error list is also attached to the exception, so callers can
                    // inspect every entry and not only the three in the message.
                    ex.setErrorMessage(list);
                }
                else
                {
                    message.addArgument("getACL");
                    message.addArgument("None");
                    message.addArgument("No cause");
                    ex = new WinSecurityProcessException(message);
                    // Without a reply body, four placeholder parts are attached, matching the
                    // shape of the list form.
                    ex.setErrorMessage("getACL", "None", "None", "No cause");
                }
                throw ex;
            }
        }
        catch (IOException e)
        {
            throw new WinSecurityProcessException(e);
        }
        finally
        {
            try
            {
                while(dis.available()>=1)
                {
                    memBlock=new byte[32];
                    dis.read(memBlock,0,memBlock.length);
                }
            }
            catch (IOException e)
            {
                //Ignore Exception
            }
        }

        return outputList;
    }

    /**
     * Sends only the volume root, not the full path: a UNC path keeps everything up to the
     * backslash after the share name, and any other path keeps its first three characters.
     */
    public boolean isNTFS(String filepath) throws WinSecurityProcessException 
    {
        if(filepath == null || filepath.length() == 0)
            return false;

        String volumeName;
        
        if(filepath.startsWith("\\\\"))   //UNC path
        {
            // Example: for \\srv\sh\dir the search from index 2 finds the backslash after srv at
            // index 5, the next search finds index 8, and the volume is \\srv\sh. For \\srv\sh
            // with no backslash after the share, the second search returns -1 and the result is
            // false.
            int index = filepath.indexOf("\\",2);
            if(index == -1)
                return false;
            index = filepath.indexOf("\\",index+1);
            if(index == -1)
                return false;

            volumeName = filepath.substring(0,index);
        }
        else
        {
            // For C:\dir\f.txt this gives C:\. A non-empty path shorter than three characters
            // makes substring throw StringIndexOutOfBoundsException before any request is sent.
            volumeName = filepath.substring(0,3);
        }

        boolean result = false;
        byte[] memBlock = null;
        MessageBlock block = new MessageBlock();
        try
        {
            block.setMessageType(MessageBlock.MESSAGE_TYPE_REQUEST);
            block.setCommand(MessageBlock.COMMAND_ISNTFS);
            block.setSender(1);
            block.setReceiver(2);
            block.addBodyString("filepath",volumeName);

            memBlock = block.createMemBlock();
            dos.write(memBlock, 0, memBlock.length);
            dos.flush();

            memBlock = readBytes(MessageBlock.HEADER_LENGTH);
            MessageBlock recvBlock=new MessageBlock();
            recvBlock.readMemoryBlock(memBlock);

            int actualBody=recvBlock.getActualBodyLength();
            if(recvBlock.getResult() == MessageBlock.RETCODE_TRUE)
            {
                result = true;
            }
            // The body is consumed in both outcomes, because the answer is carried only by the
            // result code.
            if(actualBody>0)
            {
                readBytes(actualBody);
            }
        }
        catch (IOException e)
        {
            throw new WinSecurityProcessException(e);
        }
        finally
        {
            try
            {
                while(dis.available()>=1)
                {
                    memBlock=new byte[32];
                    dis.read(memBlock,0,memBlock.length);
                }
            }
            catch (IOException e)
            {
                //Ignore Exception
            }
        }

        return result;
    }

    /**
     * Splits filepath with UNCName: the account name goes under user, the password is passed
     * through unchanged, and the domain key is added only when hasDomain is true.
     */
    private void setUNCParameters(MessageBlock block,String filepath,String userpass) throws UnsupportedEncodingException
    {
        UNCName uncObject = new UNCName(filepath);
        block.addBodyString(FENCED_PARAM_USER, uncObject.getAccountName());
        block.addBodyString(FENCED_PARAM_PASSWORD, userpass);
        /*
         * the domain is only sent when the name contains one.
         */
        if (uncObject.hasDomain())
        {
            block.addBodyString(FENCED_PARAM_DOMAIN, uncObject.getDomainName());
        }       
    }

    /**
     * Asks the helper only while the state is None with no name. A null answer sets Workgroup, so
     * it is not asked again until init, and a non-null name sets Domain. If the helper call
     * throws, the state stays None and the next call tries again.
     */
    public String getDomainName() throws WinSecurityProcessException 
    {
        if(domainType==DomainType.None&&domainName==null)
        {
            domainName = getDomainNameImpl();
            if(domainName==null)
                domainType=DomainType.Workgroup;
            else
                domainType=DomainType.Domain;
        }
        return domainName;
    }

    /**
     * Three outcomes: RETCODE_TRUE returns the first body string, RETCODE_FALSE returns null
     * without an exception, and any other code throws with error details attached.
     */
    private String getDomainNameImpl() throws WinSecurityProcessException 
    {
        String domainName = null;
        byte[] memBlock = null;
        MessageBlock block = new MessageBlock();
        block.setMessageType(MessageBlock.MESSAGE_TYPE_REQUEST);
        block.setCommand(MessageBlock.COMMAND_GETDOMAINAME);
        block.setSender(1);
        block.setReceiver(2);
        try
        {
            memBlock = block.createMemBlock();
            dos.write(memBlock, 0, memBlock.length);
            dos.flush();

            memBlock = readBytes(MessageBlock.HEADER_LENGTH);
            MessageBlock recvBlock=new MessageBlock();
            recvBlock.readMemoryBlock(memBlock);

            int actualBody=recvBlock.getActualBodyLength();
            if(recvBlock.getResult() == MessageBlock.RETCODE_TRUE)
            {
                // A null list from parsing leaves the name null, which getDomainName then records
                // as Workgroup.
                ArrayList<String> list = recvBlock.readAsList(readBytes(actualBody));
                if(list != null)
                    domainName = list.get(0);
            }
            else if(recvBlock.getResult() != MessageBlock.RETCODE_FALSE)   //result 0: work group mode, no domain name and no exception
            {
                // The exception has no message key; its detail comes only from setErrorMessage,
                // either the reply body or four placeholder parts.
                WinSecurityProcessException ex = new WinSecurityProcessException(new RuntimeException());
                if(actualBody > 0)
                    ex.setErrorMessage(recvBlock.readAsList(readBytes(actualBody)));
                else
                    ex.setErrorMessage("getDomainName", "None", "None", "No cause");

                throw ex;
            }
        }
        catch (IOException e)
        {
            throw new WinSecurityProcessException(e);
        }
        finally
        {
            try
            {
                while(dis.available()>=1)
                {
                    memBlock=new byte[32];
                    dis.read(memBlock,0,memBlock.length);
                }
            }
            catch (IOException e)
            {
                //Ignore Exception
            }
        }

        return domainName;
    }

    /**
     * Caches only a non-null name; while the helper returns null, each call sends a new request.
     */
    public String getComputerName() throws WinSecurityProcessException 
    {
        if(pcName==null)
            pcName = getComputerNameImpl();

        return pcName;
    }

    /**
     * Sends a request on every call, bypassing the pcName cache, with the same three-outcome
     * result handling as getDomainNameImpl.
     */
    public String getComputerNameImpl() throws WinSecurityProcessException 
    {
        String computerName = null;
        byte[] memBlock = null;
        MessageBlock block = new MessageBlock();
        block.setMessageType(MessageBlock.MESSAGE_TYPE_REQUEST);
        block.setCommand(MessageBlock.COMMAND_GETPCNAME);
        block.setSender(1);
        block.setReceiver(2);
        try
        {
            memBlock = block.createMemBlock();
            dos.write(memBlock, 0, memBlock.length);
            dos.flush();

            memBlock = readBytes(MessageBlock.HEADER_LENGTH);
            MessageBlock recvBlock=new MessageBlock();
            recvBlock.readMemoryBlock(memBlock);

            int actualBody=recvBlock.getActualBodyLength();
            if(recvBlock.getResult() == MessageBlock.RETCODE_TRUE)
            {
                ArrayList<String> list = recvBlock.readAsList(readBytes(actualBody));
                if(list != null)
                    computerName = list.get(0);
            }
            else if(recvBlock.getResult() != MessageBlock.RETCODE_FALSE)
            {
                // As in getDomainNameImpl, an unexpected result code produces an exception whose
                // detail list comes from the body or from placeholders.
                WinSecurityProcessException ex = new WinSecurityProcessException(new RuntimeException());
                if(actualBody > 0)
                    ex.setErrorMessage(recvBlock.readAsList(readBytes(actualBody)));
                else
                    ex.setErrorMessage("getComputerName", "None", "None", "No cause");

                throw ex;
            }
        }
        catch (IOException e)
        {
            throw new WinSecurityProcessException(e);
        }
        finally
        {
            try
            {
                while(dis.available()>=1)
                {
                    memBlock=new byte[32];
                    dis.read(memBlock,0,memBlock.length);
                }
            }
            catch (IOException e)
            {
                //Ignore Exception
            }
        }

        return computerName;
    }

    /**
     * A path without a domain part always passes. If this machine belongs to a domain, any domain
     * part passes. In a workgroup the domain part must equal the computer name, ignoring case; for
     * computer PC1, a domain part pc1 passes and OTHER fails.
     */
    private boolean isValidComputerName(String filepath) throws WinSecurityProcessException
    {
        UNCName uncName = new UNCName(filepath);
        String domainName = uncName.getDomainName();
        if(domainName == null)
            return true;

        if(getDomainName() != null)
            return true;
        else if(getComputerName().equalsIgnoreCase(domainName))
            return true;
        else
            return false;
    }

    /**
     * Sends the path unchanged and returns true only for RETCODE_TRUE; any body is read and
     * dropped in either case.
     */
    public boolean netDisconnect(String filePath) throws WinSecurityProcessException 
    {
        boolean result = false;
        byte[] memBlock = null;
        MessageBlock block = new MessageBlock();
        try
        {
            block.setMessageType(MessageBlock.MESSAGE_TYPE_REQUEST);
            block.setCommand(MessageBlock.COMMAND_NETDISCONNECT);
            block.setSender(1);
            block.setReceiver(2);
            block.addBodyString("filepath", filePath);

            memBlock = block.createMemBlock();
            dos.write(memBlock, 0, memBlock.length);
            dos.flush();

            memBlock = readBytes(MessageBlock.HEADER_LENGTH);
            MessageBlock recvBlock=new MessageBlock();
            recvBlock.readMemoryBlock(memBlock);

            int actualBody=recvBlock.getActualBodyLength();
            if(recvBlock.getResult() == MessageBlock.RETCODE_TRUE)
                result = true;
            if(actualBody>0)
                readBytes(actualBody);
        }
        catch (IOException e)
        {
            throw new WinSecurityProcessException(e);
        }
        finally
        {
            try
            {
                while(dis.available()>=1)
                {
                    memBlock=new byte[32];
                    dis.read(memBlock,0,memBlock.length);
                }
            }
            catch (IOException e)
            {
                //Ignore Exception
            }
        }

        return result;
    }

    /**
     * 
     * perform command
     * @param params
     * {@inheritDoc}
     */
    @Override
    protected Object performCommand(Object[] params) throws Exception 
    {
        // params[0] must be an Integer command code and the rest are positional String arguments;
        // a wrong type or count fails with ClassCastException or ArrayIndexOutOfBoundsException.
        if(params == null || params.length == 0)
        {
            throw new InvalidArgumentException("invalid parameters in performCommand");
        }
        Object ret = null;
        int command = (Integer)params[0];
        switch(command)
        {
        // The no-operation code sends nothing and returns null.
        case MessageBlock.COMMAND_NOOPERATION:
            break;
        case MessageBlock.COMMAND_USERVALIDATE:
            ret = userValidation((String)params[1],(String)params[2]);
            break;
        case MessageBlock.COMMAND_GROUPEXPANTION:
            // params[3] is passed as the spid argument, which getGroupList does not send to the
            // helper.
            ret = getGroupList((String)params[1],(String)params[2],(String)params[3]);
            break;
        case MessageBlock.COMMAND_NETCONNECTION:
            ret = netConnection((String)params[1],(String)params[2],(String)params[3]);
            break;
        case MessageBlock.COMMAND_GETACL:
            ret = getACL((String)params[1]);
            break;
        case MessageBlock.COMMAND_IMPERSONAMTE:
            ret = impersonate((String)params[1],(String)params[2],(String)params[3]);
            break;
        // Boolean results are boxed into ret, so callers get Boolean, String or ArrayList
        // depending on the command.
        case MessageBlock.COMMAND_ISNTFS:
            ret = isNTFS((String)params[1]);
            break;
        case MessageBlock.COMMAND_GETPCNAME:
            ret = getComputerName();
            break;
        case MessageBlock.COMMAND_GETDOMAINAME:
            ret = getDomainName();
            break;
        case MessageBlock.COMMAND_NETDISCONNECT:
            ret = netDisconnect((String)params[1]);
            break;
        case MessageBlock.COMMAND_ISMAPPEDDRIVE:
            ret = isMappedDrive((String)params[1]);
            break;
        // Unknown codes fail with the code in the message; the helper is not contacted.
        default:
            throw new IllegalArgumentException("Command:"+command);
        }
        return ret;
    }

    /**
     * Lookup state for the domain cache: None means not asked yet, Workgroup means asked with no
     * domain found, and Domain means a name is cached.
     */
    enum DomainType
    {
        None,
        Workgroup,
        Domain
    }

    /**
     * Only drive-letter paths reach the helper: UNC paths, strings shorter than three characters
     * and strings whose characters 1 and 2 are not colon and backslash return false. For D:\data\x
     * the volume sent is D:\.
     */
    public boolean isMappedDrive(String filepath) throws WinSecurityProcessException 
    {
        if(filepath == null || filepath.length() < 3)
            return false;

        if(filepath.startsWith("\\\\"))   //UNC path
        {
            return false;
        }
        
        if(!filepath.substring(1,3).equals(":\\"))
        {
            return false;
        }
        String volumeName = filepath.substring(0,3);

        boolean result = false;
        byte[] memBlock = null;
        MessageBlock block = new MessageBlock();
        try
        {
            block.setMessageType(MessageBlock.MESSAGE_TYPE_REQUEST);
            block.setCommand(MessageBlock.COMMAND_ISMAPPEDDRIVE);
            block.setSender(1);
            block.setReceiver(2);
            block.addBodyString("filepath",volumeName);

            memBlock = block.createMemBlock();
            dos.write(memBlock, 0, memBlock.length);
            dos.flush();

            memBlock = readBytes(MessageBlock.HEADER_LENGTH);
            MessageBlock recvBlock=new MessageBlock();
            recvBlock.readMemoryBlock(memBlock);

            int actualBody=recvBlock.getActualBodyLength();
            if(recvBlock.getResult() == MessageBlock.RETCODE_TRUE)
            {
                result = true;
            }
            // The body is discarded, because only the result code carries the answer.
            if(actualBody>0)
            {
                readBytes(actualBody);
            }
        }
        catch (IOException e)
        {
            throw new WinSecurityProcessException(e);
        }
        finally
        {
            try
            {
                while(dis.available()>=1)
                {
                    memBlock=new byte[32];
                    dis.read(memBlock,0,memBlock.length);
                }
            }
            catch (IOException e)
            {
                //Ignore Exception
            }
        }

        return result;
    }

    /**
     * Blocks until exactly size bytes have arrived, looping because a single read may return fewer
     * bytes. A size of 0 returns an empty array without reading.
     */
    private byte[] readBytes(int size) throws IOException, WinSecurityProcessException
    {
        byte[] dataBytes = new byte[size];

        int totalBytes = size;
        int restBytes = totalBytes;
        int readSize = 0;
        int offset = 0;
        while(restBytes > 0)
        {
            readSize = dis.read(dataBytes,offset,restBytes);
            // End of stream stops the loop early; the short count is then reported below.
            if(readSize == -1)
            {
                // end of stream
                break;
            }

            offset += readSize;
            restBytes -= readSize;
        }

        if(restBytes != 0)
        {
            // Example: asking for 16 bytes when the stream ends after 10 gives the text
            // restBytes/TotalBytes = 6/16.
            throw new WinSecurityProcessException(new IOException("restBytes/TotalBytes = " + restBytes + "/" + totalBytes));
        }

        return dataBytes;
    }
}
