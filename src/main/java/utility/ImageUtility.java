package utility;

import java.awt.Image;

import org.apache.log4j.Logger;

public class ImageUtility {

	static Logger logger = Logger.getLogger(ImageUtility.class);

	/**
	 * Scales the image to fit within the given width and height, keeping its aspect ratio.
	 */
	public static Image scaleTo(int width, int height, Image image){
		float iw = 0;
		float ih = 0;
		float ratio = 0;

		
		try{
			
			logger.info("Width: "+width);
			logger.info("Height: "+height);
			iw = image.getWidth(null);
			ih = image.getHeight(null);
			
			float rw = iw/width, rh = ih/height;
			// The larger ratio makes the binding side fit exactly. Fitting 800x600 into 400x400
			// gives ratio 2 and 400x300. Smaller images are scaled up.
			ratio = (rh > rw) ? rh : rw;
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return image.getScaledInstance((int)(iw/ratio), (int)(ih/ratio), Image.SCALE_SMOOTH);
	}
	
	
}
