package com.ibm.es.ccl.server.utils;

import static org.junit.Assert.assertEquals;

import com.ibm.es.ccl.server.responders.sys.ESExecMessageHandler;
import com.ibm.es.ccl.server.responders.sys.ESExecReq;

import java.io.StringReader;

import org.junit.Test;

/**
 * A responder keeps one mapper for all its requests: a request cut off midway does not spoil the
 * mapping of the next one.
 */
public class SAXXMLToObjectMapperTest {

    @Test
    public void requestAfterTruncatedRequestIsMapped() {
        ESExecMessageHandler.ESExecReqFactory factory = new ESExecMessageHandler.ESExecReqFactory();
        factory.mapXMLFrom(new StringReader("<ESExecReq><CmdLine>echo hi"));
        ESExecReq req = (ESExecReq) factory.mapXMLFrom(
            new StringReader("<ESExecReq><CmdLine>echo hi</CmdLine></ESExecReq>"));
        assertEquals("echo hi", req.getCmdLine());
    }
}
