package com.ibm.es.oss.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Message codes to ids, names and bundles (Codes through Lookup), as Message and the viewers use them. */
public class CodesTest {

    @Test
    public void codeIdAndNameMapBothWays() {
        int code = Codes.ES_ERR_CAS2JDBC_JDBC_DRIVER_LIB_MISSING;   // 0x0A000064
        assertEquals("FFQJ0100E", Codes.getMessageId(code));
        assertEquals("ES_ERR_CAS2JDBC_JDBC_DRIVER_LIB_MISSING", Codes.getMessageName(code));
        assertEquals("com.ibm.es.oss.message.FFQUIMAMsgs", Codes.getBundleId(code));
        assertTrue(Codes.isDocumented(code));
        assertEquals(code, Codes.getMessageCode("FFQJ0100E"));
        // the severity letter follows the constant's name
        assertEquals("FFQX0002I", Codes.getMessageId(402653186));
    }

    @Test
    public void unknownCodesAndIdsAreReportedAsMissing() {
        assertNull(Codes.getMessageId(0x7F000001));
        assertEquals("dflt", Codes.getBundleId(0x7F000001, "dflt"));
        assertEquals(-1, Codes.getMessageCode("FFQZ9999E"));
        assertFalse(Codes.isDocumented(0x7F000001));
    }
}
