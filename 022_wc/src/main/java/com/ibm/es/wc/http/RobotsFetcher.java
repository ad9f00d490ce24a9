package com.ibm.es.wc.http;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.net.CURL;

import java.net.Socket;

/**
 * Fetch robots.txt from the web server, limited to the configured
 * robots page size.
 */

public class RobotsFetcher extends SimpleFetcher
{
	public RobotsFetcher(Socket p_socket, CURL p_URL) throws WebCrawlerException
	{
		super(p_socket, p_URL);
	}

	@Override
	protected int _getPageSizeLimit()
	{
		// Zero means not yet set. The robots limit is read from Config once and then kept in the
		// field.
		if(p_pageSizeLimit == 0)
			p_pageSizeLimit = Config.instance().getRobotsMaxPageSize();
		return p_pageSizeLimit;
	}
}
