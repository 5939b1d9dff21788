package com.dortanex.integration.utilities.carbonemissions;

/**
 * Fault of the carbon emissions calculator.
 */
public class InsufficientInformation extends Exception {

    private static final long serialVersionUID = 1L;

    public InsufficientInformation(String message) {
        super(message);
    }
}
