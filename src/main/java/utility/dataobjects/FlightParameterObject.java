/*
 * Adds an airline field to the general report parameters copied in through the constructor;
 * setAirline skips null, empty and "ALL", so the field keeps its previous value, which is null if
 * it was never set.
 */
package utility.dataobjects;

import java.io.Serializable;

import utility.dataobjects.reportingobjects.GeneralReportParameterObject;

public class FlightParameterObject extends GeneralReportParameterObject implements Serializable
{
    private String airline = null;

    public FlightParameterObject(GeneralReportParameterObject generalReportParameterObject)
    {
        super(generalReportParameterObject);
    }

    public String getAirline()
    {
        return this.airline;
    }

    public void setAirline(String airline)
    {
        if(!(airline==null || airline.equals("ALL") || airline.equals("")))
        {
            this.airline=airline;
        }
    }
}
