/*
 * Holds the details of one car group as plain strings, each read and written through its own
 * getter and setter with no checks or conversion. Distance unit and rate currency start as Km and
 * ZAR until a setter replaces them, while every other string starts null. Coverage inclusions are
 * kept in an untyped list that is created on the first add, so a group with none added returns
 * null rather than an empty list.
 */
package zalvedor.xml.response.subobjects;

import java.util.ArrayList;

public class CarGroup 
{
	/* Definition of string variables */
	String carGroup = null;
	String carSIPP = null;
	String carDesc = null;
	String carStatus = null;
	String carRate = null;
	String key = null;
	String carSize = null;
	String carCatagory = null;
	String carTransmission = null;
	String carIncludeAirConditioning = null;
	String carRateQualifierCode = null;
	String carDailyRate = null;
	String carADCRate = null;
	String carLocalTaxFee = null;
	String carRegistrationFee = null;
	String carDistanceIncluded = null;
	/**
	 * Kept unless setCarDistanceUnit replaces it, and passing null there stores null.
	 */
	String carDistanceUnit = "Km";
	String carRateCurrency = "ZAR";
	/**
	 * Raw ArrayList with no element type: addCarCoverageInclusion adds only Inclusion objects, but
	 * setCoverageInclusions can store any list, or null.
	 */
	private ArrayList		coverageInclusions = null;	

	/**
	 * Creates the list on first use, so the first call on a fresh group gives a list of size one;
	 * null and duplicate inclusions are added as given.
	 */
	public void addCarCoverageInclusion(Inclusion inclusion) 
	{
		if(coverageInclusions == null)
			coverageInclusions = new ArrayList();
		coverageInclusions.add(inclusion);		
	}	
	
	public String getCarDesc() 
	{
		return carDesc;
	}

	public String getCarGroup() 
	{
		return carGroup;
	}

	public String getCarRate() 
	{
		return carRate;
	}

	public String getCarStatus() 
	{
		return carStatus;
	}

	public void setCarDesc(String string) 
	{
		carDesc = string;
	}

	public void setCarGroup(String string) 
	{
		carGroup = string;
	}

	public void setCarRate(String string) 
	{
		carRate = string;
	}

	public void setCarStatus(String string) 
	{
		carStatus = string;
	}

	public String getKey() 
	{
		return key;
	}

	public void setKey(String string) 
	{
		key = string;
	}

	public String getCarCatagory() 
	{
		return carCatagory;
	}

	public String getCarIncludeAirConditioning() 
	{
		return carIncludeAirConditioning;
	}

	public String getCarRateQualifierCode() 
	{
		return carRateQualifierCode;
	}

	public String getCarSize() 
	{
		return carSize;
	}

	public String getCarTransmission() 
	{
		return carTransmission;
	}

	public void setCarCatagory(String string) 
	{
		carCatagory = string;
	}

	public void setCarIncludeAirConditioning(String string) 
	{
		carIncludeAirConditioning = string;
	}

	public void setCarRateQualifierCode(String string) 
	{
		carRateQualifierCode = string;
	}

	public void setCarSize(String string) 
	{
		carSize = string;
	}

	public void setCarTransmission(String string) 
	{
		carTransmission = string;
	}

	public String getCarADCRate() {
		return carADCRate;
	}

	public String getCarDailyRate() {
		return carDailyRate;
	}

	public String getCarLocalTaxFee() {
		return carLocalTaxFee;
	}

	public String getCarRegistrationFee() {
		return carRegistrationFee;
	}

	public void setCarADCRate(String string) {
		carADCRate = string;
	}

	public void setCarDailyRate(String string) {
		carDailyRate = string;
	}

	public void setCarLocalTaxFee(String string) {
		carLocalTaxFee = string;
	}

	public void setCarRegistrationFee(String string) {
		carRegistrationFee = string;
	}

	public String getCarSIPP() {
		return carSIPP;
	}

	public void setCarSIPP(String string) {
		carSIPP = string;
	}

	public String getCarDistanceIncluded() {
		return carDistanceIncluded;
	}

	public void setCarDistanceIncluded(String string) {
		carDistanceIncluded = string;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this group.
	 */
	public ArrayList getCoverageInclusions() {
		return coverageInclusions;
	}

	/**
	 * Replaces the list outright; a later add appends to this list, or starts a new one if null
	 * was set.
	 */
	public void setCoverageInclusions(ArrayList list) {
		coverageInclusions = list;
	}
	/**
	 * @return Returns the carDistanceUnit.
	 */
	public String getCarDistanceUnit() {
		return carDistanceUnit;
	}
	/**
	 * @param carDistanceUnit The carDistanceUnit to set.
	 */
	public void setCarDistanceUnit(String carDistanceUnit) {
		this.carDistanceUnit = carDistanceUnit;
	}
	/**
	 * @return Returns the carRateCurrency.
	 */
	public String getCarRateCurrency() {
		return carRateCurrency;
	}
	/**
	 * @param carRateCurrency The carRateCurrency to set.
	 */
	public void setCarRateCurrency(String carRateCurrency) {
		this.carRateCurrency = carRateCurrency;
	}
}
