/*
 * Small helpers over card arrays: a membership test using Card.equals, a check that no slot is
 * null, a text form, and a random suit from 0 to 3.
 */
package com.example.veronica;

import java.util.Arrays;
import java.util.Random;

public class CardUtil {
	private Random m_random = new Random();
	
	public boolean containsCard(Card cards[], Card card){
		for (Card c : cards){
			// card is the receiver, so it must not be null; null slots in the array just compare
			// as unequal.
			if (card.equals(c)) return true;
		}
		return false;
	}
	
	public boolean allHasValue(Card cards[]){
		for (Card c : cards){
			if (c==null) return false;
		}
		return true;
	}
	
	public String arrayToString(Card cards[]){
		return Arrays.toString(cards);
	}
	
	public int generateSuit(){
		return m_random.nextInt(4);
	}
}
