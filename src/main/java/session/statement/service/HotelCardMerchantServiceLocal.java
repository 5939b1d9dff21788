package session.statement.service;

import com.dortanex.reconcilliation.Issuer;

import java.util.List;

import javax.ejb.Local;

/**
 * The interface for the Hotel Cards Merchant Service bean.
 */
@Local
public interface HotelCardMerchantServiceLocal {

    /**
     * Retrieves the hotel name held in the database, based on the hotel name
     * in csv files provided by the suppliers
     *
     * @param issuer The card issuer company
     * @param csvHotelName The hotel name in the csv file from card provider
     * @return The corresponding hotel name within the database
     */
    public String getDortanexHotelName(Issuer issuer, String csvHotelName);

    /**
     * Retrieves the hotel names held in the database, based on the hotel name
     * in csv files provided by the suppliers
     *
     * @param issuer The card issuer company
     * @param csvHotelName The hotel name in the csv file from card provider
     * @return The corresponding hotel names within the database
     */
    public List<String> getDortanexHotelNamesList(Issuer issuer, String csvHotelName);

}
