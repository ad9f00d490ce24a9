/*
 * Writes crawler status into an XMLTagger as two sections: a web_crawler element holding the web
 * crawler's snapshot text split into lines, and a crawlers element with one entry per string from
 * the global crawler manager's snapshot. A missing component is reported as "Does not exist", and
 * an exception becomes its message plus stack trace, so writing always goes ahead. Each line is
 * wrapped in nested l1 and l2 elements.
 */
package com.ibm.es.nuvo.status;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.crawler.GlobalCrawlerManager;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

public class CrawlerStatus {
    
    private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    private static final String CrawlerStatusElement = "crawlers";
    private static final String WebCrawlerStatusElement = "web_crawler";
    private static final String LineElement = "l1";
    private static final String Line2Element = "l2";
    
    public static void  getStatus( XMLTagger tag)
    {        
        GlobalSystem gs = GlobalSystem.getSingleInstance();
        
        String notExist = "Does not exist";
        
        String webCrawlerTakeSnapShot = notExist;
        if (gs.getWebCrawler() != null) {
            try {
                // A null or empty snapshot leads writeLinesToXML to write no lines, leaving an
                // empty web_crawler element.
                webCrawlerTakeSnapShot = gs.getWebCrawler().takeSnapshot();
            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                pw.append("Exception when fetching status: ");
                pw.append(e.toString());
                e.printStackTrace(pw);
                pw.close();
                webCrawlerTakeSnapShot =  sw.getBuffer().toString();
             }
        }

        
        tag.startElement(WebCrawlerStatusElement);
        writeLinesToXML(tag, webCrawlerTakeSnapShot);
        tag.endElement(WebCrawlerStatusElement);    
        
        
        // Used as the default, so a missing crawler manager still produces one "Does not exist"
        // line.
        String[] restCrawlerTakeSnapShot = new String[] {notExist};
        GlobalCrawlerManager gcc = gs.getGlobalCrawlerManager();
        if (gcc != null) {
            try {
                restCrawlerTakeSnapShot = gcc.getCawlerStateSnapshot();
            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                pw.append("Exception when fetching status: ");
                pw.append(e.toString());
                e.printStackTrace(pw);
                pw.close();                
                restCrawlerTakeSnapShot = new String[1];
                restCrawlerTakeSnapShot[0] =  sw.getBuffer().toString();
            }
        }
        
        // A null array from the snapshot call leaves out the crawlers element entirely, while
        // web_crawler is always written.
        if (restCrawlerTakeSnapShot != null) {
            tag.startElement(CrawlerStatusElement);
            // Each array entry is written whole and is not split on newlines, unlike the web
            // crawler snapshot.
            for(String s: restCrawlerTakeSnapShot) {
                tag.startElement(LineElement);
                tag.startElement(Line2Element);
                tag.writeText(s);
                tag.endElement(Line2Element);
                tag.endElement(LineElement);
            }      
            tag.endElement(CrawlerStatusElement);
        }
    }
        
    
    /**
     * Splits only on "\n"; StringTokenizer drops empty tokens, so blank lines disappear and any
     * "\r" stays at the end of a line.
     */
    private static void writeLinesToXML(XMLTagger tag, String text)
    {
        int lineCount = 0;
        if (text != null && text.length() > 0) {
            StringTokenizer st = new StringTokenizer(text, "\n");
            while (st.hasMoreTokens()) {
                tag.startElement(LineElement);
                tag.startElement(Line2Element);
                tag.writeText(st.nextToken());
                tag.endElement(Line2Element);
                tag.endElement(LineElement);
                lineCount++;
            }
        }
    }    
}
