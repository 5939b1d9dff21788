/*
 * Checked exception carrying a readable reason why one imported traveller row could not be built.
 */
package session.service.travellerProfile;

public class TravellerCreationException extends Exception {

	
	TravellerCreationException(){}
	
	TravellerCreationException(String message){
		super(message);
	}
	
}
