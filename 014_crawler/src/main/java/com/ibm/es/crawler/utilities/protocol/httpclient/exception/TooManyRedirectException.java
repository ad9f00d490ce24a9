package com.ibm.es.crawler.utilities.protocol.httpclient.exception;

/**
 * An exception marked "too many redirection". Along with this exception, this
 * exception also supplies the last attempted URL before the number of redirect
 * attempts were determined to be too many and a count of the number of
 * attempts.
 */
public class TooManyRedirectException extends HttpClientException {
	/**
	 * Class constructor.
	 */
	public TooManyRedirectException() {
		// Sets neither field. Callers record the URL and the count through the setters.
		super();
	} // TooManyRedirectException

	/**
	 * Last URL attempted before too many redirections
	 */
	private String lastAttemptedURL;

	/**
	 * Gets the last URL attempted before too many redirections
	 * 
	 * @return the last URL attempted before too many redirections
	 */
	public String getLastAttemptedURL() {
		// Null until setLastAttemptedURL is called.
		return lastAttemptedURL;
	} // getLastAttemptedURL

	/**
	 * Sets/records the last URL attempted before too many redirections
	 * 
	 * @param lastAttemptedURL
	 *            the last URL attempted before too many redirection
	 */
	public void setLastAttemptedURL(String lastAttemptedURL) {
		this.lastAttemptedURL = lastAttemptedURL;
	} // setLastAttemptedURL

	/**
	 * Count of number of times connections/URLs were attempted
	 */
	private int times = -1;

	/**
	 * Gets the count of attempts to connect
	 * 
	 * @return time count of attempts to connect
	 */
	public int getTimes() {
		// Returns -1 until setTimes is called, so an unset count differs from zero.
		return times;
	} // getTimes

	/**
	 * Set/record the count of attempts to connect
	 * 
	 * @param times
	 *            count of attempts to connect
	 */
	public void setTimes(int times) {
		this.times = times;
	} // setTimes
}
