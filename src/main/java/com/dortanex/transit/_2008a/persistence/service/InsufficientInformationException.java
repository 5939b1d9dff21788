package com.dortanex.transit._2008a.persistence.service;

/**
 * This exception is thrown when any piece of information is not available on the request 
 * and the information is required for the request to be processed.
 *  
 *
 */
public class InsufficientInformationException extends Exception {

}
