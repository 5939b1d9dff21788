package emailtemplate;

import emailtemplate.objects.EmailDataContainer;

import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.ejb.CreateException;

import utility.DatabaseOperations;
import utility.GeneralFunctions;
import utility.customExceptions.BadArgumentException;

/**
 * Use this class to parse templates containing place holders for different dynamic
 * fields that is to be inserted. 
 * 
 */
public class EmailCreater {
	
	private static String newWordDelimiter = " ";
	
	private static char markerBeginDelimiter  = '[';
	
	private static char markerEndDelimiter = ']';
	
	/**
	 * Begin and end markers are identical, so a repeated section runs from one [*] to the next
	 * [*].
	 */
	private static String repeatedSectionBeginMarker = "*";
	
	private static String repeatedSectionEndMarker = "*";
	
	private static boolean debug = false;
	
	/**
	 * 
	 * @param identifiers EmailDataContainer object that contains the data to be inserted in the text
	 * @param templateID Template ID in Database, or null to use optionalTemplateString
	 */
	public static String createEmail(EmailDataContainer identifiers, Integer templateID, String optionalTemplateString) throws CreateException, SQLException, BadArgumentException{

		String template = null;
		
		if(templateID == null){
			
			template = optionalTemplateString;
			
		}else{
		
			try{
			
				DatabaseOperations databaseOperations = new DatabaseOperations();
				template = databaseOperations.getEmailTemplate(templateID);
				
			}catch(CreateException e){
				e.printStackTrace();
				throw e;
			}catch(SQLException e){
				e.printStackTrace();
				throw e;
			}
		
		}
		
		// Add the new line characters for use
		// by the Tokenizer
		template = GeneralFunctions.insertNewLines(template);
		
		return parseAndCreateEmail(template, identifiers);
	}
	
	public static String parseAndCreateEmail(String template, EmailDataContainer identifiers){
		return parseAndCreateEmail(template, identifiers, -1);
	}
	
	/**
	 * A counter of -1 means top-level lookups through get(). A counter of 0 or more selects that
	 * index among the group items.
	 */
	private static String parseAndCreateEmail(String template, EmailDataContainer identifiers, int counter){
	
		//put a space before each '\n' so the tokenizer splits on it
		String properlySpacedTemplate = spaceNewLines(template);
		
		// Splitting on spaces collapses runs of spaces, and each word is written back with one
		// trailing space. For example, "x\ny" becomes "x \ny", which gives the tokens "x" and
		// "\ny" and renders as "x \ny ".
		StringTokenizer templateTokens = new StringTokenizer(properlySpacedTemplate, " ");
		String returnEmail = "";
		String nextToken = null;

		while(templateTokens.hasMoreTokens()){

			nextToken = templateTokens.nextToken();

			if(!isMarker(nextToken)){
				
				returnEmail += nextToken + newWordDelimiter;
				
			}else{//this is  a marker
				
				
				String nextTokenMarkerOnly = stripMarker(nextToken);
				String pre = getPre(nextToken);
				String post = getPost(nextToken);
					
				returnEmail += pre;//add the pre part
				
				if(!nextTokenMarkerOnly.equals(repeatedSectionBeginMarker)){

					String value = "";
					if(counter >= 0){
						value = identifiers.getGroupItem(nextTokenMarkerOnly, counter);						
					}else{
						value = identifiers.get(nextTokenMarkerOnly);
					}
					
					// A missing value throws. At top level this reaches the caller, but inside a
					// repeated section it is what ends the repetition.
					if(value == null)	throw new NullPointerException();
					returnEmail += value + newWordDelimiter;//so add what's given
					
				}else{//seeing *
					
					String groupString = "";
					boolean groupHasMarker = false;
					
					// Throws NoSuchElementException if the template ends straight after [*].
					nextToken = templateTokens.nextToken();
					
					// Text attached to the closing [*] token is not kept in the group.
					while(templateTokens.hasMoreTokens() && !stripMarker(nextToken).equals(repeatedSectionEndMarker)){
						
						groupString += nextToken + newWordDelimiter;
						if(isMarker(nextToken))	groupHasMarker = true;
						//should add next template token to grouping
						nextToken = templateTokens.nextToken();
						
					}

					//
					// while we are successful in the recursive call and returning an email
					// this loop should continue
					// When the exception is thrown, the loop will break
					//
					int thisCounter = 0;
					
					// The group is rendered with counters 0, 1, 2 and so on until any exception
					// occurs. For two flights, passes 0 and 1 are appended and pass 2 throws and
					// is discarded. A group with no items renders nothing. A group with no markers
					// is rendered once.
					try{
						while(true){
							returnEmail += parseAndCreateEmail(groupString, identifiers, thisCounter++);
							if(!groupHasMarker)	break;
						}
					}catch(Exception e){
					}

				}
				
				// Text after ']' is appended with no trailing space.
				returnEmail += post;
				
			}

		}
		
		
		return returnEmail;
	}

	
	
