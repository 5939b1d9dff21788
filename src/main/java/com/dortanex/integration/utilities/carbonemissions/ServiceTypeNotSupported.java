package com.dortanex.integration.utilities.carbonemissions;

/**
 * Fault of the carbon emissions calculator.
 */
public class ServiceTypeNotSupported extends Exception {

    private static final long serialVersionUID = 1L;

    public ServiceTypeNotSupported(String message) {
        super(message);
    }
}
