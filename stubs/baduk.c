/* Stand-in for the closed native Go engine behind UBEngine06 and EasyBaduk.ProEngine (README):
 * Go rules, a record, and a computer that takes the first good point. */
#include <jni.h>
#include <string.h>
#include <time.h>
#define M 1000 /* moves the record holds */
#define A 361
#define N (g->n*g->n)
#define FOR(p) for(p=0;p<N;p++)
typedef struct { int x,y,c,k,t; } Mv; /* x: -1 pass, -2 resign; k: stones captured; t: seconds */
typedef struct {
	int n,t0,turn,cur,len,lim,status,info[6],pick,k; /* pick: the computer's choice, -2 none */
	time_t tm;
	jbyte ini[A],b[A],prev[A];
	Mv mv[M];
} G;
static G U,P;
static char mk[A]; /* 1: the group or region filled, 2: its liberties */
static int bd,cnt[3]; /* colours bordering the region; points per owner */
static jbyte t[A]; /* the board handed out */

static int nb(G*g,int p,int d) {
	int x=p%g->n+(d==0)-(d==1),y=p/g->n+(d==2)-(d==3);
	return x<0||y<0||x>=g->n||y>=g->n?-1:y*g->n+x;
}
static int fill(G*g,int p) {
	int n=0,d,q,c=g->b[p];
	mk[p]=1;
	for(d=0;d<4;d++)
		if((q=nb(g,p,d))>=0&&!mk[q]) {
			if(g->b[q]==c) n+=fill(g,q);
			else if(!g->b[q]) mk[q]=2,n++;
			else bd|=g->b[q];
		}
	return n;
}
static int grp(G*g,int p) { memset(mk,0,A); bd=0; return fill(g,p); }
/* 0 ok, 1 occupied, 2 ko, 3 suicide, 4 off the board (put: 5, past the record); a trial
 * (keep 0) leaves the board as it was. */
static int step(G*g,int x,int y,int c,int keep) {
	int p=y*g->n+x,d,q,i;
	jbyte s[A];
	g->k=0;
	memcpy(s,g->b,A);
	if(x==-1||x==-2) { memcpy(g->prev,s,A); return 0; }
	if((unsigned)x>=g->n||(unsigned)y>=g->n) return 4;
	if(g->b[p]) return 1;
	g->b[p]=c;
	for(d=0;d<4;d++)
		if((q=nb(g,p,d))>=0&&g->b[q]==3-c&&!grp(g,q))
			for(i=0;i<A;i++) if(mk[i]==1) g->b[i]=0,g->k++;
	i=!grp(g,p)?3:memcmp(g->b,g->prev,A)?0:2;
	memcpy(i||!keep?g->b:g->prev,s,A);
	if(i) g->k=0;
	return i;
}
static void show(G*g,int to) {
	int i;
	to=to<0?0:to>g->len?g->len:to;
	memcpy(g->b,g->ini,A);
	memset(g->prev,-1,A);
	g->turn=g->t0;
	for(i=0;i<to;i++) step(g,g->mv[i].x,g->mv[i].y,g->mv[i].c,1),g->turn=3-g->mv[i].c;
	g->cur=to;
	g->pick=-2;
}
static void reset(G*g,int n,int t0) { memset(g,0,sizeof*g); g->n=n; g->t0=t0; g->tm=time(0); show(g,0); }
static int retract(G*g) { if(!g->cur) return 0; g->len=g->cur-1; show(g,g->len); return 1; }
static int put(G*g,int x,int y) {
	int r;
	if(g->cur>=M||(g->lim&&g->cur>=g->lim)) return 5;
	if(!(r=step(g,x,y,g->turn,1))) {
		g->mv[g->cur]=(Mv){x,y,g->turn,g->k,time(0)-g->tm};
		g->tm=time(0);
		g->len=++g->cur;
		g->turn=3-g->turn;
		g->pick=-2;
	}
	return r;
}
#define TRY(p,c) step(g,p%g->n,p/g->n,c,0)
static int eye(G*g,int p,int c) {
	int d,q;
	for(d=0;d<4;d++) if((q=nb(g,p,d))>=0&&g->b[q]!=c) return 0;
	return !g->b[p];
}
/* The legal points for c that capture, then those that fill none of c's own eyes. */
static int cands(G*g,int c,int*o,int m) {
	int i=0,s,p;
	for(s=1;s>=0;s--)
		for(p=0;p<N&&i<m;p++)
			if(!TRY(p,c)&&(s?g->k>0:!g->k&&!eye(g,p,c))) o[i++]=p;
	return i;
}
static int choose(G*g,int c) { int p; return cands(g,c,&p,1)?p:-1; }
/* 4+bd marks a region done */
static void terr(G*g) {
	int p,q;
	memset(t,0,A);
	FOR(p) if(!g->b[p]&&!t[p]) {
		grp(g,p);
		for(q=0;q<A;q++) if(mk[q]==1) t[q]=4+bd;
	}
	memset(cnt,0,sizeof cnt);
	FOR(p) cnt[t[p]=t[p]==5||t[p]==6?t[p]-4:0]++;
}
static int tally(G*g,int c,int n,int secs) {
	int i,s=0;
	for(i=0;i<n&&i<g->len;i++) if(g->mv[i].c==c) s+=secs?g->mv[i].t:g->mv[i].k;
	return s;
}
static int pack(G*g,int p) { return p<0?0x2020:(p%g->n)<<8|p/g->n; }
static int first(G*g) {
	int i;
	for(i=0;i<g->cur;i++) if(g->mv[i].k) return g->mv[i].c;
	return 0;
}

