/*
 * JAXB request holding the services to calculate for and a map of named configuration values.
 */
package com.dortanex.integration.utilities.carbonemissions;

import com.dortanex.transit._2008a.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The services to calculate for, with the values of the calculation's configurable variables.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "carbonEmissionsCalculatorRequest", propOrder = {"serviceList", "configurationOfVariables"})
public class CarbonEmissionsCalculatorRequest {

    protected List<Service> serviceList;
    // Starts as an empty HashMap, but the setter can replace it with any map, including null, and
    // the getter returns whatever is held.
    protected Map<String, Object> configurationOfVariables = new HashMap<String, Object>();

    // Creates the list on first call and returns it live, and there is no setter, so callers add
    // services through the list this returns.
    public List<Service> getServiceList() {
        if (serviceList == null) {
            serviceList = new ArrayList<Service>();
        }
        return this.serviceList;
    }

    public Map<String, Object> getConfigurationOfVariables() {
        return configurationOfVariables;
    }

    public void setConfigurationOfVariables(Map<String, Object> configurationOfVariables) {
        this.configurationOfVariables = configurationOfVariables;
    }
}
