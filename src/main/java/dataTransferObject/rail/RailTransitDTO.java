/*
 * Wraps a rail transit and builds its reservation URI from the transit's id; getUri throws
 * NullPointerException if no transit has been set.
 */
package dataTransferObject.rail;

import com.dortanex.rail.entity.RailTransit;

public class RailTransitDTO
{
    private RailTransit railTransit;

    public RailTransit getRailTransit()
    {
        return railTransit;
    }

    public void setRailTransit(RailTransit railTransit)
    {
        this.railTransit = railTransit;
    }

    public String getUri()
    {
        return "http://www.booking-portal.example/reservation/railtransit/"+railTransit.getId();
    }
}
