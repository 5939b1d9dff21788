/*
 * Checked exception that stores the given company string in a private field; the no-arg form
 * leaves it null.
 */
package com.dortanex.serviceProvider.statistics;

public class UnknownCompanyException extends Exception {
    private String company;
    
    public UnknownCompanyException(){}
    
    public UnknownCompanyException(String company) {
        this.company = company;
    }           
}