#define UB(t,f,...) JNIEXPORT t JNICALL Java_com_dalvinix_UBEngine06_SS_1##f(JNIEnv*e,jobject o,##__VA_ARGS__)
#define PB(t,f,...) JNIEXPORT t JNICALL Java_com_dalvinix_EasyBaduk_ProEngine_PB_1##f(JNIEnv*e,jobject o,##__VA_ARGS__)
#define GETB(a,s) (*e)->GetByteArrayRegion(e,a,0,N,s)
#define SETB(a,s) (*e)->SetByteArrayRegion(e,a,0,N,s)
#define SET(t,T,a,n,...) { t v_[]={__VA_ARGS__}; (*e)->Set##T##ArrayRegion(e,a,0,n,v_); }
#define SETI(...) SET(jint,Int,__VA_ARGS__)
#define SETS(...) SET(jshort,Short,__VA_ARGS__)
#define g (&U)

UB(jint,CreateEngine) { reset(g,19,1); return 0; }
UB(void,DeleteEngine) { reset(g,19,1); }
UB(void,SetStatus,jint s) { g->status=s; }
UB(jint,GetStatus) { return g->status; }
UB(void,SetPlayInfo,jint a,jint b,jint c,jint d,jint f,jint h) { int v[]={a,b,c,d,f,h}; memcpy(g->info,v,sizeof v); }
UB(void,GetPlayInfo,jintArray a) { (*e)->SetIntArrayRegion(e,a,0,6,g->info); }
UB(jint,GetComLevel) { return g->info[0]; }
UB(jint,GetComColor) { return g->info[1]; }
UB(jint,GetHandicap) { return g->info[2]; }
UB(jint,GetDom) { return g->info[3]; }
UB(jint,PutStone,jint x,jint y,jint direct) { static const int c[]={0,-4,-5,-1,-1,-2}; return c[put(g,x,y)]; }
UB(jint,GetTurn) { return g->turn; }
UB(jint,GetCurrentPlayer) { return g->turn; }
UB(void,SetTurn,jint t) { g->turn=t; }
UB(void,NextTurn) { g->turn=3-g->turn; }
UB(jint,GetBoardSize) { return g->n; }
UB(void,GetBoard,jbyteArray a) { SETB(a,g->b); }
UB(void,SetBoard,jbyteArray a) { GETB(a,g->b); }
UB(void,GetIniBoard,jbyteArray a) { SETB(a,g->ini); }
UB(void,SetIniBoard,jbyteArray a) { GETB(a,g->ini); g->len=0; show(g,0); }
UB(jint,GetCurrentNum) { return g->cur; }
UB(jint,GetCurrentPos) { Mv*m=&g->mv[g->cur-1]; return !g->cur?-1:m->x<0?m->x:m->y*g->n+m->x; }
UB(jint,GetPassCount) { int i=g->cur; while(i>0&&g->mv[i-1].x==-1) i--; return g->cur-i; }
UB(jint,StartThink) { g->pick=choose(g,g->turn); return 0; }
UB(jint,IsThinking) { return 0; }
UB(void,StopThink) {}
UB(jint,GetMove,jintArray a) {
	int p=g->pick;
	if(p<-1) return -1;
	SETI(a,2,p<0?-1:p%g->n,p<0?-1:p/g->n)
	return 0;
}
UB(void,Retract) { retract(g); }
UB(jint,GetKifuSize) { return g->len; }
UB(void,GetKifuMove,jint i,jintArray a) SETI(a,3,g->mv[i].x,g->mv[i].y,g->mv[i].c)
UB(jint,InitMoveKifu,jint n) { show(g,n); return g->len=g->cur; }
UB(jint,Replay,jint op) { show(g,op&0x1000?0:op&0x2000?g->len:op); return g->cur; }
UB(jint,Replay_1Add,jint op) { show(g,g->cur+op); return g->cur; }
UB(void,OnEditBoard) { g->status=3; }
UB(void,ExitEditBoard,jint code) {
	if(!code) memcpy(g->ini,g->b,A),g->len=0;
	show(g,g->len);
	g->status=0;
}
UB(jint,GetDeadCount,jint c) { return tally(g,3-c,g->cur,0); }
UB(jint,GetDeadToNum,jint c,jint n) { return tally(g,3-c,n,0); }
UB(jint,GetTimeToNum,jint c,jint n) { return tally(g,c,n,1); }
UB(void,GetTerritory,jbyteArray a) { terr(g); SETB(a,t); }

