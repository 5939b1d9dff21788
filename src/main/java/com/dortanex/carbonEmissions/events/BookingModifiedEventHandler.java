package com.dortanex.carbonEmissions.events;

import com.dortanex.carbonEmissions.contracts.CalculateCarbonEmissions;
import com.dortanex.carbonEmissions.contracts.CalculateCarbonEmissionsDerivedValues;
import com.dortanex.integration.utilities.carbonemissions.InsufficientInformation;
import com.dortanex.integration.utilities.carbonemissions.ServiceTypeNotSupported;

import java.io.IOException;

import javax.enterprise.event.Observes;
import javax.inject.Inject;

import org.apache.log4j.Logger;

public class BookingModifiedEventHandler {

    // Private Variables 
    // ================================================================================================
    Logger logger = Logger.getLogger(BookingModifiedEventHandler.class);
    
    @Inject
    CalculateCarbonEmissions calculateCarbonEmissions;
    
    @Inject
    CalculateCarbonEmissionsDerivedValues calculateCarbonEmissionsDerivedValues;
    // Constructors 
    // ================================================================================================
    /**
     *<ul>
     *<li>Description:Constructs a new {@link BookingModifiedEventHandler} instance
     *</ul>
     */
    public BookingModifiedEventHandler() {
    }

    // Event Listeners 
    // ================================================================================================
    /**
     *<ul>
     *<li>Description:Catches a {@link BookingModified} event and processes the is resultant action
     *<li>Parameters:</li>
     *<ul><li> BookingModified bookingModified : Type : {@link BookingModified}</li></ul>
     *</ul>
     */
    public void onBookingModified(@Observes BookingModified bookingModified) {
        try{
            // The sector step runs first. Its checked failures are caught inside
            // calculateCarbonEmissions, so the fare step still runs after them.
            if (bookingModified.getFlightSectorId() != 0){
                this.calculateCarbonEmissions(bookingModified.getFlightSectorId());
            }
            if (bookingModified.getFlightFareId() != 0){
                this.calculateCarbonEmissionsDerivedValues(bookingModified.getFlightFareId());
            }
        }catch (Exception e){
            // Only unchecked exceptions reach here, including those rethrown by the
            // implementations. One raised in the sector step skips the fare step. No exception
            // propagates to whoever fired the event.
            logger.error("Unable to calcualte carbon emissions", e);
        }
    } 

    // Private Methods 
    // ================================================================================================
    
    /**
     *<ul>
     *<li>Description:Calculates and persists the carbon emissions for the journey described by the flight sector with the given id</li>
     *<li>Parameters:</li>
     *<ul><li>long flightSectorId</li></ul>
     *</ul>
     */
    private void calculateCarbonEmissions(long flightSectorId) {
        try {
                // The three declared exceptions are logged and swallowed here, though the
                // implementation already catches them itself.
                this.calculateCarbonEmissions.calculateAndPersistCarbonEmissions(flightSectorId);
        } catch (InsufficientInformation e) {
                logger.error("Insufficient Information was supplied to calculate the carbon emissions, ", e);
        } catch (ServiceTypeNotSupported e) {
                logger.error("Service type supplied is not supported, no carbon emissions will be calculated, ",
                                e);
        } catch (IOException e) {
                logger.error("GPS coordinates couldn't be called up for the locations, ", e);
        }

    }
    
    
    /**
     *<ul>
     *<li>Description:This method is responsible for calculating the carbon emission derived values for the flight fare with the given id</li>
     *<li>Parameters:</li>
     *<ul><li>long flightFareId</li></ul>
     *</ul>
     */
    private void calculateCarbonEmissionsDerivedValues(long flightFareId){
        try {
                // refund is always false here, so distances and emissions are stored as positive
                // figures.
                this.calculateCarbonEmissionsDerivedValues.calculateAndPersistCarbonEmissionsDerivedValues(flightFareId,false);
        } catch (InsufficientInformation e) {
                logger.error("Insufficient Information was supplied to calculate the carbon emissions, ", e);
        } catch (ServiceTypeNotSupported e) {
                logger.error("Service type supplied is not supported, no carbon emissions will be calculated, ",
                                e);
        } catch (IOException e) {
                logger.error("GPS coordinates couldn't be called up for the locations, ", e);
        }
        
    }
}
