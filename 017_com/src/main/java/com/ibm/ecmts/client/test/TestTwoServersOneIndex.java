/*
 * Runs an indexing test from a properties file. main passes args[0] to the inherited initTest.
 * startTesting then reads every entry of the configured input folder and wraps each file as a
 * stream document once per loop pass. All of them go to the inherited collection in a single
 * addOrReplaceDocuments call. The run polls the inherited _terminatedTasks set until that batch id
 * appears, queries for "test", and prints the hits, elapsed time and throughput around
 * before-and-after collection status reports.
 */
package com.ibm.ecmts.client.test;

import com.ibm.ecmts.client.api.IndexableDocumentStream;
import com.ibm.ecmts.client.api.Query;
import com.ibm.ecmts.client.api.SearchResult;
import com.ibm.ecmts.client.api.ServerInspection;
import com.ibm.ecmts.common.ContentTypes;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Ingest files from a local directory to a specific
 * collection. Folder structure is NOT preserved.
 * Accepts the following parameters:
 * <b> input</b> - The path to the folder.
 * <b> type</b> - The type of files: starting with 'X' for XML or 'B' for binary - Default plain text
 * <b> loop</b> - how many times to loop through the directory.
 */
public class TestTwoServersOneIndex extends BaseCascadeTest{

    private String _pathToInputFolder = "";
    private String _mimeType = "";
    /**
     * Stays -1 until initParameters parses the loop property. It multiplies the document array
     * size, so a loop of 0 submits an empty array.
     */
    private int _loop=-1;
    private Query _query = null;

    private TestTwoServersOneIndex() {
        super();
    }
    public static void main (String[] args) {
        System.out.println("TestHugeFiles::main entry");
        TestTwoServersOneIndex test = new TestTwoServersOneIndex();

        // args[0] must name the properties file. A failed init exits with status 1 and a failed
        // run with status 2.
        if(!test.initTest(args[0])){
            System.out.println("TestHugeFiles::main Error in initTest");
            System.out.println("TestHugeFiles::main Exiting..."); 
            System.exit(1);
        }    
        System.out.println("TestHugeFiles::main initTest completed successfully");


        if(!test.startTesting()){
            System.out.println("TestHugeFiles::main Error in testHugeFile");
            System.out.println("TestHugeFiles::main Exiting..."); 
            System.exit(2);        	
        }
        System.out.println("TestHugeFiles::main Test completed successfully!!!");

        test.printTestSummary();
    }

    protected boolean initParameters(String propertiesFileName){
        super.initParameters(propertiesFileName); //parent params
        _pathToInputFolder = _prop.getProperty("input");
        _mimeType=_prop.getProperty("type");
        _loop=Integer.parseInt(_prop.getProperty("loop"));
        String skip = _prop.getProperty("reset");
        // Only the text false, in any case, turns collection reset off. Any other value or a
        // missing property leaves the inherited setting.
        if ("false".equalsIgnoreCase(skip)){
            _resetCollection = false;
        }
        return true;
    }	

