/*
 * Holds a playing card as a number and a suit index. Two cards are equal when both fields match,
 * and toString gives a short text form such as "10H" or "QS".
 */
package com.example.veronica;

public class Card {
	/**
	 * The suit index picks a letter from this string, so toString needs a suit from 0 to 3.
	 */
	private static final String SUITS = "SHCD";
	private int m_number;
	private int m_suit;
	
	public Card(int number, int suit){
		this.m_number = number;
		this.m_suit = suit;
	}
	
	// 1-13 for A to K, 53 for the black joker, 54 for the red joker
	public int getNumber(){
		return this.m_number;
	}
	
	@Override
	public boolean equals(Object other){
		if (!(other instanceof Card)) return false;
		Card card = (Card) other;
		return card.m_number==m_number && card.m_suit==m_suit;
	}
	
	@Override
	public int hashCode(){
		// With suits 0 to 3, distinct cards get distinct hashes; for example number 13, suit 2
		// gives 13*4+2 = 54.
		return m_number*4+m_suit;
	}
	
	@Override
	public String toString(){
		switch(m_number){
			case 1 : return "A"+SUITS.charAt(m_suit);
			case 11 : return "J"+SUITS.charAt(m_suit);
			case 12 : return "Q"+SUITS.charAt(m_suit);
			case 13 : return "K"+SUITS.charAt(m_suit);
			// Jokers print fixed text whatever their suit.
			case 53 : return "JOKER HITAM";
			case 54 : return "JOKER MERAH";
		}
		return m_number+""+SUITS.charAt(m_suit);
	}
}
