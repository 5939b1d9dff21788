package utility;

import entity.location.GPSLocator;
import java.util.ArrayList;
import java.util.List;

/**
 * A region to add to accommodation providers: its uri, name and the GPS points of its boundary polygon.
 */
public class RegionObject {

    private String regionUri;
    private String regionName;
    private List<GPSLocator> gpsLocator = new ArrayList<GPSLocator>();

    public String getRegionUri() {
        return regionUri;
    }

    public void setRegionUri(String regionUri) {
        this.regionUri = regionUri;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public List<GPSLocator> getGpsLocator() {
        return gpsLocator;
    }

    public void setGpsLocator(List<GPSLocator> gpsLocator) {
        this.gpsLocator = gpsLocator;
    }
}
