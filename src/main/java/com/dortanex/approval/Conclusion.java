/*
 * Four possible outcomes of an approval; the order of the constants fixes their ordinal values.
 */
package com.dortanex.approval;

public enum Conclusion
{
    APPROVED,
    REFUSED,
    FAILED,
    DECLINED;
}
