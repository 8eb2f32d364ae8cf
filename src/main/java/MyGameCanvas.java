/*
 * Holds the fixed 240×320 screen size, the key codes, the game-state numbers and the drawing code
 * for several confirm prompts and a scripted tutorial. Every drawing method builds its output by
 * passing text, images and filled boxes to Tools.addObject; none of them draws on a Graphics
 * directly except through the translate call in drawStudy. The tutorial is driven by two values:
 * curStudyStatus picks the stage, and the static frame counter index picks which scripted event
 * fires on the current call. drawStudy reads the map, the ball and both roles from engine on every
 * call, so engine must be set first.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MyGameCanvas extends Canvas       
                  { 
	/**
	 * Source of the map, ball, role and roleopen objects that drawStudy reloads on every call.
	 */
	GameEngine engine;
	
	/**
	 * Ten per-slot counts shown in the item panel. A count above zero selects the normal tile and
	 * zero selects the greyed tile. Each count is also printed over its icon.
	 */
	static byte[] roleItem = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 0};
	
	public static byte startRank = 0;
	
	public static final int SCREEN_WIDTH  = 240;
	public static final int SCREEN_HEIGHT = 320;
	
	protected static final Font FONT_SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	protected static final Font FONT_MEDIUM = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	
  /**
   * Arrow, soft and OK keys use negative codes, while the digit keys, '#' and '*' below use their
   * ASCII character values.
   */
  public final static int 
	KEY_UP             = -1,
	KEY_DOWN           = -2,
	KEY_LEFT           = -3,
	KEY_RIGHT          = -4,
	KEY_LS             = -6,
	KEY_RS             = -7,//Right-Soft
	KEY_OK             = -5,
	KEY_BACK           = -11;

    public final static byte   KEY_0= 48,     KEY_1= 49,     KEY_2=50,      KEY_3=51,
                 		KEY_4= 52,     KEY_5= 53,     KEY_6=54,      KEY_7=55,
                 		KEY_8= 56,     KEY_9= 57,     KEY_SHARP=35;
	
	public final static int KEY_STAR= 42;

    protected final static byte
      ST_STARTLOAD      = -4,
      ST_M              = -3,
    	ST_SP             = -2,
    	ST_CP             = -1,
    	ST_OPEN           =  0,
		ST_LOAD           =  1,
		ST_MENU           =  2,
		ST_MIDMENU        =  3,
		ST_SETUP          =  4,
		ST_HELP           =  5,
		ST_ABOUT          =  6,
		ST_PLAY           =  7,
		ST_OVER           =  8,
		ST_PAUSE          =  9,
		ST_TALK           =  10,
		ST_SOUND          =  11,
		ST_LOGO           =  12,
		ST_START_MAZE     =  13,
		ST_START_EFFECT   =  14,
		ST_PASS_EFFECT    =  15,
		ST_WORLDMATCH     =  16,
		ST_OP             =  17,
		ST_PASS_GAME      =  18,
		ST_QIUT           =  19,
		ST_FIGHTCHOOSE          = 22,//battle
		ST_FIGHT          = 23,
		ST_FIGHTLOAD      = 23,
		ST_MINIGAMECHOOSE = 24,
		ST_MINIGAMELOAD   = 25,
		ST_CONTINUE       = 26,
		ST_CHOOSE         = 27,
		ST_CHOOSE2        = 28,
		ST_UI             = 29,
		ST_ROLELIST       = 30,
		ST_SHOP           = 31,//to buy something
		ST_SHOWITEM       = 32,//show item
		ST_STUDY          = 33,
		ST_MOREGAME       = 34,
		ST_CHARGEPOINT    = 35,
		ST_ISSHOP         = 36,
		ST_CUE            = 37,
		ST_ISSTUDYBACK    = 38,
		ST_ISSTUDY        = 39,
		ST_SHIWANOVER     = 40,
		ST_MENU_WAIT      = 41,
		ST_ISSHOP1        = 42,
		ST_GAMEOVER       = 43,
		ST_BUYITEM        = 44,
		ST_CLOSE_0        = -50,
		ST_CLOSE_1        = -51,
		ST_CLOSE_2        = -52,
		ST_BACK           = 45,
		ST_PP             = 126;

	public void drawIfShop()
	{
		// Message line centered at x=120, with its bottom edge at y=160. The two short labels sit
		// at the bottom corners, x=10 and x=230.
		Tools.addObject((byte) 4,
				"C\u00f3\u00a0mua\u00a0\u0111\u1ea1o\u00a0c\u1ee5\u00a0kh\u00f4ng", 
				MyGameCanvas.SCREEN_WIDTH / 2, 160,
				Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);

        Tools.addObject((byte) 4,
	               "C\u00f3", 
	               10, 305,
	               Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);
	       Tools.addObject((byte) 4,
	               "Kh\u00f4ng", 
	               MyGameCanvas.SCREEN_WIDTH - 10, 305,
	               Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);
	        }
	
	 public void drawIfShop1()
	 {
		 Tools.addObject((byte) 4,
					"C\u00f3\u00a0mua\u00a0\u0111\u1ea1o\u00a0c\u1ee5\u00a0kh\u00f4ng", 
					MyGameCanvas.SCREEN_WIDTH / 2, 160,
					Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);

	        Tools.addObject((byte) 4,
		               "C\u00f3", 
		               10, 305,
		               Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);
		       Tools.addObject((byte) 4,
		               "Kh\u00f4ng", 
		               MyGameCanvas.SCREEN_WIDTH - 10, 305,
		               Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);
		        }
		
		
		
	/**
	 * Four message lines are stacked at y=40, 70, 100 and 130 (40+30*i), with two corner labels at
	 * y=310.
	 */
	public void drawCue()
	{
		String[] str={
				"N\u1ebfu\u00a0b\u1eaft\u00a0\u0111\u1ea7u\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0m\u1edbi,", 
				"ti\u1ebfn\u00a0tr\u00ecnh\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0tr\u01b0\u1edbc\u00a0\u0111\u00f3", 
				"s\u1ebd\u00a0kh\u00f4i\u00a0ph\u1ee5c\u00a0v\u1ec1\u00a0tr\u1ea1ng\u00a0th\u00e1i\u00a0ban\u00a0\u0111\u1ea7u.", 
				"C\u00f3\u00a0ti\u1ebfp\u00a0t\u1ee5c\u00a0kh\u00f4ng?"
		};
		for (int i = 0; i < str.length; i++) {
			Tools.addObject((byte) 4, str[i],
					MyGameCanvas.SCREEN_WIDTH / 2, 40 + 30 * i,
					Graphics.HCENTER | Graphics.TOP,
					0xFFFFFF, 50);

		}
		Tools.addObject((byte) 4, "C\u00f3", 10,
				310, Graphics.HCENTER | Graphics.BOTTOM,
				0xFFFFFF, 50);
		Tools.addObject((byte) 4, "Kh\u00f4ng",
				MyGameCanvas.SCREEN_WIDTH - 8,
				310, Graphics.HCENTER | Graphics.BOTTOM,
				0xFFFFFF, 50);
	}
	
	 public void drawStudyBack()
	 {
		 Tools.addObject((byte) 4,
					"C\u00f3\u00a0tho\u00e1t\u00a0h\u01b0\u1edbng\u00a0d\u1eabn\u00a0kh\u00f4ng", 
					MyGameCanvas.SCREEN_WIDTH / 2, 160,
					Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);

	        Tools.addObject((byte) 4,
		               "C\u00f3", 
		               10, 305,
		               Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);
		       Tools.addObject((byte) 4,
		               "Kh\u00f4ng", 
		               MyGameCanvas.SCREEN_WIDTH - 10, 305,
		               Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);
		        }
	 
	 /**
	  * Items below a screen y of 220 are raised to 204. With the caller's y of
	  * setOffY+280-(index-20)*15, the panel rises 15 px per frame: 265, 250, 235, 220, then index
	  * 25 gives 205, which is clamped to 204. The ten slots form a 5×2 grid with column i%5 and
	  * row i/5 at x+9+col*28, y+4+row*27. For example, slot 7 lands at (x+65, y+31).
	  */
	 public void showStudyItem(int x, int y) {
			  if(y<GameMap.setOffY+MyGameCanvas.SCREEN_HEIGHT-100)y= GameMap.setOffY+MyGameCanvas.SCREEN_HEIGHT- 116;
			   Tools.addObject(87, x, y, 20, (byte) 0, 500);
			   for (int i = 0; i < 10; i++) {
			    // The tile's source x is 27 for the slot at m_index, 0 for a slot with a nonzero
			    // count, and 54 otherwise.
			    Tools
			      .addObject(
			        86,
			        x + 9 + i % 5 * 28,
			        y + 4 + i / 5 * 27,
			        i == m_index ? 27 : roleItem[i] > 0 ? 0 : 54, 0,
			        27, 27, 20, (byte) 0, 510);
			    // The icon is cut from image 44 at (col*21, row*23), size 21×23, and inset 3 px
			    // right and 2 px down in the tile.
			    Tools.addObject(44, x + 9 + i % 5 * 28 + 3, y + 4 + i / 5
			      * 27 + 2, i % 5 * 21, i / 5 * 23, 21, 23, 20,
			      (byte) 0, 600);
			    Match.drawNumber((byte) 62, roleItem[i], x + 9 + i % 5
			      * 28 + 18, y + 4 + i / 5 * 27 + 2, 7, 20,
			      602);
			   }

			  }
	 
	/**
	 * One row of hint lines per tutorial stage. drawStudy indexes it by curStudyStatus, so a stage
	 * number past the last row would throw.
	 */
	String[][] studyStr=new String[][]{
			{"C\u00f3\u00a0b\u00f3ng,\u1ea5n\u00a0ph\u00edm\u00a01\u00a0\u0111\u1ec3\u00a0chuy\u1ec1n\u00a0b\u00f3ng",
			"Kh\u00f4ng\u00a0b\u00f3ng,\u1ea5n\u00a0ph\u00edm\u00a01\u00a0\u0111\u1ec3\u00a0\u0111\u1ed5i\u00a0ng\u01b0\u1eddi"},
			{"Kh\u00f4ng\u00a0b\u00f3ng,\u1ea5n\u00a0ph\u00edm\u00a05\u00a0\u0111\u1ec3\u00a0\u0111\u00e1nh\u00a0ng\u01b0\u1eddi","Khi\u00a0\u0111\u00e1nh\u00a0ng\u01b0\u1eddi\u00a0c\u00f3\u00a0t\u1ef7\u00a0l\u1ec7\u00a0nh\u1ea5t\u00a0\u0111\u1ecbnh\u00a0tung\u00a0tuy\u1ec7t\u00a0chi\u00eau"},
			{"C\u00f3\u00a0b\u00f3ng,\u1ea5n\u00a0ph\u00edm\u00a05\u00a0\u0111\u1ec3\u00a0n\u00e9m\u00a0r\u1ed5\u00a0b\u00ecnh\u00a0th\u01b0\u1eddng"},
			{"\u1ea4n\u00a0ph\u00edm\u00a03\u00a0\u0111\u1ec3\u00a0nh\u1ea3y\u00a0l\u00ean"},
			{"\u0110\u1ee9ng\u00a0y\u00ean\u00a0gi\u1eef\u00a0b\u00f3ng\u00a0thanh\u00a0t\u1ee5\u00a0kh\u00ed\u00a0s\u1ebd\u00a0t\u1ef1\u00a0\u0111\u1ed9ng\u00a0t\u0103ng","\u0110\u1ed9\u00a0d\u00e0i\u00a0kh\u00e1c\u00a0nhau\u00a0thi\u00a0tri\u1ec3n\u00a0k\u1ef9\u00a0n\u0103ng\u00a0kh\u00e1c\u00a0nhau"},
			{"\u1ea4n\u00a0ph\u00edm\u00a00\u00a0\u0111\u1ec3\u00a0m\u1edf\u00a0\u0111\u1ea1o\u00a0c\u1ee5","Ch\u1ecdn\u00a0menu,"},
			{"Khi\u00a0\u0111\u1ee9ng\u00a0y\u00ean\u00a0ho\u1eb7c\u00a0ch\u1ea1y","\u1ea4n\u00a0ph\u00edm\u00a09\u00a0\u0111\u1ec3\u00a0s\u1eed\u00a0d\u1ee5ng\u00a0\u0111\u1ea1o\u00a0c\u1ee5"},
			{"\u1ea4n\u00a0ph\u00edm\u00a00\u00a0\u0111\u1ec3\u00a0m\u1edf\u00a0\u0111\u1ea1o\u00a0c\u1ee5","Ch\u1ecdn\u00a0menu,"},
			{"Khi\u00a0\u0111\u1ee9ng\u00a0y\u00ean\u00a0ho\u1eb7c\u00a0ch\u1ea1y","\u1ea4n\u00a0ph\u00edm\u00a09\u00a0\u0111\u1ec3\u00a0s\u1eed\u00a0d\u1ee5ng\u00a0\u0111\u1ea1o\u00a0c\u1ee5"},
			

	};
	
	int curStudyStatus=0;
	int lastStudyStatus=0;
	/**
	 * Both ball and roleStudy are overwritten from engine at the start of every drawStudy call.
	 */
	Ball ball=null;
	GameRole roleStudy=null;
	boolean iskeypress=false;
	byte isStudy=-1;

	/**
	 * Fill level of the bar drawn by drawGas, from 0 to 100.
	 */
	int gas;
	
	/**
	 * Runs one frame of the tutorial. The stage script runs first, then index is advanced, then
	 * the role, the second role and the ball are moved. After that the camera follows the role and
	 * the graphics origin is shifted by the map offset, so court, roles and ball are drawn in
	 * world coordinates. Each stage sets iskeypress at its final scripted frame.
	 */
	public void drawStudy(int x, int y, Graphics g) {
		GameMap map=engine.map;
		ball=engine.ball;
		GameRole role=engine.role;
		
		roleStudy=engine.roleopen;

		// each tutorial step is scripted by the frame counter index
		switch (curStudyStatus) {
		case 0:
			switch (index) {
			// Frames 0 to 3 reset stage 0. The role stands at (27,160) facing right with the ball,
			// the second role at (107,160) facing left without it, the ball is hidden and the map
			// offset is (0,32).
			case 0:
			case 1:
			case 2:
			case 3:
				GameEngine.hitEffectV.removeAllElements();
				role.sx = 27;
				role.x = role.sx;
				role.sy = 160;
				role.y = role.sy;
				role.teamID = 2;
				role.isLeft = false;
				role.setStatus((byte) 19);
				role.isHasBall=true;

				roleStudy.sx = 107;
				roleStudy.x = roleStudy.sx;
				roleStudy.sy = 160;
				roleStudy.y = roleStudy.sy;
				roleStudy.teamID = 2;
				roleStudy.isLeft = true;
				roleStudy.setStatus((byte) 19);
				roleStudy.isHasBall=false;
				
				ball.isShow=false;
				ball.setStatus((byte) 19);
				
				GameMap.setOff(0, 32);
				break;

			case 20:
				role.setStatus((byte) 22);
				role.isHasBall=false;
				break;
				
			case 50:
				iskeypress=true;
				break;
			}
			// Every frame of stage 0, tests whether the second role catches the ball.
			checkStudyBall(roleStudy);
			break;

		case 1:
			switch (index) {
			case 1:
				role.isHasBall=false;
				roleStudy.isHasBall=false;
				role.sx = 60;
				role.x = role.sx;
				role.sy=160;
				role.y = role.sy;
				break;
			case 20:
				role.setStatus((byte) 6);
				break;
			case 30:
				role.setStatus((byte) 20);
				break;
			case 42:
				role.setStatus((byte) 19);
				break;
			// Case labels are not in frame order, but each one still fires only on its own frame,
			// so frame 25 runs before 30.
			case 25:
				roleStudy.setStatus((byte) 26);
				break;
			case 60:
				roleStudy.setStatus((byte) 26);
				break;
			case 50:
				role.setStatus((byte) 41);
				break;
			case 80:
				iskeypress=true;
				break;
			}
			drawRoleTag(role, 0);
			break;
		case 2:
			switch (index) {
			case 1:
				role.sx = 330;
				role.x = role.sx;
				role.sy = 160;
				role.y = role.sy;
				role.isHasBall=true;
				break;
			case 20:
				role.twoPoint=100;
				role.threePoint=100;
				role.isHasBall=true;
				role.setStatus((byte) 21);
				break;
			case 50:
				role.twoPoint=0;
				role.threePoint=0;
				role.isHasBall=true;
				role.setStatus((byte) 21);
				break;
			case 70:
				role.isHasBall=true;
				role.twoPoint=0;
				role.threePoint=0;
				role.upPoint=100;
				role.setStatus((byte) 21);
				break;
			case 100:
				iskeypress=true;
				break;
			}
			break;
		case 3:
			switch (index) {
			case 1:
				role.setStatus((byte) 19);
				break;
			case 20:
				role.setStatus((byte) 24);
				break;
			case 30:
				role.setStatus((byte) 24);
				break;
			case 40:
				role.setStatus((byte) 24);
				break;
			case 60:
				iskeypress=true;
				break;
			}
			break;
		case 4:
			switch (index) {
			// Stage 4 resets gas at frames 20, 60 and 180, so the bar refills from empty before
			// each demonstrated move.
			case 20:
				gas=0;
				break;
			case 35:
				role.setStatus((byte) 21);
				role.isLeft = false;
				role.isHasBall=true;
				break;
			case 60:
				gas=0;
				break;
				
			case 80:
				role.setStatus((byte) 34);
				role.isHasBall=true;
				break;
			case 180:
				gas=0;
				role.isLeft = true;
			    role.dir = 2;
				role.setStatus((byte) 20);
				break;
			case 190:
				role.setStatus((byte) 19);
				role.isLeft = false;
				break;
			case 213:
				role.setStatus((byte) 21);
				role.isUp = true;
				role.isHasBall=true;
				break;
			case 280:
				role.setStatus((byte) 32);
				role.isHasBall=true;
				break;
				
			case 380:
				iskeypress=true;
				break;
			}
			break;
			
		case 5:
			switch (index) {
			case 5:
				role.setStatus((byte) 19);
				role.isLeft = false;
				break;
			case 100:
				iskeypress=true;
				break;
			}
			// After frame 20, the item panel slides up from the bottom of the screen.
			if(index > 20)showStudyItem(GameMap.setOffX+8, GameMap.setOffY+MyGameCanvas.SCREEN_HEIGHT- 40-(index - 20) * 15);
			 break;
		case 6:
			switch (index) {
			case 5:
				role.setStatus((byte) 19);
				role.isLeft = false;
				break;
			case 100:
				iskeypress=true;
				break;
			}
			 break;
		}
		// The counter is advanced before movement and drawing, so the checks below see the next
		// frame's value.
		index++;
		role.move();
		roleStudy.move();
		ball.move();
		engine.map.AdjustSrceen(role.x, role.y);
		g.translate(-GameMap.setOffX, -GameMap.setOffY);
		if(index>20&&curStudyStatus==4)drawGas(x, y+MyGameCanvas.SCREEN_HEIGHT-40, role);
		GameMap.drawBasketballCourt(0, 0);
		map.drawCarCase(-10, 103 + 83);
		
		  role.drawRoleOpen();
		  roleStudy.drawRoleOpen();		
		
		ball.paint();
		// Dark panel anchored at the screen bottom. On frame 1 it is the full 320 px tall;
		// afterwards it is 60 px, the hint-text strip.
		Tools.addObject((byte) 1, x, y+MyGameCanvas.SCREEN_HEIGHT, 280,  
				index==1?MyGameCanvas.SCREEN_HEIGHT:60, true,Graphics.LEFT | Graphics.BOTTOM,0, 800);
		
		// Hint lines appear from frame 10, at y+261 and y+279. Before that, the opening bars are
		// drawn instead.
		if(index>=10){
			 for (int i = 0; i < studyStr[curStudyStatus].length; i++) {
			        Tools.addObject((byte) 4, studyStr[curStudyStatus][i], 
			        		x + 120, y+MyGameCanvas.SCREEN_HEIGHT - 60 + 1+ 18
							* i, Graphics.TOP | Graphics.HCENTER,
			        		0xFFFFFF, 900);
			        }
		}else drawStudyOpenEff(x, y);
	}
	
	public void drawIsStudy() {
	    
		Tools.addObject((byte) 4,
				"C\u00f3\u00a0v\u00e0o\u00a0m\u00e0n\u00a0h\u01b0\u1edbng\u00a0d\u1eabn\u00a0kh\u00f4ng", MyGameCanvas.SCREEN_WIDTH / 2,
					160, Graphics.HCENTER | Graphics.BOTTOM,
				0xFFFFFF, 50);

		Tools.addObject((byte) 4, "C\u00f3", 10,
				305, Graphics.HCENTER | Graphics.BOTTOM,
				0xFFFFFF, 50);
		Tools.addObject((byte) 4, "Kh\u00f4ng",
				MyGameCanvas.SCREEN_WIDTH - 10,
					305,
				Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);
	}
	
	public void drawShiWanOver() {

		Tools.addObject((byte) 4,
				"B\u1ea3n\u00a0ch\u01a1i\u00a0th\u1eed\u00a0k\u1ebft\u00a0th\u00fac\uff0cvui\u00a0l\u00f2ng\u00a0mua\u00a0b\u1ea3n\u00a0ch\u00ednh\u00a0th\u1ee9c",
				MyGameCanvas.SCREEN_WIDTH / 2,
					160,
				Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);

		Tools.addObject((byte) 4, "X\u00e1c\u00a0\u0111\u1ecbnh", 15,
				300,
				Graphics.LEFT | Graphics.TOP, 0xFFFFFF, 50);
	}
	
	
	/**
	 * Gas rises by 4 per call while the role's status is 19 and is capped at 100, so it fills from
	 * empty in 25 calls. A positive GameRole.gasTime forces it full. The fill width is 51*gas/100
	 * px; for example, gas 50 gives 25 px.
	 */
	public void drawGas(int x, int y, GameRole role){

		if(role.curStatus == 19){
			if(gas < 100)gas+=4;
			else gas = 100;
		}
	    if(GameRole.gasTime > 0 )gas = 100;
		Tools.addObject(70, x+3, y-10, 0, 0, 51, 12, 36, (byte) 0, 800);
		// At full gas the fill is drawn only on odd frames, which makes it blink.
		if(gas < 100 || index%2 != 0)Tools.addObject(70, x+3, y-10- 1, 0, 12, 51*gas/100, 12, 36, (byte) 0, 900);
 
	}
	
	/**
	 * Two dark bars shrink by 10 px per frame. The top bar has height (9-index)*10, falling from
	 * 90 to 0. The bottom bar ends 35 px above the screen bottom and falls from 142 to 52 px. It
	 * is only called while index is below 10, so the heights stay non-negative.
	 */
	public void drawStudyOpenEff(int x, int y) {
		Tools.addObject((byte) 1, x,
				y, MyGameCanvas.SCREEN_WIDTH, (9 - index) * 10, true,
				Graphics.LEFT | Graphics.TOP, 0, 1000);

		Tools.addObject((byte) 1, x,
				y+MyGameCanvas.SCREEN_HEIGHT - 35, MyGameCanvas.SCREEN_WIDTH, 142 - 10 * index, true,
				Graphics.LEFT | Graphics.BOTTOM, 0, 1000);
	}
	
	/**
	 * The parameter index hides the static frame counter. A value of 0 selects the left 32×16 tag
	 * cell, drawn 9 px left of role.x; any other value selects the next cell, 10 px left. The last
	 * argument is role.y-1.
	 */
	public void drawRoleTag(GameRole role, int index) {// the role tag
		if (index == 0) {
			Tools.addObject(
					79, role.x - 9,
					role.y + 7, 
					0, 0, 32,
					16, 36, (byte) 0, role.y - 1);
		} else {
			Tools.addObject(79, role.x
					- 10, role.y + 7, 32, 0, 32, 16, 36, (byte) 0,
					role.y - 1);
		}
	}
	
	 /**
	  * Hands the ball to the role only when the role is not holding it, the ball's status is 21 or
	  * 22, and the role's status is 18, 20, 24 or 25. Two overlaps must also hold: the role's body
	  * box against the 13×13 ball, and its shadow box against the ball's shadow. On a catch the
	  * ball is hidden and set to status 4.
	  */
	 public void checkStudyBall(GameRole role) {
	  if (!role.isHasBall
	    && (engine.ball.curStatus == 22 || engine.ball.curStatus == 21)
	    && (role.curStatus == 18
	      || role.curStatus == 20
	      || role.curStatus == 24 || role.curStatus == 25)
	    && Tools.hit(role.x - (role.isLeft ? role.rx : role.lx), role.y,
	      role.w + role.rx + role.lx, 30, engine.ball.x,
	      engine.ball.y, 13, 13)
	    && Tools.hit(role.sx, role.sy + role.z,
	      role.w + role.rx + role.lx, role.bh, engine.ball.x,
	      engine.ball.shadowY, engine.ball.w,
	      engine.ball.bh)) {
	   role.isHasBall = true;
	   engine.ball.isShow = false;
	   engine.ball.setStatus((byte) 4);
	  }
	 }
	       

	/**
	 * Shared by all instances. index counts tutorial frames and is reset only where a stage
	 * starts. m_index picks the highlighted item slot.
	 */
	static int 
	     index=0,
	     m_index=0;
	
	  /**
	   * Ten rows of two values. The first value equals the row number; the second is 2 for the
	   * first and last rows and 0 otherwise.
	   */
	  int[][] worldcup={
		   {0,2},
		   {1,0},
		   {2,0},
		   {3,0},
		   {4,0},
		   {5,0},
		   {6,0},
		   {7,0},
		   {8,0},
		   {9,2}
	   };
			
	int worldCupX,worldCupY;
	boolean isWorld;
	int worldCupIndex;
	int worldCupMatchCount;
	public static byte pauseStatus;

  }
