/*
 * Checks how CreditMemory moves the current credit and its in and out totals, and that
 * overspending throws without changing anything.
 */
package com.example.veronica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CreditMemoryTest {
	
	@Test
	public void creditMovesWithTheInAndOutTotals() throws UnsufficientCreditException {
		CreditMemory memory = new CreditMemory();
		memory.addCredit(100);
		memory.bet(30);
		memory.addWinCredit(60);
		memory.tarikCredit(50);
		// Bets and win credit change only the current credit: 100-30+60-50 = 80.
		assertEquals(80, memory.getCreditNow());
		// Only addCredit feeds the in total and only tarikCredit feeds the out total.
		assertEquals(100, memory.getTotalCreditIn());
		assertEquals(50, memory.getTotalCreditOut());
	}
	
	@Test
	public void betAndTarikBeyondTheCreditThrowAndKeepIt() throws UnsufficientCreditException {
		CreditMemory memory = new CreditMemory();
		memory.addCredit(10);
		try{
			memory.bet(11);
			fail();
		}catch (UnsufficientCreditException e){
		}
		try{
			memory.tarikCredit(11);
			fail();
		}catch (UnsufficientCreditException e){
		}
		// Both refused calls left the credit and the out total untouched.
		assertEquals(10, memory.getCreditNow());
		assertEquals(0, memory.getTotalCreditOut());
		// Withdrawing exactly the whole credit is allowed, so only amounts above the credit are
		// refused.
		memory.tarikCredit(10);
		assertEquals(0, memory.getCreditNow());
	}
}
