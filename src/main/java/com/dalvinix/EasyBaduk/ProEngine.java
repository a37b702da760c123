/*
 * Gives Java access to a native Go (baduk) engine in the "baduk" library, which loads once when
 * the class initialises. getInstance builds one shared object on its first call and hands back the
 * same one after that. The PB_ methods pass inputs as arguments, and most return results by
 * filling arrays that the caller allocates. The constants set the byte and short codes for cells,
 * stone marks, end-of-game types, CT_ kinds and move errors.
 */
package com.dalvinix.EasyBaduk;

public class ProEngine {
	static { System.loadLibrary("baduk"); }

	/**
	 * Largest board edge, the standard 19 by 19 Go board.
	 */
	final public static byte MAX_BOARD_SIZE = 19;
	final public static short MX_HINTCANDIS = 20;

	/**
	 * Cell values; BLACK and WHITE share their numbers 1 and 2 with SS_BLACK and SS_WHITE below
	 * and with UBEngine06.
	 */
	final public static byte EMPTY = 0;
	final public static byte BLACK = 1;
	final public static byte WHITE = 2;

	/**
	 * Odd values (1, 3, 5) are black marks and even values (2, 4, 6) are white marks, so value % 2
	 * tells the colour.
	 */
	final public static byte SS_BLACK = 1;
	final public static byte SS_WHITE = 2;
	final public static byte SS_BLACK_HARF = 3;
	final public static byte SS_WHITE_HARF = 4;
	final public static byte SS_BLACK_QUARTER = 5;
	final public static byte SS_WHITE_QUARTER = 6;

	// パスを表す位置
    final public static short M_PASS = 0x2020; // 8224

	// 終局のタイプ
	final public static short TAKESTONE_END_NONE = 0;
	/**
	 * Here black winning is 1, while the CATCHBADUK_ codes below use 1 for white, so check which
	 * family a result belongs to before reading it.
	 */
	final public static short TAKESTONE_END_BWIN = 1;					// 1. 黒 勝ち終局
	final public static short TAKESTONE_END_WWIN = 2;					// 2. 白 勝ち終局
	final public static short TAKESTONE_END_PUTOVER = 3;

	final public static short CATCHBADUK_END_NONE = 0;
	final public static short CATCHBADUK_END_WWIN = 1;				// 1. 白 勝ち
	final public static short CATCHBADUK_END_BWIN = 2;				// 2. 黒 勝ち

	final public static short TAKESTONE_TB_NONE = 0;
	final public static short TAKESTONE_TB_DEAD = 1;
	final public static short TAKESTONE_TB_SDFL = 2;

	/**
	 * CT_ values run from 0 to 6 without gaps, and CT_NONE is 0.
	 */
	final public static short CT_NONE = 0;
	final public static short CT_OUTBOARD = 1;	// 1. 盤外
	final public static short CT_SUICIDE = 2;			// 2. 自殺手
	final public static short CT_PAE = 3;
	final public static short CT_EYE = 4;					// 4. 目
	final public static short CT_NOEYE = 5;
	final public static short CT_HINT = 6;
	
	// 着手のエラーコード
    final public static short IS_OK = 0;
    final public static short IS_PRESTONE = 1;    // 既に石がおかれている
    final public static short IS_PAE = 2;
    final public static short IS_SUICIDE = 3;     // おけない 自殺手
    final public static short IS_OUTBOARD = 4;    // おけない 盤外
    /**
     * These IS_ codes are positive, from 1 to 5, while UBEngine06 uses negative IS_ values, so
     * codes from the two classes can't be compared directly.
     */
    final public static short IS_COUNTOVER = 5;
	
    static private ProEngine _instance = null;
    
    /**
     * Creates the engine object only when _instance is still null, so every later call returns
     * that same object.
     */
    static public ProEngine getInstance() {
    	if( _instance == null) {
    		_instance = new ProEngine();
    	}
    	return _instance;
    }
    
   /**
    * The caller allocates and sizes each array parameter, and the native side writes results into
    * it.
    */
   native  public boolean PB_GetGegaBoard(byte[] board);
   native public void PB_GetVersionString(char[] ver_char, char[] date_char);
   native public int PB_GetCandidates(short color, short[] pos);
   native public int PB_GetCandidates(short turn, short teban, short[] pos);
   native public boolean PB_GetTerritoryBoard(byte[] out);
   native public boolean PB_GetEyeBoardOnCT(byte[] out);
   native public boolean PB_GetEyeBoard(short turn, byte[] out);
   native public boolean PB_GetGuideBoardOnCS(byte[] out);
   native public boolean PB_GetGuideBoardOnCT(byte[] out);
   native public boolean PB_GetGuideBoardOnBB(byte[] out);
   native public boolean PB_GetTargetBoardOnCS(short turn, byte[] out);

   /**
    * Each game mode has its own initialiser, and only the CS variant also takes a colour.
    */
   native public boolean PB_InitGameOnCT(short board_size, short moveNum, byte[] current_status);
   native public boolean PB_InitGameOnCS(short board_size, short moveNum, short color, byte[] current_status);

   native public boolean PB_InitGame(short board_size, short moveNum, byte[] current_status);
   native public boolean PB_SetEngineOption(short option);
   native public boolean PB_PutStone(short x, short y, short[] out_moveArray);
   native public boolean PB_RetractStone();
   native public boolean PB_GetEngineBoard(byte[] board);
   native public boolean PB_GetEnginePosOnCT(short[] out);
   native public boolean PB_GetEnginePosOnCS(short turn, short[] out);
   native public void PB_EnumTerritory(short[] out, short[] county);
   native public int PB_CheckEndStateOnCS();
   native public int PB_CheckEndStateOnCT();
   native public boolean PB_GetGameResult(short[] out_result);
   native public void PB_GetLastWorth(short[] out_worth);
   native public boolean PB_GetAIEnginePos(short color, short[] pos);
   native public void PB_ChangePT(byte before, byte next);

}
