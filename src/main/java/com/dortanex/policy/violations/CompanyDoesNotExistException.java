package com.dortanex.policy.violations;

/**
  * CompanyDoesNotExistException is thrown when a company does not exist 
  * */
public class CompanyDoesNotExistException extends Exception {

}
