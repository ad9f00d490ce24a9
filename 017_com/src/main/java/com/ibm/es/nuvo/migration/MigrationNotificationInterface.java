package com.ibm.es.nuvo.migration;

/**
 * Progress of a migration, as Migration and its tasks report it to the console or window of
 * MigrationDriver.
 */
public interface MigrationNotificationInterface {

	/** Called once, before the first step, with the number of steps to come. */
	public void totalNumberOfSteps(int steps);

	/** Called after each step. */
	public void stepCompleted();

	/** Called when the migration ends: the progress is shown full. */
	public void finishStatus();

	/** Shows the scale that the progress is drawn against. */
	public void printScale();
}
