package com.ibm.es.util.logging;

/**
 * Maps the message code of another component's exception (one with getMessageCode()/getArgs()) to the code
 * under which BaseException looks it up. No component's codes are renamed, so a code maps to itself.
 */
public final class ThirdPartyMessageMapper {
	private ThirdPartyMessageMapper() {
	}

	public static String getOzeCode(String code) {
		return code;
	}
}
