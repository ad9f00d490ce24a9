/*
 * Checks that an informational Message for Codes.ES_INFO_IMPORT_EXPORT_VERBOSE gets the id
 * FFQD5403I, that MessageFormatter places its one argument into the US English text after that id,
 * and that the output of CBEFormatter carries the same text.
 */
package com.ibm.es.oss.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

import com.ibm.es.oss.CBEFormatter;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;

/** Admin messages (FFQAdmMsgs) format with their arguments, as export/import and the CBE log write them. */
public class FFQAdmMsgsTest {

    @Test
    public void adminMessageFormatsWithItsArgumentsAndInACommonBaseEvent() throws Exception {
        Message msg = new Message(Message.LevelInformational, 0, Codes.ES_INFO_IMPORT_EXPORT_VERBOSE);
        msg.addArgument("config/collection.xml");
        assertEquals("FFQD5403I", msg.getMessageID());
        // The formatted result is the id, a space, and then the message with the argument placed
        // just before the closing period.
        assertEquals("FFQD5403I Import export verbose: config/collection.xml.", MessageFormatter.format(msg, Locale.US));
        assertTrue(Codes.isDocumented(Codes.ES_INFO_IMPORT_EXPORT_VERBOSE));

        String cbe = new CBEFormatter(Locale.US).format(msg);
        assertTrue(cbe, cbe.contains("Import export verbose: config/collection.xml."));
    }
}
