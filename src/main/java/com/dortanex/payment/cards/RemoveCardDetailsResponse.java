/*
 * Empty serializable response for a card removal; a normal return is the whole result.
 */
package com.dortanex.payment.cards;

import java.io.Serializable;

public class RemoveCardDetailsResponse implements Serializable
{
}
