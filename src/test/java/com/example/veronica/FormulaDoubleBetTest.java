/*
 * Checks FormulaDoubleBet's six opened cards and the house-margin behaviour of calculateJadi for
 * both bet types. A fresh formula first makes the player lose, then pays out twice the stake.
 */
package com.example.veronica;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;

public class FormulaDoubleBetTest {
	
	@Test
	public void openedCardsAreSixDistinctCards(){
		FormulaDoubleBet formula = new FormulaDoubleBet();
		for (int i=0;i<100;i++){
			formula.generateOpenedCards();
			assertFalse(Arrays.asList(formula.getOpenedCards()).contains(null));
			// Distinctness is checked through toString, and six different strings are required.
			assertEquals(6, Arrays.stream(formula.getOpenedCards()).map(String::valueOf).collect(Collectors.toSet()).size());
		}
	}
	
	@Test
	public void firstEqualBetLosesAndSecondWinsTwiceTheBet(){
		for (int type : new int[]{FormulaDoubleBet.BIG, FormulaDoubleBet.SMALL}){
			int losingType = type==FormulaDoubleBet.BIG ? FormulaDoubleBet.SMALL : FormulaDoubleBet.BIG;
			FormulaDoubleBet formula = new FormulaDoubleBet();
			formula.generateOpenedCards();
			// Copied so later assertions compare against the cards as they were before the bet.
			Card before[] = formula.getOpenedCards().clone();
			
			// nothing taken in yet: the house takes
			ResultDoubleBet result = formula.calculateJadi(type, 10);
			int number = result.getCard().getNumber();
			// A BIG bet loses with a card from 1 to 6 and a SMALL bet with one from 8 to 13.
			assertTrue(type==FormulaDoubleBet.BIG ? number>=1 && number<=6 : number>=8 && number<=13);
			assertEquals(0, result.getWinBet());
			assertEquals(losingType, result.getWinType());
			// The drawn card becomes card1, and the last previously opened card becomes the tail.
			assertSame(result.getCard(), formula.getCard1());
			assertSame(before[5], formula.getTailCard());
			assertArrayEquals(before, formula.getPreviousOpenedCards());
			
			// house margin now above the target: the player gets paid, 7 counting for either side
			result = formula.calculateJadi(type, 10);
			number = result.getCard().getNumber();
			assertTrue(type==FormulaDoubleBet.BIG ? number>=7 && number<=13 : number>=1 && number<=7);
			// A winning bet of 10 pays 2*10 = 20.
			assertEquals(20, result.getWinBet());
			assertEquals(type, result.getWinType());
		}
	}
	
	@Test(expected = IllegalArgumentException.class)
	public void unknownTypeIsRefused(){
		// Type 3 is neither BIG nor SMALL, so it is refused.
		new FormulaDoubleBet().calculateJadi(3, 10);
	}
}
