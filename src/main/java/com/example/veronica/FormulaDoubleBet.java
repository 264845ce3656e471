/*
 * Runs a big/small double-up round: six distinct opened cards form a history, and each
 * calculateJadi call draws a card not already in it, pushes it to the front and pays twice the bet
 * when the chosen side wins. The draw is steered by the house margin, the percent of all bets
 * taken in that has not been paid out: below m_targetMargin the card comes only from the losing
 * side, otherwise only from winning cards. One ResultDoubleBet instance is overwritten and
 * returned each round.
 */
package com.example.veronica;

import java.util.Random;

public class FormulaDoubleBet {
	/**
	 * Newest card first; index 0 holds the latest draw.
	 */
	private Card m_openedCards[] =  new Card[6];
	private CardUtil m_cardUtil = new CardUtil();
	private Random m_random = new Random();
	private CardGenerator m_cardgen = new CardGenerator();
	private long m_takenIn = 0;
	private long m_paidOut = 0;
	private int m_targetMargin = 30;
	private ResultDoubleBet m_result = new ResultDoubleBet();
	/**
	 * Card pushed off the end by the last replaceFirst; null before the first round.
	 */
	private Card m_tailCard = null;
	private int m_scoreWhenBet = 0;
	
	public static final int BIG = 1;
	public static final int SMALL = 2;
	
	public FormulaDoubleBet(){
	}
	
	public Card[] getOpenedCards(){
		return this.m_openedCards;
	}

	public Card getCard1(){
		return this.m_openedCards[0];
	}
	
	public Card getCard2(){
		return this.m_openedCards[1];
	}
	
	public Card getCard3(){
		return this.m_openedCards[2];
	}
	
	public Card getCard4(){
		return this.m_openedCards[3];
	}
	
	public Card getCard5(){
		return this.m_openedCards[4];
	}
	
	public Card getCard6(){
		return this.m_openedCards[5];
	}
	
	/**
	 * An out-of-range index returns null instead of throwing.
	 */
	public Card getCard(int index){
		try{
			return this.m_openedCards[index];
		}
		catch (Exception e){
			return null;
		}
	}
	
	public Card getTailCard(){
		return this.m_tailCard;
	}
	
	public ResultDoubleBet getResult(){
		return this.m_result;
	}
	
	public void generateOpenedCards(){
		int i=0;
		while (i<this.m_openedCards.length){
			Card card = m_cardgen.generateCardIncludeJoker();
			if (!m_cardUtil.containsCard(m_openedCards, card)){
				m_openedCards[i++] = card;
			}
		}
	}
	
	public String toStringOpenedCards(){
		return m_cardUtil.arrayToString(m_openedCards);
	}
	
	private void replaceFirst(Card card){
		int sz = this.m_openedCards.length;
		
		this.m_tailCard = this.m_openedCards[sz-1];
		
		for (int i=sz-1;i>=1;i--){
			this.m_openedCards[i] = this.m_openedCards[i-1];
		}
		this.m_openedCards[0] = card;
	}
	
	/**
	 * Undoes the last shift: [X,A,B,C,D,E] with tail F gives [A,B,C,D,E,F]; before any round it
	 * returns the live array itself.
	 */
	public Card[] getPreviousOpenedCards(){
		if (m_tailCard==null) return m_openedCards;
		Card previousOpenedCards[] = new Card[m_openedCards.length];
		int k=0;
		for (int i=1;i<m_openedCards.length;i++){
			previousOpenedCards[k++] = m_openedCards[i];
		}
		previousOpenedCards[k] = m_tailCard;
		return previousOpenedCards;
	}
	
	public ResultDoubleBet calculateJadi(int type, int bet){
		if (type!=BIG && type!=SMALL){
			throw new IllegalArgumentException("Type harus salah satu diantara besar dan kecil");
		}
		
		if (!m_cardUtil.allHasValue(m_openedCards)){
			generateOpenedCards();
		}
		
		int houseMargin = 0;
		if (m_takenIn>0){
			// Example: in 1000, out 800 gives 20%, below the 30 target, so diff becomes 10 and the
			// player loses; out 600 gives 40% and diff 0.
			houseMargin = (int) (((m_takenIn-m_paidOut)*100)/m_takenIn);
		}
		
		int diff = houseMargin-m_targetMargin;
		if (diff >= 0){
			diff = 0;
		}else diff = Math.abs(diff);
		
		Card card = null;
		do{
			int nomor;
			if (diff>0){ // mengambil hadiah
				if (type==BIG){
					nomor = generateNomorKecil();
				}else{
					nomor = generateNomorBesar();
				}
			}else{ // memberi hadiah
				if (type==BIG){
					nomor = generateNomorBesarIncludeNetral();
				}else{
					nomor = generateNomorKecilIncludeNetral();
				}
			}
			
			if (nomor==53){
				card = m_cardgen.generateJokerHitam();
			}else if (nomor==54){
				card = m_cardgen.generateJokerMerah();
			}else card = m_cardgen.generateCard(nomor, m_cardUtil.generateSuit());
		}while (card==null || m_cardUtil.containsCard(m_openedCards, card));

		replaceFirst(card);
		
		int winBet = 0;
		
		int cardNumber = card.getNumber();
		// winBet is the total returned, twice the bet, or 0 on a loss.
		if (cardNumber == 7 || cardNumber==53 || cardNumber==54){
			winBet = bet*2;
		}else{
			if (cardNumber>=1 && cardNumber<=6){
				if (type==SMALL){
					winBet = bet*2;
				}
			}else if (cardNumber>=8 && cardNumber<=13){
				if (type==BIG){
					winBet = bet*2;
				}
			}
		}
		// Totals are updated after the draw, so this round first affects the next round's margin.
		this.m_takenIn += bet;
		this.m_paidOut += winBet;
		m_result.setBetType(type);
		m_result.setCard(card);
		m_result.setBet(bet);
		m_result.setWinBet(winBet);
		if (cardNumber == 7 || cardNumber==53 || cardNumber==54){
			m_result.setWinType(type);
		}else{
			if (cardNumber>=1 && cardNumber<=6){
				m_result.setWinType(SMALL);
			}else{
				m_result.setWinType(BIG);
			}
		}
		// The same object comes back every call; a caller keeping an older result must copy it.
		return m_result;
	}
	
	private int generateNomorKecil(){
		return m_random.nextInt(6)+1;
	}
	
	private int generateNomorBesar(){
		return 8 + m_random.nextInt(6);
	}
	
	private int generateNomorKecilIncludeNetral(){
		return m_random.nextInt(7)+1;
	}
	
	private int generateNomorBesarIncludeNetral(){
		return 7 + m_random.nextInt(7);
	}
	
	public static String getTypeName(int type){
		switch(type){
			case BIG : return "BIG";
			case SMALL : return "SMALL";
		}
		return "";
	}

	/**
	 * Stored only; the draw logic in this class does not read it.
	 */
	public int getScoreWhenBet() {
		return m_scoreWhenBet;
	}

	public void setScoreWhenBet(int scoreWhenBet) {
		this.m_scoreWhenBet = scoreWhenBet;
	}
}
