/*
 * Tracks a current credit balance plus lifetime totals of credit added and withdrawn, with
 * synchronized methods so each update is atomic. bet and tarikCredit refuse to take more than the
 * balance by throwing UnsufficientCreditException; wins raise only the balance, while addCredit
 * also raises totalCreditIn.
 */
package com.example.veronica;

public class CreditMemory {
	private long creditNow;
	private long totalCreditIn;
	private long totalCreditOut;
	
	//getter
	public synchronized long getCreditNow(){
		return creditNow;
	}
	
	public synchronized long getTotalCreditIn(){
		return totalCreditIn;
	}
	
	public synchronized long getTotalCreditOut(){
		return totalCreditOut;
	}
	
	//setter
	public synchronized void setCreditNow(long creditNow){
		this.creditNow = creditNow;
	}
	
	public synchronized void setTotalCreditIn(long totalCreditIn){
		this.totalCreditIn = totalCreditIn;
	}
	
	public synchronized void setTotalCreditOut(long totalCreditOut){
		this.totalCreditOut = totalCreditOut;
	}
	
	/**
	 * The full balance may be staked: credit 10 and bet(10) leaves 0, while bet(11) throws and
	 * leaves the balance untouched.
	 */
	public synchronized void bet(int credit) throws UnsufficientCreditException{
		if (creditNow<credit){
			String msg = String.format("Credit (%d) tidak mencukupi untuk dikurangi sebesar (%d)", creditNow, credit);
			throw new UnsufficientCreditException(msg);
		}else{
			creditNow-=credit;
		}
	}
	
	public synchronized void addWinCredit(int credit){
		creditNow+=credit;
	}
	
	public synchronized void addCredit(int creditIn){
		creditNow += creditIn;
		totalCreditIn += creditIn;
	}
	
	/**
	 * Only withdrawals add to totalCreditOut; amounts taken by bet do not.
	 */
	public synchronized void tarikCredit(long creditOut) throws UnsufficientCreditException{
		if (creditNow<creditOut){
			String msg = String.format("Credit (%d) tidak mencukupi untuk ditarik sebesar (%d)", creditNow, creditOut);
			throw new UnsufficientCreditException(msg);
		}else{
			creditNow-=creditOut;
			totalCreditOut += creditOut;
		}
	}
}
