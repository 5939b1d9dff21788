/*
 * Kinds of service that requests select and that each breakdown is tagged with.
 */
package com.dortanex.serviceProvider.statistics;

public enum ServiceClassifier {
	flight,
	car, 
	transfer,
	accommodation,
	parking
	
}
