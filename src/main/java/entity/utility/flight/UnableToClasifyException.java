package entity.utility.flight;

/**
 * This is thrown when a set of quotes cannot be classified as Public or
 * Private, or a flight sector cannot be given a cross border classification.
 */
public class UnableToClasifyException extends Exception {
   
}
