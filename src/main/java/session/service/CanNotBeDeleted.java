package session.service;

/**
 * An exception thrown when an attempt of deletion is made, of an item that cannot be deleted. 
 *
 */
public class CanNotBeDeleted extends Exception {

}
