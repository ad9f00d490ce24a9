#!/bin/sh
# Starts the installer from the CD folder (the launchpad's "Install Products" item). The class
# path comes from CLASSPATH, as the launchpad was started with it.
exec java com.installshield.wizard.Wizard "$@"
