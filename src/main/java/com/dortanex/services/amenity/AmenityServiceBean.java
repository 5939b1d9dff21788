/*
 * Declares a class with no fields, no methods and no interface.
 */
package com.dortanex.services.amenity;

public class AmenityServiceBean 
{
}
