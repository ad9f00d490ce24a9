package com.ibm.es.nuvo.api.common;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.InputStream;
import java.util.List;
import java.util.Vector;

/**
 * Encapsulates a report made of status entries
 */
public class Report 
{
    private static final String copyright =
        "IBM Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright IBM Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the " +
        "U.S. Copyright Office.";

    /**
     * Root element for both reading and writing; every loadFrom rule starts at /report/.
     */
    private static final String ELEM_REPORT = "report";

    /**
     * The statuses associated with the report
     */
    private List<Status> statuses = null; 


    /**
     * Loads values from input stream to a report object.
     * 
     * This function configures parsing for status elements under the report element.
     * 
     * @param  inputStream containing a report
     * @return Report object constructed from the content of the inputStream
     * @throws com.ibm.es.nuvo.util.parser.ParseException
     *         This is thrown if the XML cannot be parsed
     */
    public static Report loadFrom(InputStream inputStream) throws ParseException
    {
        Parser parser = new Parser();
        ParseTree tree = new ParseTree();
        String ROOT = "/" +ELEM_REPORT+ "/";
        // buildStatus is named by string. A new Status is added for each status element under the
        // report.
        tree.addSetSubcomponent(ROOT + "status", "buildStatus");
        // The child rules for each status are left to Status.prepareParseTree, which gets the same
        // ROOT.
        Status.prepareParseTree(ROOT, tree);
        Report report = new Report();
        parser.parse(inputStream, tree, report);

        return report;
    }

    /**
     * Get XML representation of a Report object.
     * 
     * @return String containing the XML representation of the Report
     */
    public String toXML() 
    {
        XMLTagger xmlTagger = new XMLTagger();
        xmlTagger.startPI("version = 1.0 encoding=\"UTF-8\"");
        xmlTagger.endPI();
        xmlTagger.writeText("\n");
        // loadFrom has no rule for the version attribute, so it is not checked on reading.
        xmlTagger.startElement(ELEM_REPORT+" version=\"1.0\"");

        if (statuses != null)
        {
            for(Status status: statuses)
            {
                // Each Status writes its own elements through the shared tagger, in list order.
                Status.toXML(xmlTagger, status);
            }
        }

        xmlTagger.endElement(ELEM_REPORT);        
        return xmlTagger.getXML();
    }

    /**
     * Getter function for the statuses of the report
     * 
     * @return List of Status objects
     */
    public List<Status> getStatuses()
    {
        // Returns the internal list, or null when no status was loaded.
        return statuses;
    }

    /**
     * Adds a new status to the list of statuses
     * @return the Status added to the report
     */
    public Status buildStatus()
    {
        if (statuses == null)
        {
            // Built as a Vector though declared as a List. It is created only when the first
            // status is built.
            statuses = new Vector<Status>();
        }
        Status status = new Status();
        statuses.add(status);
        return status;
    }


}
