/*
 * Builds cards, either given ones or a uniform random draw over 54 indices that cover 52 suited
 * cards and two jokers.
 */
package com.example.veronica;

import java.util.Random;

public class CardGenerator {
	private Random m_random = new Random();
	
	public Card generateCardIncludeJoker(){
		int index = m_random.nextInt(54);
		if (index==52) return generateJokerHitam();
		if (index==53) return generateJokerMerah();
		// Indices 0 to 51 become a number and a suit; for example 27 gives number 27%13+1 = 2 and
		// suit 27/13 = 2.
		return generateCard(index%13+1, index/13);
	}
	
	public Card generateJokerHitam(){
		// Both jokers always carry suit 0.
		return new Card(53, 0);
	}
	
	public Card generateJokerMerah(){
		return new Card(54, 0);
	}
	
	public Card generateCard(int number, int suit){
		return new Card(number, suit);
	}
}
