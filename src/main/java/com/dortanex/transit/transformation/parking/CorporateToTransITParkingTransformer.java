/*
 * Contract for turning a parking request into a response that holds a transit parking record.
 */
package com.dortanex.transit.transformation.parking;

public interface CorporateToTransITParkingTransformer
{
	GenerateTransITParkingResponse transformParking(GenerateTransITParkingRequest generateTransITParkingRequest);
}
