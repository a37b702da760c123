/*
 * Drives the shared ProEngine instance over a 9x9 ko position, checking move result codes, end
 * states, retraction, hints, the marked boards and the counted result.
 */
package com.dalvinix.EasyBaduk;

import static com.dalvinix.EasyBaduk.ProEngine.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ProEngineTest {
	/**
	 * Only the first of the two output slots is returned.
	 */
	private static short pb(int x, int y) {
		short[] out = new short[2];
		ProEngine.getInstance().PB_PutStone((short) x, (short) y, out);
		return out[0];
	}

	// A ko: black (1,0) (0,1) (1,2), white (2,0) (1,1) (3,1) (2,2); black takes at (2,1).
	private static byte[] ko() {
		// Index is y*9+x, so b[9] is (0,1) and b[12] is (3,1).
		byte[] b = new byte[81];
		b[1] = b[9] = b[19] = BLACK;
		b[2] = b[10] = b[12] = b[20] = WHITE;
		return b;
	}

	@Test
	public void proGames() {
		ProEngine e = ProEngine.getInstance();
		e.PB_InitGameOnCT((short) 9, (short) 0, ko());
		short[] pos = new short[1];
		e.PB_GetEnginePosOnCT(pos);
		assertEquals(0x201, pos[0]);
		assertEquals(IS_OK, pb(2, 1));
		// With second argument 0, this single capture of white (1,1) already ends the game as a
		// black win.
		assertEquals(TAKESTONE_END_BWIN, e.PB_CheckEndStateOnCT());
		// White's immediate retake at (1,1) is refused as ko, which leaves white to move at (0,0),
		// walled in by black.
		assertEquals(IS_PAE, pb(1, 1));
		assertEquals(IS_SUICIDE, pb(0, 0));
		assertEquals(IS_OUTBOARD, pb(9, 0));
		assertTrue(e.PB_RetractStone());
		assertEquals(IS_OK, pb(2, 1));
		e.PB_InitGameOnCT((short) 9, (short) 1, ko());
		// With second argument 1, one further play ends the game, and later stones get
		// IS_COUNTOVER.
		pb(0x20, 0x20);
		assertEquals(TAKESTONE_END_PUTOVER, e.PB_CheckEndStateOnCT());
		assertEquals(IS_COUNTOVER, pb(5, 5));
		// This setup also takes the side to move, here white.
		e.PB_InitGameOnCS((short) 9, (short) 0, WHITE, ko());
		pb(0, 0); // white takes (1,0)
		assertEquals(CATCHBADUK_END_WWIN, e.PB_CheckEndStateOnCS());
	}

	@Test
	public void proHintsAndCounting() {
		ProEngine e = ProEngine.getInstance();
		e.PB_InitGame((short) 9, (short) 0, ko());
		short[] pos = new short[MX_HINTCANDIS];
		assertEquals(MX_HINTCANDIS, e.PB_GetCandidates(BLACK, pos));
		assertEquals(0x300, pos[1]); // after the capture: (0,0) is black's own eye
		byte[] b = new byte[81];
		e.PB_GetGuideBoardOnCT(b);
		assertEquals(CT_EYE, b[0]);
		assertEquals(CT_HINT, b[11]);
		e.PB_GetTargetBoardOnCS(BLACK, b);
		assertEquals(WHITE, b[10]);
		assertEquals(EMPTY, b[2]);
		e.PB_GetGegaBoard(b);
		assertEquals(BLACK, b[0]);
		assertEquals(WHITE, b[11]);
		assertEquals(EMPTY, b[3]);
		pb(2, 1);
		// (1,0) still holds black's stone.
		assertEquals(IS_PRESTONE, pb(1, 0));
		e.PB_GetEyeBoard(WHITE, b);
		assertEquals(CT_PAE, b[10]);
		short[] r = new short[2];
		e.PB_GetGameResult(r);
		assertArrayEquals(new short[] {3, 0}, r);
	}
}
