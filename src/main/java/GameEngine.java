/*
 * Runs one game level. Key presses, key releases, ticks and paint calls enter through ctrl,
 * ctrlReleased, runGame and drawGame, and each is sent by the static gameRank either to the Match
 * (ranks 0 and 6) or to one MiniGame mode. initGame is called with step numbers to load images,
 * reset the ball and players, and save data, and initImage builds the match or mini game for the
 * current rank. Effects and field items live as int arrays in the static vectors hitEffectV and
 * item. runGame moves the items and checks melee hits, and drawGame queues effect sprites after
 * the rank's own paint.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameEngine{
    MyGameCanvas canvas;
    GameMap map;
    GameRole role;
    GameRole roleopen;
    GameRole []enemy;
    Ball ball = new Ball(this,0);
    MiniGame miniGame;
    short [][] enemyData;
    /**
     * Selects the branch that every dispatch switch in this class takes. Only values 0 to 6 are
     * handled; any other rank makes those switches do nothing.
     */
    static byte gameRank;
    static Random rnd = new Random();
    static boolean canPassRank;
    final static byte MaxEnemyNum = 10;
    /**
     * Holds the most recently constructed instance. The constructor sets it, and readRoleData and
     * drawGirlPicture read it.
     */
    static GameEngine engine;
    int money = 0;
    int moneyBuy = 0;
    
    static int gameTimes;
    
    static Match match;
    byte curBracket;
    
    /**
     * The static engine reference is set first, before the Match, GameMap and MiniGame are built.
     * role and roleopen differ only in a few constructor arguments, and both are placed on team 2.
     * The map is created at 240 by 320.
     */
    public GameEngine (){
    	engine=this;
    	this.role = new GameRole(this, 2,"kbz",0, 0, 3, 5, 3, 2, 0, 0, 0, 0, 0,0, 0);
        this.roleopen = new GameRole(this, 2,"kbz",100, 0, 3, 5, 3, 0, 0, 0, 0, 0, 0,0, 100);
        this.role.teamID = 2;
        this.roleopen.teamID = 2;
        match=new Match(this);
        canvas = MyGameCanvas.me;
        map = new GameMap(this,240,320);
        miniGame=new MiniGame(this);
    }
    Ball []balleff;
    /**
     * Key releases matter only in ranks 0 and 6, which go to the match, and in ranks 2 and 3,
     * which go to the mini game. Other ranks ignore releases.
     */
    public void ctrlReleased() {
    	
    	switch(gameRank) {
	    	case 0:
	    	case 6:
	    		match.ctrlRelease();
	    	break;
	    	case 2:
	    		miniGame.releaseRotateBall();
	    	break;
	    	case 3:
	    		miniGame.releaseMatch();
	    	break;
    	}
    }

    /**
     * The pound key sets the right score to 100 and the star key sets the left score to 100. Both
     * cut the remaining match time to 10.
     */
    public void test(int keyCode){
    	switch(keyCode){
			case Canvas.KEY_POUND:
				Match.scoreRight=100;
				Match.matchTime=10;
			break;
			case Canvas.KEY_STAR:
				Match.scoreLeft=100;	
				Match.matchTime=10;
			break;
    	}
    }
    /**
     * In rank 6, presses go to the mini game's complete mode, while releases and ticks in the same
     * rank go to the match.
     */
    public void ctrl(int keyCode) {
        switch(gameRank){
            case 0:
                match.ctrl(keyCode);
            break;
            case 1:
            	miniGame.ctrl(keyCode,MiniGame.MINIGAME_DANCE);
            break;
            case 2:
            	miniGame.ctrl(keyCode,MiniGame.MINIGAME_ROTATEBALL);
	    	break;
            case 3:
            	miniGame.ctrl(keyCode,MiniGame.MINIGAME_PK);
	    	break;
	    	case 4:
            	miniGame.ctrl(keyCode,MiniGame.MINIGAME_THROWBALL);
	    	break;
	    	case 5:
            	miniGame.ctrl(keyCode,MiniGame.MINIGAME_QUESTION);	    	
            break;
            case 6:
            	miniGame.ctrl(keyCode,MiniGame.MINIGAME_COMPLETE);
            	break;
        }
    }
    /**
     * gameTimes counts paint calls. The translate by the map offset lets everything below draw in
     * map coordinates, and it is not undone here. Effects are queued after the rank's paint, and
     * ranks 2 and 4 also call map.setMap after painting.
     */
    public void drawGame(Graphics g){
		gameTimes++;
    	g.translate(-GameMap.setOffX,-GameMap.setOffY);
		switch(gameRank) {
			case 0:
				match.drawMatch(g);
			break;
			case 1:
				miniGame.paint(MiniGame.MINIGAME_DANCE,g);
			break;
			case 2:
				miniGame.paint(MiniGame.MINIGAME_ROTATEBALL,g);
				map.setMap();
			break;
			case 3:
				miniGame.paint(MiniGame.MINIGAME_PK,g);
			break;
			case 4:
				miniGame.paint(MiniGame.MINIGAME_THROWBALL,g);
				map.setMap();
			break;
			case 5:
				canvas.drawCleanScreen(g,0);
				miniGame.paint(MiniGame.MINIGAME_QUESTION,g);
			break;
			case 6:
				miniGame.paint(MiniGame.MINIGAME_COMPLETE,g);
			break;
		}	
		drawEffect(g);
    }
    /**
     * Acts only while the canvas is in ST_PLAY. The dance rank (1) passes when danceEnd reports
     * true, and the question rank (5) passes when isPass is set. No other rank changes status
     * here.
     */
    public void rankEnd(){
    	if(MyGameCanvas.gameStatus!=MyGameCanvas.ST_PLAY) {
    		return;
    	}
        switch(gameRank) {
            case 1:
            	if(miniGame.danceEnd()) {
            		MyGameCanvas.setST(MyGameCanvas.ST_PASS_EFFECT);
            	}
            break;
            case 5:
		    	if(miniGame.isPass) {
		    		MyGameCanvas.setST(MyGameCanvas.ST_PASS_EFFECT);
		    	}
            break;
        }
    }
	/**
	 * The pass check runs before movement on every tick. Only ranks 0 and 6 advance here, and rank
	 * 6 also resolves player attacks and moves items.
	 */
	public void runGame(){
		rankEnd();
		switch(gameRank) {
			case 0:
				match.moveMatch();
			break;
			case 6:
				match.moveMatch();
				checkPlayerAttack();
				moveItem();
			break;
		}
	}
	static byte shakeTime=0;
    /**
     * While shakeTime is above zero, each call decrements it and nudges the offset by +2 when the
     * new count is even and by -2 when it is odd. The offset is then clamped to the range 0 to
     * MapH. Example: shakeTime 3 gives +2 (count 2), then -2 (count 1), then +2 (count 0).
     */
    public void screenShake(){
    	if(shakeTime>0){
    		shakeTime--;
    		map.setOffY=(short) (shakeTime%2==0?map.setOffY+2:map.setOffY-2);
    	}
		map.setOffY=(short) Math.max(map.setOffY,0);
		map.setOffY=(short) Math.min(map.setOffY,map.MapH);
    }
    boolean ishit=false;
    /**
     * Each player's box is at sx, y with width w+lx+rx and height bh. A player with eleTime above
     * zero applies InjureEff 17 to every overlapping player from index 2 up. Animation indices 19
     * and 23 deal Injure(5,false) to overlapping opponents of another team. Index 20 does the same
     * with Injure(5,true), using a strip 50 high that starts 25 below the attacker's y.
     */
    public void checkPlayerAttack(){
    	for(int i=0;i<match.players.length;i++){
    		if(match.players[i].eleTime>0){
    			// Because this loop starts at index 2, players 0 and 1 are never struck by the
    			// eleTime check.
    			for(int j=2;j<match.players.length;j++){
    				if(Tools.hit(match.players[i].sx,match.players[i].y,
							match.players[i].w+match.players[i].lx+match.players[i].rx,match.players[i].bh,
							match.players[j].sx,match.players[j].y,
							match.players[j].w+match.players[j].lx+match.players[j].rx,match.players[j].bh)){
    					match.players[j].InjureEff((byte)17,match.players[j].isLeft);
    				}
    			}
    		}
    		switch(match.players[i].curIndex){
				case 19:
				case 23:
					for(int j=0;j<match.players.length;j++){
						if(match.players[i].teamID!=match.players[j].teamID){
							if(Tools.hit(match.players[i].sx,match.players[i].y,
									match.players[i].w+match.players[i].lx+match.players[i].rx,match.players[i].bh,
									match.players[j].sx,match.players[j].y,
									match.players[j].w+match.players[j].lx+match.players[j].rx,match.players[j].bh)){
								match.players[j].Injure(5,false,match.players[i].isLeft);
							}
						}
					}	
				break;
				case 20:
					for(int j=0;j<match.players.length;j++){
						if(match.players[i].teamID!=match.players[j].teamID){
							if(Tools.hit(match.players[i].sx,match.players[i].y+25,
									match.players[i].w+match.players[i].lx+match.players[i].rx,50,
									match.players[j].sx,match.players[j].y,
									match.players[j].w+match.players[j].lx+match.players[j].rx,match.players[j].bh)){
								match.players[j].Injure(5,true,match.players[i].isLeft);
							}
						}
					}	
				break;
			}
    	}
   }
    /**
     * Both tests must pass. The first compares the foot bands, starting 2 px below y with heights
     * mAbh and mBbh. The second compares the body boxes, moved down by z and using the full
     * heights h.
     */
    public boolean hit(int mAx,int mAy,int mAw,int mAh,int mAbh,int mAz,
            int mBx,int mBy,int mBw,int mBh,int mBbh,int mBz){
        if(Tools.hit(mAx,mAy+2,mAw,mAbh,mBx,mBy+2,mBw,mBbh)){
            if(Tools.hit(mAx,mAy+mAz,mAw,mAh,mBx,mBy+mBz,mBw,mBh)){
                return true;
            }
        }
        return false;
    }
    /**
     * On overlap, the role is pushed just outside the enemy, choosing the side from the move
     * direction. Horizontal movement wins over vertical, and the vertical push uses a fixed depth
     * of 4. Example: enemy.x 50, w 20, mx -2 puts role.x at 71. The method returns false when
     * there is no overlap or when both mx and my are zero.
     */
    public boolean roleHit(GameInterface role,GameInterface enemy,byte mx,byte my){
        if(Tools.hit(role,enemy)){
            if(mx<0){
                role.x=enemy.x+enemy.w+1;
                return true;
            }
            if(mx>0){
                role.x=enemy.x-role.w-1;
                return true;
            }
            if(my<0){
                role.y=enemy.y+4+1;
                return true;
            }
            if(my>0){
                role.y=enemy.y-4-1;
                return true;
            }
        }
        return false;
    }
	public void check() {
		if(role.injureTime==0){
		}
    }
	/**
	 * These kinds are stored in slot 3 of a hitEffectV entry, and drawEffect switches on them.
	 */
	public static final byte EFFECT_HITEFF=0;
    public static final byte EFFECT_DANCE=1;
    public static final byte EFFECT_DEAD=3;
    public static final byte EFFECT_HITNUMBER=4;
    public static final byte EFFECT_SKILL1=5;
    public static final byte EFFECT_FIRE=6;
    public static final byte EFFECT_THREEPOINT=7;
    public static final byte EFFECT_SKILL4=8;	
    public static final byte EFFECT_ROLEWIN=9;
    public static final byte EFFECT_ROLELOSE=10;
    public static final byte EFFECT_TNTEFF=11;
    public static final byte EFFECT_BANANA=12;        
    /**
     * initGame step 7 loads showHP from role.HP.
     */
    short showHP = 100;
    short showMP = 100;
	final void drawInterFace(Graphics g,int x,int y) {
	}
	/**
	 * Each step number performs one part of level setup. Only step 16 returns true; steps 3 and 9
	 * return false early, and every other step ends with false.
	 */
	public boolean initGame(int state){
    	switch(state) {
    		case 2:
    			item.removeAllElements();
    			enemy=null;
    			hitEffectV.removeAllElements();
    			Tools.removeAllImage();
    			MyGameCanvas.gameTime=0;
    			System.gc();
    		break;
    		case 3:
    			MyGameCanvas.isOver=false;
                ball.isShow=false;
                ball.setStatus((byte)4);
    			for(int i=0;i<match.players.length;i++){
    				match.players[i].setStatus((byte)19);
    			}
    			System.gc();
    			return false;
    		case 4:
    			Tools.getImage(Tools.IMG_HITEFF);
    		break;
    		case 5:
    			initImage();
    		break;
    		case 7:
    			map.init(gameRank);
    			Tools.getImage(Tools.IMG_INTERFACE);
    			showHP=role.HP;
    			System.gc();
    		break;
    		case 8:
    			isGirlShow=false;
    			// Resets the picture animation to its static phase 0 and marks it as not yet
    			// shown.
    			girlData=new int[]{336,55,336,55,0,0};
    		break;
    		case 9:
    			for(int i=0;i<match.players.length;i++){
    				match.players[i].initEff();
    			}
    			return false;
    		case 10:
    			Tools.getImage(Tools.IMG_PICTRUE4);
    		break;
    		case 11:
    			Tools.getImage(Tools.IMG_BU);
    		break;
    		case 12:
    			canPassRank=false;
    			System.gc();
    		break;
			case 15:
            	// Saving happens only when isFriend is false. An exception from either write is
            	// printed and swallowed, so a failing writeDB also skips writeSmsDB.
            	if(!canvas.isFriend){
            		try{
            			canvas.writeDB();
            			canvas.writeSmsDB();
            		}catch(Exception ie){
            			System.out.println("writeDB error");
            		}
		        }
			break;
		    case 16:
                ball.isShow=false;
                ball.setStatus((byte)4);
		    	return true;
    		default:
    		break;
	    	}
    		return false;
     }
	/**
	 * Rank 0 rebuilds the match with the current team counts and the negated isFightChoose flag.
	 * Ranks 0, 3 and 6 create three type-1 Ball effects in balleff. Mini game ranks start with row
	 * 0 of levelData for their mode, and rank 6 copies role's headData to player 0 before
	 * positioning.
	 */
	public void initImage(){
		switch(gameRank){
			case 0:
				int left=match.leftTeamNum;
				int right=match.rightTeamNum;
				match.init(left,right,!canvas.isFightChoose);
				balleff=new Ball[3];	
				for(int i=0;i<3;i++){	
	            	balleff[i]=new Ball(this,1);
	            }
	            match.initPos(2);
			  	break;
			case 1:
				miniGame.init(MiniGame.MINIGAME_DANCE,miniGame.levelData[0][MiniGame.MINIGAME_DANCE]);
				break;
			case 2:
            	miniGame.init(MiniGame.MINIGAME_ROTATEBALL,miniGame.levelData[0][MiniGame.MINIGAME_ROTATEBALL]);
				break;
	        case 3:
	        	balleff=new Ball[3];	
	        	for(int i=0;i<3;i++){	
	        		balleff[i]=new Ball(this,1);
	        	}
            	miniGame.init(MiniGame.MINIGAME_PK,miniGame.levelData[0][MiniGame.MINIGAME_PK]);
                break;
	        case 4:
                miniGame.init(MiniGame.MINIGAME_THROWBALL,miniGame.levelData[0][MiniGame.MINIGAME_THROWBALL]);
                break;
	        case 5:
                miniGame.init(MiniGame.MINIGAME_QUESTION,miniGame.levelData[0][MiniGame.MINIGAME_QUESTION]);
                break;
        	case 6:
	             miniGame.init(MiniGame.MINIGAME_COMPLETE,miniGame.levelData[0][MiniGame.MINIGAME_COMPLETE]);
	             balleff=new Ball[3];	
	             for(int i=0;i<3;i++){	
	            	balleff[i]=new Ball(this,1);
	             }
	             match.players[0].headData=role.headData;
	             match.initPos(0x2);
        		break;
		}
	}
	// each entry: {x, y, frame, effect type, mirrored, team}
	public static Vector hitEffectV=new Vector();
	// each entry: {x, y, item type, team, tick, state, frame, direction or countdown}
	public static Vector item=new Vector();
	public final static byte ITEM_WUGUI=0, ITEM_TNT=1, ITEM_BANANA=2;
	/**
	 * The loop runs backwards so that removeElementAt(i) never shifts an entry that has not been
	 * visited yet. Slot 2 is the frame counter, and clips are {x, y, w, h}. SKILL1, SKILL4, DANCE,
	 * THREEPOINT, ROLEWIN and ROLELOSE draw themselves and continue. Every other kind reaches the
	 * shared draw step at the end of the loop.
	 */
	public void drawEffect(Graphics g) {
		int size=hitEffectV.size();
		for(int i=size-1;i>=0;i--){
			int[] temp=(int[])hitEffectV.elementAt(i);
			short type=-1;
			short[][] data=null;
			byte[] frame=null;
			byte[] addy=null;
			byte[] addx=null;
			byte[] direction=null;
			switch(temp[3]){
			case EFFECT_HITEFF:
				data=new short[][]{
				{0,0,25,34},{25,0,23,34},{48,0,24,34}
				};
				frame=new byte[]{0,1};
				addy=new byte[]{0,-3};
				addx=new byte[]{0,2};
				direction=new byte[]{0,3};
				type=41;
				break;
			case EFFECT_FIRE:
				data=new short[][]{
				{0,0,26,8},{0,8,37,20},{0,29,46,35},{47,0,42,44},
				{47,45,42,36},{3,67,36,16}
				};
				addx=new byte[]{0,-5,-5,2,0,3};
				direction=new byte[]{0,-5,-5,2,0,3};
				addy=new byte[]{0,0,0,0,-6,-22};
				frame=new byte[]{0,1,2,3,4,5};
				type=31;
				break;
			case EFFECT_SKILL1:
				data=new short[][]{
				{0,0,100,99},
				{100,0,62,58},
				{107,63,35,34},
				};
				type=88;
				frame=new byte[]{0,1,2,0,1,2};
				// The three clips play twice, centred at the stored point, and the entry is
				// removed after the sixth frame.
				Tools.addObject(type, temp[0], temp[1], data[frame[temp[2]]], Graphics.HCENTER|Graphics.VCENTER, (byte)0, temp[1]+10);
				if(++temp[2]>=frame.length){
					hitEffectV.removeElementAt(i);
				}
				continue;
			case EFFECT_SKILL4:
				data=new short[][]{
					{0,0,14,12},
					{15,0,24,21},
					{40,0,24,28},
					{0,21,30,15},
					{33,29,28,7},
					};
				addx=new byte[]{0,-4,0,-3,1};
				addy=new byte[]{0,7,-7,-6,-8};
				frame=new byte[]{0,2,1,3,4};
				type=91;
				// The offsets are added into the stored position, so movement accumulates. From
				// (100,200), the frames draw at (100,200), (96,207), (96,200), (93,194) and
				// (94,186), and then the entry is removed.
				Tools.addObject(type, temp[0]+=addx[temp[2]], temp[1]+=addy[temp[2]], data[frame[temp[2]]], Graphics.BOTTOM|Graphics.LEFT, (byte)0, temp[1]+10);
				if(++temp[2]==frame.length){
					hitEffectV.removeElementAt(i);
				}
				
				continue;
			case EFFECT_DEAD:
            	data=new short[][]{
            		{0,0,15,27},{16,0,19,27},{36,0,21,23},{57,0,21,18}	
				    };
            	frame=new byte[]{0,1,2,3};
            	addx=new byte[]{0,-1,-2,1};
            	addy=new byte[]{0,-2,-7,-8};
            	direction=new byte[]{0,-3,0,-1};
            	break;
			case EFFECT_DANCE:
				data=new short[][]{
						{0,0,7,7},{7,0,25,25},{32,0,37,37},{69,0,43,44},
						{0,37,41,41},{41,43,29,29}
					};
				type=25;
				frame=new byte[]{0,1,2,3,4,5};
				Tools.addObject(type, temp[0], temp[1], data[frame[temp[2]]], Graphics.HCENTER|Graphics.VCENTER, (byte)0, temp[1]+10);
				if(++temp[2]>=frame.length){
					hitEffectV.removeElementAt(i);
				}
				continue;
				case EFFECT_THREEPOINT:
					data=new short[][]{
						{0,0,53,42},
						{55,0,49,35},
						{0,42,55,30},
						{55,34,48,28},
						{0,72,38,27},
						{55,66,44,26},
					};
					frame=new byte[]{0,1,2,3,4,5};
					addx=new byte[]{0,5,6,0,12,12};
					Tools.addObject(Tools.IMG_THREEPSHORTEFF, temp[0], temp[1], data[frame[temp[2]]], Graphics.BOTTOM|Graphics.LEFT, (byte)0, temp[1]+10);
					if(++temp[2]>=frame.length){
						hitEffectV.removeElementAt(i);
					}
					continue;
				case EFFECT_ROLEWIN:
					data=new short[][]{
					{0,69,28,43},{29,69,26,42}
					};
					// Alternates two clips on the counter's parity. The image is chosen by slot 5,
					// where team 2 takes the left image. The entry is not removed in this method;
					// it stays until the vector is cleared, as initGame step 2 does.
					Tools.addObject((temp[5]==2?Tools.IMG_LEFTROLE2:Tools.IMG_RIGHTROLE2), temp[0], temp[1], data[temp[2]%2], Graphics.BOTTOM|Graphics.LEFT, (byte)0, temp[1]+10);
					temp[2]++;
					continue;
				case EFFECT_ROLELOSE:
					data=new short[][]{
					{40,25,30,35},{70,25,23,34},{55,60,23,35}
					};
					// Like the side pieces below, the centre piece picks image 105 for team 2.
					Tools.addObject((temp[5]==2?Tools.IMG_LEFTROLE2:Tools.IMG_RIGHTROLE2), temp[0], temp[1], data[0], Graphics.BOTTOM|Graphics.LEFT, (byte)0, temp[1]+10);
					// Side pieces sit 14 px left and 21 px right of the centre, and the right
					// piece is mirrored. On even ticks they use clip 1 one pixel higher, and on
					// odd ticks clip 2 one pixel lower.
					if(temp[2]%2==0){
						Tools.addObject((temp[5]==2?Tools.IMG_LEFTROLE2:Tools.IMG_RIGHTROLE2), temp[0]-14, temp[1]-1, data[1], Graphics.BOTTOM|Graphics.LEFT, (byte)0, temp[1]+10);
						Tools.addObject((temp[5]==2?Tools.IMG_LEFTROLE2:Tools.IMG_RIGHTROLE2), temp[0]+21, temp[1]-1, data[1], Graphics.BOTTOM|Graphics.LEFT, (byte)1, temp[1]+10);
					}else{
						Tools.addObject((temp[5]==2?Tools.IMG_LEFTROLE2:Tools.IMG_RIGHTROLE2), temp[0]-14, temp[1]+1, data[2], Graphics.BOTTOM|Graphics.LEFT, (byte)0, temp[1]+10);
						Tools.addObject((temp[5]==2?Tools.IMG_LEFTROLE2:Tools.IMG_RIGHTROLE2), temp[0]+21, temp[1]+1, data[2], Graphics.BOTTOM|Graphics.LEFT, (byte)1, temp[1]+10);
					}
					temp[2]++;
					continue;
				case EFFECT_TNTEFF:
					data=new short[][]{
					{0,0,20,20},
					{20,0,30,30},
					{50,0,26,26},
					{76,0,32,30},
					{0,30,32,32},
					{32,30,32,32},
					{64,30,32,26},
					{96,30,29,23},
					};
					
					addx=new byte[]{0,-5,2,-3,0,0,0,2};
					direction=new byte[]{0,-5,2,-3,0,0,0,2};
					addy=new byte[]{0,5,-2,4,2,1,-5,-4};
					type=26;
					frame=new byte[]{0,1,2,3,4,5,6,7};
					// Every player, of either team, is tested against a strip 26 wide and 6 high.
					// The strip sits at the position the shared step below is about to draw at,
					// and each overlapping player gets InjureEff 12.
					for(int j=0;j<Match.players.length;j++){
						if(Tools.hit(Match.players[j].sx,Match.players[j].y,
								Match.players[j].w+Match.players[j].lx+Match.players[j].rx,Match.players[j].bh,
								temp[0]+addx[temp[2]],temp[1]+addy[temp[2]],data[2][2],6)){
							Match.players[j].InjureEff((byte)12,Match.players[j].isLeft);
						}
					}
					break;
			}
			// The shared step moves the entry by addx, or by direction when slot 4 (mirror) is
			// non-zero, plus addy, all cumulatively. It draws at fixed depth 210 and drops the
			// entry after its last frame.
			Tools.addObject(type, temp[0]+=temp[4]==0?addx[temp[2]]:direction[temp[2]], temp[1]+=addy[temp[2]], data[frame[temp[2]]], Graphics.BOTTOM|Graphics.LEFT, temp[4]==0?(byte)0:(byte)1, 210);
			if(++temp[2]>=frame.length){
				hitEffectV.removeElementAt(i);
			}
		}
	}
	/**
	 * New effects start at frame 0. The last argument is stored in slot 5, which the win and lose
	 * effects read as the team.
	 */
	public void AddBlastEffectList(int x,int y,int Index,int isMirror,int CarCaseCenterIndex){
		hitEffectV.addElement(new int[]{x,y,0,Index,isMirror,CarCaseCenterIndex});
	}
	/**
	 * Slot 7 takes the isLeft argument, and each item type reads it in its own way: the tortoise
	 * as vertical direction, TNT as a countdown in ticks, and the banana as slide side after a
	 * hit.
	 */
	public void addItem(int x,int y,int index,int teamId,int isLeft){
		int []temp=new int[8];
		temp[0]=x;
		temp[1]=y;
		temp[2]=index;
		temp[3]=teamId;
		temp[4]=0;
		temp[5]=0;
		temp[6]=0;
		temp[7]=isLeft;
		item.addElement(temp);
	}
	/**
	 * Iterates backwards so removal is safe. The tortoise moves one step along y each tick and
	 * reverses every 50 ticks, or when y drops below 113 or passes MapH-5. TNT counts down and,
	 * once below zero, becomes a blast 2 px to the left tagged with its team; a countdown of 3
	 * explodes on the fourth tick. A hit banana is removed once its tick reaches 4.
	 */
	public void moveItem(){
		int size=item.size();
		for( int i=size-1;i>=0;i--){
			int[]temp=(int[])item.elementAt(i);
			switch(temp[2]){
			case ITEM_WUGUI:
				temp[4]++;
				temp[1]+=temp[7]*1;
				if(temp[4]%50==0||temp[1]<103+10||temp[1]>GameMap.MapH-5){
					temp[7]=-temp[7];
				}
			break;
			case ITEM_TNT:
				temp[4]++;
				temp[7]--;
				if(temp[7]<0){
					AddBlastEffectList(temp[0]-2, temp[1], EFFECT_TNTEFF, 0, temp[3]);
					item.removeElementAt(i);
				}
			break;
			case ITEM_BANANA:
				temp[4]++;
				if(temp[5]==1&&temp[4]>=4){
					item.removeElementAt(i);
				}
			break;
			}
		}
	}
	/**
	 * Banana collision is resolved here, during drawing. An item hit in this pass is not removed
	 * until moveItem runs.
	 */
	public void drawItem(Graphics g){
		int size=item.size();
		for(int i=size-1;i>=0;i--){
			int[]temp=(int[])item.elementAt(i);
			byte type=-1;
			byte[] frame=null;
			byte[][] data=null;
			byte[]addy=null;
			byte[]addx=null;
			byte[] direction=null;
			switch(temp[2]){
				case ITEM_TNT:
					data=new byte[][]{{0,7,16,19},{16,4,21,22},{37,0,24,26}};
					addx=new byte[]{0,0,-2,0};
					frame=new byte[]{0,1,2,1};
					// TNT cycles clips 0,1,2,1 by tick and draws its remaining countdown 30 px
					// above.
					temp[6]=frame[temp[4]%frame.length];
					Tools.addObject(Tools.IMG_TNT, temp[0], temp[1], data[temp[6]], Graphics.BOTTOM|Graphics.LEFT, (byte)0, temp[1]);
					Match.drawNumber((byte)60, temp[7], temp[0]+addx[temp[4]%frame.length], temp[1]-30, 7, 17, 600);
				break;
				case ITEM_BANANA:
					data=new byte[][]{{0,0,14,6},{15,0,17,9},{0,9,24,13},{24,9,12,11}};
					addx=new byte[]{0, -2, -5, -2};
					addy=new byte[]{0,3,5, 3};
					frame=new byte[]{0, 1, 2, 1};
					if(temp[5]==0){
						temp[6]=frame[temp[4]%data.length];
						
						Tools.drawShadow(temp[0], temp[1], data[temp[6]][2], 4, temp[1]);
						Tools.addObject(Tools.IMG_BANANA, temp[0]+addx[temp[4]%data.length], temp[1]+addy[temp[4]%data.length], data[temp[6]], Graphics.BOTTOM|Graphics.LEFT, (byte)0, temp[1]+3);
						
						// Only players on another team trigger the banana. A hit sets state 1 and
						// restarts the tick. Slot 7 becomes 0 for a left-facing player, which
						// makes the peel slide toward negative x.
						for(int j=0;j<Match.players.length;j++){
							if(Match.players[j].teamID!=temp[3]){
								if(Tools.hit(Match.players[j].sx,Match.players[j].y,
										Match.players[j].w+Match.players[j].lx+Match.players[j].rx,Match.players[j].bh,
										temp[0]+addx[temp[4]%data.length],temp[1],data[temp[4]%data.length][2],6)){
									Match.players[j].InjureEff((byte)26,Match.players[j].isLeft);
									temp[5]=1;temp[4]=0;
									temp[7]=Match.players[j].isLeft?0:1;
								}
							}
						}
					}else{
						// After a hit, clip 3 is drawn at fixed per-tick offsets from the stored
						// point; these are not accumulated. Example: tick 2 with slot 7 equal to 1
						// draws 8 px right and 8 px up.
						temp[6]=3;
						addy=new byte[]{0,-4,-8,4};
						if(temp[7]==0){
							addx=new byte[]{0,-4,-8,-12};
						}else{
							addx=new byte[]{0,4,8,12};
						}
						Tools.drawShadow(temp[0], temp[1], data[temp[6]][2], 4, temp[1]);
						Tools.addObject(Tools.IMG_BANANA, temp[0]+addx[temp[4]%frame.length], temp[1]+addy[temp[4]%frame.length], data[temp[6]], Graphics.BOTTOM|Graphics.LEFT, (byte)0, temp[1]);
					}

				break;
				case ITEM_WUGUI:
					data=new byte[][]{
					{0,0,26,14},{0,14,26,14},{0,28,26,14}
					};
					Tools.drawShadow(temp[0], temp[1], 26, 4, temp[1]);
					// The tortoise cycles its three clips by tick.
					Tools.addObject(Tools.IMG_TORTOISE, temp[0], temp[1], data[temp[4]%3], Graphics.BOTTOM|Graphics.LEFT, (byte)0, temp[1]);
				break;
			}
			
		}
	}
	/**
	 * Loads the shared clip table and the first group array of the frame file into GameRole's
	 * static fields.
	 */
	public void readRoleData(){
		
		GameRole.imgRoleData=readClipData("roleclip.dat");
        Object []obj=engine.readFrameData("roleframe.dat");
        GameRole.frame=(byte[][])obj[0];
			
	}
	/**
	 * The file holds a big-endian short count followed by four signed bytes per clip, so a count
	 * of 2 takes 10 bytes. On an IOException the trace is printed and whatever was built is
	 * returned: null if the count could not be read, or a partly filled array otherwise.
	 */
	public byte[][] readClipData(String fileName){
	    DataInputStream  in = new DataInputStream(getClass().getResourceAsStream(fileName));
	    byte[][] clip = null;
	    int clipLen = 0;
	    try {
	        clipLen = in.readShort();
	        clip = new byte[clipLen][4];
	        for(int i=0;i<clipLen;i++){
	            clip[i][0] = in.readByte();
	            clip[i][1] = in.readByte();
	            clip[i][2] = in.readByte();
	            clip[i][3] = in.readByte();
	        }
            in.close();
            return clip;
	    } catch (IOException ex) {
	        ex.printStackTrace();
	    }
	    return clip;
	}
	/**
	 * The file holds one byte with the group count, then for each group one count byte n followed
	 * by n*5 bytes; n=3 reads 15 bytes. Counts are signed bytes, so at most 127 of each can be
	 * used. On any exception, slot 0 stays null unless every group was read.
	 */
	public Object[] readFrameData(String fileName) {
        InputStream in = getClass().getResourceAsStream(fileName);
        DataInputStream dis = new DataInputStream(in);
        Object []obj=new Object[1];
        try {
            int groupSize=0;
            groupSize=dis.readByte();
            byte[][] frames=new byte[groupSize][];
            for (int i = 0; i < frames.length; i++){
                // each frame entry is 5 bytes
                int num=dis.readByte();
                frames[i]= new byte[num*5];
                for (int j = 0; j < frames[i].length; j++){  	
                	frames[i][j]=dis.readByte();               	
                }
            }
            obj[0]=frames;
            dis.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
       return obj;
    }
	/**
	 * Same layout as readClipData, but each entry has two bytes.
	 */
	public byte[][] readSizeData(String fileName){ 
		
	    DataInputStream  in = new DataInputStream(getClass().getResourceAsStream(fileName));  
	    byte[][] clip = null;
	    byte [] imgData = null;
	    int clipLen = 0;
	    try {      
	        clipLen = in.readShort();   
	        clip = new byte[clipLen][2];  
	        for(int i=0;i<clipLen;i++){      
	            clip[i][0] =  in.readByte();       
	            clip[i][1] =  in.readByte();
	        }
	        in.close();	   	          
	        return clip;
	    } catch (IOException ex) {
	        ex.printStackTrace();
	    }
	    return clip;
	 
	}
    /**
     * One row for each side, aimed at player 2 and player 3. drawSuperMan reads column 0 as x, 1
     * as y, 4 as step per tick, 5 as the wait counter, 6 as the phase, 7 and 8 as the dropped
     * object's position, and 9 as the hit flag.
     */
    int [][] superManData={
    	        {-100,-100,-100,-100,-100,0,0,0,0,-1},{-100,-100,-100,-100,-100,0,0,0,0,-1}
    	        };
    /**
     * Row 0 starts 46 px left of the view and moves +8 per tick; row 1 starts at the view's right
     * edge (setOffX+240) and moves -8. Each starts 80 px above its target, with the flying y
     * clamped to at least 40 below the view top. The drop starts at that unclamped height.
     */
    public void initSuperMan(){
		superManData[0][0]=map.setOffX-46;
		superManData[0][1]=superManData[0][8]=match.players[2].y-80;
		superManData[0][2]=194;
		superManData[0][3]=match.players[2].y;
		superManData[0][4]=8;
		superManData[0][5]=0;
		superManData[0][6]=0;
		superManData[0][9]=0;
		
		superManData[1][0]=map.setOffX+240;
		superManData[1][1]=superManData[1][8]=match.players[3].y-80;
		superManData[1][2]=194;
		superManData[1][3]=match.players[3].y;
		superManData[1][4]=-8;
		superManData[1][5]=0;
		superManData[1][6]=0;
		superManData[1][9]=0;
		if(superManData[1][1]<map.setOffY+40) superManData[1][1]=map.setOffY+40;
		if(superManData[0][1]<map.setOffY+40) superManData[0][1]=map.setOffY+40;
    }
    /**
     * Phase 0 flies until the target's x is reached: row 0 stops 26 px short of it, with the drop
     * at the player's x, and row 1 stops on it. Phase 1 waits 10 ticks, then phase 2 flies on. The
     * shifted random value is never negative, so the clip index is always 0 to 3.
     */
    public void drawSuperMan(){
    	byte[][] data={
    			{0,0,15,16},
    			{15,0,15,16},
    			{0,16,16,16},
    			{16,16,16,16},
    			};
		for(int i=0;i<superManData.length;i++){
			switch(superManData[i][6]){
				case 0:
					superManData[i][0]+=superManData[i][4];
					if(i==0){		
						if(superManData[i][0]+26>match.players[2].x){
							superManData[i][0]=match.players[2].x-26;
							superManData[i][6]=1;
							superManData[i][7]=superManData[i][0]+26;
						}
					}else{
						if(superManData[i][0]<match.players[3].x){
							superManData[i][0]=match.players[3].x;
							superManData[i][6]=1;
							superManData[i][7]=superManData[i][0];
						}	
					}
				break;
				case 1:
					if(++superManData[i][5]==10){
						superManData[i][6]=2;
						superManData[i][5]=0;
					}
				break;
				case 2:
					superManData[i][0]+=superManData[i][4];
				break;
			}
		Tools.addObject(Tools.IMG_SUPERMAN, superManData[i][0], superManData[i][1], Graphics.BOTTOM|Graphics.LEFT, i==0?(byte)0:(byte)1, 1000);
		// While the figure is past phase 0, the drop falls 6 px per call until it overlaps the
		// target. The flag in column 9 then stops both the drop and any further hit, so each side
		// strikes at most once.
		if(superManData[i][6]>0&&superManData[i][9]==0){
			Tools.addObject(Tools.IMG_LAJI, superManData[i][7], superManData[i][8], data[(rnd.nextInt()>>>1)%4], Graphics.BOTTOM|Graphics.LEFT, i==0?(byte)0:(byte)1, 999);
			superManData[i][8]+=6;

			if(Tools.hit(superManData[i][7],superManData[i][8],15,15,match.players[i==0?2:3].sx,match.players[i==0?2:3].y,match.players[i==0?2:3].w+match.players[i==0?2:3].lx+match.players[i==0?2:3].rx,match.players[i==0?2:3].bh)){
				if(superManData[i][9]==0){
					superManData[i][9]=1;
					match.players[i==0?2:3].InjureEff((byte)-2,match.players[i==0?2:3].isLeft);
					AddBlastEffectList(match.players[i==0?2:3].x, match.players[i==0?2:3].y-10, EFFECT_HITEFF, match.players[i==0?2:3].isLeft?1:0, match.players[i==0?2:3].teamID);
				}
			}
		}
		}
    }
    /**
     * Columns 0 and 1 place the picture, 2 and 3 place the overlay, 4 is the tick counter and 5 is
     * the phase.
     */
    int []girlData={336,55,335,55,0,0};
    boolean isGirlShow;
    /**
     * Starts the animation in phase 2.
     */
    public void initGirlPicture(){
    	girlData=new int[]{336,55,335,55,0,2};
    }
    /**
     * During phases 2 and 4 the view is held at the top of the map's right end.
     */
    public void moveGirlPicture(){
    	switch(girlData[5]){
	    	case 2:
	    	case 4:
	    		map.setOff(map.MapW-GameMap.SCREEN_WIDTH,0);
	    	break;
    	}
    }
    /**
     * Phase 2 plays the clip sequence 0,0,1,1,2,2 and then enters phase 4. After 8 more calls,
     * phase 4 marks the picture as shown, moves to phase 3 and gives players 2 and 3 order 10,
     * which is 14 calls after starting. Phase 3 falls back to the static phase 0 once isGirlShow
     * is cleared, as initGame step 8 does.
     */
    public void drawGirlPicture(){
    	byte[][] data={{0,0,53,49},{0,53,53,30},{0,79,53,14}};
		Tools.addObject(Tools.IMG_PICTRUE4, girlData[0], girlData[1], Graphics.TOP|Graphics.LEFT, (byte)0, 20);
		switch(girlData[5]){
    		case 0:
    			Tools.addObject(Tools.IMG_BU, girlData[2], girlData[3], data[0], Graphics.TOP|Graphics.LEFT, (byte)0, 22);
			break;
    		case 2:
    			byte[] frame={0,0,1,1,2,2};
    			map.AdjustScreen(girlData[0],girlData[1]);
    			Tools.addObject(Tools.IMG_BU, girlData[2], girlData[3], data[frame[girlData[4]%frame.length]], Graphics.TOP|Graphics.LEFT, (byte)0, 22);
    			if(++girlData[4]==frame.length){
			    	girlData[5]=4;
			    	girlData[4]=0;
			    }
    		break;
    		case 3:
				if(!isGirlShow){
			    	girlData[5]=0;
			    	girlData[4]=0;
				}
			break;
		    case 4:
				if(++girlData[4]==8){
			    	girlData[5]=3;
			    	girlData[4]=0;
			    	isGirlShow=true;
					
					engine.match.order(engine.match.players[2],10);
					engine.match.order(engine.match.players[3],10);
			    		    
		    	}
			break;
    	}
    }
}
