/*
 * Says who holds the payment mechanism. Because OtherItems stores these by name, renaming a
 * constant breaks saved data.
 */
package entity;

public enum PaymentMechanismOwner {
            company, personal
}
