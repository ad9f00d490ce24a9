package com.installshield.essetup.event.dialog.common;

/**
 * Further WAS ports.
 */
public class WasPorts2 extends WasPortsBase {
	/**
	 * Variables and the text keys.
	 * @return Variables and text accessor.
	 */
	protected String[][] getVars()
	{
		// Same layout as WasPorts: variable name, then message key with its number as argument;
		// each pair becomes one line of the shared entry.
		return new String[][] {
			{"WAS_SAS_SSL_PORT", " was.port.sas.ssl, 9401"},
			{"WAS_ORB_PORT", " was.port.orb, 9100"},
			{"WAS_HA_MGR_PORT", " was.port.ha.mgr, 9353"},
			{"WAS_SI_PORT", " was.port.si, 7276"},
			{"WAS_SI_SECURE_PORT", " was.port.si.secure, 7286"},
			{"WAS_SI_MQ_PORT", " was.port.si.mq, 5558"},
			{"WAS_SI_MQ_SECURE", " was.port.si.mq.secure, 5578"}
		};
	}
}
