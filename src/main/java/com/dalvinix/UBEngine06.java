/*
 * Gives Java access to a second native Go engine API in the same "baduk" library that ProEngine
 * loads. The library is loaded in the static block, and a repeat load of the same library in one
 * class loader does nothing. Engines are reached through instance methods rather than a shared
 * singleton. Colours, play states, replay flags, move results and error codes are all int codes.
 * Getters that return several values fill caller-supplied arrays.
 */
package com.dalvinix;

// 囲碁エンジンのネイティブI/F
public class UBEngine06
{
	static { System.loadLibrary("baduk"); }

	public native int    SS_CreateEngine();
	public native void   SS_DeleteEngine();
	public native void   SS_SetStatus(int status);
	public native int    SS_GetStatus();
	public native void   SS_SetPlayInfo(int com_level, int com_color, int handicap, int dom, int komi, int excludedMove);
	/**
	 * info is a caller-allocated array that the native side fills.
	 */
	public native void   SS_GetPlayInfo(int[] info);
	public native int    SS_GetHandicap();
	public native int    SS_GetCurrentNum();
	public native int    SS_InitMoveKifu(int num);
	public native int    SS_GetKifuSize();
	public native void   SS_GetKifuMove(int index, int[] move);
	public native void   SS_GetTerritory(byte[] territory);
	public native int    SS_GetMove(int[] move);
	public native int    SS_GetPassCount();
	public native void   SS_GetIniBoard(byte[] board);
	public native void   SS_SetIniBoard(byte[] board);
	public native int    SS_StartThink();
	public native int    SS_IsThinking();
	public native void   SS_StopThink();
	public native void   SS_NextTurn();
	public native void   SS_Retract();
	public native int    SS_GetComColor();
	public native int    SS_GetCurrentPlayer();
	public native int    SS_GetComLevel();
	public native int    SS_GetBoardSize();
	public native void   SS_GetBoard(byte[] board);
	public native void   SS_SetBoard(byte[] board);
	public native int    SS_GetTurn();
	public native void   SS_SetTurn(int turn);
	public native int    SS_GetDeadCount(int color);
	public native int    SS_GetDeadToNum(int color, int num);
	public native int    SS_GetTimeToNum(int color, int num);
	public native int    SS_PutStone(int x, int y, int direct);
	public native int    SS_GetCurrentPos();
	public native int    SS_GetDom();
	public native void   SS_OnEditBoard();
	public native void   SS_ExitEditBoard(int code);
	public native int    SS_Replay(int option);
	public native int    SS_Replay_Add(int option);

	/**
	 * Colour values match ProEngine's BLACK and WHITE, while SS_NONE (-1) lies outside the cell
	 * range.
	 */
	public final static int SS_WHITE = 2;			// 白
	public final static int SS_BLACK = 1;			// 黒
	public final static int SS_EMPTY = 0;			// 空
	public final static int SS_NONE = -1;
	/**
	 * Every IS_ failure here is negative, so a value below zero means one of the listed failures
	 * and IS_OK is zero.
	 */
	public final static int IS_OK = 0;
	public final static int IS_PAEPOS = -5;
	public final static int IS_PRESTONE =-4;	// 既に石がおかれている
	public final static int IS_COUNTOVER = -2;
	public final static int IS_NOTPLACE = -1;
	public final static int IS_DANSU = -6;
	public final static int IS_NOSTONE = -7;
	/**
	 * State codes aren't in order: tsume is -1, the others run from 0 to 6, and auto play is 40.
	 */
	public final static int SS_ST_PLAY = 4;			// 対局
	/**
	 * Replay flags 0x1000 and 0x2000 are far above every state value, so they never clash with
	 * one.
	 */
	public final static int SS_REPLAY_START = 0x1000;
	public final static int SS_ST_TSUME = -1; 		// 死活問題
	public final static int SS_ST_NONE = 0; 			// 初期状態
	public final static int SS_ST_REPLAY = 1;			// リプレイ
	public final static int SS_ST_EDIT_TERR = 2;			// 地合い編集
	public final static int SS_ST_EDIT = 3;			// 石編集
	public final static int SS_ST_AUTOPLAY = 40;			// 自動対局
	public final static int SS_ST_NETPLAY = 5;		// ネット対局
	public final static int SS_REPLAY_END = 0x2000;
	public final static int SS_ST_INTERNETPLAY = 6;
	/**
	 * SS_MOVE_PASS shares -1 with SS_NONE and IS_NOTPLACE, so what -1 means depends on which call
	 * returned it.
	 */
	public final static int SS_MOVE_PASS = -1;
	public final static int SS_MOVE_THROW = -2;

}
