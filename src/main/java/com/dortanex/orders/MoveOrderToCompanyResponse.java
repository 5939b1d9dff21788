package com.dortanex.orders;

/**
 * Empty marker type: the move succeeded if it returns without throwing.
 */
public class MoveOrderToCompanyResponse 
{
  //no content - service successful if no exceptions thrown
}
