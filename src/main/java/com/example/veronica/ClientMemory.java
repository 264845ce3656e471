/*
 * Holds one client's game state behind synchronized accessors: credit and saldo balances, four bet
 * slots, several bonus values and a remembered win total. Bets go into a fixed slot through
 * setBet1 to setBet4, or round-robin through addBet, which also records the last bet and keeps a
 * running bet count that wraps at 100. rememberTotalWinCredit and saveTotalWinCreditAsCreditNow
 * are used as a pair: the first snapshots the current credit with a win total, and the second
 * restores that snapshot plus the total.
 */
package com.example.veronica;

public class ClientMemory {
	private long m_credit;
	private long m_saldo;
	private long m_tempCreditNow;
	private long m_totalWinCredit;
	private int m_bets[] = new int[4];
	/**
	 * Next slot addBet writes to, kept within 0..3; resetBet puts it back to 0.
	 */
	private int m_indexBet = 0;
	private int bonusSampingRoyalFlush;
	private int bonusSampingFiveOfAKind;
	private int bonusSampingStraightFlush;
	private int bonusSampingFourOfAKind;
	private int bonusColokan;
	private int m_lastBet;
	/**
	 * Running sum of bets with one subtraction of 100 per addBet: 95 plus a bet of 10 leaves 5.
	 */
	private int m_historyBet;

	public synchronized void setCredit(long credit){
		this.m_credit = credit;
	}
	
	public synchronized void setSaldo(long saldo){
		this.m_saldo = saldo;
	}
	
	public synchronized void setBonusSampingRoyalFlush(int bonusSampingRoyalFlush){
		this.bonusSampingRoyalFlush = bonusSampingRoyalFlush;
	}
	
	public synchronized void setBonusSampingFiveOfAKind(int bonusSampingFiveOfAKind){
		this.bonusSampingFiveOfAKind = bonusSampingFiveOfAKind;
	}
	
	public synchronized void setBonusSampingStraightFlush(int bonusSampingStraightFlush){
		this.bonusSampingStraightFlush = bonusSampingStraightFlush;
	}
	
	public synchronized void setBonusSampingFourOfAKind(int bonusSampingFourOfAKind){
		this.bonusSampingFourOfAKind = bonusSampingFourOfAKind;
	}
	
	public synchronized void setBonusColokan(int bonusColokan){
		this.bonusColokan = bonusColokan;
	}
	
	public synchronized long getCredit(){
		return this.m_credit;
	}
	
	public synchronized long getSaldo(){
		return this.m_saldo;
	}
	
	public synchronized int getBonusSampingRoyalFlush(){
		return bonusSampingRoyalFlush;
	}
	
	public synchronized int getBonusSampingFiveOfAKind(){
		return bonusSampingFiveOfAKind;
	}
	
	public synchronized int getBonusSampingStraightFlush(){
		return bonusSampingStraightFlush;
	}
	
	public synchronized int getBonusSampingFourOfAKind(){
		return bonusSampingFourOfAKind;
	}
	
	public synchronized int getBonusColokan(){
		return bonusColokan;
	}
	
	public synchronized void setBet1(int bet){
		this.m_bets[0] = bet;
	}
	
	public synchronized void setBet2(int bet){
		this.m_bets[1] = bet;
	}
	
	public synchronized void setBet3(int bet){
		this.m_bets[2] = bet;
	}
	
	public synchronized void setBet4(int bet){
		this.m_bets[3] = bet;
	}
	
	public synchronized int getBet1(){
		return this.m_bets[0];
	}
	
	public synchronized int getBet2(){
		return this.m_bets[1];
	}
	
	public synchronized int getBet3(){
		return this.m_bets[2];
	}
	
	public synchronized int getBet4(){
		return this.m_bets[3];
	}
	
	/**
	 * Sums all four slots, including ones filled by earlier rounds that resetBet has not cleared.
	 */
	public synchronized int getTotalBet(){
		int total = 0;
		for (int bet : m_bets){
			total += bet;
		}
		return total;
	}
	
	public synchronized int getLastBet(){
		return this.m_lastBet;
	}
	
	/**
	 * Example: addBet 5, 10, 15, 20, 25 leaves slots 25, 10, 15, 20 and the next write going to
	 * slot 1.
	 */
	public synchronized void addBet(int bet){
		this.m_bets[m_indexBet] = bet;
		m_indexBet++;
		if (m_indexBet>m_bets.length-1) m_indexBet=0;
		this.m_lastBet = bet;
		this.m_historyBet +=bet;
		if (m_historyBet>=100){
			this.m_historyBet -=100;
		}
	}
	
	/**
	 * Clears the slots and the index but keeps m_lastBet and m_historyBet.
	 */
	public synchronized void resetBet(){
		for (int i=0;i<m_bets.length;i++){
			this.m_bets[i] = 0;
		}
		this.m_indexBet=0;
	}
	
	public synchronized void addWinCredit(int winCredit){
		m_credit += winCredit;
	}
	
	/**
	 * No lower bound is checked here, so credit can go below zero.
	 */
	public synchronized void substractCredit(int credit){
		m_credit -= credit;
	}
	
	/**
	 * Example: credit 100, remember 50, then subtract 10; saving sets credit to 150, so changes
	 * made in between are discarded.
	 */
	public synchronized void rememberTotalWinCredit(long totalWinCredit){
		m_totalWinCredit = totalWinCredit;
		m_tempCreditNow = m_credit;
	}

	public synchronized void saveTotalWinCreditAsCreditNow(){
		m_credit = m_tempCreditNow;
		m_credit += m_totalWinCredit;
	}
	
}
