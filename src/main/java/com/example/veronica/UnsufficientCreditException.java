package com.example.veronica;

/**
 * Checked exception thrown when a bet or a withdrawal is larger than the current credit.
 */
public class UnsufficientCreditException extends Exception {
	public UnsufficientCreditException(String message){
		super(message);
	}
}
