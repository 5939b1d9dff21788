/*
 * Local EJB contract that decides whether an itinerary crosses a national border.
 */
package com.dortanex.trip.classification;

import javax.ejb.Local;

@Local
public interface TripClassifier {
	ClassifyCrossBorderResponse classifyCrossBorderStatus(ClassifyCrossBorderRequest request) throws InsufficientInformationException;
	
}
