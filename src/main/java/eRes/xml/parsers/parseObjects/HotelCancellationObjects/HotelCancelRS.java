/*
 * Collects one parsed cancellation response: a status code, a success flag, an error type and
 * message, a reservation ID with its type, and a list of CancelRule. The handler creates it empty
 * and calls the setters and addCancelRule as elements arrive. toString renders the status, the ID
 * and every rule as text.
 */
package eRes.xml.parsers.parseObjects.HotelCancellationObjects;

import java.util.Vector;

public class HotelCancelRS {
	
	//can have one or multiple cancellation rules
	private Vector cancelRules=null;
	//the type of the id
	private String idType=null;
	//the actual id assigned
	private String reservationID=null;
	//status
	private int status=-1;
	/**
	 * Status codes run from 0 to 2; status starts at -1, which matches none of them, so toString
	 * then prints nothing after Status:.
	 */
	public static int PENDING=0;
	public static int CANCELLED=1;
	public static int IGNORED=2;
	//type of error
	public String errorType=null;
	//description of error 
	public String errorMessage=null;
	//whether successful or not (non-successful indicates error)
	public boolean success=false;
	private String bookingEngine=null;

	public HotelCancelRS() {
		cancelRules=new Vector();
	}
	
	public HotelCancelRS(Vector cr,String idty,String ri,int s,String et,String em) {
		// this() first makes an empty Vector, which setCancelRules then replaces with cr; a null
		// cr leaves no list, and toString and addCancelRule then throw.
		this();
		setCancelRules(cr);
		setIdType(idty);
		setReservationID(ri);
		setStatus(s);
		setErrorType(et);
		setErrorMessage(em);
	}
	
	@Override
	public String toString() {
		String returnString="Cancel Request: "+(success?"successful":"unsuccessful");
		returnString+="\nStatus: ";
		if (getStatus()==HotelCancelRS.CANCELLED) returnString+="Cancelled";
		if (getStatus()==HotelCancelRS.PENDING) returnString+="Pending";
		if (getStatus()==HotelCancelRS.IGNORED) returnString+="Ignored";
		returnString+="\n";
		returnString+="Reservation ID: "+reservationID+"\n";
		// Each rule's toString ends in a newline, so the rules print one per line.
		for (int i=0;i<cancelRules.size();i++) {
			returnString+=cancelRules.get(i).toString();
		}		
		return returnString;
	}
	
	public Object clone() {
		// The copy gets the same Vector as this object, so rules added to either one show in both;
		// success and bookingEngine are not passed and keep their defaults, false and null.
		return new HotelCancelRS(getCancelRules(),getIdType(),getReservationID(),getStatus(),getErrorType(),getErrorMessage());
	}
	
	public void addCancelRule(CancelRule cr) {
		cancelRules.add(cr);
	}
	
	public Vector getCancelRules() {
		return cancelRules;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getErrorType() {
		return errorType;
	}

	public String getIdType() {
		return idType;
	}

	public String getReservationID() {
		return reservationID;
	}

	public int getStatus() {
		return status;
	}

	public void setCancelRules(Vector value) {
		cancelRules=value;
	}

	public void setErrorMessage(String value) {
		errorMessage=value;
	}

	public void setErrorType(String value) {
		errorType=value;
	}

	public void setIdType(String value) {
		idType=value;
	}

	public void setReservationID(String value) {
		reservationID=value;
	}

	public void setStatus(int value) {
		status=value;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean value) {
		success=value;
	}
	
	public String getBookingEngine() {
		return bookingEngine;
	}

	public void setBookingEngine(String value) {
		bookingEngine=value;
	}

}
