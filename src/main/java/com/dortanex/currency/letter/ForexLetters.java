/*
 * Contract for turning a forex-letter request into a letter response.
 */
package com.dortanex.currency.letter;

public interface ForexLetters {

	public GenerateForexLetterResponse generateForexLetter(GenerateForexLetterRequest request);
}
