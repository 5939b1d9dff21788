package utility;

import java.text.NumberFormat;

/**
 * Provides a method to format a number of bytes for display
 */
public class FormatByteUtility {

	public static final double KB = 1024.0;
	public static final double MB = 1048576.0; 
    public static final double GB = 1073741824.0;
    
    public static final String KiloByte = " KiB";
    public static final String MegaByte = " MiB";
    public static final String GigaByte = " GiB";
    public static final String BYTES = " B";
    
	private FormatByteUtility(){
    	
    }
	
	/**
	 * Calculates the appropriate measure for the provided amount of bytes and 
	 * appends that value with the correct data unit (GB, MB, KB, BYTES)
	 * @param value  amount of bytes to format
	 * @return very readable number of bytes
	 */
	public static String formatBytes(double value){
	
		// Uses the default locale, so grouping and decimal separators differ between servers.
		NumberFormat fmt = NumberFormat.getInstance();
		fmt.setMaximumFractionDigits(0);
		fmt.setMinimumFractionDigits(0);
		
		double big = 0;
		
		// Strict comparisons: exactly 1024 bytes falls through to the byte branch. 1536 gives "2
		// KiB", since zero fraction digits round 1.5 half-even.
		if (value > GB){
			big = value / GB;
			return  fmt.format(big) + GigaByte; 
		}else if (value > MB){
			big = value / MB;
			return  fmt.format(big)  + MegaByte ;
		}else if (value > KB){
			big = value / KB;
			return  fmt.format(big) +  KiloByte; 
		}else {
			// Not passed through fmt, so 512 prints as "512.0 B".
			return  value + BYTES; 
		}
		
	}

    
}
