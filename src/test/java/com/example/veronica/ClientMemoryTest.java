/*
 * Exercises ClientMemory's four bet slots, which are filled in turn and wrap around, and the way a
 * remembered win becomes the credit.
 */
package com.example.veronica;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClientMemoryTest {
	
	@Test
	public void addBetFillsTheFourSlotsAndWraps(){
		ClientMemory memory = new ClientMemory();
		for (int bet=1;bet<=5;bet++){
			memory.addBet(bet);
		}
		// The fifth bet wraps to slot 1 and overwrites 1, so the total is 5+2+3+4 = 14.
		assertEquals(5, memory.getBet1());
		assertEquals(2, memory.getBet2());
		assertEquals(3, memory.getBet3());
		assertEquals(4, memory.getBet4());
		assertEquals(14, memory.getTotalBet());
		memory.resetBet();
		assertEquals(0, memory.getTotalBet());
		// After a reset, filling starts again at slot 1.
		memory.addBet(7);
		assertEquals(7, memory.getBet1());
	}
	
	@Test
	public void savedWinIsAddedToTheRememberedCredit(){
		ClientMemory memory = new ClientMemory();
		memory.setCredit(100);
		memory.rememberTotalWinCredit(40);
		memory.substractCredit(30);
		memory.saveTotalWinCreditAsCreditNow();
		// The result is 140 = 100 + 40, so the 30 subtracted after the win was remembered does not
		// show.
		assertEquals(140, memory.getCredit());
	}
}
