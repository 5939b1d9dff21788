/*
 * Lists two scenarios for automatic order numbering: REQUEST and CREATE.
 */
package entity;

public enum AutoGenerateOrderNumberScenario 
{
    REQUEST, CREATE
}
