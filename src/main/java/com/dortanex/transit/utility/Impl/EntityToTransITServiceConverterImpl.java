package com.dortanex.transit.utility.Impl;

import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit.utility.ConvertFlightSectorsRequest;
import com.dortanex.transit.utility.EntityToTransITServiceConverter;

import entity.flight.FlightSector;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;

/**
 * A stateless bean keeps nothing between calls, and every call builds a new list.
 */
@Stateless
public class EntityToTransITServiceConverterImpl implements EntityToTransITServiceConverter
{
    /*
     * Convert the FlightSectors in the specified request to a list of TransIT Service entity model sectors
     */
    @Override
    public List<Flight> convertFlightSectors(ConvertFlightSectorsRequest convertFlightSectorsRequest)
    {
        //create a list of flights
        List<Flight> transITFlightList = new ArrayList<Flight>();
        // The request's sector list must not be null. Each sector yields exactly one Flight, in
        // the same order, so an empty request gives an empty list.
        for (FlightSector flightSector : convertFlightSectorsRequest.getFlightSectors())
        {
            // The Flight is added even when the sector has no usable airports or seat class, so
            // the output size always equals the input size.
            Flight transITFlight = new Flight();

            //If the trip has departure details, then do the mapping of the values
            if (flightSector.getDepartureAirport() != null && flightSector.getDepartureAirport().getAirportCode() != null)
            {
                //for each flight sector, create the departure
                Airport departureLocation = new Airport();
                // An airport is mapped only when it has a code. A name without a code is dropped
                // and the end stays unset.
                departureLocation.setIataCode(flightSector.getDepartureAirport().getAirportCode());
                departureLocation.setName(flightSector.getDepartureAirport().getAirportName());

                //Set the from airport
                transITFlight.setFrom(departureLocation);
            }

            //If the trip has arrival details, then do the mapping of the values
            if (flightSector.getArrivalAirport() != null && flightSector.getArrivalAirport().getAirportCode() != null)
            {
                //for each flight sector, create the arrival
                Airport arrivalLocation = new Airport();
                arrivalLocation.setIataCode(flightSector.getArrivalAirport().getAirportCode());
                arrivalLocation.setName(flightSector.getArrivalAirport().getAirportName());

                //Set the to airport
                transITFlight.setTo(arrivalLocation);
            }

            // At most one seat configuration is added per sector, and none when the industry class
            // is null.
            if(flightSector.getIndustrySeatClass() != null)
            {
                SeatClass seatClass = new SeatClass();
                seatClass.setIndustryClass(flightSector.getIndustrySeatClass());

                SeatConfiguration seatConfiguration = new SeatConfiguration();
                seatConfiguration.setClazz(seatClass);

                transITFlight.getSeat().add(seatConfiguration);
            }

            transITFlightList.add(transITFlight);
        }

        return transITFlightList;
    }
}
