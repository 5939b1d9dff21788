/*
 * Holds one Nightsbridge CSV row, an id and a name, and renders it back as a two-column CSV line.
 */
package com.dortanex.accommodationprovider.loading.batch;

import org.apache.commons.lang.StringEscapeUtils;

public class NbHotel {

    private String bbid;
    private String bbname;

    public String getBbid() {
        return bbid;
    }

    public void setBbid(String bbid) {
        this.bbid = bbid;
    }

    public String getBbname() {
        return bbname;
    }

    public void setBbname(String bbname) {
        this.bbname = bbname;
    }

   

    @Override
    public String toString() {
        return csvify(bbid) + "," + csvify(bbname);
    }
    
      /**
       * Blanks out double quotes, escapes the text, then quotes any value still unquoted. abc
       * gives "abc", a,b gives "a,b", and null or empty gives an empty field.
       */
      private String csvify(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        String escaped = StringEscapeUtils.escapeCsv(text.replace('"', ' '));
        return escaped.startsWith("\"") ? escaped : "\"" + escaped + "\"";
    }

    
}
