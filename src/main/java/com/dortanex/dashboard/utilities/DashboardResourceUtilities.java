package com.dortanex.dashboard.utilities;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class DashboardResourceUtilities {

    public DashboardResourceUtilities() {
        super();
    }

    /**
     * Null entries are skipped and the rest are trimmed before parsing. An empty list gives an
     * empty result. One malformed string throws URISyntaxException, and no partial list is
     * returned.
     */
    public static List<URI> createCompanyUriListFromCompanyUris(List<String> companies) throws URISyntaxException { 
        List<URI> companyUriList = new ArrayList<URI>();
        for(String company : companies) {
            if(company != null) {
                companyUriList.add(new URI(company.trim()));                                
            }
        }
        
        return companyUriList;
    }

/**
 * <p>Generates the <code>WHERE</code> clause that prefixes the restriction
 * criteria on the membership - i.e. if the user can only see data for a specific
 * company. If no such restriction it returns an empty string.</p>
 * 
 * @param companies The URI's that can be displayed to the user.
 * 
 * @return The prefixed string that can be inserted into the query.
 */
    public static String createCompaniesWhereClause(List<URI> companies) {
        // An empty list gives "", so callers can append the result to a query unconditionally. Two
        // URIs a and b give " AND m.url IN('a','b') ".
        if(companies.size() > 0) {
            int counter = 0;
            String companiesWhereClause = " AND m.url IN(";
            
            for(URI company : companies) {
                counter++;
                // single quotes are doubled so they cannot end the literal
                companiesWhereClause += "'" + company.toString().replace("'", "''") + "'";
                
                // Once counter equals size, the last URI has been written, so no trailing comma
                // follows it.
                if(companies.size() != counter) {
                    companiesWhereClause += ",";
                }
            }
            
            companiesWhereClause += ") ";
            return companiesWhereClause;
        }
        else {
            return "";
        }
    }
}
