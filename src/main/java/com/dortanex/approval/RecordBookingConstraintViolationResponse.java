package com.dortanex.approval;

/**
 * Has no fields, so every instance is interchangeable.
 */
public class RecordBookingConstraintViolationResponse
{
	//nothing to return apart from an acknowledgement of receipt
}
