package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CurrencyCode.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="CurrencyCode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ZAR"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "CurrencyCode")
@XmlEnum
public enum CurrencyCode {

   /**
    * ZAR is the only value the schema permits.
    */
   ZAR;

   public String value() {
      return name();
   }

   public static CurrencyCode fromValue(final String v) {
      // Enum.valueOf matches the exact name. "zar" throws IllegalArgumentException, and null
      // throws NullPointerException.
      return valueOf(v);
   }

}
