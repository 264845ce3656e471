/*
 * Carries the outcome of one double-bet round: the type bet on, the card drawn, the stake, the
 * amount won and the winning type. The tests read winBet 0 on a loss and twice the stake on a win.
 * winType names the side that won.
 */
package com.example.veronica;

public class ResultDoubleBet {
	private int m_betType;
	private Card m_card;
	private int m_bet;
	private int m_winBet;
	private int m_winType;
	
	public void setBetType(int betType){
		this.m_betType = betType;
	}
	
	public void setCard(Card card){
		this.m_card = card;
	}
	
	public void setBet(int bet){
		this.m_bet = bet;
	}
	
	public void setWinBet(int winBet){
		this.m_winBet = winBet;
	}
	
	public void setWinType(int winType){
		this.m_winType = winType;
	}
	
	public int getBetType(){
		return this.m_betType;
	}
	
	public Card getCard(){
		return this.m_card;
	}
	
	public int getBet(){
		return this.m_bet;
	}
	
	public int getWinBet(){
		return this.m_winBet;
	}
	
	public int getWinType(){
		return this.m_winType;
	}
}
