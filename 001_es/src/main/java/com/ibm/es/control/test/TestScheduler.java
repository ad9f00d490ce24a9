/*
 * Exercises the scheduler session end to end: adding, reading back, toggling, querying and
 * updating schedules, with two saves. After loading the system configuration and fetching the
 * "scheduler" stub, it calls initSchedules, adds a main and a delta schedule for collection col3,
 * saves, and prints both in serialized form. It then disables whichever are enabled and re-enables
 * whichever are disabled, prints the next run times, and adds two more schedules that reuse the
 * first two dates. Finally it updates every schedule with its own interval, saves again and
 * releases the stub.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.scheduler.client.CtrlScheduler;
import com.ibm.es.control.scheduler.common.Schedule;

import java.util.Date;

public class TestScheduler
{
	public static void main(String[] args)
	{
		String sid = "scheduler";
		String filename = "schedules.xml";
		String schedId = "col1.main";
		String content = null;
		long rc = 0;

		try
		{
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			CtrlScheduler scheduler = (CtrlScheduler) sysConfig.getSessionClientStub(sid);
			if (scheduler == null)
			{
				System.out.println("Session " + sid + " is not configured. ");
			}
			else
			{
				scheduler.initSchedules();

				String colId1 = "col3";
				String type1 = "main", type2 = "delta";

				System.out.println("Adding two schedules, col1.main and col1.delta");

				// The main schedule starts 30000 ms (30 seconds) from now with 24 as the interval
				// and true as the flag; the delta schedule below starts 60000 ms out with 4 and
				// false.
				rc = scheduler.addSchedule(colId1, type1,
                                                          new Date(System.currentTimeMillis()+30000),
                                                          24, true);
				System.out.println(colId1 + " addSchedule rc: " + rc);

				rc = scheduler.addSchedule(colId1, type2,
                                                          new Date(System.currentTimeMillis()+60000),
                                                          4, false);
				System.out.println(colId1 + " addSchedule rc: " + rc);

				scheduler.saveSchedules();

				// getSchedule looks up by collection id and type, while the later enable, disable
				// and next-time calls take the combined id returned by getId.
				Schedule schedule1 = scheduler.getSchedule(colId1, type1);
				System.out.println("Schedule for: " + schedule1.getId());
				System.out.println(schedule1.serialize());
				Schedule schedule2 = scheduler.getSchedule(colId1, type2);
				System.out.println("Schedule for: " + schedule2.getId());
				System.out.println(schedule2.serialize());

				System.out.println("Is " + schedule1.getId() + " enabled:" +
                                                   scheduler.isScheduleEnabled(schedule1.getId()));
				System.out.println("Is " + schedule2.getId() + " enabled:" +
                                                   scheduler.isScheduleEnabled(schedule2.getId()));
				// Each toggle is guarded by a fresh isScheduleEnabled check, so the sequence works
				// whatever state each schedule starts in.
				if (scheduler.isScheduleEnabled(schedule1.getId()))
				{
					System.out.println("Disabling schedule: " + schedule1.getId());
					scheduler.disableSchedule(schedule1.getId());
				}
				if (scheduler.isScheduleEnabled(schedule2.getId()))
				{
					System.out.println("Disabling schedule: " + schedule2.getId());
					scheduler.disableSchedule(schedule2.getId());
				}
				System.out.println("Is " + schedule1.getId() + " enabled:" +
                                                   scheduler.isScheduleEnabled(schedule1.getId()));
				System.out.println("Is " + schedule2.getId() + " enabled:" +
                                                   scheduler.isScheduleEnabled(schedule2.getId()));
				if (!scheduler.isScheduleEnabled(schedule1.getId()))
				{
					System.out.println("Enabling schedule: " + schedule1.getId());
					scheduler.enableSchedule(schedule1.getId());
				}
				if (!scheduler.isScheduleEnabled(schedule2.getId()))
				{
					System.out.println("Enabling schedule: " + schedule2.getId());
					scheduler.enableSchedule(schedule2.getId());
				}

				Date date1 = scheduler.getNextScheduleTime(schedule1.getId());
                                Date date2 = scheduler.getNextScheduleTime(schedule2.getId());
				// Next-run times are printed only when both lookups return a date.
				if (date1 == null || date2 == null)
				{
				} else {
				  System.out.println("Next schedule time for " + schedule1.getId() + ": " + date1.toString());
                                  System.out.println("Next schedule time for " + schedule2.getId() + ": " + date2.toString());
				}		

				String cid1 = "colTest1";
				String cid2 = "colTest2";
				System.out.println("Adding two schedules, colTest1.main and colTest2.delta");

				// The two new collections reuse the dates stored on the first two schedules, with
				// intervals 20 and 36.
				rc = scheduler.addSchedule(cid1, type1, schedule1.getDate(), 20, true);
				System.out.println(cid1 + " addSchedule rc: " + rc);

				rc = scheduler.addSchedule(cid2, type2, schedule2.getDate(), 36, false);
				System.out.println(cid2 + " addSchedule rc: " + rc);

				System.out.println("Updating all schedules...");
                                Schedule[] scheduleArray = scheduler.getSchedules();
                                for (int i=0; i<scheduleArray.length; i++)
                                {
                                  // Each schedule is updated with null as the date argument, its
                                  // current interval and true as the flag.
                                  scheduler.updateSchedule(scheduleArray[i].getId(),
                                                                  null, scheduleArray[i].getInterval(), true);
                                }
				// The second save writes the updates made in the loop; release then ends use of
				// the stub.
				scheduler.saveSchedules();

				scheduler.release();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
