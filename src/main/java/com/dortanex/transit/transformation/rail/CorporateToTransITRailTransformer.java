/*
 * Contract for turning a rail booking request into a TransIT rail response.
 */
package com.dortanex.transit.transformation.rail;

public interface CorporateToTransITRailTransformer {

	GenerateTransITRailResponse transformRail(GenerateTransITRailRequest generateTransITRailRequest);

}
