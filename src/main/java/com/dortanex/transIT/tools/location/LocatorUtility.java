package com.dortanex.transIT.tools.location;

import java.util.Collection;

import com.dortanex.transit._2008a.Locator;
import com.dortanex.transit._2008a.location.GPSLocator;
import com.dortanex.transit._2008a.location.NamedAddress;

/**
 * Renders locators as text for people to read.
 */
public final class LocatorUtility {

	private LocatorUtility() {
	}

	/**
	 * The first named address among the locators, its parts joined by ", " from street to
	 * country; without an address, the first GPS position as "latitude, longitude". Gives ""
	 * when there is neither.
	 */
	public static String renderLocator(Collection<? extends Locator> locators) {
		if (locators == null) {
			return "";
		}
		for (Locator locator : locators) {
			if (locator instanceof NamedAddress) {
				NamedAddress address = (NamedAddress) locator;
				StringBuilder text = new StringBuilder();
				for (String part : new String[] { address.getStreet(), address.getSuburb(), address.getCity(), address.getLocale(),
						address.getStateOrProvince(), address.getAreaCode(), address.getCountry() }) {
					if (part != null && !part.trim().isEmpty()) {
						text.append(text.length() > 0 ? ", " : "").append(part.trim());
					}
				}
				return text.toString();
			}
		}
		for (Locator locator : locators) {
			if (locator instanceof GPSLocator && ((GPSLocator) locator).getLatitude() != null && ((GPSLocator) locator).getLongitude() != null) {
				return ((GPSLocator) locator).getLatitude() + ", " + ((GPSLocator) locator).getLongitude();
			}
		}
		return "";
	}
}
