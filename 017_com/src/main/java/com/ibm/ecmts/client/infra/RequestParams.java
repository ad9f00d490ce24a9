package com.ibm.ecmts.client.infra;

import java.util.List;

import com.ibm.es.nuvo.inyo.util.InyoConstants;

/**
 * The header fields of one request to the text search server, as Request.buildRequest writes them:
 * action and action type, collection (index) id, authorization token, locale, host, the protocol
 * version, and the action's own "name:value" lines.
 */
public class RequestParams {

	private final String action;
	private final String actionType;
	private final String colId;
	private final String token;
	private final String locale;
	private final String host;
	private List<String> specialParms;

	public RequestParams(String action, String actionType, String colId, String token, String locale, String host) {
		this.action = action;
		this.actionType = actionType;
		this.colId = colId;
		this.token = token;
		this.locale = locale;
		this.host = host;
	}

	public String getAction() {
		return action;
	}

	public String getActionType() {
		return actionType;
	}

	/** The collection the request is about; null for server-wide requests. */
	public String getColId() {
		return colId;
	}

	public String getToken() {
		return token;
	}

	public String getLocale() {
		return locale;
	}

	public String getHost() {
		return host;
	}

	/** The protocol version the server checks for. */
	public String getVersion() {
		return InyoConstants.PROTOCOL_VERSION;
	}

	public List<String> getSpecialParms() {
		return specialParms;
	}

	public void setSpecialParms(List<String> specialParms) {
		this.specialParms = specialParms;
	}
}
