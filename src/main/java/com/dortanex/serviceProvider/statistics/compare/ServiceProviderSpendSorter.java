/*
 * Orders service provider breakdowns for sorting, descending by total spend; null breakdowns, and
 * then breakdowns whose spend is null, come before any that have a spend.
 */
package com.dortanex.serviceProvider.statistics.compare;

import com.dortanex.serviceProvider.statistics.ServiceProviderBreakdown;

import java.util.Comparator;

public class ServiceProviderSpendSorter implements
		Comparator<ServiceProviderBreakdown> {

	@Override
	public int compare(ServiceProviderBreakdown serviceProviderBreakdown1,
			ServiceProviderBreakdown serviceProviderBreakdown2) {
		// Only the sign of these extreme values matters: a negative result puts the first argument
		// earlier.
		if (serviceProviderBreakdown1 == null) {
			if (serviceProviderBreakdown2 == null) {
				return 0;
			} else {
				return Integer.MIN_VALUE;
			}
		} else {
			if (serviceProviderBreakdown2 == null) {
				return Integer.MAX_VALUE;
			} else {
				if (serviceProviderBreakdown1.getTotalSpend() == null) {
					if (serviceProviderBreakdown2.getTotalSpend() == null) {
						return 0;
					} else {
						return Integer.MIN_VALUE;
					}
				} else {
					if (serviceProviderBreakdown2.getTotalSpend() == null) {
						return Integer.MAX_VALUE;
					} else {
						// Negating the BigDecimal comparison reverses natural order, so a spend of
						// 500 sorts before 300.
						return -1
								* (serviceProviderBreakdown1.getTotalSpend()
										.compareTo(serviceProviderBreakdown2
												.getTotalSpend()));
					}
				}
			}
		}
	}
}
