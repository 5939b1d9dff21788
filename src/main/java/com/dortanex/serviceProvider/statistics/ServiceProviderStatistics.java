/*
 * Single-operation contract turning a breakdown request into a response of per-provider
 * breakdowns, declared to throw the checked UnknownCompanyException.
 */
package com.dortanex.serviceProvider.statistics;

public interface ServiceProviderStatistics {
    DetermineServiceProviderBreakdownResponse determineServiceProviderTransactionalSpendBreakdown(DetermineServiceProviderBreakdownRequest determineServiceProviderBreakdownRequest) throws UnknownCompanyException;
    
}
