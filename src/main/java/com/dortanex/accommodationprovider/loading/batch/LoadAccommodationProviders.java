/*
 * Local EJB view of the batch loaders. loadHotels returns the duplicate rows it skipped, and
 * loadNightsbridgeHotels returns a text report.
 */
package com.dortanex.accommodationprovider.loading.batch;

import com.dortanex.accommodationprovider.loading.batch.csv.DuplicateHotel;

import java.util.List;

import javax.ejb.Local;

@Local
public interface LoadAccommodationProviders {
    List<DuplicateHotel> loadHotels(String filePath);

    String loadNightsbridgeHotels(String filePath);
    
}
