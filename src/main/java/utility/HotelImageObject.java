package utility;

import java.io.File;

/**
 * Holds one hotel image file; it is null until set.
 */
public class HotelImageObject {
	
	private File hotelImageFile =null;

	/**
	 * @return the hotelImageFile
	 */
	public File getHotelImageFile() {
		return hotelImageFile;
	}

	/**
	 * @param hotelImageFile the hotelImageFile to set
	 */
	public void setHotelImageFile(File hotelImageFile) {
		this.hotelImageFile = hotelImageFile;
	}

}
