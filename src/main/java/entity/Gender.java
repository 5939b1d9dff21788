package entity;

/**
 * A contact's gender, stored by constant name.
 */
public enum Gender
{
    MALE, FEMALE;
}
