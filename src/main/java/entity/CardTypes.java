/*
 * Lists four payment card types: Amex, Diners, Master and Visa.
 */
package entity;

public enum CardTypes 
{
    Amex, Diners, Master, Visa
}
