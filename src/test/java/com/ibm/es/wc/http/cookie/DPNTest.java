package com.ibm.es.wc.http.cookie;

import static org.junit.Assert.assertEquals;

import com.ibm.es.wc.net.CURL;

import org.junit.Test;

/** The names a cookie is matched by: domain levels shortest first, then one path level per folder. */
public class DPNTest
{
    @Test
    public void levelsRunFromShortestDomainToDeepestFolder()
    {
        assertEquals("(o=.www.lab.corp.example/a/b/,p=[.example][.corp.example][.lab.corp.example]"
                + "[.www.lab.corp.example][/][/a/][/a/b/])", new DPN(new CURL("https://www.lab.corp.example/a/b/c.html")).toString());
        assertEquals("(o=app.lab.corp.example/Alice,p=[.example][.corp.example][.lab.corp.example][/][/Alice])",
                new DPN("app.lab.corp.example", "/Alice").toString());
    }
}
