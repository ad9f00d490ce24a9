/*
 * Sorts numeric fetch status codes into overlapping categories using static range tests. These mix
 * standard HTTP ranges with extended codes, such as 2004, 3020 and 4044, that are listed one by
 * one.
 */
package com.ibm.es.wc.http;

import com.ibm.es.nuvo.crawler.web.http.HTTPStatus;

/**
 * HTTPCategory classifies the page fetch result further, especially for error.
 */

public class HTTPCategory implements HTTPStatus
{
	public static boolean accessProblem(int p_status)
	{
		return (p_status >= 400 && p_status < 700);
	}

	public static boolean hasContent(int p_status)
	{
		return ((p_status >= 200 && p_status < 400) ||
				 p_status == 2004 ||
				 p_status == 3020 );
	}

	public static boolean hasContentForParser(int p_status)
	{
		// unlike hasContent(), status 2004 does not count here.
		return ((p_status >= 200 && p_status < 400) ||
				 p_status == 3020 );
	}

	public static boolean redirect(int p_status)
	{
		return (p_status==301 ||
				  p_status==302 ||
				  p_status==3020 );
	}

	public static boolean robotsNotInForce(int p_status)
	{
		return (p_status==404 ||		// 404 non-existence
				  p_status==400 ||	// 400 bad request
				  p_status==410);			// 410 deleted
	}

	public static boolean ruledOut(int p_status)
	{
		return ((p_status>=700 && p_status<=799) ||
					p_status==4044);
	}

	public static boolean serverOrConnectionProblem(int p_status)
	{
		return (p_status >= 500 && p_status < 700);
	}

	public static boolean successful(int p_status)
	{
		return (p_status >= 200 && p_status < 300);
	}

	public static boolean talkedToServer(int p_status)
	{
		// Codes 0 to 499 count, including 1xx codes and 4xx errors, plus 3020; 5xx and 6xx codes
		// do not.
		return ((p_status >= 0 && p_status < 500) ||
				 p_status == 3020 );
	}

	public static boolean tempUnavailable(int p_status)
	{
		// The top bound is inclusive, so 700 counts here even though accessProblem stops at 699;
		// every code below 200, negatives included, counts too.
		return ((p_status >= 400 && p_status <= 700) ||
				 p_status < 200);
	}
}
