/*
 * Builds a URI for a hotel that no stored provider already uses, checking each candidate through
 * the injected hotel service. The base is the hotel's website if it is non-blank, otherwise a
 * scheme prefix plus name and country code. fixURI normalizes each candidate, and province, city,
 * street address and then a random UUID are appended in turn until a lookup finds no match. If the
 * candidate is still taken after the UUID, InvalidHotelDetails is thrown.
 */
package utility;

import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;

import java.util.UUID;

import javax.ejb.EJB;
import javax.enterprise.context.ApplicationScoped;
import javax.naming.NamingException;

import session.service.HotelServiceLocal;
import session.service.exceptions.UnknownHotelException;

@ApplicationScoped
public class ServiceProviderUriGenerator {

	@EJB
	HotelServiceLocal hotelService;

	public void setHotelService(HotelServiceLocal hotelService) {
		this.hotelService = hotelService;
	}

	public String generateUniqueUri(Hotel hotel) throws InvalidHotelDetails, NamingException {
		if (hotel.getContactDetail() == null) {
			throw new InvalidHotelDetails("Hotel.ContactDetail");
		}
		if (hotel.getContactDetail().getAddressDetail() == null) {
			throw new InvalidHotelDetails("Hotel.ContactDetail.AddressDetail");
		}
		if (hotel.getHotelName() == null) {
			throw new InvalidHotelDetails("Hotel.HotelName");
		}

		String uri = "";
		String baseURI = "";
		if (hotel.getContactDetail().getWebSite() != null
				&& hotel.getContactDetail().getWebSite().trim().length() > 0) {
			baseURI = hotel.getContactDetail().getWebSite();

		} else {
			uri = "http://";
			if (hotel.getContactDetail().getAddressDetail().getCountry() == null) {
				throw new InvalidHotelDetails("Hotel.ContactDetail.AddressDetail.Country");
			}
			baseURI  = hotel.getHotelName() + "/" + hotel.getContactDetail().getAddressDetail().getCountry().getCountry_code();
		}

		uri = this.fixURI(uri + baseURI);
		boolean unique = this.isURIUnique(uri);
		int fieldCheck = 1;
		// append more address details until the uri is unique
		while (!unique) {
			if (fieldCheck > 4) {
				throw new InvalidHotelDetails(
						"Not enough unique information provided on Hotel to generate GUID.");
			} else {
				switch (fieldCheck) {
				case 1:
					// A null province, city or address is appended as the text null by string
					// concatenation.
					uri = uri + "/"
							+ hotel.getContactDetail().getAddressDetail().getProvince();
					break;
				case 2:
					uri = uri + "/"
							+ hotel.getContactDetail().getAddressDetail().getCityName();
					break;
				case 3:
					uri = uri + "/"
							+ hotel.getContactDetail().getAddressDetail().getAddress();
					break;
				case 4:
					uri = uri + "/" + UUID.randomUUID();
					break;
				default:
					//DO NOTHING
					break;
				}
			}
			uri = this.fixURI(uri);
			unique = this.isURIUnique(uri);
			fieldCheck++;
		}
		return uri;
	}

	/**
	 * An UnknownHotelException counts as no match, the same as a null result.
	 */
	private boolean isURIUnique(String uri) throws NamingException {
		AccommodationProvider hotel;
		try {
			hotel = hotelService.getHotelServiceProviderByUri(uri);
		} catch (UnknownHotelException e) {
			hotel = null;
		}
		if (hotel == null) {
			return true;
		}
		return false;
	}

	/**
	 * Lowercases, turns spaces into underscores and drops every character that is not a letter,
	 * digit or one of / _ . :, so "Grand Hotel!" becomes "grand_hotel".
	 */
	private String fixURI(String uri) {
		uri = uri.toLowerCase();
		uri = uri.replace(" ", "_");
		String valid = "/_.:";
		String result = "";
		for (char c : uri.toCharArray()) {
			if (!Character.isLetter(c) && !Character.isDigit(c)) {
				if (valid.indexOf(c) > -1) {
					result = result + c;
				}
			} else {
				result = result + c;
			}
		}
		return result;
	}
}
