/*
 * Represents a monitored state as an integer code from 0 to 11 and maps it to a status icon and a
 * short label. Codes n and n + 6 share one icon and label for n from 0 to 4, and RSP_CONF reuses
 * the blue icon of RSP_CYCL. The icons are loaded from the class path into static arrays shared by
 * all instances. The static instances let callers reuse one object per state.
 */
package com.ibm.es.ccl.monitor;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A class representing the status of a process being monitored.
 */

class ESMonitorRespState 
{
    /** Shared state instances */

    static final ESMonitorRespState noneState = new ESMonitorRespState(ESMonitorRespState.RSP_NONE);
    static final ESMonitorRespState idleState = new ESMonitorRespState(ESMonitorRespState.RSP_IDLE);
    static final ESMonitorRespState busyState= new ESMonitorRespState(ESMonitorRespState.RSP_BUSY);
    static final ESMonitorRespState waitState = new ESMonitorRespState(ESMonitorRespState.RSP_WAIT);
    static final ESMonitorRespState downState= new ESMonitorRespState(ESMonitorRespState.RSP_DOWN);
    static final ESMonitorRespState cyclState= new ESMonitorRespState(ESMonitorRespState.RSP_CYCL);
    

    static final ESMonitorRespState mnoneState = new ESMonitorRespState(ESMonitorRespState.MON_NONE);
    static final ESMonitorRespState midleState = new ESMonitorRespState(ESMonitorRespState.MON_IDLE);
    static final ESMonitorRespState mbusyState = new ESMonitorRespState(ESMonitorRespState.MON_BUSY);
    static final ESMonitorRespState mwaitState = new ESMonitorRespState(ESMonitorRespState.MON_WAIT);
    static final ESMonitorRespState mdownState= new ESMonitorRespState(ESMonitorRespState.MON_DOWN);

    static final ESMonitorRespState confState= new ESMonitorRespState(ESMonitorRespState.RSP_CONF);

    static final int RSP_NONE		= 0;
    static final int RSP_IDLE		= 1;
    static final int RSP_BUSY		= 2;
    static final int RSP_WAIT		= 3;
    static final int RSP_DOWN		= 4;
    static final int RSP_CYCL		= 5;

    static final int MON_NONE		= 6;
    static final int MON_IDLE		= 7;
    static final int MON_BUSY		= 8;
    static final int MON_WAIT		= 9;
    static final int MON_DOWN		= 10;

    static final int RSP_CONF		= 11;

    /**
     * Ten digit icons, Num0 to Num9, loaded alongside the status icons.
     */
    static ImageIcon numIcons_[];


  static ImageIcon statusIcons_[];

  static boolean loadedBefore = false;
  static String[] names = {"None", "Idle", "Busy", "Wait", "Down", "Cycl", "None", "Idle", "Busy", "Wait", "Down", "Cnfg"};
  static Color[] colors = {Color.cyan, Color.white, Color.green, Color.yellow, Color.red, Color.blue, 
			   Color.cyan, Color.white, Color.green, Color.yellow, Color.red, Color.blue};
  /**
   * Index into names and statusIcons_; a code outside 0 to 11 makes getIcon and toString throw
   * ArrayIndexOutOfBoundsException.
   */
  int state = 0;

  ESMonitorRespState() {
    loadImages();
  }

  ESMonitorRespState(int state) {
    this.state = state;
    loadImages();
  }

     Icon getIcon() {
       // For example, MON_BUSY (8) gives statusIcons_[8], the green icon, and toString gives
       // names[8], "Busy".
       return statusIcons_[state];
      }

     public String toString() {
       return names[state];
     }

     void loadImages() {
       // The flag skips loading once the arrays are filled. The GIFs are found through this
       // class's own class loader.
       if (!loadedBefore) {
	 numIcons_ = new ImageIcon[10];
	 statusIcons_ = new ImageIcon[12];
	 ClassLoader loader = this.getClass().getClassLoader();
	 for (int i = 0; i < 10; i++) {
	     numIcons_[i] = new ImageIcon(loader.getResource("com/ibm/es/ccl/monitor/Num"+i+".gif"));
	 }
	 statusIcons_[0] = statusIcons_[6] = new ImageIcon(loader.getResource("com/ibm/es/ccl/monitor/statusBlk.gif"));
	 statusIcons_[1] = statusIcons_[7] = new ImageIcon(loader.getResource("com/ibm/es/ccl/monitor/statusGray.gif"));
	 statusIcons_[2] = statusIcons_[8] = new ImageIcon(loader.getResource("com/ibm/es/ccl/monitor/statusGreen.gif"));
	 statusIcons_[3] = statusIcons_[9] = new ImageIcon(loader.getResource("com/ibm/es/ccl/monitor/statusYellow.gif"));
	 statusIcons_[4] = statusIcons_[10] = new ImageIcon(loader.getResource("com/ibm/es/ccl/monitor/statusRed.gif"));
	 statusIcons_[5] = statusIcons_[11] = new ImageIcon(loader.getResource("com/ibm/es/ccl/monitor/statusBlue.gif"));
	 loadedBefore = true;
       }
     }
}
