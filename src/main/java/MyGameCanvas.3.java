/*
 * Draws a game's menu screens on a 240 by 320 area: a main menu, a shorter four-entry menu, a
 * selection screen for one player, a scrolling text line and a closing screen. Every sprite and
 * string is handed to Tools.addObject rather than drawn on the Graphics directly. Each draw method
 * runs once per frame, and the static counter index advances on most calls to drive blinking and
 * looping animations. Both menus share m_index, isMenuEff, menuEffIndex and tempMenuIndex. When
 * menuIsOver is set, the next frame runs the current entry's action once and then resets the
 * selection.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MyGameCanvas extends Canvas{
	/**
	 * Copied into GameEngine.gameRank when the first main-menu entry is confirmed.
	 */
	public static byte startRank=0;
	/**
	 * Used both to measure the scrolling text and as the font for the closing message.
	 */
	protected static final Font FONT_SMALL=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
	static byte lastStatus=-3;
	/**
	 * Shared frame counter; several draw methods increment it, so its value on entry to any one
	 * method depends on what ran before it in the frame.
	 */
	static int index=0;
	/**
	 * Selected entry in the current menu, or the selected option row on the selection screen; it
	 * is reset to 0 after a menu action runs.
	 */
	static int m_index=0;
	static MyMessage msg;
	static long playTime;
	static boolean toSend=false;
	
	public static boolean menuIsOver=false;
	GameEngine engine;
	static SoundPlayerUtil soundPlayer=new SoundPlayerUtil();
	boolean isKeyLeft;
	boolean isKeyRight;
	/**
	 * The scroll starts at x 240, the right edge of the 240-pixel-wide area that drawCleanScreen
	 * fills.
	 */
	static int introX=240;
	static int introY=265;
	boolean isMenuEff;
	boolean isMiniGame;
	boolean isFriend=false;
	
	static boolean isWin=false;
	int nameIndex;
	
	boolean isSave=false;	
	
	
	// scrolls the text to the left and restarts it once it has left the screen
	public static void drawIntro(String str){
		// Three extra character widths are added so the text has fully left the screen before
		// restarting. For example, a 7-character string with a 12-pixel glyph gives strWidth 120,
		// so from 240 at 4 pixels per call it restarts on the 91st call.
		int strLen=str.length()+3;
		int strWidth=FONT_SMALL.charWidth('字')*strLen;
		Tools.addObject((byte) 4, str,introX,introY,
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
		Tools.addObject((byte) 4, str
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
		Tools.addObject((byte) 4, str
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
			
			Tools.addObject(57, dx+120-5-30,dy+47-10,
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
			Tools.addObject(57, dx+120-5-30,dy+47-10,
					0,0+ 0*17, 61, 13, 17, (byte) 0,50);
		}
		// nameIndex chooses both the text in introduce and the 13-pixel row of clip 56 drawn
		// below.
		drawIntro(introduce[nameIndex]);

			String[] choosestr={"Tên","Kiểu\u00a0tóc","Lông\u00a0mày","Mắt","Miệng"};
			for(int i=0;i<choosestr.length;i++){
				Tools.addObject(78, dx+27,dy+62+i*20,
						0,i*14, 34, 14, 20, (byte) 0,50);
			}
			// Arrows are placed 20 pixels apart per row, so m_index picks one of the five rows.
			// The left and right arrow each use their pressed frame (offset 13) for a single
			// frame, because the flags are cleared just below.
			Tools.addObject(18, dx+27-17,dy+62+1+m_index*20,
					0,isKeyLeft?13:0, 13, 12, 20, (byte) 0,50);
			Tools.addObject(18, dx+27+39,dy+1+62+m_index*20,
					0,isKeyRight?13:0, 13, 12, 20, (byte) 1,50);
			if(isKeyLeft){
				isKeyLeft=false;
			}
			if(isKeyRight){
				isKeyRight=false;
			}
			Tools.addObject(56, dx+134,dy+79,
					0,13*nameIndex, 37, 13, 17, (byte) 0,50);
				index++;
		
	}
	
	private void drawMenubg2(Graphics g,int dx,int dy){
		Tools.addObject(53, dx+134,dy+126, 20, (byte) 0, 21);
	}
	public void drawBg(int dx,int dy,int z){
		Tools.addObject(52,dx, dy, 20, (byte) 0, z);
		byte[][] choseMenuClip={{0,0,14,16},{15,0,14,16},{30,0,14,16},{45,0,14,16},
				{0,17,14,16},{15,17,14,16},{30,17,14,16},{45,17,14,16}};
		// The clip row is index%4. The right-hand sprite cycles through the four top-row clips and
		// the left one through the four lower-row clips.
		for (int k=0;k<4;k++){
			Tools.addObject(19,dx+240-20, dy+320-17,
					choseMenuClip[index%4],20,(byte)0, z+10);
			Tools.addObject(19,dx+10, dy+320-17,
					choseMenuClip[4+index%4],20,(byte)0, z+10);
		}
		index++;
	}
	void drawMenubg(Graphics g,int dx,int dy){
		Tools.addObject(52, dx,dy, 
				0,0, 240, 100,20, (byte) 0, 18);
		Tools.addObject(52, dx,dy+150+50, 
				0,200 , 240, 60,20, (byte) 0, 18);
		Tools.addObject(52, dx+95+30,dy, 
				125,0, 240, 320,20, (byte) 0, 18);
		Tools.addObject(52, dx,dy,20, (byte) 0, 1);
		Tools.addObject(54, dx+88+30,dy+58+50,
				20, (byte) 0, 20);
		Tools.addObject(54, dx+88+47+30,dy+58+50,
				0, 0,47, 92, 20, (byte) 1,20);
		byte[][] choseMenuClip={{0,0,14,16},{15,0,14,16},{30,0,14,16},{45,0,14,16},
				{0,17,14,16},{15,17,14,16},{30,17,14,16},{45,17,14,16}};
		for (int k=0;k<4;k++){
			Tools.addObject(19,dx+240-20, dy+320-17,
					choseMenuClip[index%4],20,(byte)0, 20);
			Tools.addObject(19,dx+10, dy+320-17,
					choseMenuClip[4+index%4],20,(byte)0, 20);
		}
		index++;
	}

	
	private void drawQiut(Graphics g){
		GameMap.setOff(0,0);
		g.setFont(FONT_SMALL);
		String[] strQiut={"Cảm\u00a0ơn\u00a0đã\u00a0sử\u00a0dụng!"};
		for(int k=0;k<strQiut.length;k++){
			
			Tools.addObject((byte) 4, strQiut[k],
				120,160,Graphics.TOP|Graphics.HCENTER,0xffffff,1);
		}
		// Quitting happens on the call that takes the shared index past 7. Starting from 0, the
		// message is shown for eight calls; a larger starting value shortens this.
		if(++index>7){
			GameMIDlet.quitApp();
		}
	}
	/**
	 * Scroll animation step, counted up to maxMenuEffIndex (5) while isMenuEff is set.
	 */
	static int menuEffIndex=0;
	/**
	 * Target selection that m_index takes once the scroll animation finishes.
	 */
	static int tempMenuIndex;
	/**
	 * Sign of the scroll; it multiplies every vertical offset, so the entries slide up or down.
	 */
	int menuEffDir;
	
	String[] menuStr={"Trò\u00a0chơi\u00a0mới","Tải\u00a0dữ\u00a0liệu","Hướng\u00a0dẫn\u00a0chơi",
			"Trò\u00a0chơi\u00a0khác","Giới\u00a0thiệu","Trợ\u00a0giúp","Thoát"};
	public void drawMenu(Graphics g,int dx,int dy,boolean isMidMenu){
		// charnum%3 loops through three 13-pixel frames of clip 8, one step per call.
		Tools.addObject(8, 5,152,
				13*(charnum%3),0, 13, 13, 36, (byte) 0,16);
		charnum++;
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
		
		Tools.addObject(52, GameMap.setOffX,GameMap.setOffY, 
				0,0, 240, 100,20, (byte) 0, 18);
		Tools.addObject(52, GameMap.setOffX,GameMap.setOffY+150+50, 
				0,200, 240, 60,20, (byte) 0, 18);
		Tools.addObject(52, GameMap.setOffX+95+30,GameMap.setOffY, 
				125,0, 240, 320,20, (byte) 0, 18);
		Tools.addObject(52, GameMap.setOffX,GameMap.setOffY, 20, (byte) 0, 1);
		Tools.addObject(54, GameMap.setOffX+88+30,GameMap.setOffY+58+50,
				20, (byte) 0, 20);
		Tools.addObject(54, GameMap.setOffX+88+47+30,GameMap.setOffY+58+50,
				0, 0, 47, 92, 20, (byte) 1, 20);
		byte[][] choseMenuClip={{0,0,14,16},{15,0,14,16},{30,0,14,16},{45,0,14,16},
				{0,17,14,16},{15,17,14,16},{30,17,14,16},{45,17,14,16}};
		for (int k=0;k<4;k++){
			Tools.addObject(19,GameMap.setOffX+10, GameMap.setOffY+320-17,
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
				playTime=System.currentTimeMillis();
				GameEngine.gameRank=startRank;
				engine.role.setStatus((byte) 20);
				engine.role.isHasBall=true;
				// The next state is 37 when isSave is set, otherwise 27.
				if(isSave){
					setST((byte) 37);
				}else{
					setST((byte) 27);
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
						setST((byte) 27);
					}
				}else{
					setInfo("Không\u00a0có\u00a0tệp\u00a0lưu！",1);
				}
				
			break;
			case 2:
				setST((byte) 33);
			break;
			case 3:
				GameMIDlet.instance.download();
			break;
			case 4:
				setST((byte) 6);
			break;
			case 5:
				setST((byte) 5);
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
				setST((byte) -50);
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
				if(lastStatus==3){
					System.out.println("midmenu");
					soundPlayer.stopAllMusic();
					playMusic();
					setST((byte) 7);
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
				setST((byte) 45);
			break;
			case 2:
				setST((byte) 6);
			break;
			case 3:
				setST((byte) 5);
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
		Tools.addObject(17, dx-10,dy,0,(index)*17, 
				86, 17,20, (byte) 0,16);
		Tools.addObject(55, dx+12,dy+8,
				0,type, 62, 15,20, (byte) 0,15);
	}
	int charnum=0;
	
	
	
	int effIndex;
	int effX,effY;
	public void drawCleanScreen(Graphics g,int c){
		g.setColor(c);
		// Fills the full 240 by 320 area at the current map offset, so it covers the view even
		// after GameMap.setOff has moved it.
		g.fillRect(GameMap.setOffX, GameMap.setOffY, 240, 320);
		
	}



}
