package com.ibm.es.nuvo.configuration;

/**
 * Declares no members, so it carries no state or behaviour.
 */
class ConfigurationManager$1 {}
