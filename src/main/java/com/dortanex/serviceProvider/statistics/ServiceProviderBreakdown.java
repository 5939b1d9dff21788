/*
 * Mutable bean holding one provider's totals for one kind of service: a transaction count and a
 * spend, paired with the provider and its classifier. The no-arg constructor leaves every field
 * null, while the full constructor sets all four. The totals are boxed, so null can stand for an
 * unset value and must be checked before arithmetic.
 */
package com.dortanex.serviceProvider.statistics;

import com.dortanex.transit._2008a.ServiceProvider;

import java.math.BigDecimal;

public class ServiceProviderBreakdown {
    private ServiceProvider serviceProvider;
    private Integer totalTransactions;
    /**
     * BigDecimal keeps monetary amounts exact, free of binary floating-point rounding.
     */
    private BigDecimal totalSpend;
    private ServiceClassifier serviceClassifier;

    public ServiceProviderBreakdown() {}

    public ServiceProviderBreakdown(ServiceProvider serviceProvider, Integer totalTransactions, BigDecimal totalSpend,
                                    ServiceClassifier serviceClassifier) {
        this.serviceProvider = serviceProvider;
        this.totalTransactions = totalTransactions;
        this.totalSpend = totalSpend;
        this.serviceClassifier = serviceClassifier;
    }

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public Integer getTotalTransactions() {
        return totalTransactions;
    }

    public void setTotalTransactions(Integer totalTransactions) {
        this.totalTransactions = totalTransactions;
    }

    public BigDecimal getTotalSpend() {
        return totalSpend;
    }

    public void setTotalSpend(BigDecimal totalSpend) {
        this.totalSpend = totalSpend;
    }

    public ServiceClassifier getServiceClassifier() {
        return serviceClassifier;
    }

    public void setServiceClassifier(ServiceClassifier serviceClassifier) {
        this.serviceClassifier = serviceClassifier;
    }
}
