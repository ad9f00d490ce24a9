package com.ibm.es.nuvo.normalizer.unicode;

/**
 * Empty class that declares no fields, constructors or methods.
 */
class CompositionMap$1 {
}
