/*
 * Describes a place at four levels: location, region, country and continent, each as a code and a
 * display name. All eight fields start null and pass through plain getters and setters. Nothing
 * checks that a region belongs to its country or that a code and name agree, so callers must fill
 * matching pairs themselves. The class is not Serializable.
 */
package utility.dataobjects;

public class Location
{
	/**
	 * Each code and its name are independent strings, and setting one never updates the other.
	 */
	private String locationCode=null;
    private String locationName=null;
	private String regionCode=null;
	private String regionName=null;
	private String countryCode=null;
	private String countryName=null;
	private String continentCode=null;
	private String continentName=null;

	public String getLocationCode()
	{
		return locationCode;
	}

	public void setLocationCode(String locationCode)
	{
		this.locationCode = locationCode;
	}

	public String getLocationName()
	{
		return locationName;
	}

	public void setLocationName(String locationName)
	{
		this.locationName = locationName;
	}

	public String getRegionCode()
	{
		return regionCode;
	}

	public void setRegionCode(String regionCode)
	{
		this.regionCode = regionCode;
	}

	public String getRegionName()
	{
		return regionName;
	}

	public void setRegionName(String regionName)
	{
		this.regionName = regionName;
	}

	public String getCountryCode()
	{
		return countryCode;
	}

	public void setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
	}

	public String getCountryName()
	{
		return countryName;
	}

	public void setCountryName(String countryName)
	{
		this.countryName = countryName;
	}

	public String getContinentCode()
	{
		return continentCode;
	}

	public void setContinentCode(String continentCode)
	{
		this.continentCode = continentCode;
	}

	public String getContinentName()
	{
		return continentName;
	}

	public void setContinentName(String continentName)
	{
		this.continentName = continentName;
	}
}
