/*
 * Empty class with no fields or methods.
 */
package com.dortanex.constraintViolation;

public class RecordBookingConstraintViolationResponse {

}
