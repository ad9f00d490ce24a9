package com.ibm.es.wc.err.adm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

import com.ibm.es.oss.MessageFormatter;

/**
 * The notices logged when an optional feature of the web crawler is or is not enabled from its file.
 */
public class FeatureNoticeTest
{
    @Test
    public void eachNoticeSaysWhetherTheFeatureIsEnabled() throws Exception
    {
        String off = MessageFormatter.format(new FeatureNotEnabledNotice(1, "Seed URLs", "start_urls").getErrorMessage(), Locale.getDefault());
        String on = MessageFormatter.format(new FeatureEnabledFromFileNotice(1, "Seed URLs", "start_urls").getErrorMessage(), Locale.getDefault());
        assertTrue(off, off.contains("not enabled"));
        assertFalse(on, on.contains("not enabled"));
    }
}
