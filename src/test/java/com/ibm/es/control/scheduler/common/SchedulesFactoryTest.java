/*
 * Each test parses schedules.xml text, serializes the result through the concrete Schedules class,
 * and parses that output again. Only values that serialize escapes correctly come through both
 * parses unchanged.
 */
package com.ibm.es.control.scheduler.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * schedules.xml as the scheduler reads and writes it: a schedule with its parameters survives
 * serialize and a new parse, markup characters in a value or an attribute included.
 */
public class SchedulesFactoryTest {

    @Test
    public void paramsSurviveSerializeAndParse() {
        // The escaped Param text "a &lt; b &amp; c" parses to "a < b & c"; if it were written back
        // raw, the "<" would break the second parse.
        String xml = "<Schedules><Schedule ID=\"s1\" Enabled=\"true\" Date=\"Mon Dec 14 10:00:00 GMT 2026\""
            + " Interval=\"60\" Session=\"controller\" Method=\"startIndexBuild\">"
            + "<Param Key=\"cid\">col1</Param><Param Key=\"filter\">a &lt; b &amp; c</Param></Schedule></Schedules>";
        ISchedules first = SchedulesFactory.getInstance().createFromXML(xml);
        ISchedules again = SchedulesFactory.getInstance().createFromXML(((Schedules) first).serialize());
        ISchedule s = again.getSchedules()[0];
        assertEquals("startIndexBuild", s.getMethod());
        assertEquals(2, s.getParams().length);
        // Params keep document order: index 0 is "cid" and index 1 is "filter".
        assertEquals("cid", s.getParams()[0].getKey());
        assertEquals("col1", s.getParams()[0].getValue());
        assertEquals("a < b & c", s.getParams()[1].getValue());
    }

    @Test
    public void markupInScheduleAttributesSurvivesSerialize() {
        // Here the markup sits in the ID attribute, and the schedule has no Param children.
        String xml = "<Schedules><Schedule ID=\"crawl &amp; index\" Enabled=\"false\" Date=\"Mon Dec 14 10:00:00 GMT 2026\""
            + " Interval=\"60\" Session=\"controller\" Method=\"startIndexBuild\"></Schedule></Schedules>";
        ISchedules first = SchedulesFactory.getInstance().createFromXML(xml);
        ISchedule s = SchedulesFactory.getInstance().createFromXML(((Schedules) first).serialize()).getSchedules()[0];
        assertEquals("crawl & index", s.getId());
    }
}