    /**
     * Returns false if any exception occurs; it is printed to standard error, so the run stops at
     * the step that failed.
     */
    private boolean startTesting() {

        try {
            String status =null;
            ServerInspection servInspection = new ServerInspection(_server);
            status = servInspection.getCollectionsStatus();
            System.out.println("======================= Collection Status"
                    + " before test\n"+status+"\n======================="); 

            File f = new File (_pathToInputFolder);
            // listFiles returns null when the path is not a readable directory. The files.length
            // access below then throws, and the catch makes the run return false.
            File[] files = f.listFiles();

            long totalSize = 0;

            System.out.println("Searching for file path ...");
            for(int i=0;i<files.length;i++){
                System.out.println("file :" + files[i].toString());
                f= new File (files[i].toString());
                // Only regular files count toward totalSize. It covers a single pass over the
                // folder and feeds both the size report and the throughput figure.
                if (f.isFile()){totalSize += f.length();}
            }
            System.out.println("finish for Searching for file path");

            ContentTypes.ContentType contentType = ContentTypes.ContentType.PlainText;
            // A null type keeps plain text. Otherwise only the first character decides,
            // case-sensitively: B gives binary, X gives XML, and anything else stays plain text,
            // so a lower-case x means plain text. An empty value makes charAt throw into the
            // catch.
            if (_mimeType!=null)
                switch (_mimeType.charAt(0))
                {
                case 'B':
                    contentType = ContentTypes.ContentType.BINARY;
                break;
                case 'X':
                    contentType = ContentTypes.ContentType.XML;
                break;
                }
            System.out.println("finish setting content type");

            System.out.println(
                    "number of files in directory:" + files.length + "\n"
                    +"total size in byts:" + totalSize +
                    " total size in MB:"+ (double)totalSize/(1024*1024));

            System.out.println("Starting time measurement.");
            int max = files.length;
            int j = 0;    	          
            int iKey=0;
            IndexableDocumentStream[] documents;
            documents = new IndexableDocumentStream[files.length*_loop];
            for (j=0;j<_loop;j++) {

                for(int i=0;i<max;i++){                   

                    iKey = files.length*j+i;
                    String sDocName = Integer.toString(iKey)+ "-" +_port+"b-"+files[i].getName();
                    byte[] docName = sDocName.getBytes();
                    System.out.println("indexing Key:" + sDocName);
                    // A fresh stream is opened for the file in every pass and handed to the
                    // document; it is not closed here.
                    InputStream inputStream =new FileInputStream(files[i].toString());

                    documents[iKey] = new IndexableDocumentStream(
                            docName,
                            inputStream, 
                            (int) files[i].length(), 
                            "en_us");

                    documents[iKey].setContentType(contentType);  		

                    documents[iKey].setDataChunkSize(1400);     
                }    
            }

            // Timing starts after all documents are built, so it covers submission, the batch
            // wait, the status call and the query.
            double time = System.currentTimeMillis();
            System.out.println("addOrReplaceDocuments ...");

            int batchId = _collection.addOrReplaceDocuments(documents);
            System.out.println( "batchid : "+batchId);

            // Wait until the batch task is reported as terminated
            while (batchId != -1 && !_terminatedTasks.contains(batchId)){
                // A batch id of -1 skips the wait. Otherwise this polls every two seconds with no
                // upper bound until the inherited _terminatedTasks set holds the id.
                Thread.sleep(2000);   
            }
            System.out.println( "batchid : "+batchId+
                    " task finished.");

            status =null;
            servInspection = new ServerInspection(_server);
            status = servInspection.getCollectionsStatus();
            System.out.println("=======================\n"+status+"\n=======================");

            _query = _server.getQueryInstance(_collectionConfig,
                    null, "test");
            _query.setUnsorted(0);

            List results=null;

            results = _query.execute();

            for (int i=0;i<results.size();i++) {
                System.out.println("Result:"+ (i+1) + " score:"+((SearchResult) results.get(i)).getScore()+" Key:"+new String(((SearchResult) results.get(i)).getDocId()) );
            }


            // Throughput divides whole kilobytes by seconds: 3,145,728 bytes over 6,000 ms gives
            // 3072 / 6.0 = 512 kb/sec. totalSize/1024 is long division, so a remainder below 1024
            // bytes is dropped.
            time = System.currentTimeMillis()- time;
            System.out.println("Stopped Timer after " + time/1000.0 +" Seconds");
            System.out.println("The throughput is: "+(totalSize/1024)/(time/1000.0) + " kb/sec");

            _collection.cancelMessagingSubscription();

            status = servInspection.getCollectionsStatus();
            System.out.println("======\n"+status+"\n=====");

            System.out.println("Performance test run successfully!");             

        }
        catch (Exception ex) {
            // Any failure, from opening files to server calls, ends the run here with false,
            // printing only the localized message.
            System.err.println("Message Text " + ex.getLocalizedMessage()); 
            return false;
        }        
        return true;
    }
}