	/**
	 * Adds a space before each newline, so "a\nb" becomes "a \nb".
	 */
	private static String spaceNewLines(String template){
		String returnString = "";
		
		for(int i=0; i<template.length(); i++){
			if(template.charAt(i) == '\n'){
				returnString = returnString + " ";
			}
			
			returnString = returnString + template.charAt(i);
		}
		
		return returnString;
	}



	/**
	 * Returns the text after the first ']', so "([name])," gives "),".
	 */
	private static String getPost(String nextToken) {
		
		if(nextToken == null || nextToken.length()==0)	return "";
		
		if(nextToken.indexOf(markerEndDelimiter) == -1)	return "";
		
		return nextToken.substring(nextToken.indexOf(markerEndDelimiter)+1, nextToken.length());
	}

	/**
	 * Returns the text before the first '[', so "([name])," gives "(".
	 */
	private static String getPre(String nextToken) {
		
		if(nextToken == null || nextToken.length()==0)	return "";
		
		if(nextToken.indexOf(markerBeginDelimiter) == -1)	return "";
		
		return nextToken.substring(0,nextToken.indexOf(markerBeginDelimiter));
	}

	/**
	 * Keeps the characters between the first '[' and the next ']', skipping any further '[', so
	 * "([name])," gives "name". A token lacking either delimiter comes back unchanged.
	 */
	private static String stripMarker(String nextToken) {
		
		String returnString = "";
		int l = nextToken.length();
		boolean start = false;
		boolean end = false;
		
		for(int i=0; i<l; i++){
			
			char c = nextToken.charAt(i);
			
			if(c==markerBeginDelimiter)
				start = true;
			if(c==markerEndDelimiter)
				end = true;
			if(start == true && end == false && c != markerBeginDelimiter && c != markerEndDelimiter)
				returnString += c;
		}
		
		// if we didnt encounter start and end marker
		// we probably were just a normal word with some
		// punctuation. eg. hello,
		if(start == false || end == false){
			returnString = nextToken;
		}
		
		
		return returnString;
	}
	
	/*
	 * isMarker checks whether this token contains a marker, ie. a begin delimiter followed by an
	 * end delimiter with no further begin delimiter in between. ie. [name], returns true, while
	 * [na[me] would return false
	 * 
	 */
	private static boolean isMarker(String nextToken)	{

		String temp = nextToken;
			
		temp.length();
		
		int startPos = temp.indexOf(markerBeginDelimiter);
		int nextOccurence = -1;
		
		if(startPos != -1){//if it's there atall, check the next one
			nextOccurence = temp.indexOf(markerBeginDelimiter, startPos+1);
		}
		
		int endPos = temp.indexOf(markerEndDelimiter);
							
		// "]x[y]" is not a marker, because the first ']' comes before the '['.
		return startPos>=0 && endPos>=0 && endPos>startPos && ((nextOccurence>endPos) || (nextOccurence==-1));
	}

	/**
	 * Demo: the two putGroupItem rounds render the Flights section twice.
	 */
	public static void main(String[] args) {
		String template = " Dear [firstname] [surname],\n\n" +
						  "The details for your trip are as follows:\n" +
						  "Start: [startdate]\n" +
						  "End: [enddate]\n" +
						  "\nFlights:\n[*]\nDate: [flightdate]\n" +
										"Airline: [airline]\n" +
										"Time: [flighttime]" +
						  "\n[*]\n";

		EmailDataContainer identifiers = new EmailDataContainer();
		identifiers.put("firstname","Alex");
		identifiers.put("surname", "Sample");
		identifiers.put("startdate", "12 december");
		identifiers.put("enddate", "15 december");
		identifiers.putGroupItem("flightdate", "12 Dec");
		identifiers.putGroupItem("airline", "SAA");
		identifiers.putGroupItem("flighttime", "2:30");
		identifiers.putGroupItem("flightdate", "15 Dec");
		identifiers.putGroupItem("airline", "SAA");
		identifiers.putGroupItem("flighttime", "3:45");
		
		System.out.println(identifiers.get("firstname"));
		
		String emailMessage = parseAndCreateEmail(template, identifiers);					
		
		System.err.println(emailMessage);
	
	}
	
}
