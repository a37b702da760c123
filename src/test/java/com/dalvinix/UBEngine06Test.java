/*
 * Drives a 19x19 UBEngine06 through play, ko and suicide refusal, engine thinking, retraction,
 * pass and throw moves, then replay, board editing and territory.
 */
package com.dalvinix;

import static com.dalvinix.UBEngine06.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class UBEngine06Test {
	// Plays x0, y0, x1, y1, ..., each expected IS_OK.
	private static void ub(UBEngine06 e, int... xy) {
		// Coordinates come in x, y pairs; the third argument is always 0 here.
		for (int i = 0; i < xy.length; i += 2) assertEquals(IS_OK, e.SS_PutStone(xy[i], xy[i + 1], 0));
	}

	@Test
	public void ubPlay() {
		UBEngine06 e = new UBEngine06();
		assertEquals(IS_OK, e.SS_CreateEngine());
		// Alternating from black, this builds the ko shape and ends with black capturing white
		// (1,1); black's (9,9) is a spare move.
		ub(e, 1, 0, 2, 0, 0, 1, 1, 1, 1, 2, 3, 1, 9, 9, 2, 2, 2, 1);
		assertEquals(IS_PAEPOS, e.SS_PutStone(1, 1, 0));
		assertEquals(IS_NOTPLACE, e.SS_PutStone(0, 0, 0)); // suicide
		int[] m = new int[2];
		e.SS_StartThink();
		assertEquals(IS_OK, e.SS_GetMove(m));
		assertArrayEquals(new int[] {3, 0}, m); // not the suicide at (0,0)
		e.SS_Retract();
		// Nine stones were played and one retracted.
		assertEquals(8, e.SS_GetCurrentNum());
		ub(e, SS_MOVE_PASS, 0, SS_MOVE_THROW, 0);
		assertEquals(SS_MOVE_THROW, e.SS_GetCurrentPos());
	}

	@Test
	public void ubReviewEditCount() {
		UBEngine06 e = new UBEngine06();
		e.SS_CreateEngine();
		ub(e, 1, 0, 0, 0, 5, 5, 6, 6, 0, 1);
		assertEquals(0, e.SS_GetDeadToNum(SS_WHITE, 4));
		assertEquals(1, e.SS_GetDeadToNum(SS_WHITE, 5));
		// Stepping back 3 from move 5 lands on move 2, before white (0,0) was captured.
		assertEquals(2, e.SS_Replay_Add(-3));
		byte[] b = new byte[361];
		e.SS_GetBoard(b);
		assertEquals(SS_WHITE, b[0]);
		assertEquals(5, e.SS_Replay(SS_REPLAY_END));
		assertEquals(4, e.SS_InitMoveKifu(4));
		e.SS_OnEditBoard();
		b[2] = SS_BLACK;
		e.SS_SetBoard(b);
		e.SS_ExitEditBoard(IS_OK);
		assertEquals(0, e.SS_GetKifuSize());
		assertEquals(IS_PRESTONE, e.SS_PutStone(2, 0, 0));
		ub(e, 0, 1, 9, 9);
		e.SS_GetTerritory(b);
		assertEquals(SS_BLACK, b[0]);
		assertEquals(SS_EMPTY, b[3]);
	}
}
