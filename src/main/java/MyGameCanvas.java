/*
 * Holds the fixed 240×320 screen size, the key codes, the game-state numbers and the drawing code
 * for several confirm prompts and a scripted tutorial. Every drawing method builds its output by
 * passing text, images and filled boxes to Tools.addObject; none of them draws on a Graphics
 * directly except through the translate call in drawStudy. The tutorial is driven by two values:
 * curStudyStatus picks the stage, and the static frame counter index picks which scripted event
 * fires on the current call. drawStudy reads the map, the ball and both roles from engine on every
 * call, so engine must be set first.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class MyGameCanvas extends Canvas       
                  { 
	/**
	 * Source of the map, ball, role and roleopen objects that drawStudy reloads on every call.
	 */
	GameEngine engine;
	
	/**
	 * Ten per-slot counts shown in the item panel. A count above zero selects the normal tile and
	 * zero selects the greyed tile. Each count is also printed over its icon.
	 * Static per-item counts: every item starts at one except the last, which starts at zero. Both
	 * grid methods print these counts.
	 * Ten bytes, saved and restored raw by writeDB and readDB; initNewGame replaces it with ten
	 * zeros.
	 */
	//物品购买量
	static byte[] roleItem = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 0};
	
	/**
	 * Copied into GameEngine.gameRank when the first main-menu entry is confirmed.
	 */
	public static byte startRank = 0;
	
	public static final int SCREEN_WIDTH  = 240;
	public static final int SCREEN_HEIGHT = 320;
	
	/**
	 * Used both to measure the scrolling text and as the font for the closing message.
	 * Set on the Graphics at the start of every paint, so every state draws its text in this small
	 * plain system font.
	 * Shared by the dialogue, about and help screens.
	 */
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
		ST_QUIT           =  19,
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
		Tools.addObject(Tools.TYPE_STRING,
				"C\u00f3\u00a0mua\u00a0\u0111\u1ea1o\u00a0c\u1ee5\u00a0kh\u00f4ng", 
				MyGameCanvas.SCREEN_WIDTH / 2, 160,
				Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);

        Tools.addObject(Tools.TYPE_STRING,
	               "C\u00f3", 
	               10, 305,
	               Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);
	       Tools.addObject(Tools.TYPE_STRING,
	               "Kh\u00f4ng", 
	               MyGameCanvas.SCREEN_WIDTH - 10, 305,
	               Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);
	        }
	
	 public void drawIfShop1()
	 {
		 Tools.addObject(Tools.TYPE_STRING,
					"C\u00f3\u00a0mua\u00a0\u0111\u1ea1o\u00a0c\u1ee5\u00a0kh\u00f4ng", 
					MyGameCanvas.SCREEN_WIDTH / 2, 160,
					Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);

	        Tools.addObject(Tools.TYPE_STRING,
		               "C\u00f3", 
		               10, 305,
		               Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);
		       Tools.addObject(Tools.TYPE_STRING,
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
			Tools.addObject(Tools.TYPE_STRING, str[i],
					MyGameCanvas.SCREEN_WIDTH / 2, 40 + 30 * i,
					Graphics.HCENTER | Graphics.TOP,
					0xFFFFFF, 50);

		}
		Tools.addObject(Tools.TYPE_STRING, "C\u00f3", 10,
				310, Graphics.HCENTER | Graphics.BOTTOM,
				0xFFFFFF, 50);
		Tools.addObject(Tools.TYPE_STRING, "Kh\u00f4ng",
				MyGameCanvas.SCREEN_WIDTH - 8,
				310, Graphics.HCENTER | Graphics.BOTTOM,
				0xFFFFFF, 50);
	}
	
	 public void drawStudyBack()
	 {
		 Tools.addObject(Tools.TYPE_STRING,
					"C\u00f3\u00a0tho\u00e1t\u00a0h\u01b0\u1edbng\u00a0d\u1eabn\u00a0kh\u00f4ng", 
					MyGameCanvas.SCREEN_WIDTH / 2, 160,
					Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);

	        Tools.addObject(Tools.TYPE_STRING,
		               "C\u00f3", 
		               10, 305,
		               Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);
		       Tools.addObject(Tools.TYPE_STRING,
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
			   Tools.addObject(Tools.IMG_SHOPBOX, x, y, 20, (byte) 0, 500);
			   for (int i = 0; i < 10; i++) {
			    // The tile's source x is 27 for the slot at m_index, 0 for a slot with a nonzero
			    // count, and 54 otherwise.
			    Tools
			      .addObject(
			        Tools.IMG_SHOP,
			        x + 9 + i % 5 * 28,
			        y + 4 + i / 5 * 27,
			        i == m_index ? 27 : roleItem[i] > 0 ? 0 : 54, 0,
			        27, 27, 20, (byte) 0, 510);
			    // The icon is cut from image 44 at (col*21, row*23), size 21×23, and inset 3 px
			    // right and 2 px down in the tile.
			    Tools.addObject(Tools.IMG_ITEM, x + 9 + i % 5 * 28 + 3, y + 4 + i / 5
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
	
	/**
	 * Tutorial step for status 33: each allowed advance adds one and wraps 7 back to 0, so it
	 * stays in 0..6.
	 */
	int curStudyStatus=0;
	int lastStudyStatus=0;
	/**
	 * Both ball and roleStudy are overwritten from engine at the start of every drawStudy call.
	 */
	Ball ball=null;
	GameRole roleStudy=null;
	// 判断按键是否被按下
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
		engine.map.AdjustScreen(role.x, role.y);
		g.translate(-GameMap.setOffX, -GameMap.setOffY);
		if(index>20&&curStudyStatus==4)drawGas(x, y+MyGameCanvas.SCREEN_HEIGHT-40, role);
		GameMap.drawBasketballCourt(0, 0);
		map.drawCarCase(-10, 103 + 83);
		
		  role.drawRoleOpen();
		  roleStudy.drawRoleOpen();		
		
		ball.paint();
		// Dark panel anchored at the screen bottom. On frame 1 it is the full 320 px tall;
		// afterwards it is 60 px, the hint-text strip.
		Tools.addObject(Tools.TYPE_RECT, x, y+MyGameCanvas.SCREEN_HEIGHT, 280,  
				index==1?MyGameCanvas.SCREEN_HEIGHT:60, true,Graphics.LEFT | Graphics.BOTTOM,0, 800);
		
		// Hint lines appear from frame 10, at y+261 and y+279. Before that, the opening bars are
		// drawn instead.
		if(index>=10){
			 for (int i = 0; i < studyStr[curStudyStatus].length; i++) {
			        Tools.addObject(Tools.TYPE_STRING, studyStr[curStudyStatus][i], 
			        		x + 120, y+MyGameCanvas.SCREEN_HEIGHT - 60 + 1+ 18
							* i, Graphics.TOP | Graphics.HCENTER,
			        		0xFFFFFF, 900);
			        }
		}else drawStudyOpenEff(x, y);
	}
	
	public void drawIsStudy() {
	    
		Tools.addObject(Tools.TYPE_STRING,
				"C\u00f3\u00a0v\u00e0o\u00a0m\u00e0n\u00a0h\u01b0\u1edbng\u00a0d\u1eabn\u00a0kh\u00f4ng", MyGameCanvas.SCREEN_WIDTH / 2,
					160, Graphics.HCENTER | Graphics.BOTTOM,
				0xFFFFFF, 50);

		Tools.addObject(Tools.TYPE_STRING, "C\u00f3", 10,
				305, Graphics.HCENTER | Graphics.BOTTOM,
				0xFFFFFF, 50);
		Tools.addObject(Tools.TYPE_STRING, "Kh\u00f4ng",
				MyGameCanvas.SCREEN_WIDTH - 10,
					305,
				Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);
	}
	
	public void drawShiWanOver() {

		Tools.addObject(Tools.TYPE_STRING,
				"B\u1ea3n\u00a0ch\u01a1i\u00a0th\u1eed\u00a0k\u1ebft\u00a0th\u00fac\uff0cvui\u00a0l\u00f2ng\u00a0mua\u00a0b\u1ea3n\u00a0ch\u00ednh\u00a0th\u1ee9c",
				MyGameCanvas.SCREEN_WIDTH / 2,
					160,
				Graphics.HCENTER | Graphics.BOTTOM, 0xFFFFFF, 50);

		Tools.addObject(Tools.TYPE_STRING, "X\u00e1c\u00a0\u0111\u1ecbnh", 15,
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
		Tools.addObject(Tools.IMG_QICAO, x+3, y-10, 0, 0, 51, 12, 36, (byte) 0, 800);
		// At full gas the fill is drawn only on odd frames, which makes it blink.
		if(gas < 100 || index%2 != 0)Tools.addObject(Tools.IMG_QICAO, x+3, y-10- 1, 0, 12, 51*gas/100, 12, 36, (byte) 0, 900);
 
	}
	
	/**
	 * Two dark bars shrink by 10 px per frame. The top bar has height (9-index)*10, falling from
	 * 90 to 0. The bottom bar ends 35 px above the screen bottom and falls from 142 to 52 px. It
	 * is only called while index is below 10, so the heights stay non-negative.
	 */
	public void drawStudyOpenEff(int x, int y) {
		Tools.addObject(Tools.TYPE_RECT, x,
				y, MyGameCanvas.SCREEN_WIDTH, (9 - index) * 10, true,
				Graphics.LEFT | Graphics.TOP, 0, 1000);

		Tools.addObject(Tools.TYPE_RECT, x,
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
					Tools.IMG_ROLETAG, role.x - 9,
					role.y + 7, 
					0, 0, 32,
					16, 36, (byte) 0, role.y - 1);
		} else {
			Tools.addObject(Tools.IMG_ROLETAG, role.x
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
	 * Shared frame counter; several draw methods increment it, so its value on entry to any one
	 * method depends on what ran before it in the frame.
	 * Selected entry in the current menu, or the selected option row on the selection screen; it
	 * is reset to 0 after a menu action runs.
	 * drawShop and showItem read this as a slot from 0 to 9 and drawMoreGame as a page from 0 to
	 * 2, so it must be in that range for the screen being drawn.
	 * In state 30 this picks the Match.players entry, and also roleIndex1 when it is 0 or
	 * roleIndex2 otherwise.
	 * Shared frame counter for all three load screens and drawVS. None of these methods reset it,
	 * so each screen starts counting from wherever the last one stopped.
	 * index is a shared counter whose meaning depends on the screen (menu row, page, intro timer);
	 * m_index is the grid or row cursor; index_bak keeps index while status 38 is shown and is
	 * given back on return to 33.
	 */
	// 下标
	//绘制索引(循环变量)
	static int 
	     index=0,
	     m_index=0;
	
	  /**
	   * Ten rows of two values. The first value equals the row number; the second is 2 for the
	   * first and last rows and 0 otherwise.
	   * Bracket slots 0 to 9, each holding {team index, round reached}. Slots 1 to 8 play in pairs
	   * (1,2), (3,4), (5,6), (7,8). Slots 0 and 9 start at round 2, so they first play in the
	   * matchCount 2 stage of autoMatch and getAdversary.
	   * 共用变量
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
			
	/**
	 * Horizontal scroll value changed in steps of 10; it starts at 0 and is read only by the key
	 * handlers shown here.
	 */
	int worldCupX,worldCupY;
	boolean isWorld;
	/**
	 * Slot that rand placed team 0 in, so the caller can find the player's starting position in
	 * the bracket.
	 */
	int worldCupIndex;
	//世界杯比赛的轮数计数
	int worldCupMatchCount;
	/**
	 * State 7 stores its own value here before switching to pause state 9 when isBreak is set.
	 * Holds the status that was running when status 7 paused; status 9 writes it back into
	 * gameStatus on resume.
	 * Holds the gameStatus that was active when the canvas was interrupted, while gameStatus
	 * itself is switched to 9.
	 */
	// 保存游戏状态信息
	public static byte pauseStatus;

    /*
     * Runs the world-cup mode of the game canvas. A ten-slot bracket (worldcup) is seeded by rand,
     * advanced by autoMatch for matches the player is not in, and queried by getAdversary for the
     * player's next opponent. Each slot's second value records the round that team has reached.
     * Drawing methods never paint directly; they queue sprites, text and line segments through
     * Tools.addObject, and drawLine is the helper the bracket-line methods share. Static fields hold
     * the screen state machine, which setST switches while resetting per-screen counters and the intro
     * position.
     */


    /**
     * Moves the bracket view by 10 pixels per key event: code -4 moves right while worldCupX is
     * below 230, code -3 moves left while it is above 10. These are the same limits drawWorldCup
     * applies to held keys, so both paths keep worldCupX between 10 and 230 when it starts on a
     * multiple of 10.
     */
    public void ctrlWorldCup(int keyCode) {
        switch (keyCode) {

            case KEY_RIGHT:
                if (this.worldCupX < 230) {
                    this.worldCupX += 10;
                }
                break;
            case KEY_LEFT:
                if (this.worldCupX > 10) {
                    this.worldCupX -= 10;
                }
                break;
            default:
                break;
        }
    }




    /**
     * Applies held-key scrolling once per call, then queues one 40-pixel-wide flag tile per slot
     * at y 180. The tile for slot i uses the worldData source rectangle of the team stored in that
     * slot. It ends by queueing a text line near the bottom of the current map offset.
     */
    public void drawWorldCup(Graphics g) {


        int lineWidth = 40;
        int lineHeight = 30;

        drawCleanScreen(g, 0);
        // Uses the same bounds as ctrlWorldCup, so continuous key holding and single key events
        // cannot push the view past different limits.
        if (isKeyLeft && worldCupX > 10) {
            worldCupX -= 10;
        }
        if (isKeyRight && worldCupX < 230) {
            worldCupX += 10;
        }

        for (int i = 0; i < worldcup.length; i++) {
            Tools.addObject(Tools.IMG_FALG, i * 40, 180, worldData[worldcup[i][0]], 20, (byte) 0, 100);
        }
        Tools.addObject(Tools.TYPE_STRING, "VH by someone", GameMap.setOffX + 120, GameMap.setOffY + 320 - 15, 17, 0xff0000, 200);
    }
    /**
     * Scroll animation step, counted up to maxMenuEffIndex (5) while isMenuEff is set.
     */
    static int menuEffIndex = 0;
    /**
     * Target selection that m_index takes once the scroll animation finishes.
     */
    static int tempMenuIndex;
    int b = 0;
    static int pagIndex;

    /**
     * Seeds the bracket and returns the shuffled order. The eight teams {0,1,2,3,4,6,7,9} are
     * shuffled into slots 1 to 8, while team 5 is fixed in slot 0 and team 8 in slot 9. The round
     * values in worldcup are left untouched.
     */
    public int[] rand() {
        int[] result = {0, 1, 2, 3, 4, 6, 7, 9};
        boolean isAgain = true;
        int r = (GameEngine.rnd.nextInt() >>> 1) % 8;

        // shuffle the teams
        for (int i = 0; i < result.length; i++) {
            // The unsigned shift by one clears the sign bit, so the remainder is always 0 to 7 and
            // a valid index. Each pass swaps position i with a randomly chosen position.
            int index = (GameEngine.rnd.nextInt() >>> 1) % result.length;
            int tmp = result[i];
            result[i] = result[index];
            result[index] = tmp;
        }
        // Prints each shuffled team index to standard output.
        for (int i = 0; i < result.length; i++) {
            System.out.println(result[i]);
        }
        worldcup[0][0] = 5;
        worldcup[worldcup.length - 1][0] = 8;
        // Copies result[i] into slot i+1. For example, if result is {3,0,...}, team 0 lands in
        // slot 2, so worldCupIndex becomes 2.
        for (int i = 0; i < result.length; i++) {
            worldcup[i + 1][0] = result[i];
            if (worldcup[i + 1][0] == 0) {
                worldCupIndex = i + 1;
            }
        }
        return result;

    }

    /**
     * Simulates the rounds the player is not in, using a 50 percent Match.isSuccess draw for each
     * winner. matchCount 0 settles the three other first-round pairs. matchCount 1 settles the
     * semifinal in the other half of slots 1 to 8. matchCount 2 settles the semifinal against slot
     * 0 or 9 in the other half. Other values change nothing.
     */
    public void autoMatch(int ownIndex, int matchCount) {
        byte[] temp = new byte[10];
        byte found = 0;
        int b;
        switch (matchCount) {
            case 0:
                // ownIndex picks the player's pair: below 3 means pair (1,2), below 5 means (3,4),
                // below 7 means (5,6), otherwise (7,8). The other three pairs each get one winner
                // raised to round 1.
                if (ownIndex < 3) {
                    worldcup[Match.isSuccess(50) ? 3 : 4][1] = 1;
                    worldcup[Match.isSuccess(50) ? 5 : 6][1] = 1;
                    worldcup[Match.isSuccess(50) ? 7 : 8][1] = 1;
                } else if (ownIndex < 5) {
                    worldcup[Match.isSuccess(50) ? 1 : 2][1] = 1;
                    worldcup[Match.isSuccess(50) ? 5 : 6][1] = 1;
                    worldcup[Match.isSuccess(50) ? 7 : 8][1] = 1;
                } else if (ownIndex < 7) {
                    worldcup[Match.isSuccess(50) ? 1 : 2][1] = 1;
                    worldcup[Match.isSuccess(50) ? 3 : 4][1] = 1;
                    worldcup[Match.isSuccess(50) ? 7 : 8][1] = 1;
                } else {
                    worldcup[index = Match.isSuccess(50) ? 1 : 2][1] = 1;
                    worldcup[index = Match.isSuccess(50) ? 5 : 6][1] = 1;
                    worldcup[index = Match.isSuccess(50) ? 3 : 4][1] = 1;
                }
                break;

            case 1:
                // Gathers the slots at round 1 in slot order, so temp[0] and temp[1] come from
                // slots 1 to 4 and temp[2] and temp[3] from slots 5 to 8. This relies on exactly
                // one winner per pair already being at round 1.
                for (byte i = 1; i < worldcup.length - 1; i++) {
                    if (worldcup[i][1] == 1) {
                        temp[found] = i;
                        found++;
                    }
                }
                // A player in slots 1 to 4 plays within the first half, so the computer match is
                // between temp[2] and temp[3], and its winner moves to round 2.
                if (ownIndex < 5) {
                    worldcup[Match.isSuccess(50) ? temp[2] : temp[3]][1] = 2;
                } else {
                    worldcup[Match.isSuccess(50) ? temp[0] : temp[1]][1] = 2;
                }
                break;
            case 2:
                // Unlike the previous stage, this scan includes slots 0 and 9, which start at
                // round 2. Ordered by slot, temp is {0, first-half winner, second-half winner, 9},
                // so temp[2] against temp[3] is the second half's match.
                for (byte i = 0; i < worldcup.length; i++) {
                    if (worldcup[i][1] == 2) {
                        temp[found] = i;
                        found++;
                    }
                }
                if (ownIndex < 5) {
                    b = Match.isSuccess(50) ? temp[2] : temp[3];
                    worldcup[b][1] = 3;
                } else {
                    worldcup[Match.isSuccess(50) ? temp[0] : temp[1]][1] = 3;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns the slot the player in slot ownIndex faces at the given stage and prints both slots.
     * Stage 0 uses the pair partner, stage 1 the other winner in the same half, stage 2 the fixed
     * slot 0 or 9, and stage 3 the other slot that reached round 3. Stage 4 only sets
     * rightTeamIndex to 11 and returns 0.
     */
    public int getAdversary(int ownIndex, int matchCount) {
        int index = 0;
        byte[] temp = new byte[10];
        byte found = 0;
        switch (matchCount) {
            case 0:
                // Pairs are (1,2), (3,4) and so on, so an even slot faces the one before it. For
                // example, slot 4 gets 3 and slot 3 gets 4.
                if (ownIndex % 2 == 0) {
                    index = ownIndex - 1;
                } else {
                    index = ownIndex + 1;
                }
                break;
            case 1:
                for (byte i = 1; i < worldcup.length - 1; i++) {
                    if (worldcup[i][1] == 1) {
                        temp[found] = i;
                        found++;
                    }
                }
                // With round-1 slots in slot order, a player in pair (1,2) is temp[0] and faces
                // temp[1], the winner of (3,4). The other three cases follow the same pattern for
                // their quarter.
                if (ownIndex < 3) {
                    index = temp[1];
                } else if (ownIndex < 5) {
                    index = temp[0];
                } else if (ownIndex < 7) {
                    index = temp[3];
                } else {
                    index = temp[2];
                }
                break;
            case 2:
                for (byte i = 0; i < worldcup.length; i++) {
                    if (worldcup[i][1] == 2) {
                        temp[found] = i;
                        found++;
                    }
                }
                if (ownIndex < 5) {
                    index = 0;
                } else {
                    index = 9;
                }
                break;
            case 3:
                // Scans every slot and keeps the last slot at round 3 that is not the player's. If
                // no other slot has reached round 3, index stays 0.
                for (byte i = 0; i < worldcup.length; i++) {
                    if (worldcup[i][1] == 3 && i != ownIndex) {
                        index = i;
                    }
                }

                break;
            case 4:
                rightTeamIndex = 11;
                break;
            default:
                break;
        }
        System.out.println("left=" + ownIndex + "            " + "right=" + index);
        return index;
    }

    /**
     * Draws one bracket connector on a 20 by 30 grid: a horizontal segment starting at grid cell
     * (xNum, yNum) and a vertical segment at its left end when dir is 0, otherwise at its right
     * end. For example, xNum 2, yNum 1, layer 1, dir 1 draws a horizontal segment from (40,30) 40
     * pixels long and a vertical one at x 80 from y 30, 30 pixels tall.
     */
    public void drawWorldCup(int xNum, int yNum, int layer, int dir, int colour) {
        int w = 20;// 组比赛路线
        int h = 30;

        {
            // colour is a flag, not a colour: 0 selects white and any other value selects cyan.
            colour = (colour == 0) ? 0xffffff : 0x00ffff;
        }
        // layer sets the segment sizes: -1 gives 3 cells wide by 3 tall, 0 gives 1 by 1, 1 gives 2
        // by 1, 2 gives 3 by 1, and 3 gives 7 by 2. Any other value draws nothing.
        switch (layer) {
            case -1:
                if (dir == 0) {
                    drawLine(xNum * w, yNum * h, 0, h * 3, colour);
                    drawLine(xNum * w, yNum * h, w * 3, 0, colour);
                } else {
                    drawLine(xNum * w + w * 3, yNum * h, 0, h * 3, colour);
                    drawLine(xNum * w, yNum * h, w * 3, 0, colour);
                }
                break;
            case 0:
                if (dir == 0) {
                    drawLine(xNum * w, yNum * h, 0, h, colour);
                    drawLine(xNum * w, yNum * h, w, 0, colour);
                } else {
                    drawLine(xNum * w + w, yNum * h, 0, h, colour);
                    drawLine(xNum * w, yNum * h, w, 0, colour);
                }
                break;
            case 1:
                if (dir == 0) {
                    drawLine(xNum * w, yNum * h, 0, h, colour);
                    drawLine(xNum * w, yNum * h, w * 2, 0, colour);
                } else {
                    drawLine(xNum * w + w * 2, yNum * h, 0, h, colour);
                    drawLine(xNum * w, yNum * h, w * 2, 0, colour);
                }
                break;
            case 2:
                if (dir == 0) {
                    drawLine(xNum * w, yNum * h, 0, h, colour);
                    drawLine(xNum * w, yNum * h, w * 3, 0, colour);
                } else {
                    drawLine(xNum * w + w * 3, yNum * h, 0, h, colour);
                    drawLine(xNum * w, yNum * h, w * 3, 0, colour);
                }
                break;
            case 3:
                if (dir == 0) {
                    drawLine(xNum * w, yNum * h, 0, h * 2, colour);
                    drawLine(xNum * w, yNum * h, w * 7, 0, colour);
                } else {
                    drawLine(xNum * w + w * 7, yNum * h, 0, h * 2, colour);
                    drawLine(xNum * w, yNum * h, w * 7, 0, colour);
                }
                break;
        }
    }

    /**
     * Draws the white bracket tiers for one side with a base line of 180 pixels. The cases
     * deliberately fall through, so layer 3 draws all four tiers, layer 2 draws tiers 2, 1 and 0,
     * and so on. A layer outside 0 to 3 draws nothing.
     */
    public void drawWorldCupTable(int x, int layer, int team) {
        int w = 20;
        int h = 30;
        int by = h * 6;
        // Team 0 grows its tiers to the right of x; any other team mirrors them to the left of x.
        // For example, team 0 with layer 0 and x 0 draws a vertical from (0,150) to (0,180) and a
        // horizontal to (20,150).
        if (team == 0) {
            switch (layer) {
                case 3:
                    drawLine(x, by - h * 4, 0, h, 0xffffff);
                    drawLine(x, by - h * 4, w * 7, 0, 0xffffff);
                case 2:
                    drawLine(x + w * 3, by - h * 3, 0, h, 0xffffff);
                    drawLine(x, by - h * 3, w * 3, 0, 0xffffff);
                case 1:
                    drawLine(x + w, by - h * 2, 0, h, 0xffffff);
                    drawLine(x + w, by - h * 2, w * 2, 0, 0xffffff);
                case 0:
                    drawLine(x, by - h, 0, h, 0xffffff);
                    drawLine(x, by - h, w, 0, 0xffffff);
                    break;
            }
        } else {
            switch (layer) {
                case 3:
                    drawLine(x - w * 2, by - h * 4, 0, h, 0xffffff);
                    drawLine(x - w * 2, by - h * 4, w * 7, 0, 0xffffff);
                case 2:
                    drawLine(x + w, by - h * 3, 0, h, 0xffffff);
                    drawLine(x - w * 2, by - h * 3, w * 3, 0, 0xffffff);
                case 1:
                    drawLine(x - w, by - h * 2, 0, h, 0xffffff);
                    drawLine(x - w, by - h * 2, w * 2, 0, 0xffffff);
                case 0:
                    drawLine(x, by - h, 0, h, 0xffffff);
                    drawLine(x - w, by - h, w, 0, 0xffffff);
                    break;
            }

        }

    }

    /**
     * w and h are offsets from (x,y), so passing 0 for one of them produces a purely horizontal or
     * vertical segment ending at (x+w, y+h).
     */
    public void drawLine(int x, int y, int w, int h, int color) {
        Tools.addObject(Tools.TYPE_LINE, x, y, x + w, y + h, 20, color, 100);
    }
    /**
     * Marker positions on the fight map for team indexes 0 to 10, added to the map origin passed
     * to drawFightMap.
     */
    short[][] worldChoosePos = new short[][]{
        {71, 45}, //0,中国
        {79, 49}, //1,日本
        {87, 39}, //2,韩国
        {154, 72}, //3,巴西
        {15, 48}, //4,意大利
        {13, 34}, //5,英国
        {21, 38}, //6,法国
        {26, 34}, //7,德国
        {160, 82}, //8,阿根廷
        {144, 45}, //9,美国
        {102, 61}, //10,联合国
    };
    /**
     * Display names indexed by team, in the same order as worldChoosePos and worldData.
     */
    String[] teamName = {
        "Trung\u00a0\u00a0Qu\u1ed1c",
        "Nh\u1eadt\u00a0\u00a0B\u1ea3n",
        "H\u00e0n\u00a0\u00a0Qu\u1ed1c",
        "Brazil",
        "\u00dd",
        "Anh", "Ph\u00e1p", "\u0110\u1ee9c",
        "Argentina",
        "M\u1ef9",
        "Li\u00ean\u00a0H\u1ee3p\u00a0Qu\u1ed1c",

    };
    /**
     * Source rectangles {x, y, width, height} of the 40 by 29 team tiles, indexed by team. Columns
     * are 40 pixels apart and rows 29 apart, four per column.
     */
    byte[][] worldData = new byte[][]{
        {0, 0, 40, 29},
        {0, 29, 40, 29},
        {0, 58, 40, 29},
        {0, 87, 40, 29},
        {40, 0, 40, 29},
        {40, 29, 40, 29},
        {40, 58, 40, 29},
        {40, 87, 40, 29},
        {80, 0, 40, 29},
        {80, 29, 40, 29},
        {80, 58, 40, 29},
    };
    /**
     * getTeamIndex counts only the unbroken run of 1 entries at the start of this array.
     * One flag per team slot, 0..10; a slot is set to 1 at rightTeamIndex when status 31 or 42
     * returns to play, and slot 0 starts set.
     * Eleven entries that writeDB saves and readDB restores as raw bytes, so the array must keep
     * the same length between a save and a load; initNewGame resets it to this same pattern.
     */
    //========================== 其他游戏变量 ==========================
    //球员属性数据
    // 球队
    byte[] teamData = {
        1, 0,
        0,
        0, 0,
        0,
        0,
        0, 0,
        0,
        0

    };
    /**
     * The two team choices on the fight-choose screen. isFightChoose picks which one is shown:
     * false shows leftTeamIndex, true shows rightTeamIndex.
     * Team indices select rows in matchIntro and worldData and the team-name strip. They are
     * passed to GameEngine.match on every drawFightLoad frame, so a change takes effect on the
     * next frame.
     * endTalk case 24 increments this, and once it reaches teamData.length (11) drawPassEffect
     * switches to state 43 instead of 42.
     * Team picked in the first phase of status 22; starts at 0, while rightTeamIndex starts at 1
     * so the two start apart.
     */
    //自己的国家索引
    //对手的国家索引
    //可以玩的球员编号
    int leftTeamIndex,
            rightTeamIndex = 1;
    /**
     * When true, drawFightLoad skips both the opponent intro text and initRole once loading ends.
     * drawPassEffect reads this after the fade, switches to state 22 and clears it.
     * When false, left/right in status 22 move leftTeamIndex; when true they move rightTeamIndex,
     * and confirm moves on to status 23.
     */
    //比赛后是否选择比赛(友谊赛)
    //玩家选择是否点击pk标记
    boolean isFightChoose;

    /**
     * Queues the map, the selected team's tile, a panel, the team's name strip and two arrows.
     * Each arrow uses its pressed frame (source y 13) while its key flag is set.
     */
    public void drawFightChoose(Graphics g, int x, int y) {
        drawBg(0, 0, 10);

        drawFightMap(g, 30, 66);


        Tools.addObject(Tools.IMG_FALG, x + 124, y + 139, worldData[isFightChoose ? rightTeamIndex : leftTeamIndex], 20, (byte) 0, 100);
        Tools.addObject(Tools.IMG_TEAM, x + 6, y + 134, 0, isFightChoose ? 12 : 0, 77, 12, 20, (byte) 0, 100);//底
        // Name strips are stacked 13 pixels apart, so team 3's strip starts at source y 39.
        Tools.addObject(Tools.IMG_TEAMNAME, x + 25, y + 139 + 6 + 14, 0, (isFightChoose ? rightTeamIndex : leftTeamIndex) * 13, 40, 13, 20, (byte) 0, 100);
        Tools.addObject(Tools.IMG_CHOOSE, x + 9, y + 160, 0, isKeyLeft ? 13 : 0, 13, 12, 20, (byte) 0, 10);//左箭头
        Tools.addObject(Tools.IMG_CHOOSE, x + 70, y + 160, 0, isKeyRight ? 13 : 0, 13, 12, 20, (byte) 1, 10);//右箭头
        // Clearing the flags after drawing means a pressed arrow shows for one frame unless a key
        // handler sets the flag again.
        if (isKeyLeft) {
            isKeyLeft = false;
        }
        if (isKeyRight) {
            isKeyRight = false;
        }
    }

    /**
     * Draws the map image and a shrinking marker over the selected team's position. The marker
     * frame is the static index modulo 5, so it cycles through the five sub-images as index
     * changes; setST resets index to 0.
     */
    public void drawFightMap(Graphics g, int x, int y) {
        byte[][] imgData = new byte[][]{
            {0, 0, 40, 40},
            {40, 0, 20, 20},
            {41, 21, 9, 9},
            {51, 21, 5, 5},
            {52, 27, 2, 2},

        };
        drawCleanScreen(g, 0);
        Tools.addObject(Tools.IMG_MAP, x, y, 20, (byte) 0, 10);
        Tools.addObject(Tools.IMG_FIGHTEFF, x + worldChoosePos[isFightChoose ? rightTeamIndex : leftTeamIndex][0],
                y + worldChoosePos[isFightChoose ? rightTeamIndex : leftTeamIndex][1],
                imgData[index % 5], 3, (byte) 0, 120);


    }
    /**
     * Screen state machine values: setST copies gameStatus into lastStatus before switching.
     * Starts equal to the initial gameStatus (-3); paint sets it to 2 on the main menu and 3 on
     * the mid menu.
     * Starts at -3, whose handler passes every key to Extra.ctrl.
     * The screen that status -50, 4, 5, 6 and 45 return to.
     * -1 means no special return; when it is 29, leaving the shop goes to status 29 and resets it
     * to -1.
     * Negative values are skipped by showNotify and hideNotify, so starting at -3 lets the opening
     * play without being paused.
     */
    // 游戏状态
    static byte gameStatus = ST_M,
            lastStatus = ST_M,
            shopBack = -1, beforeSend = -3;
    static int index_bak = 0;
    /**
     * Read when status 29 exits; saving there happens only when both this and isFriend are false.
     * Status 31 clears it. The main menu's new game sets it and its load clears it, so that
     * status 28 calls initNewGame for a new game alone.
     */
    static boolean isNewGame = true;
    
    /**
     * Start positions for the two versus-screen entries, one off the left edge and one at x 240;
     * setST restores these on every switch.
     * Current x of the left and right VS halves. They start off-screen at -24 and 240. The array
     * is static and never reset here, so it keeps its converged values after the first animation.
     */
    static int[][] vsData = {{-24, 100}, {240, 100}};
    static int m_index_bak2;
    // 游戏总时间
    public static int gameTime = 0;
    /**
     * Status 31 tests msg.PPData[0] to choose where the shop exits, and status 126 hands all keys
     * to msg.ctrlPP.
     */
    static MyMessage msg;
    static long playTime;
    static boolean toSend = false;
    // 返回主菜单
    // 菜单结束标志
    public static boolean openIsOver = false, menuIsOver = false;

    /**
     * Static, so one sound player is shared by all screens and all instances.
     */
    static SoundPlayerUtil soundPlayer = new SoundPlayerUtil();
    static MyGameCanvas me;
    /**
     * One-shot flags: a draw method shows the pressed arrow frame (source y 13) once and then
     * clears the flag.
     * Set to true whenever a left or right move happens on a selection screen; this method never
     * clears them.
     */
    boolean isKeyLeft;
    boolean isKeyRight;

    /**
     * Stores the static me reference before creating the engine. engine must be created before
     * msg, because MyMessage receives it.
     */
    public MyGameCanvas() {
        Extra.init();
        this.setFullScreenMode(true);
        me = this;
        engine = new GameEngine();

        msg = new MyMessage(engine);
    }

    /**
     * Switching state resets all per-screen counters. States 2, 31 and 29 also reset the map
     * offset to 0,0. The old m_index is kept in m_index_bak2 before it is zeroed.
     */
    public static void setST(byte st) {
        index = 0;
        pagIndex = 0;
        lastStatus = gameStatus;
        gameStatus = st;
        menuEffIndex = 0;
        tempMenuIndex = 0;
        vsData = new int[][]{{-24, 100}, {240, 100}};
        if (st == ST_MENU || st == ST_SHOP || st == ST_UI) {
            GameMap.setOff(0, 0);
        }
        m_index_bak2 = m_index;
        m_index = 0;
        initIntro();
    }
    /**
     * Character names; introduce holds the matching description at the same index.
     */
    String[] name = {
        "Heo\u00a0Kh\u1ee5c\u00a0Kh\u1ee5c",
        "Th\u00f9ng\u00a0R\u00e1c",
        "L\u00ednh\u00a0X\u01b0\u01a1ng\u00a0Kh\u00f4",
        "H\u1ed3ng\u00a0Nh\u1ea5t\u00a0Ph\u1ea9m",
        "Th\u1ecf\u00a0L\u1edbn",
        "Ho\u00e0ng\u00a0Ki\u1ebfm\u00a0T\u01b0\u1eddng",
        "G\u00e3\u00a0\u0110\u1ed9i\u00a0M\u0169\u00a0B\u1ea3o\u00a0Hi\u1ec3m"
    };
    String[] introduce = {
        "Ng\u01b0\u1eddi\u00a0tr\u1ebb\u00a0tu\u1ed5i\u00a0lu\u00f4n\u00a0\u1ea3o\u00a0t\u01b0\u1edfng\u00a0c\u00f3\u00a0th\u1ec3\u00a0gi\u1ea3i\u00a0c\u1ee9u\u00a0th\u1ebf\u00a0gi\u1edbi,\u0111\u1ec3\u00a0mua\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0chi\u1ebfc\u00a0\u00e1o\u00a0cho\u00e0ng\u00a0si\u00eau\u00a0nh\u00e2n\u00a0m\u00e0\u00a0gia\u00a0nh\u1eadp\u00a0\u0111\u1ed9i\u00a0b\u00f3ng\u00a0r\u1ed5",
        "Tuy\u00a0gia\u00a0\u0111\u00ecnh\u00a0gi\u00e0u\u00a0c\u00f3,nh\u01b0ng\u00a0v\u1eabn\u00a0c\u00f3\u00a0s\u1edf\u00a0th\u00edch\u00a0nh\u1eb7t\u00a0r\u00e1c",
        "\u0110\u00fang\u00a0nh\u01b0\u00a0t\u00ean\u00a0g\u1ecdi,nh\u00ecn\u00a0t\u00ean\u00a0l\u00e0\u00a0bi\u1ebft\u00a0ngo\u1ea1i\u00a0h\u00ecnh\u00a0ra\u00a0sao\u00a0r\u1ed3i",
        "Thi\u1ebfu\u00a0ni\u00ean\u00a0b\u1ea5t\u00a0h\u1ea3o\u00a0ch\u1ec9\u00a0h\u00fat\u00a0m\u1ed9t\u00a0nh\u00e3n\u00a0hi\u1ec7u\u00a0thu\u1ed1c\u00a0l\u00e1\u00a0m\u00e0u\u00a0\u0111\u1ecf\u00a0n\u00e0o\u00a0\u0111\u00f3",
        "Ng\u01b0\u1eddi\u00a0ta\u00a0\u0111\u1ec1u\u00a0n\u00f3i\u00a0th\u1ecf\u00a0kh\u00f4ng\u00a0\u0103n\u00a0c\u1ecf\u00a0g\u1ea7n\u00a0hang,nh\u01b0ng\u00a0ph\u00e0m\u00a0l\u00e0\u00a0chuy\u1ec7n\u00a0g\u00ec\u00a0c\u0169ng\u00a0c\u00f3\u00a0ngo\u1ea1i\u00a0l\u1ec7",
        "T\u00f4n\u00a0s\u00f9ng\u00a0s\u1ef1\u00a0\u0111i\u00ean\u00a0cu\u1ed3ng\u8d28\u91cfb\u1ea5t\u00a0k\u1ec3\u00a0l\u00e0\u00a0b\u00f3ng\u00a0\u0111\u00e1\u00a0hay\u00a0b\u00f3ng\u00a0r\u1ed5\uff01",
        "Th\u00edch\u00a0\u0111\u1ed9i\u00a0m\u0169\u00a0b\u1ea3o\u00a0hi\u1ec3m\u00a0l\u00ean\u00a0m\u1ea1ng\u00a0tr\u00f2\u00a0chuy\u1ec7n\u00a0v\u1edbi\u00a0ng\u01b0\u1eddi\u00a0kh\u00e1c\uff01Khi\u00a0\u0111\u00e1nh\u00a0b\u00f3ng\u00a0r\u1ed5\u00a0m\u1edbi\u00a0ch\u1ecbu\u00a0l\u1ed9\u00a0di\u1ec7n\u00a0m\u1ea1o\u00a0th\u1eadt\uff01"
    };
    /**
     * introY starts at 265, but initIntro sets 245, so the starting value applies only until the
     * first setST.
     * The scroll starts at x 240, the right edge of the 240-pixel-wide area that drawCleanScreen
     * fills.
     */
    static int introX = 240, introY = 265;
    // 人物选择下标
    /**
     * nameIndex captured when status 27 and status 28 are confirmed; both are passed to
     * initNewGame when status 28 is confirmed.
     */
    // 人物编号
    int roleIndex1,
            roleIndex2;
    /**
     * While true, status 2 and 3 ignore every key. A move sets it together with menuEffIndex = 1
     * and menuEffDir = -1 or 1.
     */
    boolean isMenuEff;

    /**
     * Resets the intro text position; setST calls this on every state change.
     */
    public static void initIntro() {
        introX = 240;
        introY = 245;
    }

    /*
     * Draws a game's menu screens on a 240 by 320 area: a main menu, a shorter four-entry menu, a
     * selection screen for one player, a scrolling text line and a closing screen. Every sprite and
     * string is handed to Tools.addObject rather than drawn on the Graphics directly. Each draw method
     * runs once per frame, and the static counter index advances on most calls to drive blinking and
     * looping animations. Both menus share m_index, isMenuEff, menuEffIndex and tempMenuIndex. When
     * menuIsOver is set, the next frame runs the current entry's action once and then resets the
     * selection.
     */

















	//是否为小游戏
	boolean isMiniGame;
	/**
	 * When true, state 23 skips writeDB.
	 */
	//是否为友谊赛
	boolean isFriend=false;
	
	//=========================== 结束信息部分 ========================
	static boolean isWin=false;
	/**
	 * Row into the name array, kept in 0..6 by wrapping, so name must hold at least seven entries.
	 */
	int nameIndex;
	
	boolean isSave=false;	
	
	
	// scrolls the text to the left and restarts it once it has left the screen
	public static void drawIntro(String str){
		// Three extra character widths are added so the text has fully left the screen before
		// restarting. For example, a 7-character string with a 12-pixel glyph gives strWidth 120,
		// so from 240 at 4 pixels per call it restarts on the 91st call.
		int strLen=str.length()+3;
		int strWidth=FONT_SMALL.charWidth('字')*strLen;
		Tools.addObject(Tools.TYPE_STRING, str,introX,introY,
					Graphics.TOP|Graphics.LEFT, 0,1002);
		introX-=4;
		if(introX < -strWidth){
			initIntro();
		}
	}

	/**
	 * Same scroll as drawIntro, but drawn with colour 0xff80 instead of 0.
	 */
	public static void drawIntro1(String str){
		
		int strLen=str.length()+3;
		int strWidth=FONT_SMALL.charWidth('字')*strLen;
		Tools.addObject(Tools.TYPE_STRING, str
				,introX,introY,Graphics.TOP|Graphics.LEFT,
				0xff80,1002);
		introX-=4;
		if(introX < -strWidth){
			initIntro();
		}
	}
	/**
	 * Fixed text that blinks: with index%8<5 it uses colour 0xff80 on five of every eight counts
	 * and 0 on the other three.
	 */
	public static void drawIntro2(String str){
		Tools.addObject(Tools.TYPE_STRING, str
				,120,295,Graphics.BOTTOM|Graphics.HCENTER,
				index%8<5?0xff80:0,1002);
	}
	public void drawChoose(Graphics g,int dx,int dy,boolean isTeamMate){
		drawMenubg(g,0,0);
		if(isTeamMate){
			// The status and animation index are set only when they differ, so the animation is
			// not restarted every frame and keeps playing through move() and paint().
			if(engine.match.players[1].curStatus!=19){
				engine.match.players[1].curStatus=19;
				engine.match.players[1].index=0;
			}
			engine.match.players[1].x=dx+120;
			engine.match.players[1].y=dy+136;
			engine.match.players[1].move();
			engine.match.players[1].paint();
			
			Tools.addObject(Tools.IMG_NAMECHOOSE, dx+120-5-30,dy+47-10,
					0,13+ 0*17, 61, 13, 17, (byte) 0,50);
		}else{
			if(engine.match.players[0].curStatus!=19){
				engine.match.players[0].curStatus=19;
				engine.match.players[0].index=0;
			}
			engine.match.players[0].x=dx+120;
			engine.match.players[0].y=dy+136;
			engine.match.players[0].move();
			engine.match.players[0].paint();
			Tools.addObject(Tools.IMG_NAMECHOOSE, dx+120-5-30,dy+47-10,
					0,0+ 0*17, 61, 13, 17, (byte) 0,50);
		}
		// nameIndex chooses both the text in introduce and the 13-pixel row of clip 56 drawn
		// below.
		drawIntro(introduce[nameIndex]);

			String[] choosestr={"Tên","Kiểu\u00a0tóc","Lông\u00a0mày","Mắt","Miệng"};
			for(int i=0;i<choosestr.length;i++){
				Tools.addObject(Tools.IMG_ROLENAME, dx+27,dy+62+i*20,
						0,i*14, 34, 14, 20, (byte) 0,50);
			}
			// Arrows are placed 20 pixels apart per row, so m_index picks one of the five rows.
			// The left and right arrow each use their pressed frame (offset 13) for a single
			// frame, because the flags are cleared just below.
			Tools.addObject(Tools.IMG_CHOOSE, dx+27-17,dy+62+1+m_index*20,
					0,isKeyLeft?13:0, 13, 12, 20, (byte) 0,50);
			Tools.addObject(Tools.IMG_CHOOSE, dx+27+39,dy+1+62+m_index*20,
					0,isKeyRight?13:0, 13, 12, 20, (byte) 1,50);
			if(isKeyLeft){
				isKeyLeft=false;
			}
			if(isKeyRight){
				isKeyRight=false;
			}
			Tools.addObject(Tools.IMG_NAME, dx+134,dy+79,
					0,13*nameIndex, 37, 13, 17, (byte) 0,50);
				index++;
		
	}
	
	private void drawMenubg2(Graphics g,int dx,int dy){
		Tools.addObject(Tools.IMG_MENUBG2, dx+134,dy+126, 20, (byte) 0, 21);
	}
	public void drawBg(int dx,int dy,int z){
		Tools.addObject(Tools.IMG_MENUBG,dx, dy, 20, (byte) 0, z);
		byte[][] choseMenuClip={{0,0,14,16},{15,0,14,16},{30,0,14,16},{45,0,14,16},
				{0,17,14,16},{15,17,14,16},{30,17,14,16},{45,17,14,16}};
		// The clip row is index%4. The right-hand sprite cycles through the four top-row clips and
		// the left one through the four lower-row clips.
		for (int k=0;k<4;k++){
			Tools.addObject(Tools.IMG_CHOSEMENU,dx+240-20, dy+320-17,
					choseMenuClip[index%4],20,(byte)0, z+10);
			Tools.addObject(Tools.IMG_CHOSEMENU,dx+10, dy+320-17,
					choseMenuClip[4+index%4],20,(byte)0, z+10);
		}
		index++;
	}
	void drawMenubg(Graphics g,int dx,int dy){
		Tools.addObject(Tools.IMG_MENUBG, dx,dy, 
				0,0, 240, 100,20, (byte) 0, 18);
		Tools.addObject(Tools.IMG_MENUBG, dx,dy+150+50, 
				0,200 , 240, 60,20, (byte) 0, 18);
		Tools.addObject(Tools.IMG_MENUBG, dx+95+30,dy, 
				125,0, 240, 320,20, (byte) 0, 18);
		Tools.addObject(Tools.IMG_MENUBG, dx,dy,20, (byte) 0, 1);
		Tools.addObject(Tools.IMG_MENUBG3, dx+88+30,dy+58+50,
				20, (byte) 0, 20);
		Tools.addObject(Tools.IMG_MENUBG3, dx+88+47+30,dy+58+50,
				0, 0,47, 92, 20, (byte) 1,20);
		byte[][] choseMenuClip={{0,0,14,16},{15,0,14,16},{30,0,14,16},{45,0,14,16},
				{0,17,14,16},{15,17,14,16},{30,17,14,16},{45,17,14,16}};
		for (int k=0;k<4;k++){
			Tools.addObject(Tools.IMG_CHOSEMENU,dx+240-20, dy+320-17,
					choseMenuClip[index%4],20,(byte)0, 20);
			Tools.addObject(Tools.IMG_CHOSEMENU,dx+10, dy+320-17,
					choseMenuClip[4+index%4],20,(byte)0, 20);
		}
		index++;
	}

	
	private void drawQuit(Graphics g){
		GameMap.setOff(0,0);
		g.setFont(FONT_SMALL);
		String[] strQuit={"Cảm\u00a0ơn\u00a0đã\u00a0sử\u00a0dụng!"};
		for(int k=0;k<strQuit.length;k++){
			
			Tools.addObject(Tools.TYPE_STRING, strQuit[k],
				120,160,Graphics.TOP|Graphics.HCENTER,0xffffff,1);
		}
		// Quitting happens on the call that takes the shared index past 7. Starting from 0, the
		// message is shown for eight calls; a larger starting value shortens this.
		if(++index>7){
			GameMIDlet.quitApp();
		}
	}


	/**
	 * Sign of the scroll; it multiplies every vertical offset, so the entries slide up or down.
	 * menuEffDir is -1 for the previous entry and 1 for the next; chooseIndex is the row in status
	 * 24 and wraps within 0..5.
	 */
	int menuEffDir;
	
	String[] menuStr={"Trò\u00a0chơi\u00a0mới","Tải\u00a0dữ\u00a0liệu","Hướng\u00a0dẫn\u00a0chơi",
			"Trò\u00a0chơi\u00a0khác","Giới\u00a0thiệu","Trợ\u00a0giúp","Thoát"};
	public void drawMenu(Graphics g,int dx,int dy,boolean isMidMenu){
		// menuBallFrame%3 loops through three 13-pixel frames of clip 8, one step per call.
		Tools.addObject(Tools.IMG_BASKETBALL, 5,152,
				13*(menuBallFrame%3),0, 13, 13, 36, (byte) 0,16);
		menuBallFrame++;
		isMiniGame=false;
		// Maps each menu position to the row of clip 17 that drawCharact shows; len is the last
		// valid position, 6.
		byte[] motion={0,6,14,16,3,4,5};
		int len=motion.length-1;
		int maxMenuEffIndex=5;
		int adjW=15;
		int adjH=30;
		int startX=8;
		int startY=88;
		
		Tools.addObject(Tools.IMG_MENUBG, GameMap.setOffX,GameMap.setOffY, 
				0,0, 240, 100,20, (byte) 0, 18);
		Tools.addObject(Tools.IMG_MENUBG, GameMap.setOffX,GameMap.setOffY+150+50, 
				0,200, 240, 60,20, (byte) 0, 18);
		Tools.addObject(Tools.IMG_MENUBG, GameMap.setOffX+95+30,GameMap.setOffY, 
				125,0, 240, 320,20, (byte) 0, 18);
		Tools.addObject(Tools.IMG_MENUBG, GameMap.setOffX,GameMap.setOffY, 20, (byte) 0, 1);
		Tools.addObject(Tools.IMG_MENUBG3, GameMap.setOffX+88+30,GameMap.setOffY+58+50,
				20, (byte) 0, 20);
		Tools.addObject(Tools.IMG_MENUBG3, GameMap.setOffX+88+47+30,GameMap.setOffY+58+50,
				0, 0, 47, 92, 20, (byte) 1, 20);
		byte[][] choseMenuClip={{0,0,14,16},{15,0,14,16},{30,0,14,16},{45,0,14,16},
				{0,17,14,16},{15,17,14,16},{30,17,14,16},{45,17,14,16}};
		for (int k=0;k<4;k++){
			Tools.addObject(Tools.IMG_CHOSEMENU,GameMap.setOffX+10, GameMap.setOffY+320-17,
					choseMenuClip[4+index%4], 20, (byte) 0, 20);
		}
		index++;
		drawMenubg2(g,GameMap.setOffX,GameMap.setOffY);
		
		// while the menu scrolls, neighbouring entries slide towards the new selection
		if(!isMenuEff){
			drawCharact(dx+startX,dy+startY,motion[m_index], 0);
			drawCharact(dx+startX+adjW,dy+startY-adjH,
					motion[m_index-1<0?len:m_index-1],16);
			drawCharact(dx+startX+adjW,dy+startY+adjH,
					motion[m_index+1>len?0:m_index+1],16);
		}else{
			// Offsets are interpolated in integers. At menuEffIndex 2, the x offset is 2*15/5 = 6
			// and the y offset is 2*30/5 = 12, times menuEffDir.
			drawCharact(dx+startX+menuEffIndex*adjW/maxMenuEffIndex,
					dy+startY-menuEffIndex*adjH/maxMenuEffIndex*menuEffDir,
					motion[m_index],16);
			drawCharact(dx+startX+adjW+menuEffIndex*adjW/maxMenuEffIndex*menuEffDir,
					dy+startY-adjH-menuEffIndex*adjH/maxMenuEffIndex*menuEffDir,
					motion[m_index-1<0?len:m_index-1],16);
			drawCharact(dx+startX+adjW*2+menuEffIndex*adjW/maxMenuEffIndex*menuEffDir,
					dy+startY-adjH*2-menuEffIndex*adjH/maxMenuEffIndex*menuEffDir,
					motion[m_index-2<0?(m_index == 0?len-1:len):m_index-2],16);
			drawCharact(dx+startX+adjW-menuEffIndex*adjW/maxMenuEffIndex*menuEffDir,
					dy+startY+adjH-menuEffIndex*adjH/maxMenuEffIndex*menuEffDir,
					motion[m_index+1>len?0:m_index+1],16);
			
			drawCharact(dx+startX+adjW-startX+adjW*2-menuEffIndex*adjW/maxMenuEffIndex*menuEffDir,
					dy+startY+adjH*2-menuEffIndex*adjH/maxMenuEffIndex*menuEffDir,
					motion[m_index+2>len?(m_index+1>len?1:0):m_index+2],16);

			menuEffIndex++;
			// After five frames, the animation stops and the pending selection becomes current.
			if(menuEffIndex==maxMenuEffIndex){
				isMenuEff=false;
				m_index=tempMenuIndex;
			}
		}
		index++;
		if(menuIsOver){
			switch(m_index){
			case 0:
				if(MyMessage.PPData[0]!=0){
					toSend=true;
				}
				isNewGame=true;
				playTime=System.currentTimeMillis();
				GameEngine.gameRank=startRank;
				engine.role.setStatus((byte) 20);
				engine.role.isHasBall=true;
				// The next state is 37 when isSave is set, otherwise 27.
				if(isSave){
					setST(ST_CUE);
				}else{
					setST(ST_CHOOSE);
				}
				
			break;
			case 1:
				System.out.println("readDB="+readDB());
				playTime=System.currentTimeMillis();
				// If isSave is set but PPData[0] is non-zero, no state change happens for this
				// entry.
				if(isSave){
					if(MyMessage.PPData[0]==0){
						readDB();
						isNewGame=false;
						setST(ST_CHOOSE);
					}
				}else{
					setInfo("Không\u00a0có\u00a0tệp\u00a0lưu！",1);
				}
				
			break;
			case 2:
				setST(ST_STUDY);
			break;
			case 3:
				GameMIDlet.instance.download();
			break;
			case 4:
				setST(ST_ABOUT);
			break;
			case 5:
				setST(ST_HELP);
			break;
			case 6:
				// A write failure is only printed, so the exit still goes ahead.
				if(!isFriend){
					try {
						writeDB();
					} catch (Exception e) {
						System.out.println("writeDB\u00a0error");
					}
				}
				setST(ST_CLOSE_0);
				MyGameCanvas.soundPlayer.stopAllMusic();
			break;
			}
			
			// Resetting both values makes the confirmed action run on one frame only.
			m_index=0;
			menuIsOver=false;
		}else{	
			index++;
		}
	}
	public void drawMidMenu(Graphics g,int dx,int dy){
		// Four entries, so len is 3 and the same wrap rules apply over positions 0 to 3.
		byte[] motion={1,7,3,4,};
		int len=motion.length-1;
		int maxMenuEffIndex=5;
		int adjW=15;
		int adjH=30;
		int startX=8;
		int startY=88;
		drawMenubg(g,GameMap.setOffX,GameMap.setOffY);
		drawMenubg2(g,GameMap.setOffX,GameMap.setOffY);
		if(!isMenuEff){
			drawCharact(dx+startX,dy+startY,motion[m_index], 0);
			drawCharact(dx+startX+adjW,dy+startY-adjH,
					motion[m_index-1<0?len:m_index-1],16);
			drawCharact(dx+startX+adjW,dy+startY+adjH,
					motion[m_index+1>len?0:m_index+1],16);
		}else{
			drawCharact(dx+startX+menuEffIndex*adjW/maxMenuEffIndex,
					dy+startY-menuEffIndex*adjH/maxMenuEffIndex*menuEffDir,
					motion[m_index],16);
			drawCharact(dx+startX+adjW+menuEffIndex*adjW/maxMenuEffIndex*menuEffDir,
					dy+startY-adjH-menuEffIndex*adjH/maxMenuEffIndex*menuEffDir,
					motion[m_index-1<0?len:m_index-1],16);
			drawCharact(dx+startX+adjW*2+menuEffIndex*adjW/maxMenuEffIndex*menuEffDir,
					dy+startY-adjH*2-menuEffIndex*adjH/maxMenuEffIndex*menuEffDir,
					motion[m_index-2<0?(m_index == 0?len-1:len):m_index-2],16);
			drawCharact(dx+startX+adjW-menuEffIndex*adjW/maxMenuEffIndex*menuEffDir,
					dy+startY+adjH-menuEffIndex*adjH/maxMenuEffIndex*menuEffDir,
					motion[m_index+1>len?0:m_index+1],16);
			
			drawCharact(dx+startX+adjW-startX+adjW*2-menuEffIndex*adjW/maxMenuEffIndex*menuEffDir,
					dy+startY+adjH*2-menuEffIndex*adjH/maxMenuEffIndex*menuEffDir,
					motion[m_index+2>len?(m_index+1>len?1:0):m_index+2],16);

			menuEffIndex++;
			if(menuEffIndex==maxMenuEffIndex){
				isMenuEff=false;
				m_index=tempMenuIndex;
			}
		}
		index++;
		if(menuIsOver){
			switch(m_index){
			case 0:
				// This entry acts only when lastStatus is 3: it restarts the music and changes
				// state. Otherwise confirming it only resets the menu.
				if(lastStatus==ST_MIDMENU){
					System.out.println("midmenu");
					soundPlayer.stopAllMusic();
					playMusic();
					setST(ST_PLAY);
				}
			break;
			case 1:
				isWin=false;
				// Any exception from writeDB is dropped, so the state change below always happens.
				if(!isFriend){
					try {
						writeDB();
					} catch (Exception e) {
					}
				}
				setST(ST_BACK);
			break;
			case 2:
				setST(ST_ABOUT);
			break;
			case 3:
				setST(ST_HELP);
			break;
			}
			
			m_index=0;
			menuIsOver=false;
		}
	}
	
	/**
	 * The row in clip 17 is index*17 pixels down. type is a vertical offset into clip 55: the
	 * menus pass 0 for the centred entry and 16 for every other one.
	 */
	public void drawCharact(int dx,int dy,int index,int type){
		Tools.addObject(Tools.IMG_CHARACT, dx-10,dy,0,(index)*17, 
				86, 17,20, (byte) 0,16);
		Tools.addObject(Tools.IMG_MENUBG4, dx+12,dy+8,
				0,type, 62, 15,20, (byte) 0,15);
	}
	int menuBallFrame=0;
	
	
	
	int effIndex;
	int effX,effY;
	public void drawCleanScreen(Graphics g,int c){
		g.setColor(c);
		// Fills the full 240 by 320 area at the current map offset, so it covers the view even
		// after GameMap.setOff has moved it.
		g.fillRect(GameMap.setOffX, GameMap.setOffY, 240, 320);
		
	}

    /*
     * Draws the game's screens frame by frame and handles menu confirmations. Each draw method queues
     * images and text through Tools and advances a counter. When menuIsOver is set, it writes engine
     * fields and flags and switches screens with setST. The static index is a frame counter shared by
     * the logo, loading and credits screens, so each of them depends on where index starts. The
     * loading screen calls gameInit once per frame until step 16, then reads saved data and enters
     * state 0.
     */

















	
	/**
	 * Holds seven rows of five stats, in the same order as rolePropStr; gameInit replaces a row
	 * with {90,50,1,10,80} when that role's rolePropStr entry is 1.
	 * Base stats for seven characters, so roleIndex1 and roleIndex2 must be 0 to 6. The columns
	 * feed initRole in this order: twoPoint, upPoint, strength, speedX, threePoint.
	 */
	// 角色的属性和数值：2分值，upPoint，力量值，速度值，3分值
	byte[][] roleData = {{30,20,20,5,10},
			{30,10,20,4,50},
			{60,30,20,3,40},
			{30,30,20,4,20},
			{30,20,20,4,10},
			{50,20,15,3,30},
			{40,20,20,4,30}};
	/**
	 * Seven entries defaulting to -1. They are ints in memory, but writeDB stores each as one
	 * byte.
	 */
	// 是否已经选中属性充值
	int[] rolePropStr = {-1,-1,-1,-1,-1,-1,-1};
	/**
	 * Each text line sits at y = 320 - index*2 + i*20, so the block rises 2 pixels per frame; at
	 * index 10 the first line is at y 300. The counter wraps to 0 past (320 +
	 * strAbout.length*20)/2 + 10, a limit taken from strAbout's length. The heading at y 70 stays
	 * fixed.
	 */
	public void drawPassGame(){
			String[] str = {
					"Không\u00a0thể\u00a0nào,trò\u00a0chơi\u00a0khó\u00a0thế\u00a0này",
					"Mà\u00a0cũng\u00a0phá\u00a0đảo\u00a0được\u00a0sao?",
					"Sự\u00a0kính\u00a0trọng\u00a0của\u00a0ta\u00a0dành\u00a0cho\u00a0các\u00a0hạ\u00a0có",
					"khác\u00a0nào\u00a0nước\u00a0sông\u00a0cuồn\u00a0cuộn\u00a0chảy\u00a0hoài\u00a0không",
					"dứt,lại\u00a0như\u00a0nước\u00a0sông\u00a0Hoàng\u00a0Hà\u00a0tràn\u00a0bờ",
					"lê\u00a0láng\u00a0một\u00a0khi\u00a0đã\u00a0phát\u00a0là\u00a0không\u00a0thể\u00a0thu\u00a0dọn",
					"Sản\u00a0xuất:",
					"Lập\u00a0trình:Lê\u00a0Minh,Đỗ\u00a0Khang",
			"Mỹ\u00a0thuật:Phạm\u00a0Tâm"
			};
			for (int i = 0; i < str.length; i++) {
				Tools.addObject(Tools.TYPE_STRING, str[i], 120,320-index*2 + i * 20 ,
						17, 0XFFFFFF, Graphics.HCENTER);
			}
			if (++index > (320+strAbout.length * 20)/2+10) {
				index = 0;
			}
			engine.map.setOff(0, 0);
			Tools.addObject(Tools.TYPE_STRING, "Chúc\u00a0mừng\u00a0phá\u00a0đảo", 120, 70,
					17, 0XFFFFFF, Graphics.HCENTER);
	}

	/**
	 * Loaded once, when the class is initialized; it is the same image number that drawLogo uses
	 * for type -1.
	 */
	static Image eff = Tools.getImage(Tools.IMG_CP);
	
	/**
	 * 绘制logo
	 * @param g
	 * @param type
	 */
	private void drawLogo(Graphics g,int type) {
		Image imgLogo = null;
		switch (type) {
		case -3:
			imgLogo = Tools.getImage(Tools.IMG_LOGO1);
			break;
		case -2:
			imgLogo = Tools.getImage(Tools.IMG_LOGO2);
			break;
		case -1:
			imgLogo = Tools.getImage(Tools.IMG_CP);
			break;
		case 12:
			imgLogo = Tools.getImage(Tools.IMG_OPEN);
			break;
		}
		// Starting from index 0, the image is shown centered (anchor 3 is HCENTER|VCENTER) on
		// white for 14 frames. After that, every frame simulates a KEY_NUM0 press and leaves the
		// screen change to keyPressed. Any type other than -3, -2, -1 or 12 leaves imgLogo null.
		if (++index < 15) {
			drawCleanScreen(g, 0xffffff);
			g.drawImage(imgLogo, 120, 160, 3);
		} else {
			keyPressed(KEY_NUM0);
		}
	}

	/**
	 * Splits the image into aveHeight horizontal strips. Each strip is one column of width img
	 * width/aveWidth, clipped from the image, and the strips are offset in a zigzag.
	 */
	public void drawEff(Image img, Graphics g, int x, int y) {
		effIndex++;
		// The +1 keeps 30 strips at least as tall as the image after integer division; for a
		// height of 100, 4*30 = 120.
		int height = img.getHeight() / aveHeight + 1;
		int width = img.getWidth() / aveWidth;
		int startX = 20 * width;
		for (int i = 0; i < aveHeight; i++) {
			int dir = 1;
			if (i < 6) {
				dir = 1;
			} else if (i < 15) {
				dir = -1;
			} else if (i < 24) {
				dir = 1;
			} else {
				dir = -1;
			}
			// For an image 120 wide, width is 4 and startX begins at 80. It moves +4 on rows 0-5
			// (to 104), -4 on rows 6-14 (to 68), +4 on rows 15-23 (to 104) and -4 on rows 24-29,
			// ending back at 80.
			startX += width * dir;
			g.drawRect(x + startX, y + i * height, width, height);
			// The whole image is drawn at x,y, so only the part under the strip's clip shows; the
			// clip is left set after the loop.
			g.setClip(x + startX, y + i * height, width, height);
			g.drawImage(img, x, y, 20);
		}
	}

	int aveHeight = 30;
	int aveWidth = 30;

	/**
	 * Each row supplies the five arguments that drawWorldCupLine passes unchanged to drawWorldCup.
	 */
	int[][] worldCupLineData = {
			{3, 5, 0, 0, 1},
			{4, 5, 0, 1, 1},
			{7, 5, 0, 0, 1},
			{8, 5, 0, 1, 1},
			{11, 5, 0, 0, 1},
			{12, 5, 0, 1, 1},
			{15, 5, 0, 0, 1},
			{16, 5, 0, 1, 1},
			{4, 4, 1, 0, 1},
			{6, 4, 1, 1, 1},
			{12, 4, 1, 0, 1},
			{14, 4, 1, 1, 1},
			{1, 3, -1, 0, 1},
			{3, 3, 2, 1, 1},
			{14, 3, 2, 0, 1},
			{16, 3, -1, 1, 1},
			{3, 1, 3, 0, 1},
			{10, 1, 3, 1, 1},
	};
	/**
	 * Walks every worldcup entry and draws the bracket rows chosen for the current round. Rounds
	 * other than 1 to 3 draw nothing.
	 */
	public void drawWorldCupLines(){
		for(int i = 0; i < worldcup.length; i++){
			switch(worldCupMatchCount){
			case 1:
				if(worldcup[i][1] == 1){
					// In round 1, entry i maps to row i-1.
					drawWorldCupLine(worldCupLineData[i - 1]);
				}
				break;
			case 2:
				// Round 2 skips the first and last entries; entry i maps to row i/2+8, so entries
				// 2 and 3 both map to row 9.
				if((i == 0) || (i == worldcup.length - 1)){
					
				}else{
					if(worldcup[i][1] == 2){
						System.out.println("i2=        " + worldcup[i][0] + "      i=" + i);
						drawWorldCupLine(worldCupLineData[i/2 + 8]);
					}
				}
				break;
			case 3:
				if(worldcup[i][1] == 3){
					// Round 3 draws three rows per entry: two picked by the entry's first value,
					// at offsets 12 and 8, and one picked by its position.
					drawWorldCupLine(worldCupLineData[worldcup[i][0] + 12]);
					drawWorldCupLine(worldCupLineData[worldcup[i][0] + 8]);
					drawWorldCupLine(worldCupLineData[i]);
				}
				break;
			}
		}
	}
	public void drawWorldCupLine(int[] array){
		drawWorldCup(array[0], array[1], array[2], array[3], array[4]);
	}
	String[] chooseIntroStr = {
			"Trò\u00a0chơi\u00a0chiến\u00a0thắng\u00a0có\u00a0thể\u00a0tăng\u00a0tốc\u00a0độ",
			"Trò\u00a0chơi\u00a0chiến\u00a0thắng\u00a0có\u00a0thể\u00a0tăng\u00a0ném\u00a03\u00a0điểm\u00a0chính\u00a0xác",
			"Trò\u00a0chơi\u00a0chiến\u00a0thắng\u00a0có\u00a0thể\u00a0tăng\u00a0thể\u00a0chất",
			"Trò\u00a0chơi\u00a0chiến\u00a0thắng\u00a0có\u00a0thể\u00a0tăng\u00a0ném\u00a02\u00a0điểm\u00a0chính\u00a0xác",
			"Trò\u00a0chơi\u00a0chiến\u00a0thắng\u00a0có\u00a0thể\u00a0tăng\u00a0tốc\u00a0độ\u00a0tụ\u00a0khí",
			"Trò\u00a0chơi\u00a0chiến\u00a0thắng\u00a0có\u00a0thể\u00a0nhận\u00a0được\u00a0tiền",
	};
	/**
	 * Row of miniStr shown by drawMiniGameLoad. It is reset to 0 once loading finishes.
	 */
	int chooseIndex;

	/**
	 * Options are stacked 19 pixels apart and the focus marker follows chooseIndex, which must
	 * stay within 0..5 to index chooseIntroStr.
	 */
	public void drawMiniGameChoose(int x, int y) {
		drawBg(0, 0, 10);
		drawIntro(chooseIntroStr[chooseIndex]);
			byte[] motion = new byte[] { 10, 9, 11, 12, 13,8 };
		for (int i = 0; i < motion.length; i++) {
			Tools.addObject(Tools.IMG_CHARACT, x, y + i * 19, 0, motion[i] * 17, 86, 17, 20, (byte) 0,
					50);
		}
		// 绘制焦点
		Tools.addObject(Tools.IMG_DANCEBALL, x - 15, y + chooseIndex * 19 + 5, 20,
				(byte) 0, 50);
		if (menuIsOver) {
			// A confirmed choice sets gameRank to chooseIndex + 1 (1 to 6). Clearing menuIsOver
			// makes it run only once.
			switch (chooseIndex) {
			case 0:
				engine.gameRank = 1;
				break;
			case 1:
				engine.gameRank = 2;
				break;
			case 2:
				engine.gameRank = 3;
				break;
			case 3:
				engine.gameRank = 4;
				break;
			case 4:
				engine.gameRank = 5;
				break;
			case 5:
				engine.gameRank = 6;
				break;
			}
			menuIsOver = false;
			setST(ST_MINIGAMELOAD);
			isMiniGame = true;
		}
	}


	/**
	 * 绘制启动加载界面
	 * 
	 * @param x
	 * @param y
	 */
	public void drawStartLoad(int x, int y, Graphics g) {
		// Rows 0-2 are clock frames cycled by index % 3.
		short[][] imgData = {
				{ 11, 0, 41, 13 }, { 11, 0, 47, 13 }, { 11, 0, 53, 13 },
				// 进度条
				{ 9, 14, 102, 9 },
				// 底
				{ 0, 23, 137, 22 }, };
		// 清除背景
		drawCleanScreen(g, 0);
		// 绘制底
		Tools.addObject(Tools.IMG_LOADING, x + (240 - imgData[4][2]) / 2,
				y + (320 - imgData[4][3]) / 2 + 30, imgData[4], 20,
				(byte) 0, 10);
		// 绘制进度条
		Tools.drawClipImage(g, Tools.IMG_LOADING,
				x + (240 - imgData[4][2]) / 2 + 25, y + (320 - imgData[4][3])
						/ 2 + 5+30, imgData[3][0], imgData[3][1], imgData[3][2]
						- (15 - index) * 8, imgData[3][3],
				20, 0);
		// 绘制clock
		
		Tools.addObject(Tools.IMG_LOADING, x + 240 - 65, y + 320 - 30, imgData[index % 3],
						20, (byte) 0, 10);
		// 绘制进度
		if (gameInit(++index)) {
			readDB();
			setST(ST_OPEN);
			chooseIndex = 0;
		}
	}

	/**
	 * 分步加载资源,全部完成时返回true
	 */
	public boolean gameInit(int index)
	{
		// Only the step matching the number runs. Unlisted numbers do nothing and return false, so
		// loading is complete only if every number up to 16 is passed in order.
		switch (index) {
		case 3:
			Tools.imgs[Tools.IMG_RIGHTROLE2] = Tools.getImage(Tools.IMG_ROLE2);
			break;
		case 4:
			Tools.getImage(Tools.IMG_OPEN);
			break;
		case 5:
			engine.readRoleData();
			break;
		case 7:
			Tools.getImage(Tools.IMG_HEAD);
			Tools.getImage(Tools.IMG_HAIR);
			Tools.getImage(Tools.IMG_BASKETBALL);
			break;
		case 8:
			Tools.getImage(Tools.IMG_SKILL4EFF);
			break;
		case 10:
			Tools.getImage(Tools.IMG_NAMECHOOSE);
			Tools.getImage(Tools.IMG_CARCASE);
			break;
		case 11:
			Tools.getImage(Tools.IMG_COURT);
			Tools.getImage(Tools.IMG_CHOSEMENU);
			break;
		case 12:
			Tools.getImage(Tools.IMG_ROLE2);
			Tools.getImage(Tools.IMG_ROLENAME);
			Tools.getImage(Tools.IMG_NAME);
			break;
		case 13:
			Tools.getImage(Tools.IMG_MENUBG2);
			Tools.getImage(Tools.IMG_MENUBG);
			initDB();
			readDB();
			readSmsDB();
			// This runs after readDB, so flags loaded from the save decide which roles get the
			// stronger stat row.
			for(int i = 0; i < rolePropStr.length; i++){
				if(rolePropStr[i] == 1){
					roleData[i] = new byte[]{90,50,1,10,80};
				}
			}
			break;
		case 14:
			Tools.getImage(Tools.IMG_CHARACT);
			Tools.getImage(Tools.IMG_MENUBG3);
			break;
		case 15:
			Tools.getImage(Tools.IMG_MENUBG4);
			break;
		case 16:
			return true;
		}
		return false;
	}

	/**
	 * For {1,1,0,1}, the count stops at the first 0 and returns 2; the initial teamData gives 1.
	 */
	public int getTeamIndex(){
		int len = 0;
		for(int i = 0; i < teamData.length; i++){
			if(teamData[i] == 1){
				len++;
			}else{
				break;
			}
		}
		return len;
		
	}
	int m_index_bak = 0;

	/**
	 * Cleared when status 7 is left with -6 and when status 24 is left with -7.
	 */
	static boolean isXulian = false;
	public void drawUI(int x, int y) {
		drawBg(x, y, 10);
		String[] strIntro = {
				"Nếu\u00a0cảm\u00a0thấy\u00a0thực\u00a0lực\u00a0của\u00a0mình\u00a0đã\u00a0đủ,thì\u00a0có\u00a0thể\u00a0thách\u00a0thức\u00a0các\u00a0đội\u00a0bóng\u00a0mạnh\u00a0của\u00a0các\u00a0nước\u00a0rồi",
				"Có\u00a0thể\u00a0chọn\u00a0các\u00a0đội\u00a0bóng\u00a0khác\u00a0nhau\u00a0để\u00a0đối\u00a0đầu,phải\u00a0chiến\u00a0thắng\u00a0đối\u00a0thủ\u00a0ở\u00a0Giải\u00a0thế\u00a0giới\u00a0mới\u00a0có\u00a0thể\u00a0lựa\u00a0chọn",
				"Bên\u00a0trong\u00a0có\u00a0năm\u00a0tiểu\u00a0trò\u00a0chơi\u00a0gồm\u00a0đấu\u00a0tập,ném\u00a0nhanh,xoay\u00a0bóng,tì\u00a0đè,ném\u00a0rổ,hỏi\u00a0đáp,chiến\u00a0thắng\u00a0có\u00a0thể\u00a0nâng\u00a0cao\u00a0thuộc\u00a0tính\u00a0bản\u00a0thân\u00a0hoặc\u00a0nhận\u00a0được\u00a0lượng\u00a0tiền\u00a0nhất\u00a0định",
				"Muốn\u00a0chiến\u00a0thắng\u00a0dễ\u00a0dàng,hãy\u00a0mua\u00a0đạo\u00a0cụ\u00a0trước",
				"Xem\u00a0thuộc\u00a0tính\u00a0nhân\u00a0vật",
				"1111"
		};
		// m_index indexes both strIntro (6 entries) and motion (5 entries), so it must stay within
		// 0..4.
		drawIntro(strIntro[m_index]);
		byte[] motion = new byte[] { 1,4, 0, 2, 3 };
		Tools.addObject(Tools.IMG_UI, x + 120, y + 160, 0,
				motion[m_index] * 64, 136, 64, 3, (byte) 0, 10);
		Tools.addObject(Tools.IMG_CHOOSE, x + 5, y + 160, 0, isKeyLeft ? 13 : 0, 13,
				12, 20, (byte) 0, 10);
		Tools.addObject(Tools.IMG_CHOOSE, x + 240 - 18, y + 160, 0,
				isKeyRight ? 13 : 0, 13, 12, 20, (byte) 1, 10);
		// The arrow highlight lasts one frame after the key press.
		if (isKeyLeft) {
			isKeyLeft = false;
		}
		if (isKeyRight) {
			isKeyRight = false;
		}
		if (menuIsOver) {
			// m_index_bak keeps the confirmed item because m_index is reset to 0 below.
			switch (m_index_bak = m_index) {
			case 0:
				System.out.println("ui菜单isWin========" + isWin);
				// State 36 is entered only when readDB returns true; the resets below run either
				// way, after setST.
				if(readDB()){
					System.out.println("Vào\u00a0cửa\u00a0hàng，có\u00a0mua\u00a0đạo\u00a0cụ\u00a0không");
					setST(ST_ISSHOP);
				}
				engine.gameRank = 0;
				leftTeamIndex = 0;
				isMiniGame = false;
				isFightChoose = false;
				break;
			case 1:
				isMiniGame = false;
				engine.gameRank = 0;
				
				// A failure in writeDB is printed and ignored, and the friendly match still
				// starts.
				try {
					writeDB();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				System.out.println("友谊赛前的rightTeamIndex==" + rightTeamIndex);
				isFriend = true;
				System.out.println("Trong\u00a0menu\u00a0ui\u00a0vào\u00a0đấu\u00a0giao\u00a0hữu\u00a0vào\u00a0đấu\u00a0giao\u00a0hữu\u00a0vào\u00a0đấu\u00a0giao\u00a0hữu");
				setST(ST_FIGHTCHOOSE);
				break;
			case 2:
				isFightChoose = false;
				initRole();
				isXulian = true;
				setST(ST_MINIGAMECHOOSE);
				break;
			case 3://买装备
				isFightChoose = false;
				isMiniGame = false;
				// Stores 29 in both lastStatus and shopBack before entering state 31.
				lastStatus = ST_UI;
				shopBack = ST_UI;
				setST(ST_SHOP);//进商店
				break;
			case 4://查看人物属性
				isFightChoose = false;
				isMiniGame = false;
				initRole();
				setST(ST_ROLELIST);
				break;
			}
			// Clearing menuIsOver makes a confirmation act once, and the menu reopens on its first
			// item.
			m_index = 0;
			menuIsOver = false;
		}
	}
	// \u521b\u5efa\u5145\u503c\u9700\u8981\u7684\u5185\u5bb9
	int roleIndexProp = 0;


    /*
     * Queues the widgets for several canvas screens: a role's stat panel, a ten-slot item grid, a
     * sound prompt, a more-games page, a game-over message and a timed info banner. No method paints
     * directly; each queues images, text and numbers through Tools.addObject and Match.drawNumber at
     * positions taken from its arguments or from engine.map. m_index is the shared cursor for the grid
     * and the games page, and isKeyLeft/isKeyRight light an arrow for one draw before being cleared.
     * setInfo must arm the banner before drawInfo shows it.
     */








	// 绘制角色及属性面板
	public void drawProp(int dx, int dy, GameRole role, int index) {
		byte[][] powerImgData = { { 0, 0, 2, 6 }, { 2, 0, 2, 6 } };
		roleIndexProp = index;

		role.isHasBall = true;
		// setStatus is called only when the status differs, so redrawing every frame does not call
		// it again.
		if (role.curStatus != 19)
			role.setStatus((byte) 19);
		role.x = role.sx = dx + 120;
		role.y = role.sy = dy + 136 - 60;
		role.move();
		role.isFast=false;
		role.paint();

		Tools.addObject(Tools.IMG_NAME, dx + 40, dy - 20, 0, 13 * index, 37, 13, 17,
				(byte) 0, 50);
		Tools.addObject(Tools.IMG_CHOOSE, dx + 5, dy - 20, 0, isKeyLeft ? 13 : 0, 13, 12,
				20, (byte) 0, 10);
		Tools.addObject(Tools.IMG_CHOOSE, dx + 60, dy - 20, 0, isKeyRight ? 13 : 0, 13, 12,
				20, (byte) 1, 10);
		if (isKeyLeft)
			isKeyLeft = false;
		if (isKeyRight)
			isKeyRight = false;
		Tools.addObject(Tools.IMG_POWERBG, dx, dy, 20, (byte) 0, 10);

		// When PPData[1] is 0, the stats are overwritten with fixed values before the bars are
		// built, so the bars do not depend on the role's own numbers.
		if (msg.PPData[1] == 0) {
			role.speedX = 10;
			role.threePoint = 80;
			role.twoPoint = 90;
			role.upPoint = 50;
			role.strength = 1;
		}

		// Each stat becomes a row of segments 5 px apart, with rows 14 px apart from dy + 7. Speed
		// draws one segment per point. The loops below round up: 80 three-point gives 10 segments
		// (i = 0 to 72), and 81 would give 11.
		for (int i = 0; i < role.speedX; i++)
			// 速度
			Tools.addObject(Tools.IMG_POWER, dx + 29 + 5 * i, dy + 7, powerImgData[0], 20,
					(byte) 0, 50);
		for (int i = 0; i < role.threePoint; i += 8)
			// 三分8
			Tools.addObject(Tools.IMG_POWER, dx + 29 + 5 * (i / 8), dy + 21,
					powerImgData[0], 20, (byte) 0, 50);
		for (int i = 0; i < role.twoPoint; i += 9)
			// 两分9
			Tools.addObject(Tools.IMG_POWER, dx + 29 + 5 * (i / 9), dy + 35,
					powerImgData[0], 20, (byte) 0, 50);
		for (int i = 0; i < role.upPoint; i += 5)
			// 起跳5
			Tools.addObject(Tools.IMG_POWER, dx + 29 + 5 * (i / 5), dy + 49,
					powerImgData[0], 20, (byte) 0, 50);
		// Strength is inverted, so a lower value draws a longer bar: strength 1 gives 29 and i =
		// 0, 3, ..., 27, which is 10 segments. Strength 30 or more draws none.
		for (int i = 0; i < 30 - role.strength; i += 3)
			// 力量3
			Tools.addObject(Tools.IMG_POWER, dx + 29 + 5 * (i / 3), dy + 63,
					powerImgData[0], 20, (byte) 0, 50);

	}

	/**
	 * Entries match itemPrice and roleItem by index, and drawShop shows the entry for m_index.
	 */
	String[] itemIntro = { "Rùa:Giá:50\u00a0điểm.Đối\u00a0phương\u00a0chạm\u00a0phải\u00a0tốc\u00a0độ\u00a0sẽ\u00a0biến\u00a0thành\u00a01",
			"Giày:Giá:50\u00a0điểm.Toàn\u00a0đội\u00a0tăng\u00a0tốc",
			"Vỏ\u00a0chuối:Giá:25\u00a0điểm.Hại\u00a0người\u00a0té\u00a0ngã.",
			"Kính\u00a0ngắm:Giá\u00a050\u00a0điểm.Nâng\u00a0cao\u00a0tỷ\u00a0lệ\u00a0ném\u00a0rổ\u00a0chính\u00a0xác\u00a0nhất\u00a0định\u00a0trong\u00a0thời\u00a0gian\u00a0ngắn.",
			"Bom\u00a0hẹn\u00a0giờ:Giá:25\u00a0điểm.Đạo\u00a0cụ\u00a0hại\u00a0người\u00a0không\u00a0thể\u00a0thiếu,nhưng\u00a0cẩn\u00a0thận\u00a0đừng\u00a0tự\u00a0nổ\u00a0tung\u00a0chính\u00a0mình\u00a0nhé",
			"Siêu\u00a0nhân\u00a0trở\u00a0lại:Giá:100\u00a0điểm,triệu\u00a0hồi\u00a0siêu\u00a0nhân\u00a0ném\u00a0rác.",
			"Phóng\u00a0điện:Giá:150\u00a0điểm.Toàn\u00a0thân\u00a0phóng\u00a0điện\u00a0vô\u00a0địch.`",
			"Tranh\u00a0mỹ\u00a0nữ:Giá:150\u00a0điểm.Khiến\u00a0đối\u00a0phương\u00a0bỏ\u00a0đánh\u00a0bóng,mà\u00a0đi\u00a0ngắm\u00a0mỹ\u00a0nữ.",
			"Thuốc\u00a0siêu\u00a0năng:100\u00a0điểm,tuyệt\u00a0chiêu\u00a0vô\u00a0hạn\u00a0trong\u00a0thời\u00a0gian\u00a0nhất\u00a0định",
			"Vé\u00a0số:100\u00a0điểm\u00a0một\u00a0lần.Thua\u00a0thì\u00a0mất\u00a0trắng,thắng\u00a0thì\u00a0ăn\u00a0gấp\u00a0đôi", };
	/**
	 * Price of each shop item, indexed by m_index 0..9 and compared with engine.money before a
	 * purchase.
	 */
	short[] itemPrice = { 50, 50, 25, 50, 25, 100, 150, 150, 100, 100 };

	/**
	 * Copied from m_index when an item is confirmed in status 32, just before returning to status
	 * 7.
	 */
	int itemIndex;

	/**
	 * Set to true when the shop exits while msg.PPData[0] is non-zero.
	 */
	static boolean isShiWan = false;

	// 绘制商店
	public void drawShop(int dx, int dy) {
		drawIntro2("Đang\u00a0mua\u00a0hàng...");

		Tools.addObject(Tools.IMG_SHOPBOX, dx, dy, 20, (byte) 0, 50);
		// Slot i sits at column i % 5 and row i / 5 of a 5×2 grid, with steps of 28 px across and
		// 27 px down. For example, i = 7 is placed at (dx + 65, dy + 31). The icon source uses the
		// same column and row on a sheet of 21×23 cells.
		for (int i = 0; i < 10; i++) {
			Tools.addObject(Tools.IMG_SHOP, dx + 9 + 28 * (i % 5), dy + 4 + 27 * (i / 5),
					0, 0, 27, 27, 20, (byte) 0, 51);
			Tools.addObject(Tools.IMG_ITEM, dx + 9 + 28 * (i % 5) + 3,
					dy + 4 + 27 * (i / 5) + 2, (21) * (i % 5), 23 * (i / 5),
					21, 23, 20, (byte) 0, 60); // 10个道具图标
			Match.drawNumber(
					(byte) 62, // 数字的ID
					roleItem[i], // 数字
					dx + 9 + 28 * (i % 5) + 18, // 绘制的X位置
					dy + 4 + 27 * (i / 5) + 2, // 绘制的Y位置
					7, // imgWidth,
					20, 65);

		}
		// The highlight frame (source x 27) is queued again over the selected slot.
		Tools.addObject(Tools.IMG_SHOP, dx + 9 + 28 * (m_index % 5), dy + 4 + 27
				* (m_index / 5), 27, 0, 27, 27, 20, (byte) 0, 52);
		drawIntro(itemIntro[m_index]);

		// Source (84, 23) is column 4, row 1 of the icon sheet, the same icon as item 9. It is
		// placed next to engine.money at fixed screen coordinates.
		Tools.addObject(Tools.IMG_ITEM, 90, 298, 84, 23, 21, 23, 20, (byte) 0, 60);
		Match.drawNumber((byte) 59, // 数字的ID
				engine.money, // 数字
				120, // 绘制的X位置
				305, // 绘制的Y位置
				6, 20, 200);

	}

	// 显示道具
	public void showItem(int dx, int dy) {
		// dy is clamped so the panel never starts above setOffY + 260.
		if (dy < engine.map.setOffY + 320 - 60)
			dy = engine.map.setOffY + 320 - 60;
		Tools.addObject(Tools.IMG_SHOPBOX, dx, dy, 20, (byte) 0, 50);
		for (int i = 0; i < 10; i++) {
			// The frame source x is 27 for the selected slot, 0 for a slot with a positive count
			// and 54 for an empty slot.
			Tools.addObject(Tools.IMG_SHOP, dx + 9 + 28 * (i % 5), dy + 4 + 27 * (i / 5),
					i == m_index ? 27 : (roleItem[i] > 0 ? 0 : (27 + 27)), 0,
					27, 27, 20, (byte) 0, 51);
			Tools.addObject(Tools.IMG_ITEM, dx + 9 + 28 * (i % 5) + 3,
					dy + 4 + 27 * (i / 5) + 2, (21) * (i % 5), 23 * (i / 5),
					21, 23, 20, (byte) 0, 60); // 10个道具图标
			Match.drawNumber(
					(byte) 62, // 数字的ID
					roleItem[i], // 数字
					dx + 9 + 28 * (i % 5) + 18, // 绘制的X位置
					dy + 4 + 27 * (i / 5) + 2, // 绘制的Y位置
					7, // imgWidth,
					20, 502);

		}
	}

	// 绘制声音显示部分
	public void drawSound(Graphics g) {
		drawCleanScreen(g, 0);
		Tools.addObject(Tools.TYPE_STRING, "Có\u00a0mở\u00a0nhạc\u00a0không", 120, 160, 33,
				0xFFFFFF, 50);
		Tools.addObject(Tools.TYPE_STRING, "Có", 10, 305, 33, 0xFFFFFF, 50);
		Tools.addObject(Tools.TYPE_STRING, "Không", 230, 305, 33, 0xFFFFFF, 50);
		// setST(ST_STARTLOAD) is called only once menuIsOver is set.
		if (menuIsOver) {
			setST(ST_STARTLOAD);
		}
	}

	// 绘制更多游戏的部分
	public void drawMoreGame() {
		String[] str = { "Cao\u00a0thủ\u00a0Bida", "Quyết\u00a0chiến\u00a0Đỉnh\u00a0Quang\u00a0Minh",
				"Súng\u00a0máy\u00a0hạng\u00a0nặng\u00a0càn\u00a0quét" };
		Tools.addObject(Tools.TYPE_STRING, str[m_index], 120, 5, 17, 0xFFFFFF, 50);
		int imgIndex = 0;
		// Any m_index outside 0 to 2 has already failed at str[m_index], so imgIndex only needs
		// these three cases.
		switch (m_index) {
		case 0:
			imgIndex = 32;
			break;
		case 1:
			imgIndex = 33;
			break;
		case 2:
			imgIndex = 34;
			break;
		}
		Tools.addObject(
				Tools.TYPE_STRING,
				"Tải\u00a0xuống\u00a0miễn\u00a0phí(không\u00a0bao\u00a0gồm\u00a0cước\u00a0phí\u00a0mạng)",
				2, 240, 36, 0xFF0000, 50);
		Tools.addObject(Tools.TYPE_STRING,
				"Trong\u00a0quá\u00a0trình\u00a0chơi\u00a0sẽ\u00a0thu\u00a0một\u00a0phần\u00a0phí\u00a0tính\u00a0năng", 2, 260,
				36, 0xFF0000, 50);
		Tools.addObject(Tools.TYPE_STRING,
				"Cước\u00a0phí\u00a0cụ\u00a0thể\u00a0sẽ\u00a0hiển\u00a0thị\u00a0xác\u00a0nhận\u00a0trong\u00a0trò\u00a0chơi！", 2,
				280, 36, 0xFF0000, 50);
		Tools.addObject(imgIndex, 120, 25, 17, (byte) 0, 50);
		Tools.addObject(Tools.TYPE_STRING, "Tải\u00a0xuống", 2, 316, 36, 0xFF0000, 50);
		Tools.addObject(Tools.IMG_BACK, 223, 316, 36, (byte) 0, 50);
		Tools.addObject(Tools.IMG_CHOOSE, 1, 155, 0, isKeyLeft ? 13 : 0, 13, 12, 20,
				(byte) 0, 10);
		Tools.addObject(Tools.IMG_CHOOSE, 224, 155, 0, isKeyRight ? 13 : 0, 13, 12, 20,
				(byte) 1, 10);
		if (isKeyLeft)
			isKeyLeft = false;
		if (isKeyRight)
			isKeyRight = false;
	}

	String[] authIntro = { "Ấn\u00a0phím\u00a09\u00a0để\u00a0mua\u00a0quyền\u00a0hạn\u00a0đạo\u00a0cụ" };

	// 绘制游戏结束画面
	public void drawGameOver() {
		Tools.addObject(Tools.TYPE_STRING,
				"Chúc\u00a0mừng!Ngươi\u00a0đã\u00a0giành\u00a0chức\u00a0vô\u00a0địch\u00a0Giải\u00a0thế\u00a0giới！", 10,
				160, 20, 0xFFFFFF, 500);
		drawYesNo("Xác\u00a0định", "");

	}

	// 绘制对话信息框
	public void drawInfoBox(int x, int y, int h) {
		// The box is a filled rectangle plus two outlines. The second outline starts one pixel
		// right and one pixel up and is 2 px smaller in width and height.
		Tools.addObject(Tools.TYPE_RECT, x, y, 320, h, true, 36, 0x2b53,
				9999);
		Tools.addObject(Tools.TYPE_RECT, x, y, 320, h, false, 36, 0, 5000);
		Tools.addObject(Tools.TYPE_RECT, x + 1, y - 1, 320 - 2, h - 2, false, 36,
				0x0cf9ec, 9999);

	}

	/**
	 * The timer is reset here, so a new message always gets its full display time. infoLastTime is
	 * not changed here.
	 */
	void setInfo(String s, int type) {
		infoTime = 0;
		isInfo = true;
		strInfo = s;
		infoType = (byte) type;
	}

	/**
	 * While true, keyPressed returns at once and every key is dropped.
	 */
	boolean isInfo = false;
	byte infoTime;
	String strInfo = "";
	/**
	 * Number of drawInfo calls that a message stays visible. It is restored to 12 whenever a
	 * message ends, so any other value lasts for one message only.
	 */
	byte infoLastTime = 12;
	byte infoType;

	public void drawInfo(Graphics g) {
		// Type 0 puts the box at setOffY + 24 and any other type at setOffY + 172. The text y
		// works out to the same values (12 + 12, 160 + 12).
		drawInfoBox(engine.map.setOffX,
				engine.map.setOffY + (infoType == 0 ? 24 : 172), 24);
		Tools.addObject(
				Tools.TYPE_STRING,
				strInfo,
				engine.map.setOffX + 120,
				engine.map.setOffY + (infoType == 0 ? 12 : 160)
						+ 12,
				33, 0, 0xFFFFFF, 9999);
		// With infoLastTime at 12, the banner is drawn on 12 calls, and on the twelfth call isInfo
		// is cleared.
		if (++infoTime >= infoLastTime) {
			isInfo = false;
			infoTime = 0;
			infoLastTime = 12;
		}
	}

    /*
     * Draws one frame of the game on a 240x320 canvas by switching on the static gameStatus byte,
     * sending each state to its own drawing routine and then always to drawAll. Most of the state is
     * static, so other classes and the routines here can change the screen, remember the previous one
     * in lastStatus or pauseStatus, and share the index counter. Several states also advance the game
     * while painting: state 7 runs engine.runGame and counts gameTime, and states 41 and 44 count
     * frames in index before calling setST. Many menu states translate Graphics by the negated GameMap
     * offsets, then add setOffX and setOffY back to their coordinates.
     */


















	/**
	 * One-shot pause request: state 7 turns it into state 9, and state 9 clears it.
	 */
	boolean isBreak = false;

	protected void paint(Graphics g) {

		System.out.println("gameStatus===" + gameStatus);
		// toSend is cleared only once PPData[0] is nonzero and the game has reached state 15.
		if (toSend) {
			if (MyMessage.PPData[0] != 0) {
				if (gameStatus == ST_PASS_EFFECT) {
					toSend = false;
				}
			}
		}
		g.setFont(FONT_SMALL);
		// The info layer is drawn before the state switch, so anything the state draws lands on
		// top of it.
		if (isInfo) {
			drawInfo(g);
		}
		switch (gameStatus) {

		case ST_CLOSE_2:

			Extra.drawClose_2(g);

			break;

		case ST_CLOSE_1:

			Extra.drawClose_1(g);

			break;

		case ST_CLOSE_0:

			Extra.drawClose_0(g);

			break;

		case ST_STARTLOAD:

			drawStartLoad(0, 0, g);

			break;

		case ST_M:

			Extra.paint(g);

			break;

		case ST_SP:

			drawLogo(g, -2);

			break;

		case ST_CP:

			drawLogo(g, -1);

			break;

		case ST_OPEN:

			// Puts the view at the map's right edge for a 240-pixel-wide screen, e.g. MapW 480
			// gives an x offset of 240.
			engine.map.setOff(engine.map.MapW - 240, 0);

			// Shifting by the negated offset makes world point (setOffX, setOffY) appear at the
			// screen's top-left corner.
			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawOpen(g);

			break;

		case ST_LOAD:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawLoad(g, GameMap.setOffX, GameMap.setOffY);

			break;

		case ST_MENU:

			// The main menu resets gameRank to 0 on every frame it is shown.
			lastStatus = ST_MENU;

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawMenu(g, GameMap.setOffX + 30, GameMap.setOffY + 50, false);

			engine.gameRank = 0;

			break;

		case ST_MIDMENU:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawMidMenu(g, GameMap.setOffX + 30, GameMap.setOffY + 50);

			lastStatus = ST_MIDMENU;

			break;

		case ST_SETUP:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawCleanScreen(g, 0);

			drawSetUp(GameMap.setOffX, GameMap.setOffY, g);

			break;

		case ST_HELP:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawCleanScreen(g, 0);

			drawHelp(g);

			break;

		case ST_ABOUT:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawCleanScreen(g, 0);

			drawAbout(g, GameMap.setOffX, GameMap.setOffY);

			break;

		case ST_PLAY:

			// Logic runs before drawing, so each frame shows the updated state; gameTime counts
			// frames spent in states 7 and 10.
			engine.runGame();

			engine.drawGame(g);

			gameTime++;

			// Checked after drawing, so the pause screen appears on the next frame and pauseStatus
			// records 7 for the return.
			if (isBreak && gameStatus != ST_PAUSE) {
				pauseStatus = gameStatus;
				gameStatus = ST_PAUSE;
			}

			break;

		case ST_OVER:

			drawCleanScreen(g, 0);

			drawOver();

			break;

		case ST_PAUSE:
			g.translate(-GameMap.setOffX, -GameMap.setOffY);
			drawCleanScreen(g, 0);
			g.setColor(0xff0000);
			// x = offset + 120 centres the text on the 240-pixel screen.
			g.drawString("Tạm\u00a0\u00a0\u00a0\u00a0dừng", GameMap.setOffX + 120, GameMap.setOffY + 160, Graphics.TOP | Graphics.HCENTER);
			g.drawString("Ấn\u00a0phím\u00a0mềm\u00a0phải\u00a0để\u00a0quay\u00a0lại", GameMap.setOffX + 120, GameMap.setOffY + 160 + 20, Graphics.TOP
					| Graphics.HCENTER);
			// Clearing here stops state 7 from pausing again right after the game resumes.
			isBreak = false;
			break;

		case ST_TALK:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawTalk(g, GameMap.setOffX + 59, GameMap.setOffY + 26);

			gameTime++;

			break;

		case ST_SOUND:

			drawSound(g);

			break;

		case ST_LOGO:

			drawLogo(g, 12);

			break;

		case ST_START_EFFECT:

			// Game logic only runs while index is 2; otherwise a still frame is drawn under the
			// start effect.
			if (index == 2) {

				engine.runGame();

			}

			engine.drawGame(g);

			drawStartEffect(g);

			break;

		case ST_PASS_EFFECT:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawPassEffect(GameMap.setOffX, GameMap.setOffY, g);

			break;

		case ST_PASS_GAME:

			drawCleanScreen(g, 0);

			drawPassGame();

			break;

		case ST_QUIT:

			drawCleanScreen(g, 0);

			drawQuit(g);

			break;

		case ST_FIGHTCHOOSE:

			drawFightChoose(g, 30, 50);

			break;

		case ST_FIGHTLOAD:

			// Runs on every frame of state 23 while PPData[0] is 0 and this is not a friend match;
			// a failure is printed and the loading screen still draws.
			if (MyMessage.PPData[0] == 0 && !isFriend)
				try {
					writeDB();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			isWin = false;

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawFightLoad(g, GameMap.setOffX, GameMap.setOffY + 50);

			break;

		case ST_MINIGAMECHOOSE:

			drawMiniGameChoose(80, 100);

			break;

		case ST_MINIGAMELOAD:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawMiniGameLoad(g, GameMap.setOffX, GameMap.setOffY);

			break;

		case ST_CHOOSE:

			drawChoose(g, 30, 50, false);

			break;

		case ST_CHOOSE2:

			drawChoose(g, 30, 50, true);

			break;

		case ST_UI:

			drawUI(0, 0);

			break;

		case ST_ROLELIST:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawBg(GameMap.setOffX, GameMap.setOffY, 10);

			drawProp(GameMap.setOffX + 5 + 30, GameMap.setOffY + 85 + 50, Match.players[m_index], (m_index == 0) ? roleIndex1 : roleIndex2);

			break;

		case ST_SHOP:

			drawBg(0, 0, 10);

			drawShop(38, 130);

			break;

		case ST_SHOWITEM:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			// The list starts at the bottom edge and rises 15 pixels per frame: index 0 gives y =
			// offset + 320, index 4 gives offset + 260.
			showItem(GameMap.setOffX + 8, GameMap.setOffY + 320 - index * 15);

			index++;

			break;

		case ST_STUDY:

			drawStudy(GameMap.setOffX, GameMap.setOffY, g);

			engine.drawEffect(g);

			// Both checks test the same flag, so the confirm and exit labels are always drawn
			// together.
			if (iskeypress) {

				drawYesNo("Xác\u00a0định", "");

			}

			if (iskeypress) {

				drawYesNo("", "Thoát");

			}

			break;

		case ST_MOREGAME:

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawMoreGame();

			break;

		case ST_CHARGEPOINT:

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			break;

		case ST_ISSHOP:

			// Data is read only while PPData[0] is 0, unlike state 42, which reads on every frame.
			if (MyMessage.PPData[0] == 0)
				readDB();

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawIfShop();

			break;

		case ST_CUE:

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawCue();

			break;

		case ST_ISSTUDYBACK:

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawStudyBack();

			break;

		case ST_ISSTUDY:

			engine.map.setOff(0, 0);

			drawIsStudy();

			drawCleanScreen(g, 0);

			break;

		case ST_SHIWANOVER:

			// Cleared on every frame this state is shown.
			menuIsOver = false;

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawShiWanOver();

			break;

		case ST_MENU_WAIT:

			// Waits 20 frames from whatever value index held on entry, then goes to the main menu.
			if (++index >= 20) {

				setST(ST_MENU);

			}

			break;

		case ST_ISSHOP1:

			readDB();

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawIfShop1();

			break;

		case ST_GAMEOVER:

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawGameOver();

			break;

		case ST_BUYITEM:

			// The bar and the limit message are queued again on every frame; after 20 frames the
			// game returns to state 31.
			Tools.addObject(Tools.TYPE_RECT, GameMap.setOffX, GameMap.setOffY + 320 - 35, 240, 18, true, 36, 0,
					1000);

			Tools.addObject(Tools.TYPE_STRING, "Đã\u00a0đạt\u00a0số\u00a0lượng\u00a0tối\u00a0đa", GameMap.setOffX + 120 - 15,
					GameMap.setOffY + 320 - 35, 36, 0xffffff, 1000);

			if (++index >= 20) {

				setST(ST_SHOP);

			}

			break;

		case ST_BACK:

			// This confirmation screen is drawn in screen coordinates with no translate: "Có" at
			// the bottom-left and "Không" at the bottom-right.
			g.setColor(0);

			g.fillRect(0, 0, 240, 320);

			g.setColor(0xffffff);

			g.drawString("Có\u00a0quay\u00a0lại\u00a0menu\u00a0chính\u00a0không", 120, 160, Graphics.TOP | Graphics.HCENTER);

			g.setColor(0xff0000);

			g.drawString("Có", 2, 317, Graphics.LEFT | Graphics.BOTTOM);

			g.setColor(0x00ff00);

			g.drawString("Không", 238, 317, Graphics.BOTTOM | Graphics.RIGHT);

			break;

		case ST_PP:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			msg.drawPP(g, GameMap.setOffX, GameMap.setOffY);

			break;

		}

		// Runs after every state, including states with no case.
		drawAll(g);

	}

	/**
	 * For ranks 0 to 3 this keeps the role facing right in status 20 until x passes 25, then
	 * switches to state 7 and status 19; the role moves on each call and the camera keeps its
	 * vertical offset.
	 */
	private void drawReady(Graphics g) {

		switch (engine.gameRank) {

		case 0:

		case 1:

		case 2:

		case 3:

			engine.role.isLeft = false;

			engine.role.dir = 3;

			if (engine.role.curStatus != 20) {

				engine.role.setStatus((byte) 20);

			}

			if (engine.role.x > 25) {

				setST(ST_PLAY);

				engine.role.setStatus((byte) 19);

			}

			break;

		}

		engine.role.move();

		engine.map.setOff(0, engine.map.setOffY);

		engine.drawGame(g);

	}

	/**
	 * Queues three options at y 70, 90 and 110; the cursor y of 73 + index * 20 lines up with
	 * them, e.g. index 1 gives 93, beside the second option.
	 */
	private void drawOver() {

		engine.map.setOff(0, 0);

		Tools.addObject(Tools.TYPE_STRING, "Tiếp\u00a0tục\u00a0trò\u00a0chơi", 120, 70,
				Graphics.TOP | Graphics.HCENTER, 0xffffff, 1);

		Tools.addObject(Tools.TYPE_STRING, "Về\u00a0menu\u00a0chính", 120,
				90, Graphics.TOP | Graphics.HCENTER, 0xffffff, 1);

		Tools.addObject(Tools.TYPE_STRING, "Thoát\u00a0trò\u00a0chơi", 120, 110,
				Graphics.TOP | Graphics.HCENTER, 0xffffff, 1);

		// selection cursor beside the current option
		Tools.addObject(Tools.IMG_DANCEBALL, 70, 73 + index * 20, 0, 0, 11, 21,
				20, (byte) 0, 0);

	}

	/**
	 * The fill is counter * 50 pixels wide inside a 200-pixel outline at x 20, so counter 2 fills
	 * 100 pixels and counter 4 fills the whole bar.
	 */
	private void drawLoadRect(Graphics g, int counter) {

		// 进度条

		final int h = 140;

		final int w = 50;

		g.setColor(0xb834c0);

		g.fillRoundRect(20, h, counter * w, 10, 10, 10);

		g.setColor(0xffffff);

		g.drawRoundRect(20, h, 200, 10, 10, 10);

		g.drawRoundRect(19, h - 1, 202, 12, 16, 16);

	}

	/**
	 * Each row holds the intro lines for one match, and row 0 is a single blank line; rows have
	 * from one to six entries and may end in empty strings, so a reader must use each row's own
	 * length.
	 */
	String[][] matchIntro = {

	{ "\u00a0\u00a0\u00a0\u00a0\u00a0",

	},

	{ "Tại\u00a0Châu\u00a0Á,đội\u00a0của\u00a0chúng\u00a0ta", "là\u00a0tuyệt\u00a0vời\u00a0nhất", "Tiểu\u00a0Nhật\u00a0Bản\u00a0không\u00a0đáng\u00a0để\u00a0sợ", "", "", },

	{ "Lần\u00a0trước\u00a0tại\u00a0Á\u00a0vận\u00a0hội\u00a0do\u00a0sơ\u00a0ý", "nên\u00a0đã\u00a0thua\u00a0trận\u00a0đấu", "Hôm\u00a0nay\u00a0nhất\u00a0định\u00a0phải\u00a0báo\u00a0thù\u00a0rửa\u00a0hận", "", },

	{ "Không\u00a0biết\u00a0bóng\u00a0rổ\u00a0của\u00a0họ", "liệu\u00a0có\u00a0như\u00a0bóng\u00a0đá\u00a0của\u00a0họ", "cũng\u00a0lợi\u00a0hại\u00a0không\u00a0nhỉ?", "" },

	{ "Nghe\u00a0nói\u00a0môn\u00a0ngon\u00a0của\u00a0Ý", "rất\u00a0cừ,sau\u00a0trận\u00a0đấu\u00a0nhất\u00a0định\u00a0phải", "tranh\u00a0thủ\u00a0thời\u00a0gian\u00a0đi\u00a0nếm\u00a0thử\u00a0xem\u00a0sao", "" },

	{ "Sau\u00a0khi\u00a0chúng\u00a0ta\u00a0thắng,liệu", "có\u00a0côn\u00a0đồ\u00a0bóng\u00a0rổ\u00a0đến\u00a0gây\u00a0chuyện\u00a0không\u00a0nhỉ?", "Hay\u00a0là\u00a0cứ\u00a0chuẩn\u00a0bị\u00a0sẵn\u00a0mũ\u00a0bảo\u00a0hiểm\u00a0trước\u00a0đã", "" },

	{ "Người\u00a0ta\u00a0đều\u00a0bảo\u00a0người\u00a0Pháp\u00a0lịch\u00a0lãm,", "xem\u00a0ra\u00a0không\u00a0sai,ngay\u00a0cả\u00a0đánh\u00a0bóng\u00a0rổ", "cũng\u00a0phải\u00a0mặc\u00a0vest\u00a0thắt\u00a0cà\u00a0vạt", "" },

	{ "Mấy\u00a0tên\u00a0Đức\u00a0to\u00a0cao\u00a0lực\u00a0lưỡng", "chúng\u00a0ta\u00a0phải\u00a0cẩn\u00a0thận\u00a0một\u00a0chút", "", "" },

	{ "Nghe\u00a0nói\u00a0đội\u00a0cổ\u00a0vũ\u00a0mỹ\u00a0nữ\u00a0ở\u00a0đây", "nhiệt\u00a0tình\u00a0như\u00a0lửa,vừa\u00a0nãy\u00a0còn\u00a0có\u00a0cô", "nháy\u00a0mắt\u00a0đưa\u00a0tình\u00a0với\u00a0ta\u00a0đấy", "" },

	{ "Để\u00a0chú\u00a0Sam\u00a0mở\u00a0mang\u00a0tầm\u00a0mắt\u00a0xem", "thế\u00a0nào\u00a0gọi\u00a0là\u00a0võ\u00a0thuật\u00a0Trung\u00a0Hoa", "", "" },

	{ "Chẳng\u00a0lẽ\u00a0đây\u00a0chính\u00a0là\u00a0đội\u00a0bóng\u00a0làm\u00a0mê\u00a0đắm\u00a0hàng\u00a0vạn", "thiếu\u00a0nữ,vẹn\u00a0toàn\u00a0cả\u00a0sắc\u00a0đẹp\u00a0lẫn\u00a0trí\u00a0tuệ", "trong\u00a0truyền\u00a0thuyết", "", "", "" }

	};

    /*
     * Draws the loading screens for a match, a mini-game and a plain load, animates the VS badge, and
     * holds the dialog text table and talk state. Each load method is meant to run once per frame: it
     * clears the screen, draws a progress bar whose width follows the static frame counter index,
     * cycles a three-frame sprite with index%3, then increments index and asks engine.initGame for
     * another step. When initGame returns true it calls setST with 14 and clears isNewGame. The match
     * load also writes the chosen teams into GameEngine.match and waits ten frames before its first
     * initGame step. Because index and vsData are static, their values carry over between screens and
     * calls.
     */








	/**
	 * 绘制比赛前的加载界面
	 *
	 */
	public void  drawFightLoad(Graphics g,int dx,int dy) {
		// This runs on every frame rather than once, so the match always reflects the current
		// leftTeamIndex and rightTeamIndex.
		GameEngine.match.setTeamNum(leftTeamIndex, rightTeamIndex);
		System.out.println("rightTeamIndex====="+rightTeamIndex);
		/*输出文字提示*/
		if(!isFightChoose)
		for (int i = 0; i <matchIntro[rightTeamIndex].length ; i++) {
			// The intro lines are spaced 25 apart. The first lands at dy-20 and the second at
			// dy+5.
			Tools.addObject(Tools.IMG_AUDIENCE2,matchIntro[rightTeamIndex][i] ,dx+120,20+i*25+dy-40 ,17,15790335 ,111 );
		}
		// Each row is a four-value clip. Rows 0 to 2 differ only in the third value (41, 47, 53).
		// Row 3 supplies the full bar width of 102. Row 4 is the 137 by 22 frame centred on a 240
		// by 320 area.
		short[][] node={
				{11,0,41,13},
				{11,0,47,13},
				{11,0,53,13},
				{9,14,102,9},
				{0,0+23,137,22}
		};
		drawCleanScreen(g,0);
		// Centring the frame gives x = (240-137)/2 = 51 and y = (320-22)/2+50 = 199, relative to
		// dx and dy.
		Tools.addObject(Tools.IMG_LOADING, dx+(240-node[4][2])/2,dy+(320-node[4][3])/2+50, node[4],20, (byte) 0, 10);
		// The bar width is 102-(15-index)*8. It is -18 at index 0, 6 at index 3, 62 at index 10
		// and the full 102 at index 15, so the bar fills over the first fifteen frames and then
		// stays full.
		Tools.drawClipImage(g, Tools.IMG_LOADING, dx+(240-node[4][2])/2+25, dy+(320-node[4][3])/2+50+5, node[3][0], node[3][1], Math.min(node[3][2], node[3][2]-(15-index)*8), node[3][3],20, 0);
		// index%3 cycles rows 0, 1 and 2 at the lower right corner, one step per frame.
		Tools.addObject(Tools.IMG_LOADING, dx+240-65,dy+320-30, node[index%3],20, (byte) 0, 10);
		// drawVS is called before index++, so the VS badge moves on every frame where index is
		// still below 15 at entry.
		drawVS(dy+90);

		// Team emblems are drawn at x 20 and x 180, mirrored around the VS badge.
		Tools.addObject(Tools.IMG_FALG,dx+20,dy+90, worldData[leftTeamIndex], 20, (byte) 0, 1);
		Tools.addObject(Tools.IMG_FALG,dx+120+60,dy+90, worldData[rightTeamIndex], 20, (byte) 0, 1);

		// The fifth argument steps by 13 per team index (team 3 gives 39), so each team draws its
		// own strip.
		Tools.addObject(Tools.IMG_TEAMNAME,dx+20,dy+120,0, leftTeamIndex*13,40,13, 20, (byte) 0, 100);
		Tools.addObject(Tools.IMG_TEAMNAME,dx+120+60,dy+120,0, rightTeamIndex*13,40,13, 20, (byte) 0, 100);
		index++;
		// index has already been incremented. The first initGame call therefore happens at index
		// 11 and receives step 1, then 2, 3 and so on each frame until it reports completion.
		if(index>10){
			if(engine.initGame(index-10)){
				if(!isFightChoose){
					// initRole runs only after initGame has succeeded, so whatever it needs from
					// the engine is already in place.
					initRole();
				}
				setST(ST_START_EFFECT);
				isNewGame=false;
			}
		}
	}
	/**
	 * rank must be a valid row of str. Each string in that row is placed 20 apart, starting 50
	 * below dy.
	 */
	public void drawLoadIntro(int rank,int dx,int dy,String[][] str){

		String[] temp=str[rank];
		/*输出文字提示*/
		for (int i = 0; i <temp.length ; i++) {
			Tools.addObject(Tools.TYPE_STRING,str[rank][i] , dx+120,50+i*20+dy ,17,15790335 ,111 );
		}
	}
	/**
	 * Instruction lines for six mini-games, one row per chooseIndex value. Rows have one to four
	 * lines each.
	 */
	String[][] miniStr={
			{"\u1ea4n\u00a0n\u00fat\u00a0m\u0169i\u00a0t\u00ean\u00a0t\u1eeb\u00a0tr\u00e1i\u00a0sang\u00a0ph\u1ea3i",
					"Khi\u00a0c\u00e1c\u00a0m\u0169i\u00a0t\u00ean\u00a0\u0111\u1ec1u\u00a0ch\u00ednh\u00a0x\u00e1c,",
					"\u1ea4n\u00a0ph\u00edm\u00a0s\u1ed1\u00a05\u00a0ho\u1eb7c\u00a0ph\u00edm\u00a0gi\u1eefa"},
			{"\u1ea4n\u00a0gi\u1eef\u00a0ph\u00edm\u00a0h\u01b0\u1edbng\u00a0\u0111\u1ec3\u00a0\u0111i\u1ec1u\u00a0khi\u1ec3n\u00a0kim\u00a0ch\u1ec9",
					"Gi\u1eef\u00a0cho\u00a0b\u00f3ng\u00a0th\u0103ng\u00a0b\u1eb1ng"},
			{"\u0110\u00e1nh\u00a0b\u1ea1i\u00a0k\u1ebb\u00a0\u0111\u1ecbch"},
			{"Khi\u00a0qu\u1ea3\u00a0b\u00f3ng\u00a0nh\u1ecf\u00a0di\u00a0chuy\u1ec3n\u00a0n\u1eb1m\u00a0\u1edf",
					"ch\u00ednh\u00a0gi\u1eefa\u00a0th\u00ec\u00a0t\u1ef7\u00a0l\u1ec7\u00a0n\u00e9m\u00a0r\u1ed5",
					"ch\u00ednh\u00a0x\u00e1c\u00a0l\u00e0\u00a0l\u1edbn\u00a0nh\u1ea5t",
					"N\u00e9m\u00a0tr\u00fang\u00a010\u00a0qu\u1ea3\u00a0l\u00e0\u00a0gi\u00e0nh\u00a0chi\u1ebfn\u00a0th\u1eafng"},
			{"Tr\u1ea3\u00a0l\u1eddi\u00a0li\u00ean\u00a0ti\u1ebfp\u00a05\u00a0c\u00e2u\u00a0h\u1ecfi\u00a0b\u00f3ng\u00a0r\u1ed5",
					"Sai\u00a0m\u1ed9t\u00a0c\u00e2u\u00a0l\u00e0\u00a0th\u1ea5t\u00a0b\u1ea1i"},
			{"\u0110\u00e1nh\u00a0b\u1ea1i\u00a0\u0111\u1ed9i\u00a0b\u00f3ng"}
	};
	public void drawMiniGameLoad(Graphics g,int dx,int dy){
		// The intro text is queued before the screen is cleared and the bar is drawn, matching the
		// order used by drawFightLoad.
		drawLoadIntro(chooseIndex,dx,dy,miniStr);
		short[][] node={
				{11,0,41,13},
				{11,0,47,13},
				{11,0,53,13},
				{9,14,102,9},
				{0,0+23,137,22}
		};
		drawCleanScreen(g,0);
		// This uses the same bar layout as drawFightLoad, but 30 below centre instead of 50.
		Tools.addObject(Tools.IMG_LOADING, dx+(240-node[4][2])/2,dy+(320-node[4][3])/2+30, node[4],20, (byte) 0, 10);
		Tools.drawClipImage(g, Tools.IMG_LOADING, dx+(240-node[4][2])/2+25, dy+(320-node[4][3])/2+30+5, node[3][0], node[3][1], Math.min(node[3][2], node[3][2]-(15-index)*8), node[3][3],20, 0);
		Tools.addObject(Tools.IMG_LOADING, dx+240-65,dy+320-30, node[index%3],20, (byte) 0, 10);
		index++;
		// Unlike drawFightLoad there is no ten-frame delay. initGame receives index directly, so
		// the step number continues from the shared counter's current value.
		if(engine.initGame(index)){
			setST(ST_START_EFFECT);
			isNewGame=false;
			// Clearing chooseIndex means a later mini-game load shows row 0 unless chooseIndex is
			// set again first.
			chooseIndex=0;
		}
	}
	/**
	 * Same as drawMiniGameLoad but with no intro text and no use of chooseIndex beyond resetting
	 * it.
	 */
	public void drawLoad(Graphics g,int dx,int dy){
		short[][] node={
				{11,0,41,13},
				{11,0,47,13},
				{11,0,53,13},
				{9,14,102,9},
				{0,0+23,137,22}
		};
		drawCleanScreen(g,0);
		Tools.addObject(Tools.IMG_LOADING, dx+(240-node[4][2])/2,dy+(320-node[4][3])/2+30, node[4],20, (byte) 0, 10);
		Tools.drawClipImage(g, Tools.IMG_LOADING, dx+(240-node[4][2])/2+25, dy+(320-node[4][3])/2+30+5, node[3][0], node[3][1], Math.min(node[3][2], node[3][2]-(15-index)*8), node[3][3],20, 0);
		Tools.addObject(Tools.IMG_LOADING, dx+240-65,dy+320-30, node[index%3],20, (byte) 0, 10);
		index++;
		if(engine.initGame(index)){
			setST(ST_START_EFFECT);
			isNewGame=false;
			chooseIndex=0;
		}
	}

	/**
	 * 绘制比赛加载时界面的VS标志
	 */
	public void drawVS(int dy){/*处于加载比赛状态*/
		//vs 25*23
		if(index<15){
			// Each call moves the halves 10 toward each other. After the 15 calls for index 0 to
			// 14, the left half is at 126 and the right at 90. Both are then clamped to 110 when
			// drawn.
			vsData[0][0]+=10;
			vsData[1][0]-=10;
		}
		byte [][]NODE={
				{0,0,25,23},
				{25,0,24,23}
		};
		Tools.addObject(Tools.IMG_VS,(vsData[0][0]>110)?110:vsData[0][0] ,dy , NODE[0],20, (byte) 0, 100);
		Tools.addObject(Tools.IMG_VS,(vsData[1][0]<110)?110:vsData[1][0] ,dy , NODE[1],20, (byte) 0, 100);
	}

	/**
	 * Dialog lines indexed by eventType and then eventCourse. Each row currently holds one string.
	 */
	String[][] TalkContent={
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0t\u1ed1c\u00a0\u0111\u1ed9\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0n\u00e9m\u00a03\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0th\u1ec3\u00a0ch\u1ea5t\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0n\u00e9m\u00a02\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0t\u1ee5\u00a0kh\u00ed\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Xem\u00a0ra\u00a0n\u0103ng\u00a0l\u1ef1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0c\u00f2n\u00a0ch\u01b0a\u00a0\u0111\u1ee7,h\u00e3y\u00a0\u0111i\u00a0ch\u01a1i\u00a0ti\u1ec3u\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0\u0111\u1ec3\u00a0n\u00e2ng\u00a0cao\u00a0thu\u1ed9c\u00a0t\u00ednh\u00a0nh\u00e2n\u00a0v\u1eadt\u00a0r\u1ed3i\u00a0quay\u00a0l\u1ea1i\u00a0nh\u00e9"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0t\u1ed1c\u00a0\u0111\u1ed9\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0ch\u00fat\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0n\u00e9m\u00a03\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0ch\u00fat\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0th\u1ec3\u00a0ch\u1ea5t\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0ch\u00fat\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0n\u00e9m\u00a02\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0ch\u00fat\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0t\u1ee5\u00a0kh\u00ed\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0ch\u00fat\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0200\u00a0\u0111i\u1ec3m\u00a0ti\u1ec1n"},
			{"T\u1ed1c\u00a0\u0111\u1ed9\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao"},
			{"T\u1ef7\u00a0l\u1ec7\u00a0n\u00e9m\u00a03\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao"},
			{"Th\u1ec3\u00a0ch\u1ea5t\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao"},
			{"T\u1ef7\u00a0l\u1ec7\u00a0n\u00e9m\u00a02\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao"},
			{"T\u1ed1c\u00a0\u0111\u1ed9\u00a0t\u1ee5\u00a0kh\u00ed\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao"},
			{"Nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0200\u00a0\u0111i\u1ec3m\u00a0ti\u1ec1n"},
			{"Ta\u00a0kh\u00f4ng\u00a0c\u00f2n\u00a0g\u00ec\u00a0c\u00f3\u00a0th\u1ec3\u00a0d\u1ea1y\u00a0ng\u01b0\u01a1i\u00a0n\u1eefa\u00a0r\u1ed3i,ph\u1ea7n\u00a0c\u00f2n\u00a0l\u1ea1i\u00a0\u0111\u00e0nh\u00a0d\u1ef1a\u00a0v\u00e0o\u00a0s\u1ef1\u00a0n\u1ed7\u00a0l\u1ef1c\u00a0c\u1ee7a\u00a0ch\u00ednh\u00a0ng\u01b0\u01a1i\u00a0th\u00f4i"},
			{"C\u1ea7n\u00a0m\u1edf\u00a0t\u00ednh\u00a0n\u0103ng\u00a0k\u1ebft\u00a0n\u1ed1i\u00a0m\u1ea1ng\u00a0m\u1edbi\u00a0c\u00f3\u00a0th\u1ec3\u00a0mua"},
			{"\u0110\u00e3\u00a0mua\u00a0th\u00e0nh\u00a0c\u00f4ng\u00a0h\u00e0ng\u00a0h\u00f3a"},
			{"Xem\u00a0ra\u00a0tay\u00a0\u0111\u1ea7u\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0h\u01a1i\u00a0k\u1eb9t,hay\u00a0l\u00e0\u00a0c\u1ee9\u00a0\u0111i\u00a0l\u00e0m\u00a0b\u1ea1n\u00a0t\u1eadp\u00a0ki\u1ebfm\u00a0ch\u00fat\u00a0ti\u1ec1n\u00a0r\u1ed3i\u00a0quay\u00a0l\u1ea1i\u00a0nh\u00e9"},
			{"N\u0103ng\u00a0l\u1ef1c\u00a0ch\u1eebng\u00a0n\u00e0y\u00a0m\u00e0\u00a0\u0111\u00e3\u00a0d\u00e1m\u00a0\u0111\u1ebfn\u00a0th\u00e1ch\u00a0th\u1ee9c\u00a0\u0111\u1ed9i\u00a0c\u1ee7a\u00a0ch\u00fang\u00a0ta\u00a0\u00e0,hay\u00a0l\u00e0\u00a0c\u1ee9\u00a0quay\u00a0v\u1ec1\u00a0ch\u01a1i\u00a0ti\u1ec3u\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0n\u00e2ng\u00a0cao\u00a0thu\u1ed9c\u00a0t\u00ednh\u00a0nh\u00e2n\u00a0v\u1eadt\u00a0r\u1ed3i\u00a0\u0111\u1ebfn\u00a0nh\u00e9"},
			{"Nh\u00f3c\u00a0con,ch\u1ec9\u00a0c\u00f3\u00a0ch\u00fat\u00a0n\u0103ng\u00a0l\u1ef1c\u00a0n\u00e0y\u00a0th\u00f4i\u00a0sao,v\u1ec1\u00a0luy\u1ec7n\u00a0t\u1eadp\u00a0th\u00eam\u00a0r\u1ed3i\u00a0h\u00e3y\u00a0\u0111\u1ebfn\u00a0nh\u00e9"},
			{"Ch\u00fac\u00a0m\u1eebng\u00a0thi\u00a0\u0111\u1ea5u\u00a0chi\u1ebfn\u00a0th\u1eafng,nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a020\u00a0\u0111i\u1ec3m\u00a0ti\u1ec1n"},
			{"K\u1ef3\u00a0n\u00e0y\u00a0kh\u00f4ng\u00a0tr\u00fang\u00a0th\u01b0\u1edfng,xin\u00a0l\u1ea7n\u00a0sau\u00a0l\u1ea1i\u00a0gh\u00e9\u00a0th\u0103m\u00a0ti\u1ebfp"},
			{"Ch\u00fac\u00a0m\u1eebng\u00a0tr\u00fang\u00a0th\u01b0\u1edfng,ph\u1ea7n\u00a0th\u01b0\u1edfng\u00a0100\u00a0\u0111i\u1ec3m\u00a0ti\u1ec1n"}
	};
	/**
	 * The talk state is static and shared by every instance. toTalkStatus zeroes CourseIndex,
	 * eventCourse, speed and curWord before each new dialog.
	 */
	//正在对话
	boolean isTalking ;/**
 * Characters per dialogue chunk, so a sentence is split into pieces of 9 characters.
 */
//每行的份数
static int MaxNumOfLine=9;
	//事件类型
	static byte eventType;
	//事件进程
	static byte eventCourse ;
	/**
	 * Which 9-character chunk of the current sentence is being shown.
	 */
	//事件进程角标
	static byte CourseIndex ;
	//对话结束
	static boolean talkFinished ;
	//下一回合事件
	static boolean nextTalk;
	/**
	 * Exclusive end index of the text typed so far within the current sentence.
	 */
	//当前字符
	static int curWord;
	/**
	 * Frame parity counter: curWord advances only on odd values, so typing adds one character
	 * every two frames.
	 */
	static byte speed;

	/**
	 * 绘制对话框的代码
	 */
	public void drawDialogBox(Graphics g,int dx,int dy) {
		Tools.addObject(Tools.IMG_BOX,dx, dy , 20,(byte) 0, 1150 );

	}
	/**
	 * p must be a valid row of TalkContent, because it becomes eventType and is used as the first
	 * index.
	 */
	public void toTalkStatus(int p){
		CourseIndex = 0;
		eventCourse = 0;
		speed = 0;
		curWord = 0;
		eventType=(byte)p;

		isTalking = true;
	}
	//====================================== 对话 =======================================
	/**
	 * Set to true by confirm keys in status 10; this method never clears it.
	 */
	boolean talkkeyPressed=false;
	/**
	 * This initializer runs once at construction, using whatever eventType and eventCourse hold at
	 * that moment. It depends on TalkContent being declared above it. The substring covers the
	 * whole string, and indexOf("") on it returns 0, so a starts at 0.
	 */
	int a = TalkContent[eventType][eventCourse]
			.substring(0,
					TalkContent[eventType][eventCourse]
							.length()).indexOf("");
	int c = 0;

	/**
	 * Set by endTalk and read by drawPassEffect to choose between state 29 and the 42/43 branch.
	 * With msg.PPData[0] == 0, decides whether the shop exit returns to status 23 (false) or goes
	 * to status 29 (true).
	 */
	static boolean isOver;

    /*
     * Screen logic for a game canvas, where each draw method runs once per frame, advances its own
     * counters, passes text and shapes to Tools.addObject, and calls setST to move to another screen
     * state once its animation or dialogue ends. The static index is shared state: it is the frame
     * counter for the talk delay, the start animation and the block fade, the page number in help, and
     * the cursor row in sound setup. Each screen therefore depends on the value index holds when it is
     * entered. Dialogue runs from drawTalk into endTalk, and the block fade in drawPassEffect saves
     * through writeDB and then picks the state that follows a match. Both playMusic methods stop all
     * music before starting a track and do nothing while isSoundClose is set.
     */






















    //绘制对话
    public void drawTalk(Graphics g, int px, int py) {
		// The first five calls only count index up, giving a short delay before the box appears,
		// so index must be below 5 when a conversation starts.
		if (index >= 5) {
			if (talkkeyPressed) {
	            // A key press after the last chunk of the last sentence is flagged ends the
	            // conversation, and both flags are reset so the next conversation starts clean.
	            if (talkFinished) {
					endTalk();
	
				talkFinished = false;
				talkkeyPressed = false;
				return;
			}

				// nextTalk moves to the next sentence and restarts typing from character 0.
				// Otherwise the next chunk begins with curWord at its first character, so it types
				// from empty; for example CourseIndex 1→2 sets curWord to 18.
				if (nextTalk) {
					eventCourse++;
					CourseIndex = 0;
					speed = 0;
					curWord = 0;
					nextTalk = false;
				} else {
					CourseIndex++;
					curWord = CourseIndex * MaxNumOfLine;
				}
				
				talkkeyPressed = false;
			}
			int x = px, y = py;
			drawDialogBox(g, x, y);
			int i = 0;
			Font curFont = FONT_SMALL;
			//总字符数量
			int strLength = TalkContent[eventType][eventCourse].length();
			int strWidth = curFont.charWidth('字') * MaxNumOfLine;
			g.setFont(curFont);
			byte tempIndex = CourseIndex;
			
			// Typing stops at the end of the current chunk or of the sentence, whichever comes
			// first; with strLength 20 and CourseIndex 2 it stops at 20, not 27.
			if (curWord < Math.min((CourseIndex + 1) * MaxNumOfLine, strLength)) {
				speed++;
				if (speed % 2 != 0) {
					curWord++;
				}
			}

			// Runs once, so only the current chunk is drawn.
			while (i < 1) {
				// (strLength + 8) / 9 is the chunk count rounded up, so for 20 characters the last
				// chunk is 2. Reaching it flags either the next sentence or the end of the talk,
				// even before that chunk has finished typing.
				if (tempIndex >= (strLength + MaxNumOfLine - 1) / MaxNumOfLine - 1) {
					if (eventCourse < TalkContent[eventType].length - 1) {
						nextTalk = true;
					} else {
						talkFinished = true;
					}
				}
				// Keeps the substring start from passing curWord, which can happen right after a
				// key press resets it.
				if(curWord<tempIndex * MaxNumOfLine){
							return;
					}
					// Draws from tempIndex*9 up to curWord; with tempIndex 1 and curWord 13 this
					// is substring(9, 13).
					Tools.addObject(
							Tools.TYPE_STRING,
							TalkContent[eventType][eventCourse].substring(tempIndex
									* MaxNumOfLine, Math.min((tempIndex + 1) * MaxNumOfLine,
									curWord)), x + 6, y + 5, Graphics.TOP | Graphics.LEFT,
							0xFFFFFF, 1200);
					tempIndex++;
					i++;
			}
		} else {
			index++;
		}
    }

    //对话剧情走完
    public void endTalk() {
        switch (eventType) {
            // Cases 19–21 fall through to 25 and 26, which leave talk mode and switch to state 31.
            case 19:
            case 20:
            case 21:

            case 25:
            case 26:
                isTalking = false;
                setST(ST_SHOP);
            break;
            // A friendly match (isFriend) changes neither the world match's progress nor the save.
            case 23:
    			// Save failures are ignored so the state change still happens.
    			if (!isFriend) {
    				try {
    					writeDB();
    				} catch (Exception e) {
    				}
    			}
                setST(ST_PASS_EFFECT);
                isOver = true;
                
            break;
            case 24:
    			// A world match's win pays the 20 points that the talk announces.
    			if (!isFriend) {
    				engine.money += 20;
    				try {
    					writeDB();
    				} catch (Exception e) {
    				}
    				rightTeamIndex++;
    			}
    			// With isOver false, drawPassEffect later takes the 42/43 branch, which uses the
    			// incremented rightTeamIndex.
    			isWin = true;
                setST(ST_PASS_EFFECT);
                isOver = false;
            break;

            default:
    			System.out.println("Bản\u00a0chơi\u00a0thử\u00a0kết\u00a0thúc33333333333333");
                isTalking = false;
                setST(ST_PASS_EFFECT);
        }
    }


    byte nextStatus;

    /**
     * Fade grid: side = 240/8 = 30-pixel cells, v = 320/30 + 1 = 11 rows, and effectTime = 11*1 +
     * 15 + 2 = 28 frames.
     */
    byte th = 8;
	byte effectSpeed = 1;
	byte sideAdd =  3;
	int side = (240/th);
	int v = (320/side + 1);
	/**
	 * Growth counter per row of cells.
	 */
	int[] arrayIndex = new int[v];
	int effectTime = v*(effectSpeed) + side/2 + 2;
	
    //渐变
    private void drawPassEffect(int px, int py, Graphics g) {
		// Each cell in row j grows from its centre: its size is min(2*arrayIndex[j], 30), shifted
		// left and up by half of that, so at counter 15 it fills its whole cell.
		if(arrayIndex[0] < effectTime){
			
			for (int j = 0; j < v; j++) {
				for (int i = 0; i < th; i++) {
					Tools.addObject(Tools.TYPE_RECT,
								GameMap.setOffX + side / 2 + i * side - (arrayIndex[j] > side/2 ? side/2 : arrayIndex[j]),
								GameMap.setOffY + side / 2 + j * side - (arrayIndex[j] >side/2 ? side/2 : arrayIndex[j]), 
								arrayIndex[j]*2 > side ? side : (arrayIndex[j] * 2),
								arrayIndex[j]*2 > side ? side : (arrayIndex[j] * 2), true, Graphics.TOP | Graphics.LEFT, 0x000000, 500);
				}
			}
			
			
		}else {
			// Resetting the counters before leaving lets the next fade start from empty.
			for(int i =  0; i < v; i++){
				arrayIndex[i] = 0;
			}
			// States are checked in priority order: rank above 12, mini game, chosen match, then
			// the save-and-continue cases.
			if (GameEngine.gameRank > 12){
				
				setST(ST_PASS_GAME);
				GameMap.setOff(0, 0);
				
			} else if (isMiniGame) {
				
				setST(ST_MINIGAMECHOOSE);
				GameMap.setOff(0, 0);
				
			} else if (isFightChoose){
				
				setST(ST_FIGHTCHOOSE);
				GameMap.setOff(0, 0);
				isFightChoose = false;
			} else{
				
				System.out.println("//Thi\u00a0đấu(không\u00a0phải\u00a0đấu\u00a0giao\u00a0hữu)thất\u00a0bại,quay\u00a0lại\u00a0menu\u00a0lựa\u00a0chọn");
				
				// A finished non-friendly run saves and goes to state 29; every other case also
				// saves, then picks 43 or 42 by team progress.
				if ((isOver) && (!isFriend)){
					
					GameMap.setOff(0, 0);
					try {
						writeDB();
					} catch (Exception e) {
						e.printStackTrace();
					}
					setST(ST_UI);
					
				} else{
				
					try {
						writeDB();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					if (rightTeamIndex >= teamData.length) {
						setST(ST_GAMEOVER);
					}else {
	    				setST(ST_ISSHOP1);
					}
					
				}
			}
		}

		
		index++;
		// This runs on the transition frame too, so the next fade begins with arrayIndex[0] at 1.
		arrayIndex[0]++;
		
		// Staggers the rows: a row starts growing once the row above exceeds 1. Rows 0, 1, 2 start
		// on frames 1, 2, 3, so row 10 reaches 15 on frame 25, inside the 28 frames of effectTime.
		for(int i = 0; i < arrayIndex.length-1;i++){
			if(arrayIndex[i]>(effectSpeed))
			arrayIndex[i+1]++;
		}
    }

    //绘制开始游戏的效果
    private void drawStartEffect(Graphics g) {

        // For frames 0–9, the sixth argument shrinks from 90 to 9 as index rises. At frame 10 the
        // game state and its background music start.
        if (index < 10) {
            for (int i = 0; i < 4; i++) {
                Tools.addObject(Tools.TYPE_ARC,GameMap.setOffX -200+120, GameMap.setOffY -200+160, 400, 400, i * 90, (10 - index) * 9, true, Graphics.TOP
                        | Graphics.LEFT, 0x000000, 3000);
            }
        } else {
            setST(ST_PLAY);
            playMusic();
        }
        index++;
    }

    //绘制关于
    private static final String[] strAbout = {
            "Tên\u00a0trò\u00a0chơi：",
            "Cao\u00a0thủ\u00a0bóng\u00a0rổ-Siêu\u00a0cấp\u00a0úp\u00a0rổ",
            "Bản\u00a0quyền\u00a0thuộc\u00a0về\u00a0Example\u00a0Studio",
            "Điện\u00a0thoại\u00a0CSKH：",
            "000-00000000",
            "Hòm\u00a0thư\u00a0CSKH：",
            "service@studio.example",
            "Số\u00a0phiên\u00a0bản：V1.0.0"};

    /**
     * Page count for status 5; index moves only within 0..pages-1, and with pages of 0 or 1 the
     * right key never advances.
     */
    private int pages;
    private void drawAbout( Graphics g,  int px,  int py) {
    	
    	int x = px, y = py; 
    	
    		Tools.addObject(Tools.TYPE_STRING, "Giới\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0thiệu", x + 120, y+20, Graphics.TOP
	    			| Graphics.HCENTER, 0xFFFFFF, 1);
		g.setFont(FONT_SMALL);
    	// Lines are 30 pixels apart starting at y+40, so the eighth line sits at y+250.
    	for (int i = 0; i < strAbout.length; i++) {
    		Tools.addObject(Tools.TYPE_STRING, strAbout[i], x + 120, y+40+i*30, Graphics.TOP
	    			| Graphics.HCENTER, 0xFFFFFF, 1);
    	}
    	drawYesNo("", "Quay\u00a0lại");
    }

    //绘制帮助
    private void drawHelp(Graphics g0) {
        //绘制帮助内容
        String[] helpInfo = {
                "",
                "Mô\u00a0tả\u00a0trò\u00a0chơi",
                "Nhiều\u00a0loại\u00a0đạo\u00a0cụ\u00a0và\u00a0hình\u00a0tượng\u00a0nhân\u00a0vật",
                "Có\u00a0thể\u00a0lựa\u00a0chọn,sử\u00a0dụng\u00a0hợp\u00a0lý",
                "Đạo\u00a0cụ\u00a0là\u00a0chìa\u00a0khóa\u00a0để\u00a0giành\u00a0chiến\u00a0thắng",
                "Hướng\u00a0dẫn\u00a0phím\u00a0ấn",
                "Phím\u00a0hướng\u00a0trái\u00a0và\u00a0phím\u00a0số\u00a04:",
                "Di\u00a0chuyển\u00a0sang\u00a0trái",
                "Phím\u00a0hướng\u00a0phải\u00a0và\u00a0phím\u00a0số\u00a06:",
                "Di\u00a0chuyển\u00a0sang\u00a0phải",
                "Phím\u00a0hướng\u00a0lên\u00a0và\u00a0phím\u00a0số\u00a02:",
                "Di\u00a0chuyển\u00a0lên\u00a0trên",
                "Phím\u00a0hướng\u00a0xuống\u00a0và\u00a0phím\u00a0số\u00a08:",
                "Di\u00a0chuyển\u00a0xuống\u00a0dưới",
                "Phím\u00a0giữa\u00a0và\u00a0phím\u00a0số\u00a05:",
                "Tấn\u00a0công/Ném\u00a0rổ",
                "Phím\u00a0số\u00a01：Đổi\u00a0người/Chuyền\u00a0bóng",
                "Phím\u00a0số\u00a03：Nhảy\u00a0tại\u00a0chỗ",
                "Phím\u00a0mềm\u00a0trái：Mở\u00a0menu",
                "Phím\u00a0mềm\u00a0phải：Tạm\u00a0dừng/Hủy\u00a0bỏ",
                "Giữ\u00a0bóng\u00a0đứng\u00a0yên\u00a0thanh\u00a0tụ\u00a0khí\u00a0sẽ\u00a0tự",
                "động\u00a0tăng,đạt\u00a0độ\u00a0dài\u00a0khác\u00a0nhau",
                "sẽ\u00a0thi\u00a0triển\u00a0kỹ\u00a0năng\u00a0khác\u00a0nhau",
                "Thanh\u00a0tụ\u00a0khí\u00a0đạt\u00a0màu\u00a0xanh\u00a0lá\u00a0là",
                "ném\u00a0rổ\u00a0bình\u00a0thường,thanh\u00a0tụ\u00a0khí\u00a0đạt\u00a0màu\u00a0vàng",
                "màu\u00a0vàng\u00a0là\u00a0úp\u00a0rổ,",
                "thanh\u00a0tụ\u00a0khí\u00a0đạt\u00a0màu\u00a0đỏ",
                "là\u00a0ném\u00a0vào\u00a0vành\u00a0rổ\u00a0tầng\u00a0trên",
                "Thanh\u00a0tụ\u00a0khí\u00a0nhấp\u00a0nháy\u00a0là\u00a0tuyệt\u00a0chiêu",
                "ném\u00a0rổ,",
                "Ấn\u00a0phím\u00a00\u00a0để\u00a0mở\u00a0chọn",
                "menu\u00a0đạo\u00a0cụ",
                "Ấn\u00a0phím\u00a09\u00a0để\u00a0sử\u00a0dụng\u00a0đạo\u00a0cụ",
                "Hướng\u00a0dẫn\u00a0tiểu\u00a0trò\u00a0chơi\u00a0giải\u00a0trí",
                "Ấn\u00a0nút\u00a0mũi\u00a0tên\u00a0từ\u00a0trái\u00a0sang\u00a0phải",
                "Khi\u00a0các\u00a0mũi\u00a0tên\u00a0đều\u00a0chính\u00a0xác,",
                "Ấn\u00a0phím\u00a0số\u00a05\u00a0hoặc\u00a0phím\u00a0giữa",
                "Hướng\u00a0dẫn\u00a0tiểu\u00a0trò\u00a0chơi\u00a0xoay\u00a0bóng",
                "Ấn\u00a0giữ\u00a0phím\u00a0hướng\u00a0để\u00a0điều\u00a0khiển\u00a0kim\u00a0chỉ",
                "Giữ\u00a0cho\u00a0bóng\u00a0thăng\u00a0bằng",
                "Hướng\u00a0dẫn\u00a0tiểu\u00a0trò\u00a0chơi\u00a0ném\u00a0rổ",
                "Khi\u00a0quả\u00a0bóng\u00a0nhỏ\u00a0di\u00a0chuyển\u00a0nằm\u00a0ở",
                "chính\u00a0giữa\u00a0thì\u00a0tỷ\u00a0lệ\u00a0ném\u00a0rổ",
                "chính\u00a0xác\u00a0là\u00a0lớn\u00a0nhất",
                "Kết\u00a0thúc\u00a0mỗi\u00a0ván",
                "Trò\u00a0chơi\u00a0tự\u00a0động\u00a0lưu",
                "Trong\u00a0cửa\u00a0hàng\u00a0ấn\u00a0phím\u00a00\u00a0để\u00a0mua\u00a0điểm\u00a0phiếu",
                "Tại\u00a0giao\u00a0diện\u00a0thuộc\u00a0tính\u00a0nhân\u00a0vật\u00a0ấn\u00a0phím\u00a00",
                "để\u00a0mua\u00a0đầy\u00a0toàn\u00a0bộ\u00a0thuộc\u00a0tính\u00a0nhân\u00a0vật"
        };
        String[] hp = helpInfo;
        final int ROW_NUMBER = 7;

        // Page count rounded up, with 7 rows per page; 49 entries give (48 / 7) + 1 = 7 pages.
        pages = (hp.length - 1) / ROW_NUMBER + 1;

        // Wraps the page when it steps one past either end: -1 becomes (-1 + 7) % 7 = 6, and 7
        // becomes 0.
        if (index >= pages || index < 0) {
            index = (index + pages) % pages;
        }
        int start = index *ROW_NUMBER;
        g0.setFont(FONT_SMALL);
        Tools.addObject(Tools.TYPE_STRING, "Trợ\u00a0giúp\u00a0trò\u00a0chơi", 120 + GameMap.setOffX, 20+GameMap.setOffY, Graphics.TOP | Graphics.HCENTER, 0xF0F0FF, 111);
        for (int i = 0; i <ROW_NUMBER&&start + i<hp.length; i++) {
        	Tools.addObject(Tools.IMG_AUDIENCE2, hp[start + i], 10 + GameMap.setOffX, 60 + i * 30+GameMap.setOffY,  Graphics.LEFT
        			| Graphics.TOP, 0xF0F0FF, 111);
        }
        // Arrows appear only where a previous or next page exists.
        if (index != 0) {
        	Tools.addObject(Tools.TYPE_STRING, "<<", 119 + GameMap.setOffX, 280+GameMap.setOffY, 
        			Graphics.TOP | Graphics.RIGHT, 0xF0F0FF, 111);
        }

        if (index != pages - 1) {
        	Tools.addObject(Tools.TYPE_STRING, ">>", 121 + GameMap.setOffX, 280+GameMap.setOffY, 
        			Graphics.TOP | Graphics.LEFT, 0xF0F0FF, 111);
        }
        	drawYesNo("", "Quay\u00a0lại");
    }

    //绘制设置
    private void drawSetUp(int x, int y, Graphics g) {
    	Tools.addObject(Tools.TYPE_STRING, "Cài\u00a0đặt\u00a0âm\u00a0thanh", 121 + x, 30+y, 
    			Graphics.HCENTER | Graphics.TOP, 0xF0F0FF, 1);
        Tools.drawColorString(g, "Bật\u00a0âm\u00a0thanh", 120+ x, 80+y, Graphics.HCENTER | Graphics.TOP, 0xF0F0FF);
        Tools.drawColorString(g, "Tắt\u00a0âm\u00a0thanh", 120+ x, 100+y, Graphics.HCENTER | Graphics.TOP, 0xF0F0FF);

        // The marker row follows index: 0 puts it at y+83 beside the first option, and 1 at y+103
        // beside the second.
        Tools.addObject(Tools.IMG_DANCEBALL, 30 + x, 83 + 20 * index+y,  Graphics.LEFT
        		| Graphics.TOP, (byte) 1, 10);
       
       drawYesNo("Xác\u00a0định", "");
    }
    //=======================声音播放================================
    public void playMusic(int n) {
        if (isSoundClose) {
            return;
        }
        soundPlayer.stopAllMusic();
        soundPlayer.playMusic(n);
    }

    /**
     * Starts true, so no music plays until the start's sound question is answered yes
     * (Extra.ctrl). Set again by choosing row 1 in status 4 and by -7 in status 11.
     */
    static boolean isSoundClose = true;


    //=====================================
    //播放背景音乐
    public void playMusic() {
        if (isSoundClose) {
            return;
        }
        soundPlayer.stopAllMusic();
        // Ranks 0 and 1 share track 1. Ranks from 4 up cycle by rank % 4, so rank 4 plays 0, rank
        // 5 plays 1 and rank 7 plays 3.
        switch (GameEngine.gameRank) {
            case 0:
            case 1:
                soundPlayer.playMusic(1);
                break;
            case 2:
                soundPlayer.playMusic(2);
                break;
            case 3:
                soundPlayer.playMusic(3);
                break;

            default:
                soundPlayer.playMusic(GameEngine.gameRank%4);
        }
    }
    
    //比较，并返回值 
    public int compare(int i,byte [][] rows){
		// Wraps an index into 0..rows.length-1 by one step, using only the array length: with
		// length 3, -1 gives 2, 3 gives 0 and 1 stays 1.
		int curIndex = i;
		int length= rows.length;
		// Any negative value becomes the last index, and any value past the end becomes 0. With an
		// empty array this returns -1 for negative i and 0 otherwise.
		if (curIndex < 0){
			curIndex =length -1;
		} else if(curIndex >length -1){
			curIndex = 0;
		}
		return curIndex;
	}
    
	/**
	 * True while the shop was entered from status 36 or 42; every shop exit with -7 resets it.
	 */
	boolean isShop = false;

    /*
     * Routes every key press to the handler for the current screen, picked by the static gameStatus
     * byte. Each branch reads the key code, moves a cursor such as index, m_index, tempMenuIndex,
     * nameIndex or chooseIndex, and changes screen through setST or by writing gameStatus directly.
     * Screens share state through static fields (lastStatus, pauseStatus, shopBack, roleItem,
     * chargeData), so a return screen or a purchase count outlives the screen that set it. Team
     * progress, player names, head settings and money live in the engine's match, and several branches
     * save them with writeDB or reload them with readDB as they change screen.
     */

    /**
     * Canvas subclass whose keyPressed is the MIDP callback the platform calls once per key press; all
     * input handling for the game's screens goes through it.
     */







































    /**
     * Set when status 0 is skipped forward to 320 and cleared when it moves on to status 2.
     */
    boolean isend = false;
    /**
     * Row 0 and row 1 hold the four head values of players[0] and players[1], copied when status
     * 28 is confirmed and before writeDB runs.
     * Two rows of four bytes. Row 0 is copied into player 0's headData and row 1 into player 1's,
     * and both rows are saved to record 1.
     */
    // 头像
    byte[][] headData = new byte[2][4];
    /**
     * In status 35, -6 on the last page sets it; -7 calls chargePointEnd_2 only while it is still
     * false. Status 37 clears it.
     */
    boolean isKey;
    /**
     * All five entries start at -1; the shop exit sets entry 0 to 0 when msg.PPData[0] is
     * non-zero, and status 38 tests entry 0 against -1.
     * Five entries defaulting to -1. Each one is saved and restored as a single byte.
     */
    // 各充值点是否已经购买
    static byte[] chargeData = {-1, -1, -1, -1, -1};
    /**
     * pag is the page count and pagIndex the current page for status 35; pagIndex stays in
     * 0..pag-1.
     */
    // 多页显示索引
    static int pag;


    /**
     * Handles one key press for the current screen. Keys 56 and 50 (Canvas.KEY_NUM8 and KEY_NUM2)
     * go with -2 and -1, which the code marks as down and up; 54 and 52 (KEY_NUM6, KEY_NUM4) go
     * with -4 and -3; 53 (KEY_NUM5) usually goes with -6 and -5 as confirm. A status with no case
     * ignores all keys.
     */
    public void keyPressed(int keyCode) {
        if (isInfo) {
            return;
        }
        switch (gameStatus) {
            // Status -52: -7 goes to status 2; confirm keys call download and stay on this screen.
            case ST_CLOSE_2:
                switch (keyCode) {
                    case KEY_RS:
                        setST(ST_MENU);
                        break;
                    case KEY_LS:
                    case KEY_OK:
                    case KEY_NUM5:
                        GameMIDlet.instance.download();
                        break;
                    default:
                        break;
                }
                break;

            // Status -51: -7 quits; confirm calls download first and then quitApp, so the download
            // request is made before the app closes.
            case ST_CLOSE_1:
                switch (keyCode) {
                    case KEY_RS:
                        GameMIDlet.quitApp();
                        break;
                    case KEY_LS:
                    case KEY_OK:
                    case KEY_NUM5:
                        GameMIDlet.instance.download();
                        GameMIDlet.quitApp();
                        break;
                    default:
                        break;
                }
                break;

            // Status -50, reached from row 2 of status 8: -7 moves on to status -51 and confirm
            // goes back to lastStatus.
            case ST_CLOSE_0:
                switch (keyCode) {
                    case KEY_RS:
                        setST(ST_CLOSE_1);
                        break;
                    case KEY_LS:
                    case KEY_OK:
                    case KEY_NUM5:
                        setST(lastStatus);
                        break;
                    default:
                        break;
                }
                break;
            case ST_M:
                Extra.ctrl(keyCode);
                break;
            // Status -2 and -1 move on with any key: -2 to -1, then -1 to 11.
            case ST_SP:
                setST(ST_CP);
                break;
            case ST_CP:
                setST(ST_SOUND);
                break;
            // Only 53 acts. While index is below 320 it jumps to 320; once index reaches 350 it
            // moves to status 2. A press while index is in 320..349 does nothing. Example: index
            // 100 becomes 320, and index 355 changes the screen.
            case ST_OPEN:
                if (keyCode == KEY_NUM5) {
                    if (index < 320) {
                        index = 320;
                        isend = true;
                    } else if (index >= 350) {
                        setST(ST_MENU);
                        menuIsOver = false;
                        isend = false;
                    }
                }
                break;
            // Main menu. Confirm counts only after index passes 6 and sets menuIsOver with index
            // reset to 0. Up and down wrap tempMenuIndex over menuStr: with five entries, 0 going
            // up becomes 4 and 4 going down becomes 0. Each move starts the menu effect, which
            // blocks keys until isMenuEff is cleared.
            case ST_MENU:
                if (isMenuEff) {
                    break;
                }
                switch (keyCode) {
                    case KEY_LS:
                    case KEY_OK:
                    case KEY_NUM5:
                        if (index > 6) {
                            index = 0;
                            menuIsOver = true;
                        }
                        break;
                    case KEY_NUM8:
                    case KEY_DOWN:
                        if (tempMenuIndex > 0) {
                            tempMenuIndex--;
                        } else {
                            tempMenuIndex = menuStr.length - 1;
                        }
                        initIntro();
                        isMenuEff = true;
                        menuEffIndex = 1;
                        menuEffDir = -1;
                        break;
                    case KEY_NUM2:
                    case KEY_UP:
                        initIntro();
                        if (tempMenuIndex < menuStr.length - 1) {
                            tempMenuIndex++;
                        } else {
                            tempMenuIndex = 0;
                        }
                        isMenuEff = true;
                        menuEffIndex = 1;
                        menuEffDir = 1;
                        break;
                }
                break;
            // Same menu behaviour as status 2 but over a fixed four entries, 0..3, not menuStr; -7
            // goes back to status 7 and restarts music.
            case ST_MIDMENU:
                if (isMenuEff) {
                    break;
                }
                switch (keyCode) {
                    case KEY_LS:
                    case KEY_OK:
                    case KEY_NUM5:
                        if (index > 6) {
                            index = 0;
                            menuIsOver = true;
                        }
                        break;
                    case KEY_RS:
                        setST(ST_PLAY);
                        playMusic();
                        break;
                    case KEY_NUM8:
                    case KEY_DOWN:
                        if (tempMenuIndex > 0) {
                            tempMenuIndex--;
                        } else {
                            tempMenuIndex = 3;
                        }
                        initIntro();
                        isMenuEff = true;
                        menuEffIndex = 1;
                        menuEffDir = -1;
                        break;
                    case KEY_NUM2:
                    case KEY_UP:
                        initIntro();
                        if (tempMenuIndex < 3) {
                            tempMenuIndex++;
                        } else {
                            tempMenuIndex = 0;
                        }
                        isMenuEff = true;
                        menuEffIndex = 1;
                        menuEffDir = 1;
                        break;

                }
                break;
            // Two-row choice: both direction pairs just flip index between 0 and 1. Confirm with
            // index 1 turns sound off and stops music; then, when lastStatus is 2 or 3, music 0
            // starts before the return to lastStatus.
            case ST_SETUP:
                switch (keyCode) {
                    case KEY_LS:
                    case KEY_OK:
                    case KEY_NUM5:
                        switch (index) {
                            case 1:
                                isSoundClose = true;
                                soundPlayer.stopAllMusic();
                                break;
                        }
                        if (lastStatus == ST_MENU || lastStatus == ST_MIDMENU) {
                            playMusic(0);
                        }
                        setST(lastStatus);
                        break;

                    case KEY_NUM8:
                    case KEY_DOWN:
                        if (index < 1) {
                            ++index;
                        } else {
                            index = 0;
                        }
                        break;
                    case KEY_NUM2:
                    case KEY_UP:
                        if (index > 0) {
                            --index;
                        } else {
                            index = 1;
                        }

                        break;
                }
                break;
            // Paging screen: index is clamped to 0..pages-1 with no wrap; -7 resets index to 0
            // before the return, so the next visit opens at the first page.
            case ST_HELP:
                switch (keyCode) {
                    case KEY_RIGHT:
                    case KEY_NUM6:
                        if (index < pages - 1) {
                            index++;
                        }
                        break;
                    case KEY_LEFT:
                    case KEY_NUM4:
                        if (index > 0) {
                            index--;
                        }
                        break;
                    case KEY_RS:
                        index = 0;
                        setST(lastStatus);
                        break;
                }
                break;
            case ST_ABOUT:
                switch (keyCode) {
                    case KEY_RS:
                        setST(lastStatus);
                        break;
                }
                break;

            // Match screen: every key first reaches engine.ctrl, and only then are -7 and -6
            // checked here, so the engine also sees those two keys.
            case ST_PLAY:
                engine.ctrl(keyCode);
                switch (keyCode) {
                    case KEY_RS:
                        pauseStatus = gameStatus;
                        // gameStatus is written directly and setST is not called, so pausing and
                        // resuming, in status 9, are a plain swap of the status value.
                        gameStatus = ST_PAUSE;
                        soundPlayer.stopAllMusic();
                        break;

                    case KEY_LS:
                        // Leaving the match with -6 is allowed only while matchEnd() is false; it
                        // stops music, starts music 0 and goes to status 3.
                        if (!engine.match.matchEnd()) {
                            soundPlayer.stopAllMusic();
                            isXulian = false;
                            playMusic(0);
                            setST(ST_MIDMENU);
                        }
                        break;

                }
                break;

            // Three-row menu: index wraps over 0..2, and -5/-6 open status 1, 2 or -50 for rows 0,
            // 1 and 2.
            case ST_OVER:
                switch (keyCode) {
                    case KEY_OK:
                    case KEY_LS:
                        switch (index) {
                            case 0:
                                setST(ST_LOAD);
                                break;
                            case 1:
                                setST(ST_MENU);
                                break;
                            case 2:
                                setST(ST_CLOSE_0);
                                break;
                        }
                        break;

                    case KEY_DOWN://下
                        // Example: index 2 gives 3 >= 3, so it wraps to 0.
                        index = index + 1 >= 3 ? 0 : index + 1;
                        break;
                    case KEY_UP://上
                        // Example: index 0 gives -1 <= -1, so it wraps to 2.
                        index = index - 1 <= -1 ? 2 : index - 1;
                        break;

                    default:
                        break;
                }
                break;

            // Pause screen: only -7 resumes, restoring pauseStatus and restarting music.
            case ST_PAUSE:
                switch (keyCode) {
                    case KEY_RS:
                        gameStatus = pauseStatus;
                        playMusic();
                        break;
                }
                break;
            case ST_TALK:
                switch (keyCode) {
                    case KEY_LS:
                    case KEY_OK:
                    case KEY_NUM5:
                        talkkeyPressed = true;
                        break;

                    default:
                        break;
                }

                break;
            // -6 ends the screen and plays music 0; -7 ends it with isSoundClose set and no music.
            case ST_SOUND:
                switch (keyCode) {
                    case KEY_LS:
                        menuIsOver = true;
                        soundPlayer.playMusic(0);
                        break;
                    case KEY_RS:
                        isSoundClose = true;
                        menuIsOver = true;
                        break;
                }
                break;
            // Any key moves on to status 29, but only after index has passed 100.
            case ST_PASS_GAME:
                if (index > 100) {
                    setST(ST_UI);

                }
                break;
            // Two-phase team choice. In phase one left/right move leftTeamIndex, and each new
            // value is passed through compare with worldData; confirm starts phase two with
            // rightTeamIndex one past the left team. In phase two left/right move rightTeamIndex,
            // and a second confirm goes to status 23.
            case ST_FIGHTCHOOSE:
                switch (keyCode) {
                    case KEY_NUM6:
                    case KEY_RIGHT:
                        isKeyRight = true;
                        if (isFightChoose) {
                            rightTeamIndex++;
                            rightTeamIndex = compare(rightTeamIndex, worldData);
                            // Steps once more when the right team lands on the left team, so the
                            // two teams differ. Example: left 3, right 2, right key gives 3, equal
                            // to left, so right becomes 4.
                            if (rightTeamIndex == leftTeamIndex) {
                                rightTeamIndex++;
                                rightTeamIndex = compare(rightTeamIndex, worldData);
                            }
                        } else {
                            leftTeamIndex++;
                            leftTeamIndex = compare(leftTeamIndex, worldData);
                        }
                        break;
                    // In phase two -7 only goes back to phase one. In phase one it clears
                    // isFriend, reloads with readDB and goes to status 29.
                    case KEY_RS:
                        if (isFightChoose) {
                            isFightChoose = false;
                        } else {
                            isFriend = false;
                            readDB();
                            // Debug output to the console only.
                            System.out.println("Tho\u00e1t\u00a0\u0111\u1ea5u\u00a0giao\u00a0h\u1eefu\u00a0\u0111\u1ecdc\u00a0ra\u00a0rightTeamIndex=======" + rightTeamIndex);
                            System.out.println("Tho\u00e1t\u00a0\u0111\u1ea5u\u00a0giao\u00a0h\u1eefu\u00a0tho\u00e1t\u00a0\u0111\u1ea5u\u00a0giao\u00a0h\u1eefu\u00a0tho\u00e1t\u00a0\u0111\u1ea5u\u00a0giao\u00a0h\u1eefu\u00a0tho\u00e1t\u00a0\u0111\u1ea5u\u00a0giao\u00a0h\u1eefu\u00a0tho\u00e1t\u00a0\u0111\u1ea5u\u00a0giao\u00a0h\u1eefu");
                            setST(ST_UI);
                        }
                        break;
                    case KEY_NUM4:
                    case KEY_LEFT:
                        isKeyLeft = true;
                        if (isFightChoose) {
                            rightTeamIndex--;
                            rightTeamIndex = compare(rightTeamIndex, worldData);
                            if (rightTeamIndex == leftTeamIndex) {
                                rightTeamIndex--;
                                rightTeamIndex = compare(rightTeamIndex, worldData);
                            }
                        } else {
                            leftTeamIndex--;
                            leftTeamIndex = compare(leftTeamIndex, worldData);
                        }
                        break;
                    case KEY_LS:
                    case KEY_NUM5:
                    case KEY_OK:
                        if (!isFightChoose) {
                            isFightChoose = true;
                            rightTeamIndex = leftTeamIndex + 1;
                            rightTeamIndex = compare(rightTeamIndex, worldData);
                            System.out.println("rightTeamIndex=" + rightTeamIndex);
                        } else {
                            setST(ST_FIGHTLOAD);
                            System.out.println("rightTeamIndex====" + rightTeamIndex);
                        }
                        break;
                }
                break;
            // chooseIndex wraps over 0..5: 5 going down becomes 0 and 0 going up becomes 5. Every
            // change calls initIntro. Confirm sets menuIsOver; -7 clears isXulian and goes to
            // status 29.
            case ST_MINIGAMECHOOSE:
                switch (keyCode) {
                    case KEY_LS:
                    case KEY_OK:
                    case KEY_NUM5:
                        menuIsOver = true;
                        initIntro();
                        break;
                    case KEY_RS:
                        isXulian = false;
                        System.out.println("ST_UI.isXulian===" + isXulian);
                        setST(ST_UI);
                        initIntro();
                        break;
                    case KEY_NUM8:
                    case KEY_DOWN:
                        if (chooseIndex > 4) {
                            chooseIndex = 0;
                        } else {
                            chooseIndex++;
                        }
                        initIntro();
                        break;
                    case KEY_NUM2:
                    case KEY_UP:
                        if (chooseIndex < 1) {
                            chooseIndex = 5;
                        } else {
                            chooseIndex--;
                        }
                        initIntro();
                        break;
                }
                break;
            // Setup for players[0]: m_index 0 is the name row and rows 1..4 edit headData[m_index
            // - 1]. Rows wrap over 0..4.
            case ST_CHOOSE:
                switch (keyCode) {
                    case KEY_RS:
                        setST(ST_MENU);
                        break;
                    case KEY_NUM5:
                    case KEY_LS:
                    case KEY_OK:
                        // Confirm keeps the chosen name in roleIndex1, resets the row to 0 and
                        // opens status 28; nameIndex is then stepped back by one with wrap (0
                        // becomes 6) before status 28 uses it.
                        m_index = 0;
                        roleIndex1 = nameIndex;
                        setST(ST_CHOOSE2);
                        if (nameIndex - 1 < 0) {
                            nameIndex = 6;
                        } else {
                            nameIndex--;
                        }
                        break;
                    case KEY_NUM8:
                    case KEY_DOWN:
                        if (m_index < 4) {
                            ++m_index;
                        } else {
                            m_index = 0;
                        }
                        break;
                    case KEY_NUM2:
                    case KEY_UP:
                        if (m_index > 0) {
                            --m_index;
                        } else {
                            m_index = 4;
                        }
                        break;
                    case KEY_NUM6:
                    case KEY_RIGHT:
                        if (m_index > 0) {
                            if (engine.match.players[0].headData[m_index - 1] < 6) {
                                ++engine.match.players[0].headData[m_index - 1];
                            } else {
                                engine.match.players[0].headData[m_index - 1] = 0;
                            }
                        } else {
                            // The name row steps nameIndex with wrap over 0..6 and writes
                            // name[nameIndex] to players[0] at once.
                            if (nameIndex + 1 > 6) {
                                nameIndex = 0;
                            } else {
                                nameIndex++;
                            }
                            engine.match.players[0].name = name[nameIndex];
                            initIntro();
                        }
                        isKeyRight = true;
                        break;
                    case KEY_NUM4:
                    case KEY_LEFT:
                        if (m_index > 0) {
                            if (engine.match.players[0].headData[m_index - 1] > 0) {
                                --engine.match.players[0].headData[m_index - 1];
                            } else {
                                engine.match.players[0].headData[m_index - 1] = 6;
                            }
                        } else {
                            if (nameIndex - 1 < 0) {
                                nameIndex = 6;
                            } else {
                                nameIndex--;
                            }
                            engine.match.players[0].name = name[nameIndex];
                            initIntro();
                        }
                        isKeyLeft = true;
                        break;

                    default:
                        break;
                }
                break;
            // Setup for players[1], with the same rows and wraps as status 27; -7 saves and goes
            // back to status 27. Any exception from writeDB is discarded, and the status still
            // changes.
            case ST_CHOOSE2:
                switch (keyCode) {
                    case KEY_RS:
                        try {
                            writeDB();
                        } catch (Exception e) {
                        }
                        setST(ST_CHOOSE);
                        break;
                    case KEY_NUM8:
                    case KEY_DOWN:
                        if (m_index < 4) {
                            ++m_index;
                        } else {
                            m_index = 0;
                        }
                        break;
                    case KEY_NUM2:
                    case KEY_UP:
                        if (m_index > 0) {
                            --m_index;
                        } else {
                            m_index = 4;
                        }
                        break;
                    case KEY_LS:
                    case KEY_OK:
                    case KEY_NUM5:
                        // Confirm keeps roleIndex2, goes to status 29, copies both players' head
                        // values into headData, calls initNewGame with both name indexes unless
                        // a save was loaded, and saves.
                        m_index = 0;
                        roleIndex2 = nameIndex;
                        setST(ST_UI);
                        for (int i = 0; i < 4; i++) {
                            headData[0][i] = engine.match.players[0].headData[i];
                            headData[1][i] = engine.match.players[1].headData[i];
                        }
                        // 进入游戏
                        if (isNewGame) {
                            initNewGame(roleIndex1, roleIndex2);
                        }
                        try {
                            writeDB();
                        } catch (Exception e) {
                        }
                        break;
                    case KEY_NUM6:
                    case KEY_RIGHT:
                        if (m_index > 0) {
                            if (engine.match.players[1].headData[m_index - 1] < 6) {
                                ++engine.match.players[1].headData[m_index - 1];
                            } else {
                                engine.match.players[1].headData[m_index - 1] = 0;
                            }
                        } else {
                            if (nameIndex + 1 > 6) {
                                nameIndex = 0;
                            } else {
                                nameIndex++;
                            }
                            // roleIndex1 is skipped so the second player can't take the first
                            // player's name. One extra step is enough because only one value is
                            // excluded. Example: roleIndex1 3, nameIndex 2, right key gives 3 and
                            // then 4.
                            if (nameIndex == roleIndex1) {
                                if (nameIndex + 1 > 6) {
                                    nameIndex = 0;
                                } else {
                                    nameIndex++;
                                }
                            }

                            engine.match.players[1].name = name[nameIndex];
                            initIntro();
                        }
                        isKeyRight = true;
                        break;
                    case KEY_NUM4:
                    case KEY_LEFT:
                        if (m_index > 0) {
                            if (engine.match.players[1].headData[m_index - 1] > 0) {
                                --engine.match.players[1].headData[m_index - 1];
                            } else {
                                engine.match.players[1].headData[m_index - 1] = 6;
                            }
                        } else {
                            if (nameIndex - 1 < 0) {
                                nameIndex = 6;
                            } else {
                                nameIndex--;
                            }
                            // Same skip going left. Example: roleIndex1 0, nameIndex 1, left key
                            // gives 0 and then wraps to 6.
                            if (nameIndex == roleIndex1) {
                                if (nameIndex - 1 < 0) {
                                    nameIndex = 6;
                                } else {
                                    nameIndex--;
                                }
                            }
                            engine.match.players[1].name = name[nameIndex];
                            initIntro();
                        }
                        isKeyLeft = true;
                        break;
                }
                break;

            // m_index wraps over 0..4 with left/right, and each move calls initIntro. -7 saves
            // only when the game is neither new nor a friendly match, then goes to the main menu.
            // Confirm sets menuIsOver.
            case ST_UI:
                switch (keyCode) {
                    case KEY_RIGHT:
                    case KEY_NUM6:
                        if (m_index < 4) {
                            ++m_index;
                        } else {
                            m_index = 0;
                        }
                        isKeyRight = true;
                        initIntro();
                        break;
                    case KEY_LEFT:
                    case KEY_NUM4:
                        initIntro();
                        if (m_index > 0) {
                            --m_index;
                        } else {
                            m_index = 4;
                        }
                        isKeyLeft = true;
                        break;
                    case KEY_RS:
                        System.out.println("isNewGame =" + isNewGame);
                        if (!isNewGame && !isFriend) {
                            try {
                                System.out.println("Tho\u00e1t\u00a0menu\u00a0ui---------writeDBwriteDB");
                                writeDB();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        setST(ST_MENU);

                        break;
                    case KEY_LS:
                    case KEY_OK:
                    case KEY_NUM5:
                        menuIsOver = true;
                        break;
                }
                break;

            // Two-entry toggle: both left and right flip m_index between 0 and 1, and any of -7,
            // -6, -5 and 53 goes back to status 29. 0 opens the pay screen for full attributes.
            case ST_ROLELIST:
                switch (keyCode) {
                    case KEY_RS:
                    case KEY_LS:
                    case KEY_OK:
                    case KEY_NUM5:
                        setST(ST_UI);
                        break;
                    case KEY_RIGHT:
                    case KEY_NUM6:
                        if (m_index == 0) {
                            m_index = 1;
                        } else {
                            m_index = 0;
                        }
                        isKeyRight = true;
                        break;
                    case KEY_LEFT:
                    case KEY_NUM4:
                        if (m_index == 1) {
                            m_index = 0;
                        } else {
                            m_index = 1;
                        }
                        isKeyLeft = true;
                        break;
                    case KEY_NUM0:
                        msg.toSendState(MyMessage.getPPIndex(MyMessage.PP_购买等级));
                        break;
                }
                break;

            // Shop. Exit checks run in order: shopBack == ST_UI wins first. Next, an unfinished run
            // with PPData[0] == 0 marks the current right team in teamData and goes to 23. Next, a
            // non-zero PPData[0] goes to 23 and marks chargeData and isShiWan. Otherwise isNewGame
            // is cleared and the shop returns to 29. 0 opens the pay screen for 1000 points.
            case ST_SHOP:
                switch (keyCode) {
                    case KEY_RS:
                        if (shopBack == ST_UI) {
                            setST(ST_UI);
                            shopBack = -1;
                        } else if (!isOver && msg.PPData[0] == 0) {
                            // 比赛未结束且未开启：回到对战并记录已打过的队伍
                            System.out.println("Gi\u1ea3i\u00a0th\u1ebf\u00a0gi\u1edbi\u00a0ch\u01b0a\u00a0k\u1ebft\u00a0th\u00fac\u00a0Gi\u1ea3i\u00a0th\u1ebf\u00a0gi\u1edbi\u00a0ch\u01b0a\u00a0k\u1ebft\u00a0th\u00fac\u00a0Gi\u1ea3i");
                            setST(ST_FIGHTLOAD);
                            GameMap.setOff(0, 0);
                            // Once rightTeamIndex reaches 11 or more, status 18 replaces 23, the
                            // index is set to 10 and progress is saved.
                            if (rightTeamIndex >= 11) {
                                setST(ST_PASS_GAME);
                                GameMap.setOff(0, 0);
                                rightTeamIndex = 10;
                                try {
                                    writeDB();
                                } catch (Exception x) {
                                    x.printStackTrace();
                                }
                            }
                            teamData[rightTeamIndex] = 1;
                        } else if (msg.PPData[0] != 0) {
                            setST(ST_FIGHTLOAD);
                            chargeData[0] = 0;
                            isShiWan = true;
                            try {
                                writeDB();
                            } catch (Exception x) {
                                x.printStackTrace();
                            }
                        } else {
                            System.out.println("Ch\u01b0a\u00a0m\u1edf\u00a0kh\u00f3a\u00a0thi\u00a0\u0111\u1ea5u,tho\u00e1t\u00a0c\u1eeda\u00a0h\u00e0ng\u00a0v\u00e0o\u00a0UI");
                            isNewGame = false;
                            try {
                                writeDB();
                            } catch (Exception x) {
                                x.printStackTrace();
                            }
                            setST(ST_UI);
                            m_index = 0;
                        }
                        isShop = false;
                        break;
                    case KEY_LS:
                    case KEY_NUM5:
                    case KEY_OK:
                        // A purchase needs money of at least the price. At a count of 9 it goes to
                        // status 44 before any money is taken. Otherwise the price is taken first.
                        // Example: money 120 and item 5 at 100 leaves 20, and roleItem[5] goes
                        // from 1 to 2.
                        if (engine.money >= itemPrice[m_index]) {
                            if (roleItem[m_index] >= 9) {
                                setST(ST_BUYITEM);
                                break;
                            }
                            engine.money -= itemPrice[m_index];
                            if (m_index < 9) {
                                roleItem[m_index]++;
                                toTalkStatus(20);
                            } else {
                                // Item 9 adds no count. isSuccess(50) picks talk 25; otherwise
                                // talk 26 is shown and 200 is added back to money.
                                if (engine.match.isSuccess(50)) {
                                    toTalkStatus(25);
                                } else {
                                    toTalkStatus(26);
                                    engine.money += 200;
                                }
                            }
                            try {
                                writeDB();
                            } catch (Exception e) {
                            }
                            setST(ST_TALK);
                        } else {
                            // Too little money shows talk 21 and changes nothing else; both
                            // outcomes end in status 10.
                            toTalkStatus(21);
                            setST(ST_TALK);
                        }
                        break;
                    // Items form two rows of five. Left/right step by one over 0..9 with no wrap,
                    // crossing from 4 to 5. Up/down jump by five only when the other row exists.
                    // Example: 7 up gives 2, and 2 down gives 7.
                    case KEY_RIGHT:
                    case KEY_NUM6:
                        if (m_index < 9) {
                            ++m_index;
                            initIntro();
                        }
                        break;
                    case KEY_LEFT:
                    case KEY_NUM4:
                        if (m_index > 0) {
                            --m_index;
                            initIntro();
                        }
                        break;
                    case KEY_UP:
                    case KEY_NUM2:
                        if (m_index > 4) {
                            m_index -= 5;
                            initIntro();
                        }
                        break;
                    case KEY_DOWN:
                    case KEY_NUM8:
                        if (m_index < 5) {
                            m_index += 5;
                            initIntro();
                        }
                        break;
                    case KEY_NUM0:
                        msg.toSendState(MyMessage.getPPIndex(MyMessage.PP_购买金钱));
                        break;
                }
                break;
            // Item choice during a match, using the same two-row grid as the shop. Confirm keeps
            // the cursor in itemIndex and returns to status 7; -7 returns without choosing and
            // resets the cursor to 0.
            case ST_SHOWITEM:
                switch (keyCode) {
                    case KEY_OK:
                    case KEY_LS:
                    case KEY_NUM5:
                        itemIndex = m_index;
                        setST(ST_PLAY);
                        break;
                    case KEY_RS:
                        setST(ST_PLAY);
                        m_index = 0;
                        break;
                    case KEY_RIGHT:
                    case KEY_NUM6:
                        if (m_index < 9) {
                            m_index++;
                            initIntro();
                        }
                        break;
                    case KEY_LEFT:
                    case KEY_NUM4:
                        if (m_index > 0) {
                            m_index--;
                            initIntro();
                        }
                        break;
                    case KEY_UP:
                    case KEY_NUM2:
                        if (m_index > 4) {
                            m_index -= 5;
                            initIntro();
                        }
                        break;
                    case KEY_DOWN:
                    case KEY_NUM8:
                        if (m_index < 5) {
                            m_index += 5;
                            initIntro();
                        }
                        break;
                }
                break;
            // Tutorial: -6 advances only while iskeypress is set, and clears it along with index,
            // so each set of the flag allows one step. Leaving step 2 hides the ball and moves
            // roleStudy to x = -100. -7 saves index into index_bak and opens status 38.
            case ST_STUDY:
                switch (keyCode) {
                    case KEY_LS:
                        if (iskeypress) {
                            if (curStudyStatus == 2) {
                                ball.isShow = false;
                                roleStudy.x = -100;
                            }
                            curStudyStatus++;
                            if (curStudyStatus == 7) {
                                curStudyStatus = 0;
                            }
                            index = 0;
                            iskeypress = false;
                        }
                        break;
                    case KEY_RS:
                        index_bak = index;
                        setST(ST_ISSTUDYBACK);
                        break;
                }
                break;
            // m_index wraps over 0..2, and confirm calls download with the current row.
            case ST_MOREGAME:
                switch (keyCode) {
                    case KEY_LEFT:
                    case KEY_NUM4:
                        if (m_index > 0)
                            --m_index;
                        else
                            m_index = 2;
                        isKeyLeft = true;
                        break;
                    case KEY_RIGHT:
                    case KEY_NUM6:
                        if (m_index < 2)
                            ++m_index;
                        else
                            m_index = 0;
                        isKeyRight = true;
                        break;
                    case KEY_OK:
                    case KEY_LS:
                    case KEY_NUM5:
                        GameMIDlet.instance.download(m_index);
                        break;
                    case KEY_RS:
                        setST(ST_MENU);
                        break;
                }
                break;
            // Pages are clamped to 0..pag-1. -6 sets isKey only on the last page, and -7 calls
            // chargePointEnd_2 only while isKey is false.
            case ST_CHARGEPOINT:
                switch (keyCode) {
                    case KEY_RIGHT:
                    case KEY_NUM6:
                        if (pagIndex < pag - 1) {
                            pagIndex++;
                        }
                        break;
                    case KEY_LEFT:
                    case KEY_NUM4:
                        if (pagIndex > 0) {
                            pagIndex--;
                        }
                        break;
                    case KEY_RS://返回
                        if (!isKey) {
                            chargePointEnd_2();
                            isKey = false;
                        }
                        break;
                    case KEY_LS:
                        if (pagIndex == pag - 1) {
                            if (!isKey) {
                                isKey = true;
                            }
                        }
                        break;
                }
                break;
            // -7 reloads with readDB and goes to status 23 without the shop; -6/-5 open the shop
            // with isShop set.
            case ST_ISSHOP:
                switch (keyCode) {
                    case KEY_RS:
                        System.out.println("Quay\u00a0l\u1ea1i\u00a0menu\u00a0ch\u00ednh\u00a0sau\u00a0\u0111\u00f3\u00a0khi\u00a0thi\u00a0\u0111\u1ea5u\u00a0nh\u1eafc\u00a0nh\u1edf\u00a0c\u00f3\u00a0v\u00e0o\u00a0c\u1eeda\u00a0h\u00e0ng\u00a0kh\u00f4ng");
                        readDB();
                        setST(ST_FIGHTLOAD);
                        isShop = false;
                        break;
                    case KEY_LS:
                    case KEY_OK:
                        isShop = true;
                        setST(ST_SHOP);
                        break;
                }
                break;
            // -7 goes to the main menu and clears isKey; -6/-5 open status 27.
            case ST_CUE:
                switch (keyCode) {
                    case KEY_RS:
                        setST(ST_MENU);
                        isKey = false;
                        break;
                    case KEY_LS:
                    case KEY_OK:
                        setST(ST_CHOOSE);
                        break;
                    default:
                        break;
                }
                break;
            // -7 returns to the tutorial. index is given back after setST runs, so index_bak is
            // the value that remains. -6 and -5 both go to status 2 whatever chargeData[0] holds.
            case ST_ISSTUDYBACK:
                switch (keyCode) {
                    case KEY_RS:
                        setST(ST_STUDY);
                        index = index_bak;
                        break;
                    case KEY_LS:
                    case KEY_OK:
                        if (chargeData[0] == -1) {
                            setST(ST_MENU);
                            break;
                        }
                        setST(ST_MENU);
                        break;
                }
                break;
            // -7 opens the shop and then sets lastStatus to 39 after setST, so the value set here
            // is the one that remains.
            case ST_ISSTUDY:
                switch (keyCode) {
                    case KEY_RS:
                        setST(ST_SHOP);
                        lastStatus = ST_ISSTUDY;
                        break;
                    case KEY_LS:
                    case KEY_OK:
                        setST(ST_STUDY);
                        break;
                }
                break;
            case ST_SHIWANOVER:
                switch (keyCode) {
                    case KEY_LS:
                        setST(ST_MENU);
                        break;
                }
                break;
            // Same team marking and clamp to 10 as the shop exit, but without a save; -6/-5 enter
            // the shop with isShop set.
            case ST_ISSHOP1:
                switch (keyCode) {
                    case KEY_RS:
                        System.out.println("Sau\u00a0khi\u00a0thi\u00a0\u0111\u1ea5u\u00a0th\u1eafng\u00a0l\u1eadp\u00a0t\u1ee9c\u00a0nh\u1eafc\u00a0nh\u1edf\u00a0v\u00e0o\u00a0c\u1eeda\u00a0h\u00e0ng");
                        setST(ST_FIGHTLOAD);
                        GameMap.setOff(0, 0);
                        if (rightTeamIndex >= 11) {
                            setST(ST_PASS_GAME);
                            GameMap.setOff(0, 0);
                            rightTeamIndex = 10;
                        }
                        teamData[rightTeamIndex] = 1;
                        isShop = false;
                        break;
                    case KEY_LS:
                    case KEY_OK:
                        isShop = true;
                        setST(ST_SHOP);
                        break;
                }
                break;
            // -6 resets rightTeamIndex to its starting value 1, saves, and goes to the main menu;
            // a save failure is printed and the status still changes.
            case ST_GAMEOVER:
                switch (keyCode) {
                    case KEY_LS:
                        rightTeamIndex = 1;
                        try {
                            writeDB();
                        } catch (Exception ex1) {
                            ex1.printStackTrace();
                        }
                        setST(ST_MENU);
                        break;
                }
                break;
            // -7 returns to lastStatus; confirm goes to the main menu with music 0.
            case ST_BACK:
                switch (keyCode) {
                    case KEY_RS:
                        setST(lastStatus);
                        break;
                    case KEY_LS:
                    case KEY_OK:
                    case KEY_NUM5:
                        setST(ST_MENU);
                        playMusic(0);
                        break;
                }
                break;
            // All keys in this status go to msg.ctrlPP unchanged.
            case ST_PP:
                msg.ctrlPP(keyCode);
                break;
            default:
                break;
        }
    }

    /*
     * Drives the game's main canvas: it pauses play when the canvas is shown or hidden, plays a
     * frame-counted opening sequence, draws each frame's queued objects in depth order, and turns the
     * chosen player indexes and upgrade levels into player stats. It also saves and loads progress in
     * the record store "kbz", with record 1 for game progress and record 2 for the moneyBuy value plus
     * MyMessage.PPData. initDB is meant to run first, because writeDB and readDB use record 1 and the
     * SMS methods use record 2. The field gameStatus is a static status code that is shared across the
     * class, and several handlers check it.
     */


    /*
     * 游戏主面板
     */














    /**
     * Key releases reach the engine only while gameStatus is 7, and are dropped in every other
     * status.
     */
    public void keyReleased(int keyCode) {
        if (gameStatus == ST_PLAY) {
            this.engine.ctrlReleased();
        }
    }

    /**
     * The sort has to run before drawing so that lower drawLevel values are painted first and end
     * up underneath. Resetting max_obj to 0 afterwards empties the queue, so the next frame starts
     * from an empty list.
     */
    private void drawAll(Graphics g) {
        sort();
        for (int i = 0; i < Tools.max_obj; i++) {
            Tools.drawMe(g, Tools.drawObj[i]);
        }
        Tools.max_obj = 0;
    }

    /**
     * Insertion sort of the first max_obj entries of Tools.drawObj, keyed by Tools.drawLevel of
     * each object. The comparison is strict, so objects with equal levels keep the order they were
     * added in. For example, levels [2,1,1] sort to [1,1,2], and the two level-1 objects stay in
     * their original order.
     */
    private void sort() {
        int count = 0;
        for (int i = 1; i < Tools.max_obj; i++) {
            // if the element is smaller than its predecessor

            if (Tools.drawLevel[Tools.drawObj[i]] <
                    Tools.drawLevel[Tools.drawObj[i - 1]]) {
                // The out-of-place entry is held in temp while larger entries move one slot to the
                // right. The `--j >= 0` check comes first, so index -1 is never read.
                int temp = Tools.drawObj[i];
                int j = i - 1;
                do {
                    count++;
                    Tools.drawObj[j + 1] = Tools.drawObj[j];
                } while (--j >= 0 &&
                        Tools.drawLevel[temp] <
                                Tools.drawLevel[Tools.drawObj[j]]);
                // insert temp in proper place
                Tools.drawObj[j + 1] = temp;

            }
        }
    } // end sort()


    /**
     * Runs when the canvas becomes visible. Music is always stopped, even during the opening.
     */
    public void showNotify() {
        SoundPlayerUtil.stopAllMusic();
        if (gameStatus < 0) // 开场动画不能暂停
            return;

        // When the status is already 9, it is left alone, so a second notification cannot
        // overwrite the saved pauseStatus with 9. Status 126 is also left unchanged.
        if (gameStatus != ST_PAUSE && gameStatus != ST_PP) {
            pauseStatus = gameStatus;
            gameStatus = ST_PAUSE;
        }
    }

    /**
     * Runs when the canvas is hidden and uses the same logic as showNotify, so whichever
     * notification comes first sets the pause.
     */
    public void hideNotify() {
        SoundPlayerUtil.stopAllMusic();
        if (gameStatus < 0) // 开场动画不能暂停
            return;

        if (gameStatus != ST_PAUSE && gameStatus != ST_PP) {
            pauseStatus = gameStatus;
            gameStatus = ST_PAUSE;
        }
    }

    /**
     * Builds a w×h image with an alpha channel, where each pixel's alpha is its top byte divided
     * by division. division must not be zero, or the integer division throws ArithmeticException.
     */
    public static Image getFadeImage(int w, int h, int division) {
        int srcRgb[] = new int[w * h];
        for (int i = 0; i < srcRgb.length; i++) {
            srcRgb[i] = 0xff00ff;
            // The fill value 0xff00ff has a top byte of 0, so alpha is 0 here and stays 0 after
            // any nonzero division. Every pixel therefore comes out as 0x00ff00ff.
            int alpha = srcRgb[i] >>> 24;
            alpha = alpha / division;
            srcRgb[i] = alpha << 24 | (srcRgb[i] & 0x00ffffff);
        }
        return Image.createRGBImage(srcRgb, w, h, true);
    }

    RecordStore db;

    /**
     * Plays one frame of the opening, timed by the static frame counter index. Each case fires on
     * exactly one frame and sets up the role or roleopen before they move, so a state change takes
     * effect on the same frame it is set. For example, at index 1 the role gets speedX 6 starting
     * from the left edge of the view, and at index 156 roleopen's speedX is set to 0, which stops
     * the movement set at 150.
     */
    public void drawOpen(Graphics g) {//drawopen 图片处理主函数
        GameRole role = this.engine.role;
        GameRole roleopen = this.engine.roleopen;
        switch (index) {
            case 0:
                // Sets the view offset to 240 short of the map width. Frame 1 repeats this call,
                // so the role's x in that case is measured from the same offset.
                GameMap.setOff(GameMap.MapW - 240, 0);

                break;
            case 1:
                GameMap.setOff(GameMap.MapW - 240, 0);
                role.setDir((byte) 3);
                role.setStatus((byte) 20);
                role.teamID = 2;
                role.isHasBall = true;
                role.x = GameMap.setOffX;
                role.y = 103 + 80;
                role.speedX = 6;
                this.engine.ball.isShow = false;
                break;
            case 20:
                this.engine.role.setStatus((byte) 19);
                break;
            case 25:
                this.engine.role.setStatus((byte) 21);
                role.upPoint = 0;
                role.threePoint = 0;
                role.twoPoint = 0;
                break;
            case 50:
                role.isHasBall = true;
                this.engine.role.setStatus((byte) 21);
                break;
            case 75:
                role.isHasBall = true;
                this.engine.role.setStatus((byte) 21);
                break;
            case 110:
                this.engine.role.setStatus((byte) 13);
                break;
            case 150:
                roleopen.setDir((byte) 3);
                roleopen.setStatus((byte) 28);
                roleopen.teamID = 2;
                roleopen.isHasBall = true;
                roleopen.x = GameMap.setOffX;
                roleopen.y = 103 + 80;
                roleopen.speedX = 4;
                this.engine.ball.isShow = false;
                roleopen.skillTime = 12;
                break;
            case 156:
                roleopen.speedX = 0;
                break;
            case 162:
                roleopen.isHasBall = true;
                roleopen.setStatus((byte) 21);
                role.upPoint = 0;
                role.threePoint = 100;
                role.twoPoint = 100;
                break;
            case 197:
                roleopen.isHasBall = true;
                roleopen.setStatus((byte) 21);
                break;
            case 212:
                roleopen.isHasBall = true;
                roleopen.setStatus((byte) 21);
                break;
            case 240:
                roleopen.setStatus((byte) 34);
                roleopen.skillTime = 30;
                break;
            case 290:
                roleopen.setStatus((byte) 14);
                break;
            case 300:
                role.isLeft = false;
                GameEngine.hitEffectV.removeAllElements();
                this.engine.AddBlastEffectList(roleopen.x, roleopen.y, 9, 0, 0);//爆炸效果
                role.setStatus((byte) 30);//撞人状态
                role.skillTime = 10;
                break;
            case 310:
                GameEngine.hitEffectV.removeAllElements();
                roleopen.setStatus((byte) 26);
                roleopen.skillHurt = true;
                roleopen.hurtDir = false;
                break;
            case 320:
                role.setStatus((byte) 14);
                this.engine.ball.isShow = false;
                break;
            case 321:
                roleopen.x = -100;
                break;
            default:
                break;
        }
        // From frame 331 onward, an extra object is queued on every frame.
        if (index > 330) {
            Tools.addObject(Tools.IMG_OPEN, GameMap.setOffX + 120,
                    GameMap.setOffY + 50 + 160 - 50,
                    3, (byte) 0, 500);
        }
        role.move();
        roleopen.move();
        this.engine.ball.move();
        this.engine.ball.paint();
        role.drawRoleOpen();
        roleopen.drawRoleOpen();

        // drawCleanScreen runs on every frame in which either character still has a positive
        // skillTime. Cases 150, 240 and 300 set skillTime to 12, 30 and 10.
        if (role.skillTime > 0 || roleopen.skillTime > 0) {
            this.drawCleanScreen(g, 0);
        }
        if (!isend) {
            this.engine.drawEffect(g);
        }
        this.engine.map.drawCarCaseOpen(-10, 103 + 83);
        // index is advanced after the frame's actions. Because of this, the switch case numbers
        // match the number of frames already drawn.
        index++;
        Tools.addObject(Tools.TYPE_STRING,
                "VH by translator01",
                GameMap.setOffX + 120,
                GameMap.setOffY + 320 - 40,
                Graphics.HCENTER | Graphics.TOP, 0xff0000, 999);

        this.engine.screenShake();
        GameEngine.gameTimes++;
    }

    public void delDB() {
    }

    /**
     * Opens the store "kbz" and creates it if it does not exist. On failure the exception is only
     * printed, and db keeps its previous value.
     */
    private void openDB() {
        try {
            db = RecordStore.openRecordStore("kbz", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Serialises progress into record 1. The order of writes is the record layout, and readDB must
     * read the fields back in exactly this order. Record 1 must already exist, since setRecord
     * cannot create it; initDB adds it to an empty store.
     */
    public void writeDB() throws Exception {
        isSave = true;
        delDB();
        openDB();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        // isSave was set to true just above, so a saved record always begins with true.
        dos.writeBoolean(isSave);
        dos.write(roleItem);
        dos.write(headData[0]);
        dos.write(headData[1]);
        dos.write(this.engine.miniGame.levelData[0]);
        dos.write(this.engine.miniGame.levelData[1]);
        dos.write(teamData);
        dos.writeShort(roleIndex1);
        dos.writeShort(roleIndex2);
        dos.writeShort(GameEngine.match.gasSpeed);
        dos.writeBoolean(isShiWan);
        dos.writeShort(this.engine.money);

        dos.writeBoolean(isNewGame);
        dos.writeBoolean(isBuyPoint);
        dos.writeBoolean(isWin);
        // Each entry is written as one byte. For the int array rolePropStr, writeByte keeps only
        // the low 8 bits, so a value of 300 would read back as 44.
        for (int i = 0; i < chargeData.length; i++) {
            dos.writeByte(chargeData[i]);
        }

        for (int i = 0; i < rolePropStr.length; i++) {
            dos.writeByte(rolePropStr[i]);
        }

        // write(int) stores only the low byte. readDB reads it back with read(), which returns 0
        // to 255, so a value of -1 would come back as 255.
        dos.write(rightTeamIndex);

        byte d[] = baos.toByteArray();
        baos.close();
        dos.close();
        // Record 1 is replaced in full with the new bytes.
        db.setRecord(1, d, 0, d.length);

        db.closeRecordStore();
    }

    /**
     * Loads record 1 in the same field order that writeDB uses. It returns false if any exception
     * occurs, including when the record is missing or too short. Arrays, flags, money, chargeData
     * and rolePropStr are filled as they are read, while roleIndex1, roleIndex2, headData and
     * gasSpeed are assigned only at the end. A failure partway through therefore leaves the first
     * group partly overwritten and the second group unchanged.
     */
    public boolean readDB() {
        byte[][] headData;
        int i;
        this.openDB();
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(this.db.getRecord(1));
            DataInputStream dis = new DataInputStream(bais);
            this.isSave = dis.readBoolean();
            headData = new byte[2][4];
            // read(byte[]) fills at most the array's current length, so the record layout depends
            // on roleItem, levelData and teamData having the same sizes as when they were saved.
            dis.read(roleItem);
            dis.read(headData[0]);
            dis.read(headData[1]);
            dis.read(this.engine.miniGame.levelData[0]);
            dis.read(this.engine.miniGame.levelData[1]);
            dis.read(teamData);
            int roleIndex_1 = dis.readShort();
            int roleIndex_2 = dis.readShort();
            // gasSpeed was saved as a short and is cut to a byte here, so only values from -128 to
            // 127 survive a round trip.
            byte gasSpeed_ = (byte) dis.readShort();
            isShiWan = dis.readBoolean();
            this.engine.money = dis.readShort();

            isNewGame = dis.readBoolean();
            isBuyPoint = dis.readBoolean();
            isWin = dis.readBoolean();

            for (i = 0; i < chargeData.length; i++) {
                chargeData[i] = dis.readByte();
            }

            for (i = 0; i < rolePropStr.length; i++) {
                rolePropStr[i] = dis.readByte();
            }

            rightTeamIndex = dis.read();

            // These assignments store the values that were read into local variables. The headData
            // array read from the record replaces the field's array.
            MyGameCanvas.roleItem = roleItem;
            this.headData = headData;
            teamData = teamData;
            this.roleIndex1 = roleIndex_1;
            this.roleIndex2 = roleIndex_2;
            GameEngine.match.gasSpeed = gasSpeed_;
            bais.close();
            dis.close();
            this.db.closeRecordStore();
        } catch (Exception e) {
            // The store is closed before returning false, and any error from closing is ignored.
            try {
                this.db.closeRecordStore();
            } catch (Exception ie) {
            }

            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void closeDB() {
        try {
            db.closeRecordStore();
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    /**
     * When the store has no records, two are added in order. In a fresh store, RMS gives the first
     * added record ID 1 and the next ID 2, which are the IDs read by readDB and readSmsDB.
     */
    public void initDB() {
        openDB();
        try {
            // The store is closed whether or not records are added. Any exception is ignored.
            int count = db.getNumRecords();
            if (count < 1) {
                byte[] data = {0, 0, 0, 0};
                db.addRecord(data, 0, data.length);
                /* moneyBuy (a short, 0), then ppdata: the layout readSmsDB reads */
                byte[] sms = new byte[2 + MyMessage.PPData.length];
                System.arraycopy(MyMessage.PPData, 0, sms, 2, MyMessage.PPData.length);
                db.addRecord(sms, 0, sms.length);

            }
            db.closeRecordStore();
        } catch (Exception ex) {
        }
    }

    /**
     * Reads record 2 as a short for moneyBuy followed by the bytes of MyMessage.PPData, where
     * PPData's own length decides how many bytes are read. If record 2 does not exist, the current
     * PPData is added as a new record. closeDB always runs.
     */
    public void readSmsDB() {
        openDB();
        try {
            System.out.println("1111111111111111111111");
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(db.getRecord(2)));
            this.engine.moneyBuy = dis.readShort();
            System.out.println("????????????????????????????????????????????????");
            dis.read(MyMessage.PPData);
            for (int i = 0; i < MyMessage.PPData.length; i++) {
                System.out.println("readMyMessage.PPDatap" + "[i===" + i + "]" + MyMessage.PPData[i]);
            }
            dis.close();
        } catch (InvalidRecordIDException ex) {
            /* ppdata */
            try {
                // This adds only the raw PPData bytes, without a leading moneyBuy short.
                db.addRecord(MyMessage.PPData, 0, MyMessage.PPData.length);
            } catch (RecordStoreException ex1) {
                System.out.println("readSmsDB addRecord error!");
            }

        } catch (Exception ex1) {
        } finally {
            closeDB();
        }
    }

    /**
     * Writes record 2 in the layout that readSmsDB expects: moneyBuy as a short, followed by
     * PPData. If the record is missing, setRecord throws and the same bytes are added instead.
     * closeDB runs in every case.
     */
    public void writeSmsDB() {
        openDB();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {

            dos.writeShort(this.engine.moneyBuy);
            dos.write(MyMessage.PPData);
            for (int i = 0; i < MyMessage.PPData.length; i++) {
                System.out.println("writeMyMessage.PPDatap" + "[i===" + i + "]" + MyMessage.PPData[i]);
            }
            byte d[] = baos.toByteArray();
            db.setRecord(2, d, 0, d.length);
            baos.close();
            dos.close();
        } catch (InvalidRecordIDException ex) {
            try {
                db.addRecord(baos.toByteArray(), 0, baos.size());
            } catch (RecordStoreException ex1) {
                System.out.println("writeSmsDB addRecord error!");
            }
        } catch (Exception ex1) {
        } finally {
            closeDB();
        }
    }




    // 选择购买
    static byte chargePoint = 0;


    /**
     * Starts a new save. Player stats are set to fixed defaults only when MyMessage.PPData[1] is
     * 0. Progress arrays and levels are then cleared, and the chosen character indexes are
     * recorded. Starting money is 200 plus moneyBuy, so a moneyBuy of 50 gives 250.
     */
    public void initNewGame(int r1, int r2) {
        System.out.println("Kh\u1edfi\u00a0t\u1ea1o\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0m\u1edbi\u00a0kh\u1edfi\u00a0t\u1ea1o\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0m\u1edbi\u00a0kh\u1edfi\u00a0t\u1ea1o\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0m\u1edbi\u00a0kh\u1edfi\u00a0t\u1ea1o\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0m\u1edbi");

        // PPData[1] 为 0 时使用默认属性
        if (MyMessage.PPData[1] == 0) {
            this.engine.match.players[0].twoPoint = 90;
            this.engine.match.players[0].upPoint = 50;
            this.engine.match.players[0].strength = 1;
            ((GameInterface) this.engine.match.players[0]).speedX = 10;
            this.engine.match.players[0].threePoint = 80;

            this.engine.match.players[1].twoPoint = 90;
            this.engine.match.players[1].upPoint = 50;
            this.engine.match.players[1].strength = 1;
            ((GameInterface) this.engine.match.players[1]).speedX = 10;
            this.engine.match.players[1].threePoint = 80;
        }

        rightTeamIndex = 1;
        // These fresh arrays have the lengths that writeDB and readDB expect, and levelData gets
        // two rows of six.
        roleItem = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        teamData = new byte[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        this.engine.miniGame.levelData =
                new byte[][]{{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}};
        roleIndex1 = r1;
        roleIndex2 = r2;
        this.engine.money = 200 + this.engine.moneyBuy;

        this.engine.match.gasSpeed = 4;
    }

    /**
     * Each stat is the base value from roleData plus a levelData[0] entry times a weight. The
     * weights are ×1 for speedX, ×8 for threePoint, ×9 for twoPoint and ×5 for upPoint; strength,
     * where lower is better, loses 3 a level, as MiniGame.raiseStats takes it. For example,
     * character 2 with levelData[0][3]=1 gets twoPoint 60+9=69. Both players read row 0 of
     * levelData.
     */
    public void initRole() // 初始化人物
    {
        // The (byte) cast wraps sums above 127. For example, threePoint 60 with level 9 gives
        // 60+72=132, which becomes -124.
        this.engine.match.players[0].twoPoint =
                (byte) (roleData[roleIndex1][0] +
                        this.engine.miniGame.levelData[0][3] * 9);
        this.engine.match.players[0].upPoint =
                (byte) (roleData[roleIndex1][1] +
                        this.engine.miniGame.levelData[0][4] * 5);
        this.engine.match.players[0].strength =
                (byte) (roleData[roleIndex1][2] -
                        this.engine.miniGame.levelData[0][2] * 3);
        this.engine.match.players[0].speedX = (byte) (roleData[roleIndex1][3] +
                this.engine.miniGame.levelData[0][0] * 1);
        this.engine.match.players[0].speedY = (byte) (this.engine.match.players[0].speedX - 1);
        // speedY is always one less than the speedX computed just above, so speedX has to be set
        // first.
        this.engine.match.players[0].threePoint = (byte) (roleData[roleIndex1][4] +
                this.engine.miniGame.levelData[0][1] * 8);

        this.engine.match.players[1].twoPoint = (byte) (roleData[roleIndex2][0] +
                this.engine.miniGame.levelData[0][3] * 9);
        this.engine.match.players[1].upPoint = (byte) (roleData[roleIndex2][1] +
                this.engine.miniGame.levelData[0][4] * 5);
        this.engine.match.players[1].strength = (byte) (roleData[roleIndex2][2] -
                this.engine.miniGame.levelData[0][2] * 3);
        this.engine.match.players[1].speedX = (byte) (roleData[roleIndex2][3] +
                this.engine.miniGame.levelData[0][0] * 1);
        this.engine.match.players[1].threePoint = (byte) (roleData[roleIndex2][4] +
                this.engine.miniGame.levelData[0][1] * 8);
        this.engine.match.players[1].speedY = (byte) (this.engine.match.players[1].speedX - 1);

        // The loop runs over the player's headData length, which must not exceed the four bytes in
        // each headData row.
        for (int i = 0; i < this.engine.match.players[0].headData.length; i++) {
            this.engine.match.players[0].headData[i] = headData[0][i];
        }
        for (int i = 0; i < this.engine.match.players[1].headData.length; i++) {
            this.engine.match.players[1].headData[i] = headData[1][i];
        }
    }

    // 是否购买充值点
    boolean isBuyPoint = false; // 购买点券



    final public static byte CHARGE_开通游戏 = 0;
    final public static byte CHARGE_购买道具权限 = 1;
    final public static byte CHARGE_开通游戏2 = 2;
    final public static byte CHARGE_购买点卷 = 3;
    final public static byte CHARGE_人物属性 = 4;

    final static int CharacterNumber = 12; // 总数


    /*
     * Handles the purchase screens and paged text of a game canvas. initChargePoint marks the chosen
     * item in chargeData, may boost role stats, and moves to a new screen through setST.
     * chargePointEnd_2 moves to a screen for the same chargePoint without recording anything.
     * drawPagedText splits text into 12-character rows with getSubsection and queues one seven-row
     * page through Tools.addObject.
     */
















	// 充值点处理
	public void initChargePoint() {
		isNewGame = false;
		isKey = false;
		switch (chargePoint) {
		case 0:
			chargeData[0] = 1;
			// Case 0 rewrites chargePoint to 2, so a later chargePointEnd_2 treats it as item 2;
			// both cases lead to state 29 there.
			chargePoint = 2;
			setST(ST_CHARGEPOINT);
			break;
		case 1:
			chargeData[1] = 1;
			setST(ST_PLAY);
			break;
		case 2:
			chargeData[2] = 1;
			// For item 2 the next screen depends on m_index_bak; any value other than 0, 1 or 2
			// leaves the state unchanged.
			switch (m_index_bak) {
			case 0:
				setST(ST_ISSHOP);
				break;
			case 1:
				isFriend = true;
				System.out.println("Sau\u00a0khi\u00a0m\u1edf\u00a0kh\u00f3a\u00a0\u0111\u1ea5u\u00a0giao"
						+ "\u00a0h\u1eefu\u00a0v\u00e0o\u00a0l\u1ef1a\u00a0ch\u1ecdn\u00a0\u0111\u1ed9i\u00a0b\u00f3ng\u00a0qu\u1ed1c\u00a0gia");
				setST(ST_FIGHTCHOOSE);
				break;
			case 2:
				setST(ST_MINIGAMECHOOSE);
				break;
			}
			break;
		case 3:
			chargeData[3] = 1;
			setST(ST_SHOP);
			isBuyPoint = true;
			break;
		case 4:
			if (rolePropStr[roleIndexProp] == -1) {
				// 标记该角色已充值属性
				rolePropStr[roleIndexProp] = 1;
			}
			// 购买完毕，设置角色属性
			roleData[roleIndexProp][0] = 90; // 二分值
			roleData[roleIndexProp][1] = 50;
			roleData[roleIndexProp][2] = 1; // 力量值
			roleData[roleIndexProp][3] = 10;// 速度值
			roleData[roleIndexProp][4] = 80;// 三分值

			System.out.println("00:" + (m_index_bak2 == 0 ? 0 : 1));
			// Player slot 0 is used when m_index_bak2 is 0, and slot 1 for any other value; every
			// stat from the boosted row goes to that slot.
			Match.players[m_index_bak2 == 0 ? 0 : 1].twoPoint = roleData[roleIndexProp][0];
			Match.players[m_index_bak2 == 0 ? 0 : 1].upPoint = roleData[roleIndexProp][1];
			Match.players[m_index_bak2 == 0 ? 0 : 1].strength = roleData[roleIndexProp][2];
			((GameInterface) Match.players[m_index_bak2 == 0 ? 0 : 1]).speedX = roleData[roleIndexProp][3];
			Match.players[m_index_bak2 == 0 ? 0 : 1].threePoint = roleData[roleIndexProp][4];
			setST(ST_ROLELIST);
			break;
		}

	}

	// 充值点处理结束
	public void chargePointEnd_2() {
		switch (chargePoint) {
		case 0:
		case 2:
			setST(ST_UI);
			break;
		case 1:
			setST(ST_PLAY);
			break;
		case 3:
			setST(ST_SHOP);
			break;
		case 4:
			setST(ST_ROLELIST);
			break;
		}
		isKey = false;
	}

	/**
	 * 将字符串按每行12个字符分行
	 * 
	 * @param content
	 *            显示内容
	 * @return 分行后的字符串
	 */
	public static Vector getSubsection(String content) {
		Vector tmp = null;
		int CAN_ROW_NUMBER = 12;
		tmp = new Vector(); // 分为新的行
		// A 30-character string yields rows of 12, 12 and 6 characters, and an empty string yields
		// an empty Vector.
		while (!content.equals("")) {
			int len = content.length();
			// 剩余字符串超过一行时截取一行
			if (len > CAN_ROW_NUMBER) {
				tmp.addElement(content.substring(0, CAN_ROW_NUMBER));
				content = content.substring(CAN_ROW_NUMBER);
			} else {
				tmp.addElement(content);
				content = ""; // 剩余字符串不足一行，直接放入
			}
		}
		return tmp;
	}

	/**
	 * 分页显示文字，每页7行
	 * 
	 * @param str
	 *            显示的内容
	 */
	private static void drawPagedText(String str) {
		int ROW_NUMBER = 7;
		int CHAR_WIDTH = 12;
		// The nested integer divisions equal length minus one over 84 characters per page, plus
		// one: 100 characters give 14/12+1 = 2 pages, and an empty string gives 1.
		pag = ((str.length() - 1) / ROW_NUMBER) / CHAR_WIDTH + 1;
		if (pagIndex >= pag || pagIndex < 0) {
			// 页码循环
			pagIndex = (pagIndex + pag) % pag;
		}
		int start = pagIndex * ROW_NUMBER;
		int i = 0;
		Vector text = getSubsection(str);
		// 绘制当前页文字
		while (i < ROW_NUMBER && start + i < text.size()) {
			Tools.addObject(Tools.TYPE_STRING, (String) text.elementAt(start + i),
					10 + GameMap.setOffX, 30 + GameMap.setOffY + i * 35, 36,
					0xf0f0ff, 111);
			i++;
		}
		text = null;
		// 不是第一页时显示向前翻页标记
		if (pagIndex != 0) {
			Tools.addObject(Tools.TYPE_STRING, "<<", 119 + GameMap.setOffX, 270
					+ GameMap.setOffY, 17, 0xf0f0ff, 111);
		}
		if (pagIndex != pag - 1) {
			Tools.addObject(Tools.TYPE_STRING, ">>", 121 + GameMap.setOffX, 270
					+ GameMap.setOffY, 17, 0xf0f0ff, 111);
		}
	}

	/**
	 * @param ok
	 *            确定文字
	 * @param cancel
	 *            取消文字
	 */
	public void drawYesNo(String ok, String cancel) {
		// 左下角
		int SCREEN_WIDTH = 240;
		int SCREEN_HEIGHT = 320;
		// Labels sit 5 pixels in from the left and right edges of a 240 by 320 screen, shifted by
		// the map offsets.
		if (ok != "") {
			Tools.addObject(Tools.IMG_AUDIENCE2, ok, GameMap.setOffX + 5, GameMap.setOffY
					+ SCREEN_HEIGHT - 2, 36, 0xFFFFFF, 5000);
		}
		// 右下角
		if (cancel != "") {
			Tools.addObject(Tools.IMG_AUDIENCE2, cancel, GameMap.setOffX + SCREEN_WIDTH
					- 5, GameMap.setOffY + SCREEN_HEIGHT - 2, 40, 0xFFFFFF,
					5000);
		}
	}

	/**
	 * 清除已加载的图片
	 */
	public void removeImages() {
		Tools.removeImage(Tools.IMG_SKILL1EFF);
		Tools.removeImage(Tools.IMG_SKILL4EFF);
		Tools.removeImage(Tools.IMG_SKILLEFF4);
		Tools.removeImage(Tools.IMG_HITEFF);
		Tools.removeImage(Tools.IMG_OPEN);
		Tools.removeImage(Tools.IMG_WALL);
		Tools.removeImage(Tools.IMG_CARCASE);
		Tools.removeImage(Tools.IMG_BASKET);
		Tools.removeImage(Tools.IMG_ROLE2);
		Tools.removeImage(Tools.IMG_PICTRUE4);
		Tools.removeImage(Tools.IMG_BU);
	}
}