#undef g
#define g (&P)
static jboolean init(JNIEnv*e,int n,int m,int c,jbyteArray s) {
	if(n>19) return 0;
	reset(g,n,c);
	GETB(s,g->ini);
	show(g,0);
	g->lim=m;
	return 1;
}
static jboolean ai(JNIEnv*e,int c,jshortArray a) { int p=choose(g,c); SETS(a,1,pack(g,p)) return p>=0; }
static jint cand(JNIEnv*e,int c,jshortArray a) {
	int p[20],i,n=cands(g,c,p,20);
	jshort s[20];
	for(i=0;i<n;i++) s[i]=pack(g,p[i]);
	(*e)->SetShortArrayRegion(e,a,0,n,s);
	return n;
}
static jboolean mark(JNIEnv*e,int c,jbyteArray a) {
	int p,r;
	FOR(p) r=TRY(p,c),t[p]=r==3?2:r==2?3:eye(g,p,c)?4:!r&&g->k?6:0;
	SETB(a,t);
	return 1;
}
static void chars(JNIEnv*e,jcharArray a,const jchar*s) {
	int i=0,n=(*e)->GetArrayLength(e,a);
	while(i<n&&s[i]) i++;
	(*e)->SetCharArrayRegion(e,a,0,i,s);
}

PB(jboolean,InitGame,jshort n,jshort m,jbyteArray s) { return init(e,n,m,1,s); }
PB(jboolean,InitGameOnCT,jshort n,jshort m,jbyteArray s) { return init(e,n,m,1,s); }
PB(jboolean,InitGameOnCS,jshort n,jshort m,jshort c,jbyteArray s) { return init(e,n,m,c,s); }
PB(jboolean,SetEngineOption,jshort op) { return 1; }
PB(jboolean,PutStone,jshort x,jshort y,jshortArray a) {
	int r=put(g,x==32&&y==32?-1:(unsigned short)x,y);
	SETS(a,2,r,g->k)
	return !r;
}
PB(jboolean,RetractStone) { return retract(g); }
PB(jboolean,GetEngineBoard,jbyteArray a) { SETB(a,g->b); return 1; }
PB(jboolean,GetAIEnginePos,jshort c,jshortArray a) { return ai(e,c,a); }
PB(jboolean,GetEnginePosOnCT,jshortArray a) { return ai(e,g->turn,a); }
PB(jboolean,GetEnginePosOnCS,jshort c,jshortArray a) { return ai(e,c,a); }
PB(jint,GetCandidates__S_3S,jshort c,jshortArray a) { return cand(e,c,a); }
PB(jint,GetCandidates__SS_3S,jshort t,jshort c,jshortArray a) { return cand(e,c,a); }
#define MARK(f) PB(jboolean,f,jbyteArray a) { return mark(e,g->turn,a); }
MARK(GetGuideBoardOnCT) MARK(GetGuideBoardOnCS) MARK(GetGuideBoardOnBB) MARK(GetEyeBoardOnCT)
PB(jboolean,GetEyeBoard,jshort c,jbyteArray a) { return mark(e,c,a); }
PB(jboolean,GetTargetBoardOnCS,jshort c,jbyteArray a) {
	int p;
	FOR(p) t[p]=g->b[p]==3-c&&grp(g,p)==1?g->b[p]:0;
	SETB(a,t);
	return 1;
}
PB(jboolean,GetTerritoryBoard,jbyteArray a) { terr(g); SETB(a,t); return 1; }
PB(jboolean,GetGegaBoard,jbyteArray a) { int p; terr(g); FOR(p) t[p]+=g->b[p]; SETB(a,t); return 1; }
PB(void,EnumTerritory,jshortArray a,jshortArray county) {
	jshort s[A];
	int p;
	terr(g);
	FOR(p) s[p]=t[p];
	(*e)->SetShortArrayRegion(e,a,0,N,s);
	SETS(county,2,cnt[1],cnt[2])
}
PB(jint,CheckEndStateOnCT) { int c=first(g); return c?c:g->lim&&g->cur>=g->lim?3:0; }
PB(jint,CheckEndStateOnCS) { int c=first(g); return c?3-c:0; }
PB(jboolean,GetGameResult,jshortArray a) {
	terr(g);
	SETS(a,2,cnt[1]+tally(g,1,g->cur,0),cnt[2]+tally(g,2,g->cur,0))
	return 1;
}
PB(void,GetLastWorth,jshortArray a) SETS(a,1,g->cur?g->mv[g->cur-1].k:0)
PB(void,ChangePT,jbyte b,jbyte n) { int p; FOR(p) if(g->b[p]==b) g->b[p]=n; }
PB(void,GetVersionString,jcharArray v,jcharArray d) { chars(e,v,u"baduk stand-in"); chars(e,d,u"" __DATE__); }
