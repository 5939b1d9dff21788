/*
 * Empty response type with no fields or methods.
 */
package com.dortanex.hotel;

public class EmailHotelVouchersResponse {

}
