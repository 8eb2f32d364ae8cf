/*
 * Runs six training mini games: init(type, level) prepares one, paint(type, g) is called every
 * frame to advance and draw it, and ctrl(keyCode, type) sends key presses to the matching handler.
 * All games share curStatus, which goes from READY to PLAY and ends in END on a loss or PASS on a
 * win. Several fields are shared and reused with a different meaning per game, among them index,
 * time, speedX, x, y, x1, y1 and isLeft. After a game ends, the tail of paint shows the talk box.
 * On the first PASS frame, levelUp records the pass in levelData and, when enough passes add up,
 * raiseStats changes player stats in Match.players.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MiniGame {
	GameEngine engine;
	int type;
	/**
	 * Arrow rows for the dance game, rebuilt by every initDance call. Each entry is a direction
	 * from 0 to 3, and pressed arrows get 4 added in place. The direction therefore always
	 * survives as value % 4, while the size of the value shows how far an arrow has gone: 0–3
	 * pending, 4–7 just hit, 8–11 shown as hit.
	 */
	byte[][] danceData;

	/** Các trạng thái của mini game */
	static final byte MINIGAME_READY = 0;
	/**
	 * paint and ctrl test curStatus against these values. END and PASS both show the talk box, but
	 * only PASS calls levelUp and, for the full match, adds money.
	 */
	static final byte MINIGAME_PLAY = 2;
	static final byte MINIGAME_END = 3;
	static final byte MINIGAME_PASS = 4;

	/** Các loại mini game */
	static final byte MINIGAME_DANCE = 0;
	static final byte MINIGAME_ROTATEBALL = 1;
	static final byte MINIGAME_PK = 2;
	static final byte MINIGAME_THROWBALL = 3;
	static final byte MINIGAME_QUESTION = 4;
	/**
	 * The six type values 0–5 also index the six columns of each levelData row and act as the
	 * offsets in the talk ids that levelUp and paint pass to toTalkStatus.
	 */
	static final byte MINIGAME_COMPLETE = 5;

	/**
	 * Stores the engine only; init must run before paint or ctrl so that the per-game fields and
	 * curStatus hold values.
	 */
	public MiniGame(GameEngine eg) {
		engine = eg;
	}

	/** Cấp độ (hàng 0) và số lần vượt qua (hàng 1) của từng mini game */
	byte[][] levelData = { { 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 } };

	/** Trạng thái hiện tại của trò chơi */
	int curStatus;

	/**
	 * Every game starts in READY with index at 0. The game-specific init then runs, and the games
	 * that need no countdown (PK, throw ball, question) switch curStatus to PLAY themselves.
	 */
	public void init(int type, int level) {
		endX = 120;
		// drawEnd(byte) slides endY down 10 per call from here, so it starts just above the screen
		// top.
		endY = GameMap.setOffY - 10;

		// paint runs its END and PASS first-frame work only while index is 0, so index must start
		// at 0 even for games that later set curStatus directly instead of through setStatus.
		index = 0;
		curStatus = MiniGame.MINIGAME_READY;
		
		// Types that start immediately override it with MINIGAME_PLAY in their init.
		switch (type) {
		case MiniGame.MINIGAME_DANCE:
			// The dance and throw games show engine.role, so it takes the head graphics of the
			// first match player before that game's own init runs.
			engine.role.headData = Match.players[0].headData;
			initDance(level);
			break;

		case MiniGame.MINIGAME_ROTATEBALL:
			initRotateBall(level);
			break;

		case MiniGame.MINIGAME_PK:
			initMatch(level);
			engine.ball.isShow = false;
			break;

		case MiniGame.MINIGAME_THROWBALL:
			engine.role.headData = Match.players[0].headData;
			initThrowBall(level);
			break;

		case MiniGame.MINIGAME_QUESTION:
			initQuestion(level);
			// drawQuestion subtracts speedX from time each frame. Setting it after initQuestion
			// makes the question clock drop by one per frame, whatever speedX the last game left
			// behind.
			speedX = 1;
			break;
		
		case MiniGame.MINIGAME_COMPLETE:
			// The mini game level is turned into the match argument as level * 3 + 1, giving 1, 4
			// or 7 for levels 0, 1 and 2.
			GameEngine.match.init(Match.leftTeamNum, level * 3 + 1,
					true);

			// ctrlComplete only allows the match to end once matchTime has counted down from this
			// 1200 to zero or below.
			Match.matchTime = 20 * 60;
			break;

		default:
			break;
		}
	}

	// Khởi tạo mini game nhảy múa
	public void initDance(int level) {
		// Higher levels make the arrow ball faster and give fewer lives, while the time stays at
		// 600. A level outside 0–2 keeps the speed, time and life left from before.
		switch (level) {
		case 0:
			danceSpeed = 2;
			time = 10 * 60;
			life = 3;
			break;

		case 1:
			danceSpeed = 3;
			time = 10 * 60;
			life = 2;
			break;

		case 2:
			danceSpeed = 4;
			life = 1;
			time = 10 * 60;
			break;

		}

		// The box image is loaded here so drawDancing can draw it from the first frame.
		Tools.getImage(Tools.IMG_DANCEBOX);

		/** Khởi tạo */
		curStatus = MiniGame.MINIGAME_READY;

		/** Mảng lưu các tổ hợp múa */
		danceData = new byte[][] {
				{ 0, 0, 0, 1, 2, 3 },
				{ 3, 1, 2, 1, 2 },
				{ 2, 3, 1, 2, 1 },
				{ 1, 1, 2, 1, 2 },
				{ 0, 0, 0, 1, 2 },
				{ 0, 2, 3, 3, 2, 1 },
				{ 0, 0, 0, 1, 2, 3 },
				{ 3, 1, 2, 1, 2 },
				{ 2, 3, 1, 2, 1 },
				{ 1, 1, 2, 1, 2 },
				{ 0, 0, 0, 1, 2 },
				{ 0, 2, 3, 3, 2, 1 },
				{ 0, 0, 0, 1, 2, 3 },
				{ 3, 1, 2, 1, 2 },
				{ 2, 3, 1, 2, 1 },
				{ 1, 1, 2, 1, 2 },
				{ 0, 0, 0, 1, 2 },
				{ 0, 2, 3, 3, 2, 1 },
				{ 0, 0, 0, 1, 2, 3 },
				{ 3, 1, 2, 1, 2 },
				{ 2, 3, 1, 2, 1 },
				{ 1, 1, 2, 1, 2 },
				{ 0, 0, 0, 1, 2 },
				{ 0, 2, 3, 3, 2, 1 },
				{ 0, 0, 0, 1, 2, 3 },
				{ 3, 1, 2, 1, 2 },
				{ 2, 3, 1, 2, 1 },
				{ 1, 1, 2, 1, 2 },
				{ 0, 0, 0, 1, 2 },
				{ 0, 2, 3, 3, 2, 1 },
				{ 0, 0, 0, 1, 2, 3 },
				{ 3, 1, 2, 1, 2 },
				{ 2, 3, 1, 2, 1 },
				{ 1, 1, 2, 1, 2 },
				{ 0, 0, 0, 1, 2 },
				{ 0, 2, 3, 3, 2, 1 },
				{ 0, 0, 0, 1, 2, 3 },
				{ 3, 1, 2, 1, 2 },
				{ 2, 3, 1, 2, 1 },
				{ 1, 1, 2, 1, 2 },
				{ 0, 0, 0, 1, 2 },
				{ 0, 2, 3, 3, 2, 1 },
				{ 0, 0, 0, 1, 2, 3 },
				{ 3, 1, 2, 1, 2 },
				{ 2, 3, 1, 2, 1 },
				{ 1, 1, 2, 1, 2 },
				{ 0, 0, 0, 1, 2 },
				{ 0, 2, 3, 3, 2, 1 } };

		// Every arrow row starts with the ball 100 px from the box and with no arrow pressed.
		danceMaxTime = 100;
		danceTime = 100;
		danceCurIndex = 0;
		danceIndex = 0;

		// Puts the view on the bottom-right 240×320 area of the map. The role position below is
		// computed from this offset, even though paint later moves the view to the top of the map.
		engine.map.setOff(engine.map.MapW - 240, engine.map.MapH - 320);
		engine.role.isHasBall = false;
		engine.role.curStatus = 19;
		engine.role.nextStatus = 19;
		engine.role.index = 0;
		engine.role.isHasBall = true;
		// Dance game shows only engine.role, so the separate ball sprite is hidden.
		engine.ball.isShow = false;

		engine.role.x = engine.map.setOffX + 100;
		// The role stands 100 px right of and 250 px below the view offset set above.
		engine.role.y = engine.map.setOffY + 320 - 100 + 30;

	}

	/** Thời gian tối đa  */
	int danceMaxTime = 100;
	/** Thời gian hiện tại */
	int danceTime = 100;
	/** Vận tốc nhảy múa */
	int danceSpeed = 2;
	/** Vị trí kịch bản */
	int	danceCurIndex = 0;
	/** Vị trí kịch bản đang thực hiện */
	int danceIndex = 0;

	/** Vị trí vẽ */
	int x;
	int y;
	/** Số mạng còn lại */
	int life = 3;

	/** Vị trí vẽ của text end */
	int endX;
	int endY;
	
	/** Vẽ số mạng còn lại */
	public void drawLife(int x, int y){
		// Draws one ball icon per remaining life, spaced 12 px apart. When life is zero or below,
		// no icon is drawn.
		for(int i = 0; i < life; i++){
			Tools.addObject(Tools.IMG_DANCEBALL, x + i * 12, y, 20, (byte) 0, 300);
		}
	}
	
	/** Vẽ mini game hiện tại */
	public void paint(int type, Graphics g) {
		// Called each frame, paint advances the game state as well as drawing it: timers drop,
		// moves run and status changes happen inside these branches. The shared END/PASS tail
		// after the switch then runs for every type.
		switch (type) {
		case MiniGame.MINIGAME_DANCE:
			switch (curStatus) {
			case MiniGame.MINIGAME_READY:
				// The dance view stays on the top-right screen of the map while the countdown
				// before play runs.
				engine.map.setOff(engine.map.MapW - 240, 0);
				drawDancing(engine.map.setOffX + 40,
						engine.map.setOffY + 220);

				// READY lasts until the canvas reports ST_PLAY. The dance timer and arrow ball
				// stay still until then, because drawDancing moves the ball only in ST_PLAY.
				if (MyGameCanvas.gameStatus == MyGameCanvas.ST_PLAY) {
					curStatus = MiniGame.MINIGAME_PLAY;
				}
	
				drawLife(engine.map.setOffX + 10, engine.map.setOffY + 320 - 20);
				// The role and ball keep animating during READY so the scene is live before play
				// starts.
				engine.role.move();
				engine.ball.move();
				engine.role.paint();
				engine.ball.paint();
				engine.map.setMap();
				break;

			case MiniGame.MINIGAME_PLAY:
				engine.map.setOff(engine.map.MapW - 240, 0);

				// time stops at zero instead of going negative, and the pass check below uses it.
				// Level 0 starts at 600, so a run that never loses its last life passes after 600
				// play frames.
				if (time > 0) {
					time--;
				}
				Match.drawMatchTime(engine.map.setOffX + 120,
						engine.map.setOffY + 2, time);

				drawDancing(engine.map.setOffX + 40,
						engine.map.setOffY + 220);

				// The game ends only after life goes below zero. With three lives it takes a
				// fourth missed row: 3, 2, 1, 0, then -1. In that same frame the END tail below
				// also calls toTalkStatus(type) while index is still 0.
				if (life < 0) {
					curStatus = MiniGame.MINIGAME_END;
					engine.canvas.toTalkStatus(1);
				}
				drawLife(engine.map.setOffX + 10, engine.map.setOffY + 320 - 20);
				// PASS is tested after END, so if both conditions hold in one frame the PASS state
				// is the one kept.
				if (time < 1) {
					curStatus = MiniGame.MINIGAME_PASS;
				}
				engine.role.move();
				engine.ball.move();
				engine.role.paint();
				engine.ball.paint();

				// The clean-screen overlay is drawn only while the role has skill time left,
				// before the effects pass.
				if (engine.role.skillTime > 0)
					engine.canvas.drawCleanScreen(g, 0);
				engine.drawEffect(g);
				engine.map.setMap();
				break;
			}
			break;

		case MiniGame.MINIGAME_ROTATEBALL:
			switch (curStatus) {
			case MiniGame.MINIGAME_READY:
				// The rotate-ball game does its own timing and ending inside drawRotateBall, so
				// READY and PLAY both call it every frame. In ST_START_EFFECT it returns without
				// doing anything.
				drawRotateBall();
				if (MyGameCanvas.gameStatus == MyGameCanvas.ST_PLAY) {
					curStatus = MiniGame.MINIGAME_PLAY;
				}
				break;

			case MiniGame.MINIGAME_PLAY:
				drawRotateBall();
				break;
			}
			break;

		case MiniGame.MINIGAME_PK:
			drawPK(g);
			break;

		case MiniGame.MINIGAME_THROWBALL:
			// The throw game handles its own status inside drawThrowBall, whose aiming box sits
			// 100 px below the view top.
			drawThrowBall(engine.map.setOffX, engine.map.setOffY + 100);


			break;
			
		case MiniGame.MINIGAME_QUESTION:
			switch(curStatus){
			// Only PLAY runs the question logic. After END or PASS just the background and time
			// bar stay on screen under the talk box.
			case MiniGame.MINIGAME_PLAY:
				drawQuestion(g, engine.map.setOffX, engine.map.setOffY);
				break;
				
			case MiniGame.MINIGAME_END:
				drawQuestionBG(engine.map.setOffX, engine.map.setOffY);
				break;
			
			case MiniGame.MINIGAME_PASS:
				drawQuestionBG(engine.map.setOffX, engine.map.setOffY);
				break;
			}					
			break;
			
		case MiniGame.MINIGAME_COMPLETE:
				GameEngine.match.drawMatch(g);
			break;
		}

		// Shared end handling for every game. The work at index 0 happens once per ending because
		// index counts up each frame after that. setStatus resets index, and init sets it to 0 for
		// games that assign curStatus directly.
		switch (curStatus) {
		case MiniGame.MINIGAME_END:
			if (index == 0) {
				engine.canvas.toTalkStatus(type);
			}
			index++;
			engine.canvas.drawTalk(g, engine.map.setOffX + 35, engine.map.setOffY + 90);			
			break;

		case MiniGame.MINIGAME_PASS:
			if (index == 0) {
				// A pass is counted once per ending, so a single win moves levelData by exactly
				// one step.
				levelUp(type);
				// Thưởng 50 tiền khi thắng trận đấu hoàn chỉnh
				if(type == MINIGAME_COMPLETE){
					engine.money += 50;
				}
			}
			index++;
			engine.canvas.drawTalk(g, engine.map.setOffX + 35, engine.map.setOffY + 90);
			break;

		}

	}

	/** Khởi tạo chế độ chơi pk */
	public void initMatch(int level) {
		// All players, including any not placed below, stop acting on their own, so only the
		// attack logic in moveMatch drives the opponent.
		for (int i = 0; i < Match.players.length; i++) {
			Match.players[i].isAuto = false;
		}
		Match.curRoleIndex = 0;
		curStatus = MiniGame.MINIGAME_PLAY;

		// Player 0 and player 2 are put on different teams, which check() needs before it will
		// apply a hit between them.
		Match.players[0].teamID = 2;
		Match.players[0].roleNo = 0;
		Match.players[0].defendNo = 1;
		Match.players[0].setStatus((byte) 19);
		Match.players[2].teamID = 0;
		Match.players[2].roleNo = 1;
		Match.players[2].defendNo = 0;
		Match.players[2].setStatus((byte) 19);

		// The two fighters start 70 px apart on the same row. Player 0 on the left has isLeft
		// false and player 2 on the right has isLeft true, so they face each other.
		Match.players[0].x = 50;
		Match.players[0].y = 160;
		Match.players[0].isLeft = false;
		Match.players[0].isHasBall = false;
		Match.players[0].setStatus((byte) 19);

		Match.players[2].x = 120;
		Match.players[2].y = 160;
		Match.players[2].isLeft = true;
		Match.players[2].isHasBall = false;
		Match.players[2].setStatus((byte) 19);

		engine.ball.isShow = false;
		// Both fighters get 100 HP with a 100 maximum, so drawHP shows full bars and the HP ≤ 0
		// checks start from the same value.
		Match.players[0].HP = Match.players[0].HP_MAX = Match.players[2].HP = Match.players[2].HP_MAX = 100;

		Match.initStar();

		GameEngine.match.setStatus((byte) 2);

		// Both role images are recoloured from the same left team number. If this fails, the
		// exception is dropped and the earlier images stay in Tools.imgs.
		try {
			Tools.imgs[Tools.IMG_LEFTROLE] = Tools.ChangeImage(Tools.IMG_ROLE, (byte) Match.leftTeamNum);
			Tools.imgs[Tools.IMG_RIGHTROLE] = Tools.ChangeImage(Tools.IMG_ROLE, (byte) Match.leftTeamNum);
		} catch (Exception e) {
		}

		engine.readClipData("roleclip.dat");

		// Higher levels give the opponent more attack. raiseStats for this type lowers the player's
		// strength.
		switch (level) {
		case 0:
			Match.players[2].strength = 20;
			Match.players[2].attack = 10;
			break;

		case 1:
			Match.players[2].strength = 10;
			Match.players[2].attack = 15;
			break;

		case 2:
			Match.players[2].strength = 6;
			Match.players[2].attack = 20;
			break;

		}

	}

	/** Di chuyen doi khang trong pk */
	public void moveMatch() {
		// The opponent calls Match.attack only while its status is 19 or 20.
		if (Match.players[2].curStatus == 19
				|| Match.players[2].curStatus == 20) {
			Match.attack(Match.players[2], Match.players[0]);
		}

		// Every player moves, not only the two fighters, before the view follows player 0.
		for (int i = 0; i < Match.players.length; i++) {
			Match.players[i].move();
		}
		
		engine.map.AdjustScreen(Match.players[0].x, Match.players[0].y);
	}

	/**
	 * Moves first and then draws, so the hit check and the end test see this frame's positions.
	 */
	public void drawPK(Graphics g) {
		moveMatch();

		switch (curStatus) {
		case MiniGame.MINIGAME_PLAY:

			drawVS(g);

			// The player's HP bar sits at the bottom-left and the opponent's 46 px in from the
			// right edge of the 240 px screen.
			drawHP(engine.map.setOffX, engine.map.setOffY + 320, 0);
			drawHP(engine.map.setOffX + 240 - 46, engine.map.setOffY + 320, 2);

			// Hits are checked every PLAY frame after drawing.
			check();

			// The result waits until a fighter with no HP also reaches status 27, so its fall can
			// play out before the talk box appears. Player 0 is checked first, so a loss wins over
			// a win in the same frame.
			if (Match.players[0].HP <= 0
					&& Match.players[0].curStatus == 27) {
				curStatus = MiniGame.MINIGAME_END;
			} else if (Match.players[2].HP <= 0
					&& Match.players[2].curStatus == 27) {
				curStatus = MiniGame.MINIGAME_PASS;
			}

			// A tag marks player 0 near its feet. Its depth value is y - 1, one less than player
			// 0's y.
			Tools.addObject(Tools.IMG_ROLETAG, Match.players[0].x - 9, Match.players[0].y + 7, 0, 0, 32, 16, 36, (byte) 0, Match.players[0].y-1);
			break;

		}
	}

	/** Vẽ hai cầu thủ đối kháng */
	public void drawVS(Graphics g) {
		Match.players[0].paint();
		Match.players[2].paint();
	
		// When no skill is active the normal map is drawn. Otherwise the star effect is moved and
		// drawn, and the map is replaced by a drawCarCase call at a fixed offset.
		if (GameEngine.match.isSkill() == -1) {
			engine.map.setMap();
		} else {
			GameEngine.match.moveStar();
			GameEngine.match.drawStar(g, engine.map.setOffX, engine.map.setOffY);
			engine.map.drawCarCase(-10, 103 + 83);
		}
	}

	/**
	 * Draws a frame from the (0,0,43,10) image area and then a fill from the (9,20) area whose
	 * width scales with HP. For example, HP 50 of 100 gives 37 * 50 / 100 = 18 px. The type
	 * argument is the index into Match.players, not a mini game type.
	 */
	public void drawHP(int x, int y, int type) {
		byte[][] imgData = { { 0, 0, 43, 10 }, { 9, 20, 37, 5 } };

		Tools.addObject(Tools.IMG_INTERFACE, x, y, imgData[0], 36, (byte) 0, 900);
		Tools.addObject(Tools.IMG_INTERFACE, x + 3, y - 2, 9, 20, 37
				* Match.players[type].HP / Match.players[type].HP_MAX, 5, 36, (byte) 0, 900);
	}

	/**
	 * Once either fighter's HP is 0 or below, keys stop reaching player 0, so input cannot change
	 * the fight while it ends.
	 */
	public void ctrlMatch(int keyCode) {
		// game over
		if (Match.players[0].HP <= 0 || Match.players[2].HP <= 0) {

			return;
		}
		Match.players[0].ctrl(keyCode);
	}

	public void releaseMatch() {
		Match.players[0].ctrlReleased();
	}

	/** Kiểm tra va chạm đòn đánh giữa hai đội */
	public void check() {
		// Hit test for every pair of players on different teams. The teamID test also skips a
		// player against itself.
		for (int i = 0; i < Match.players.length; i++) {
			switch (Match.players[i].curIndex) {
			// Animation indexes 19 and 23 use the attacker's full body box and deal its plain
			// attack value.
			case 19:
			case 23:
				for (int j = 0; j < Match.players.length; j++) {
					if (Match.players[i].teamID != Match.players[j].teamID
							&& Tools.hit(Match.players[i].sx, Match.players[i].y,
									Match.players[i].w + Match.players[i].lx + Match.players[i].rx,
									Match.players[i].bh, Match.players[j].sx, Match.players[j].y,
									Match.players[j].w + Match.players[j].lx + Match.players[j].rx,
									Match.players[j].bh)) {
						Match.players[j].Injure(Match.players[i].attack, false, Match.players[i].isLeft);
					}
				}
				break;

			// Index 20 uses a box that starts 25 px lower and is 50 px tall, and it deals attack +
			// 10 with the second Injure argument set to true.
			case 20:
				for (int j = 0; j < Match.players.length; j++) {
					if (Match.players[i].teamID != Match.players[j].teamID
							&& Tools.hit(Match.players[i].sx, Match.players[i].y + 25,
									Match.players[i].w + Match.players[i].lx + Match.players[i].rx,
									50, Match.players[j].sx, Match.players[j].y,
									Match.players[j].w + Match.players[j].lx + Match.players[j].rx,
									Match.players[j].bh)) {
						Match.players[j].Injure(Match.players[i].attack + 10, true, Match.players[i].isLeft);
					}
				}
				break;
			}
		}
	}

	/**
	 * Laid out as three blocks of six entries, one per mini game type in type order, and then one
	 * extra entry. The talk ids used in this class follow the same numbering: type, type + 6, type
	 * + 12 and 18.
	 */
	String[] strEnd = {
			"Nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0500\u00a0ti\u1ec1n\u00a0th\u01b0\u1edfng",
			"Ch\u1ec9\u00a0s\u1ed1\u00a0t\u1ed1c\u00a0\u0111\u1ed9\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m",
			"Ch\u1ec9\u00a0s\u1ed1\u00a0n\u00e9m\u00a03\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m",
			"Ch\u1ec9\u00a0s\u1ed1\u00a0th\u1ec3\u00a0ch\u1ea5t\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m",
			"Ch\u1ec9\u00a0s\u1ed1\u00a0n\u00e9m\u00a02\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m",
			"Ch\u1ec9\u00a0s\u1ed1\u00a0b\u1eadt\u00a0nh\u1ea3y\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m",

			"Nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0500\u00a0ti\u1ec1n\u00a0th\u01b0\u1edfng",
			"Ch\u1ec9\u00a0s\u1ed1\u00a0t\u1ed1c\u00a0\u0111\u1ed9\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0nhi\u1ec1u\u00a0kinh\u00a0nghi\u1ec7m",
			"Ch\u1ec9\u00a0s\u1ed1\u00a0n\u00e9m\u00a03\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0nhi\u1ec1u\u00a0kinh\u00a0nghi\u1ec7m",
			"Ch\u1ec9\u00a0s\u1ed1\u00a0th\u1ec3\u00a0ch\u1ea5t\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0nhi\u1ec1u\u00a0kinh\u00a0nghi\u1ec7m",
			"Ch\u1ec9\u00a0s\u1ed1\u00a0n\u00e9m\u00a02\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0nhi\u1ec1u\u00a0kinh\u00a0nghi\u1ec7m",
			"Ch\u1ec9\u00a0s\u1ed1\u00a0b\u1eadt\u00a0nh\u1ea3y\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0nhi\u1ec1u\u00a0kinh\u00a0nghi\u1ec7m",

			"Nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0500\u00a0ti\u1ec1n\u00a0th\u01b0\u1edfng",
			"T\u1ed1c\u00a0\u0111\u1ed9\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao",
			"T\u1ef7\u00a0l\u1ec7\u00a0n\u00e9m\u00a03\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao",
			"Th\u1ec3\u00a0ch\u1ea5t\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao",
			"T\u1ef7\u00a0l\u1ec7\u00a0n\u00e9m\u00a02\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao",
			"T\u1ef7\u00a0l\u1ec7\u00a0b\u1eadt\u00a0nh\u1ea3y\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao",
			"Ta\u00a0kh\u00f4ng\u00a0c\u00f2n\u00a0g\u00ec\u00a0c\u00f3\u00a0th\u1ec3\u00a0d\u1ea1y\u00a0ng\u01b0\u01a1i\u00a0n\u1eefa\u00a0r\u1ed3i"

	};

	/**
	 * Read by danceEnd and ctrlQuestionGame, which ignores keys while it is true. initQuestion
	 * sets it to false.
	 */
	boolean isPass;
	/** Bộ đếm khung hình của trạng thái hiện tại */
	int index;
	/** Tốc độ chung của trò chơi */
	int speedX;
	/** Thời gian hiện tại của trò chơi */
	int time;	
	/** Trạng thái hướng di chuyển */
	boolean isLeft;
	
	/**
	 * Each call moves endY down 10 px until it reaches 160 px below the map offset. From its start
	 * at offset - 10 that takes 17 calls. The image is drawn at the horizontal centre of the 240
	 * px screen.
	 */
	public void drawEnd(byte imgIndex){
		if(endY < GameMap.setOffY + 160){
			endY += 10;
		}
		Tools.addObject(imgIndex, GameMap.setOffX + 120, endY, 3,
				(byte) 0, 500);
	}

	/** Vẽ các mũi tên */
	public void drawDancing(int x, int y) {
		// Vẽ các mũi tên của tổ hợp hiện tại
		for (int i = 0; i < danceData[danceCurIndex].length; i++) {
			// 32 is the sprite row used for pending arrows, whose values are 0–3.
			int curIndex = 32;
			// A just-hit arrow (value 4–7) uses row 0 for one frame and is then raised by another
			// 4. From the next frame on it has a value of 8–11 and uses row 16, so a hit shows a
			// short flash before settling.
			if (danceData[danceCurIndex][i] > 3) {
				if (danceData[danceCurIndex][i] < 8) {
					curIndex = 0;
					danceData[danceCurIndex][i] += 4;
				} else {
					curIndex = 16;
				}
			}
			// The sprite column comes from the direction value % 4, and arrows are spaced 16 px
			// apart from 6 px inside the box.
			Tools.addObject(Tools.IMG_ARROW, x + 6 + i * 16, y + 9,
					danceData[danceCurIndex][i] % 4 * 16, curIndex, 16, 16,
					20, (byte) 0, 500);
		}
		Tools.addObject(Tools.IMG_DANCEBOX, x, y, 20,
				(byte) 0, 500 - 100);

		/** Khi đang trong trạng thái chơi */
		if (MyGameCanvas.gameStatus == MyGameCanvas.ST_PLAY) {
			// The ball position is stored in x as well as drawn, and it sits danceTime px to the
			// right of the box.
			this.x = x + danceTime;
			Tools.addObject(Tools.IMG_DANCEBALL, x + danceTime, y, 20,
					(byte) 0, 500 - 100);

			// The ball moves danceSpeed px closer each frame. At speed 2 it goes 100, 98 … 2; at 2
			// the test fails, so a row times out after 49 steps. At speed 4 it takes 24 steps.
			if(danceTime > danceSpeed){
				danceTime -= danceSpeed;
			}else{
				// A timeout on the last row only parks the ball at 0. No life is lost and the row
				// stays current.
				danceTime = 0;
				// Otherwise the next row starts with a full timer and no progress, one life is
				// lost, and the role's shot values are zeroed before setStatus(21).
				if(danceCurIndex < danceData.length - 1){
					danceTime = 100;
					danceCurIndex++;
					danceIndex = 0;		
					
					/** Mất một mạng */
					life--;
					engine.role.twoPoint = 0;
					engine.role.threePoint = 0;
					engine.role.setStatus((byte) 21);
				}	
			}			
		}
	}

	/**
	 * Checks a direction press against the next arrow in the current row. A wrong key clears every
	 * hit mark in the row (value % 4) and restarts it from the first arrow. Once all arrows are
	 * hit, further presses are ignored.
	 */
	public void danceKey(int dir) {
		if (danceIndex < danceData[danceCurIndex].length) {
			if (danceData[danceCurIndex][danceIndex] != dir) {
				for (int i = 0; i < danceData[danceCurIndex].length; i++) {

					// % 4 removes any +4 or +8 hit mark and keeps the direction.
					danceData[danceCurIndex][i] = (byte) (danceData[danceCurIndex][i] % 4);

					danceIndex = 0;
				}
				return;
			}

			if (danceIndex < danceData[danceCurIndex].length) {
				// The hit adds 4, which drawDancing shows as a flash. danceIndex then moves to the
				// next arrow, and when it equals the row length ctrlDance accepts OK.
				danceData[danceCurIndex][danceIndex] += 4;

				danceIndex++;
			} else {
				danceData[danceCurIndex][danceIndex] += 4;
			}
		}

	}

	// Parameter "keyCode" here stands for keycode of 2 4 5 6 8
	public void ctrlDance(int keyCode) {
		// Keys count only in PLAY, so presses during the READY countdown are dropped.
		switch (curStatus) {
		case MiniGame.MINIGAME_PLAY:
			switch (keyCode) {
			// Direction codes passed to danceKey: 3 right, 2 left, 1 down, 0 up. They must match
			// the values stored in danceData.
			case Canvas.KEY_NUM6:
			case MyGameCanvas.KEY_RIGHT:
				danceKey(3);

				break;

			case Canvas.KEY_NUM4:
			case MyGameCanvas.KEY_LEFT:
				danceKey(2);

				break;

			case Canvas.KEY_NUM8:
			case MyGameCanvas.KEY_DOWN:
				danceKey(1);

				break;

			case Canvas.KEY_NUM2:
			case MyGameCanvas.KEY_UP:
				danceKey(0);

				break;
			case Canvas.KEY_NUM5:
			case MyGameCanvas.KEY_OK:
				// OK only completes a row when every arrow has been hit. An early OK does nothing.
				if (danceIndex == danceData[danceCurIndex].length) {

					// If OK comes when the ball is less than 10 px from the box, the role gets
					// status 32. Otherwise twoPoint and threePoint are set to 100 and the role
					// gets status 21.
					if(danceTime < 10){
						engine.role.setStatus((byte) 32);
					}else{
						engine.role.twoPoint = 100;
						engine.role.threePoint = 100;						
						engine.role.setStatus((byte) 21);
					}
					
					// Bounded as in the timeout branch: the last row stays current.
					if(danceCurIndex < danceData.length - 1){
						danceCurIndex++;
					}
					danceIndex = 0;
					danceTime = 100;
					// The effect appears at the box corner: 3 px inside the 40, 220 offset that
					// paint uses for drawDancing.
					engine.AddBlastEffectList(engine.map.setOffX+40+3,engine.map.setOffY+220+3,1,0,0);
					
				}

				break;

			}
		}
	}

	/**
	 * True only when the clock has run out and isPass is set. The dance code itself never sets
	 * isPass.
	 */
	public boolean danceEnd() {
		if (time < 1 && isPass) {
			return true;
		} else {
			return false;
		}
	}

	/** Vẽ nút và bóng quay */
	public void drawRotateBall(int x, int y) {

		// Draws a fixed base from imageData[3], then a ball 56 px above it that cycles through the
		// first three frames as index counts up. Each call advances index by one.
		final byte[][] imageData = { { 0, 0, 60, 58 }, { 61, 0, 58, 58 },
				{ 0, 60, 60, 58 }, { 60, 59, 59, 47 } };

		Tools.addObject(Tools.IMG_ROTATEBALL, x, y, imageData[3], 20, (byte) 0, y);

		Tools.addObject(Tools.IMG_ROTATEBALL, x, y - 56, imageData[index % 3],
				20, (byte) 0, y);
		index++;
		
		Tools.addObject(Tools.IMG_ROTATEBALLBOX, x - 25, y - 80, 20, (byte) 0, y);
	}

	/** Thời gian giữ phím */
	int rotateTime = 0;
	/** Chỉ số kịch bản */
	int rotateIndex;

	/** Trạng thái của phím bấm */
	boolean isKey;

	/** Số khung hình sau khi ném bóng */
	int throwTime;

	/** Vị trí các điểm chạy */
	int x1;
	/**
	 * In the throw game x1 and y1 are aim marker offsets from 0 to 34 with 17 at the centre. In
	 * the rotate-ball game x1 is the pointer's screen x.
	 */
	int y1;

	/** Trạng thái điểm chạy ngang */
	boolean isRow;

	int result;

	/** Trò chơi câu hỏi */
	
	/** Chỉ số câu hỏi hiện tại */
	byte curAnswer;
	/** Lựa chọn hiện tại của người chơi */
	byte curAnIndex;
	/** Trạng thái của đáp án mới được ấn */
	byte isRight;
	/** Số câu đúng */
	byte rightNo;
	/** Khung hình thực hiện hiệu ứng */
	byte finishIndex;
	
	/** Khởi tạo trò chơi giữ thăng bằng bóng */
	public void initRotateBall(int level) {
		// Loads the ball image. The button sits at (60, 100), and the pointer starts at x + 25 =
		// 85, the point drawRotateBall drifts away from.
		Tools.getImage(Tools.IMG_ROTATEBALL);
		x = 60;
		y = 100;
		speedX = 2;
		x1 = x + 25;
		// The game is passed by surviving 300 frames of drawRotateBall.
		time = 5 * 60;
		// The first match player is marked as not holding the ball during this game.
		Match.players[0].isHasBall = false;

		rotateTime = 0;

		// rotateIndex picks the bar graphic and narrows the allowed range by 10 px per side for
		// each level.
		switch (level) {
		case 0:
			rotateIndex = 0;
			break;

		case 1:
			rotateIndex = 1;
			break;

		case 2:
			rotateIndex = 2;
			break;
		}
	}

	public void drawRotateBall() {
		// During the start effect nothing moves and the clock does not run.
		if (MyGameCanvas.gameStatus == MyGameCanvas.ST_START_EFFECT) {
			return;
		}

		time--;
		// Thanh chỉ vị trí tự trôi ra xa tâm
		if (x1 > 85) {
			x1 += speedX;
		} else {
			x1 -= speedX;
		}
		// Kéo thanh chỉ vị trí theo phím bấm
		if (isLeft) {
			if (isKey) {

				// The pull grows by 1 every fifth engine frame for as long as the key is held.
				// Holding longer pushes harder, which can overshoot.
				if (GameEngine.gameTimes % 5 == 0) {
					rotateTime++;
				}

				x1 -= rotateTime;
			}
		} else {
			if (isKey) {

				if (GameEngine.gameTimes % 5 == 0) {
					rotateTime++;
				}

				x1 += rotateTime;
			}
		}

		// Vẽ bóng rổ
		final byte[][] imgData = { { 0, 0, 60, 58 }, { 61, 0, 58, 58 },
				{ 0, 60, 60, 58 }, { 60, 59, 59, 59 } };
		// The ball leans toward the pointer by a fifth of the offset and drops by a tenth of the
		// distance. With x1 = 85 the ball is drawn at (65, 44). With x1 = 135 it is drawn at (75,
		// 49).
		int sx = x + (x1 - x) / 5;
		int sy = y - 58 + Math.abs(x1 - x) / 10;
		Tools.addObject(Tools.IMG_ROTATEBALL, sx, sy, imgData[GameEngine.gameTimes % 3],
				20, (byte) 0, y);

		// Vẽ nút
		Tools.addObject(Tools.IMG_ROTATEBALL, x, y, imgData[3], 20, (byte) 0, y);

		// Thẻ dưới thay đổi theo rotateIndex
		Tools.addObject(Tools.IMG_ROTATEBALLBOX, x - 30, y + 70, 0, rotateIndex * 9, 120,
				9, 20, (byte) 0, y);

		// Vẽ phần chỉ khoảng cách
		Tools.addObject(Tools.IMG_ROTATEBALLSELECT, x1, y + 64, 20, (byte) 0, y);

		// The clock is drawn at fixed screen coordinates.
		Match.drawMatchTime(80, 1, time);
		
		/** Khi thanh chỉ vị trí quá trái hoặc phải */
		if (x1 < 30 + rotateIndex * 10 | x1 > (120 + 30) - rotateIndex * 10) {
			// Level 0 allows 30–150, level 2 allows 50–130. Going outside these limits ends the
			// game.
			setStatus(MiniGame.MINIGAME_END);
		}
		
		// This test runs after the range test, so surviving to zero time wins even if the pointer
		// leaves the range on that same frame.
		if (time < 1) {
			setStatus(MiniGame.MINIGAME_PASS);
		}
	}

	/** Nâng cấp thuộc tính nhân vật sau mỗi level up */
	public void levelUp(int type) {
		// levelData[0] holds the level and levelData[1] counts passes at that level. A level 0
		// game needs 2 passes to level up, level 1 needs 3, and level 2 needs 4. Level 3 is the
		// cap, and further passes only show talk 18. A level-up resets the count and calls
		// raiseStats.
		switch (levelData[0][type]) {

		case 0:
			// The first pass at level 0 only sets the count and shows the type + 6 talk. The
			// second pass raises the level and shows the type + 12 talk.
			if (levelData[1][type] == 0) {
				levelData[1][type] = 1;
				engine.canvas.toTalkStatus(type + 6);
			} else {
				levelData[0][type] = 1;
				levelData[1][type] = 0;
				raiseStats(type);
				engine.canvas.toTalkStatus(type + 12);
			}
			break;
		case 1:
			// At level 1 the count goes 0, 1, 2. The third pass, with the count at 2, raises the
			// level.
			if (levelData[1][type] < 2) {
				levelData[1][type]++;
				engine.canvas.toTalkStatus(type + 6);
			} else {
				levelData[0][type] = 2;
				levelData[1][type] = 0;
				raiseStats(type);
				engine.canvas.toTalkStatus(type + 12);
			}
			break;

		case 2:
			// At level 2 the count goes up to 3. The fourth pass raises the level to the cap of 3.
			if (levelData[1][type] < 3) {
				levelData[1][type]++;
				engine.canvas.toTalkStatus(type + 6);
			} else {
				levelData[0][type] = 3;
				levelData[1][type] = 0;
				raiseStats(type);
				engine.canvas.toTalkStatus(type + 12);
			}
			break;

		case 3:
			engine.canvas.toTalkStatus(18);
			break;
		}
	}
	
	/** Tăng chỉ số của hai cầu thủ khi lên cấp */
	public void raiseStats(int type){
		// Each game type raises one stat on both player 0 and player 1. The full match type has no
		// case here, so leveling it changes no stat.
		switch(type){
		case MiniGame.MINIGAME_DANCE:
			//Tốc độ++;
			Match.players[0].speedX++;
			Match.players[1].speedX++;
			break;
			
		case MiniGame.MINIGAME_ROTATEBALL:
			//nem 3 diem chinh xac tang 10
			Match.players[0].threePoint += 10;
			Match.players[1].threePoint += 10;
			break;
		
		case MiniGame.MINIGAME_PK:
			//the luc giam di 3
			Match.players[0].strength -= 3;
			Match.players[1].strength -= 3;
			break;
			
		case MiniGame.MINIGAME_THROWBALL:
			//nem 2 diem chinh xac + 10
			Match.players[0].twoPoint += 10;
			Match.players[1].twoPoint += 10;
			break;
		
		case MiniGame.MINIGAME_QUESTION:
			//bat nhay upPoint
			Match.players[0].upPoint += 5;
			Match.players[1].upPoint += 5;
			
			// The question game also raises the match's gasSpeed by one.
			GameEngine.match.gasSpeed++;
			break;
		}
	}

	/** Parameter "keyCode" here stands for keycode of 4 6 */
	public void ctrlRotateBall(int keyCode) {
		// Only left and right keys count. They set the pull direction and mark the key as held
		// until releaseRotateBall.
		switch (keyCode) {
		case Canvas.KEY_NUM6:
		case MyGameCanvas.KEY_RIGHT:
			isLeft = false;
			isKey = true;
			break;
		case Canvas.KEY_NUM4:
		case MyGameCanvas.KEY_LEFT:
			isLeft = true;
			isKey = true;
			break;
		}
	}

	/**
	 * Resetting rotateTime makes the next press start with a pull of 0 again.
	 */
	public void releaseRotateBall() {
		isKey = false;
		rotateTime = 0;
	}

	/** Khởi tạo trò chơi ném bóng */
	public void initThrowBall(int level) {
		// The view goes to the top-right screen of the map, and both aim markers start at 17, the
		// centre of their 0–34 range.
		engine.map.setOff(engine.map.MapW - 240, 0);
		x1 = 17;
		y1 = 17;
		throwTime = 0;
		engine.role.setStatus((byte) 19);
		// Starts at 1200, but the level switch below replaces it for levels 1 and 2.
		time = 20 * 60;
		curStatus = MiniGame.MINIGAME_PLAY;
		Match.scoreLeft = 0;

		engine.role.x = engine.map.setOffX + 100;
		// The role stands 100 px right and 190 px down from the view offset.
		engine.role.y = engine.map.setOffY + 320 - 80 - 50;

		// Higher levels move the markers faster and give less time: speed 4, 6 or 8 with 1200,
		// 1000 or 900 frames.
		switch (level) {
		case 0:
			speedX = 4;
			time = 20 * 60;
			break;

		case 1:
			speedX = 6;
			time = 1000;
			break;

		case 2:
			speedX = 8;
			time = 900;
			break;
		}
	}

	public void drawThrowBall(int x, int y) {
		// throwTime counts down after a throw. It holds the horizontal marker still, and when it
		// reaches 1 the aim returns to the vertical phase.
		if (throwTime > 0) {
			throwTime--;

			if (throwTime == 1) {
				isRow = false;
			}
		}

		switch (curStatus) {
		case MiniGame.MINIGAME_PLAY:
			// Vẽ khung ngắm
			Tools.addObject(Tools.IMG_QICAO1, x + 50, y, 20, (byte) 0, 50);

			if (isRow) {
				// Điểm chạy ngang
				Tools.addObject(Tools.IMG_DANCEBALL, x + x1 + 50, y + 17, 20, (byte) 0, 50);

				// Điểm chạy dọc đã dừng
				Tools.addObject(Tools.IMG_DANCEBALL, x + 50 + 17, y + y1, 20, (byte) 0, 50);

				// isLeft is shared with the vertical phase, so the horizontal marker starts in
				// whatever direction the vertical one was last moving.
				if (isLeft) {
					if (throwTime < 1) {
						x1 -= speedX;
					}
					if (x1 < 0) {
						isLeft = false;
					}
				} else {
					if (throwTime < 1) {
						x1 += speedX;
					}
					// The direction flips only after a marker passes the edge, so it can go past
					// 0–34 by up to speedX px. At speed 4 from 17 the marker goes 33, 37 and then
					// turns.
					if (x1 > 34) {
						isLeft = true;
					}
				}
			} else {
				// Điểm chạy dọc
				Tools.addObject(Tools.IMG_DANCEBALL, x + 50 + 17, y + y1, 20, (byte) 0, 50);
				// The vertical marker always moves, even while the horizontal marker is held after
				// a throw.
				if (isLeft) {
					y1 -= speedX;

					if (y1 < 0) {
						isLeft = false;
					}
				} else {
					y1 += speedX;

					if (y1 > 34) {
						isLeft = true;
					}
				}
			}

			// The role and ball run their own animation and scoring. The shot result comes from
			// the twoPoint value set in ctrlThrowBall.
			engine.role.move();
			engine.ball.move();
			engine.role.paint();
			engine.ball.paint();

			// time stops at 0, and running out of time ends the game.
			if (time > 0) {
				time--;
			}
			if (time < 1) {
				setStatus(MiniGame.MINIGAME_END);
			}

			// kiem tra ghi diem.
			if (Match.scoreLeft >= 20) {
				// This is checked after the time test, so reaching 20 points in the last frame
				// still counts as a pass.
				setStatus(MiniGame.MINIGAME_PASS);
			}

			Match.drawMatchTime(engine.map.setOffX + 120,
					engine.map.setOffY + 2, time);
			
			// The score sits 63 px left of the clock.
			Match.drawMatchScore(engine.map.setOffX + 120 - 63,
					engine.map.setOffY + 2, Match.scoreLeft);
			
			break;
		}
	}

	/** Parameter "keyCode" here stands for keycode of 5 */
	public void ctrlThrowBall(int keyCode) {
		// Throws are ignored while the role is in status 21, the status a throw sets, so one shot
		// must finish before the next.
		if (engine.role.curStatus == 21) {
			return;
		}
		switch (keyCode) {
		
		case Canvas.KEY_NUM5:
		case MyGameCanvas.KEY_OK:
			// Ném bóng, độ chính xác theo khoảng cách tới tâm
			if (isRow) {
				// Holds the horizontal marker for 12 frames, then drawThrowBall goes back to
				// vertical aiming.
				throwTime = 12;
				// Accuracy drops by 2 for each px the markers are off centre. With x1 = 20 and y1
				// = 15 it gives 100 - 6 - 4 = 90. Both markers at 17 give 100.
				engine.role.twoPoint = (byte) (100
						- Math.abs(x1 - 17) * 2 - Math
						.abs(y1 - 17) * 2);

				// Anything below 80, for example 12 px off centre in total, becomes 0.
				if (engine.role.twoPoint < 80) {
					engine.role.twoPoint = 0;
				}

				engine.role.setStatus((byte) 21);
			} else {

				// The first OK fixes the vertical marker and starts the horizontal one from the
				// centre. The second OK throws.
				isRow = true;

				x1 = 17;
			}
			break;
		}
	}

	/**
	 * Status changes go through here so index is back at 0 and paint's first-frame END/PASS work
	 * runs once.
	 */
	public void setStatus(byte status){
		index = 0;
		curStatus = status;
	}
	
	/**
	 * Each row holds the prompt at index 0, four options at 1–4 and, at index 5, the correct
	 * option number from 1 to 4 as a string. drawQuestion and ctrlQuestionGame parse that number
	 * and subtract 1. There are 41 rows, which matches rand(41, 5).
	 */
	String[][] question = { {
			"M\u1ed9t\u00a0tr\u1eadn\u00a0\u0111\u1ea5u\u00a0b\u00f3ng\u00a0r\u1ed5\u00a0ch\u00ednh\u00a0th\u1ee9c\u00a0t\u1ed5ng\u00a0c\u1ed9ng\u00a0chia\u00a0l\u00e0m\u00a0m\u1ea5y\u00a0hi\u1ec7p?",
			"2\u00a0hi\u1ec7p", "3\u00a0hi\u1ec7p", "4\u00a0hi\u1ec7p",
			"5\u00a0hi\u1ec7p", "3" },
			{
					"Gi\u1ea3i\u00a0v\u00f4\u00a0\u0111\u1ecbch\u00a0b\u00f3ng\u00a0r\u1ed5\u00a0th\u1ebf\u00a0gi\u1edbi\u00a0m\u1ea5y\u00a0n\u0103m\u00a0t\u1ed5\u00a0ch\u1ee9c\u00a0m\u1ed9t\u00a0l\u1ea7n?",
					"1\u00a0n\u0103m", "2\u00a0n\u0103m", "3\u00a0n\u0103m",
					"4\u00a0n\u0103m", "4" },
			{
					"PF\u00a0\u0111\u1ea1i\u00a0di\u1ec7n\u00a0cho\u00a0c\u1ea7u\u00a0th\u1ee7\u00a0\u1edf\u00a0v\u1ecb\u00a0tr\u00ed\u00a0n\u00e0o?",
					"Trung\u00a0phong", "Ti\u1ec1n\u00a0\u0111\u1ea1o\u00a0ch\u00ednh",
					"Ti\u1ec1n\u00a0\u0111\u1ea1o\u00a0ph\u1ee5", "H\u1eadu\u00a0v\u1ec7",
					"2" },
			{
					"Trong\u00a0l\u1ecbch\u00a0s\u1eed\u00a0NBA,c\u1ea7u\u00a0th\u1ee7\u00a0ghi\u00a0\u0111\u01b0\u1ee3c\u00a0100\u00a0\u0111i\u1ec3m\u00a0trong\u00a0m\u1ed9t\u00a0tr\u1eadn\u00a0\u0111\u1ea5u\u00a0l\u00e0\u00a0ai?",
					"Michael\u00a0Jordan", "Shaquille\u00a0O'Neal",
					"Avery\u00a0Johnson", "Wilt\u00a0Chamberlain", "4" },
			{
					"N\u0103m\u00a02004,qu\u1ed1c\u00a0gia\u00a0n\u00e0o\u00a0\u0111o\u1ea1t\u00a0ch\u1ee9c\u00a0v\u00f4\u00a0\u0111\u1ecbch\u00a0b\u00f3ng\u00a0r\u1ed5\u00a0Th\u1ebf\u00a0v\u1eadn\u00a0h\u1ed9i?",
					"Argentina", "M\u1ef9", "T\u00e2y\u00a0Ban\u00a0Nha\t",
					"Lithuania", "1" },
			{
					"M\u1ed9t\u00a0qu\u1ea3\u00a0b\u00f3ng\u00a0r\u1ed5\u00a0ti\u00eau\u00a0chu\u1ea9n\u00a0\u0111\u01b0\u1ee3c\u00a0c\u1ea5u\u00a0th\u00e0nh\u00a0t\u1eeb\u00a0bao\u00a0nhi\u00eau\u00a0mi\u1ebfng\u00a0da?\t",
					"6\u00a0mi\u1ebfng", "8\u00a0mi\u1ebfng", "10\u00a0mi\u1ebfng",
					"12\u00a0mi\u1ebfng", "2" },
			{
					"Th\u00e1ng\u00a02\u00a0n\u0103m\u00a02007,ai\u00a0l\u00e0\u00a0MVP\u00a0c\u1ee7a\u00a0tr\u1eadn\u00a0\u0111\u1ea5u\u00a0NBA\u00a0All-Star\u00a0M\u1ef9?",
					"Tracy\u00a0McGrady", "LeBron\u00a0James",
					"Kobe\u00a0Bryant", "Steve\u00a0Nash", "3" },
			{
					"Qu\u1ed1c\u00a0gia\u00a0n\u00e0o\u00a0l\u00e0\u00a0n\u01a1i\u00a0kh\u1edfi\u00a0ngu\u1ed3n\u00a0c\u1ee7a\u00a0m\u00f4n\u00a0b\u00f3ng\u00a0r\u1ed5?\t",
					"Anh", "Argentina", "Trung\u00a0Qu\u1ed1c", "M\u1ef9", "4" },
			{
					"C\u1ea7u\u00a0th\u1ee7\u00a0Trung\u00a0Qu\u1ed1c\u00a0\u0111\u1ea7u\u00a0ti\u00ean\u00a0gia\u00a0nh\u1eadp\u00a0NBA\u00a0l\u00e0\u00a0ai?",
					"Bateer", "V\u01b0\u01a1ng\u00a0Tr\u1ecb\u00a0Ch\u1ea5t", "Yao\u00a0Ming",
					"H\u1ed3\u00a0V\u1ec7\u00a0\u0110\u00f4ng", "2" },
			{
					"Trong\u00a0gi\u1ea3i\u00a0ngh\u1ec1\u00a0nghi\u1ec7p\u00a0NBA,t\u1ed5ng\u00a0c\u1ed9ng\u00a0c\u00f3\u00a0bao\u00a0nhi\u00eau\u00a0\u0111\u1ed9i\u00a0b\u00f3ng?",
					"28\u00a0\u0111\u1ed9i", "30\u00a0\u0111\u1ed9i", "32\u00a0\u0111\u1ed9i",
					"34\u00a0\u0111\u1ed9i", "2" },
			{
					"Gi\u1ea3i\u00a0b\u00f3ng\u00a0r\u1ed5\u00a0nh\u00e0\u00a0ngh\u1ec1\u00a0nam\u00a0CBA\u00a0Trung\u00a0Qu\u1ed1c\u00a0cho\u00a0ph\u00e9p\u00a0m\u1ed7i\u00a0\u0111\u1ed9i\u00a0s\u1edf\u00a0h\u1eefu\u00a0t\u1ed1i\u00a0\u0111a\u00a0m\u1ea5y\u00a0ngo\u1ea1i\u00a0binh?",
					"2\u00a0ng\u01b0\u1eddi", "3\u00a0ng\u01b0\u1eddi",
					"4\u00a0ng\u01b0\u1eddi", "5\u00a0ng\u01b0\u1eddi", "1" },
			{
					"T\u00ean\u00a0vi\u1ebft\u00a0t\u1eaft\u00a0ti\u1ebfng\u00a0Anh\u00a0c\u1ee7a\u00a0Mi\u1ec1n\u00a0\u0110\u00f4ng\u00a0trong\u00a0NBA\u00a0l\u00e0\u00a0g\u00ec?",
					"ESAT", "STWE", "EAST", "WEST", "3" },
			{
					"V\u00f2ng\u00a0Playoffs\u00a0NBA\u00a0t\u1ed5ng\u00a0c\u1ed9ng\u00a0c\u00f3\u00a0bao\u00a0nhi\u00eau\u00a0\u0111\u1ed9i\u00a0b\u00f3ng\u00a0tham\u00a0gia?",
					"12\u00a0\u0111\u1ed9i\t", "13\u00a0\u0111\u1ed9i", "15\u00a0\u0111\u1ed9i",
					"16\u00a0\u0111\u1ed9i", "4" },
			{
					"V\u00f2ng\u00a0Playoffs\u00a0CBA\u00a0t\u1ed5ng\u00a0c\u1ed9ng\u00a0c\u00f3\u00a0bao\u00a0nhi\u00eau\u00a0\u0111\u1ed9i\u00a0b\u00f3ng\u00a0tham\u00a0gia?",
					"6\u00a0\u0111\u1ed9i", "8\u00a0\u0111\u1ed9i", "10\u00a0\u0111\u1ed9i",
					"12\u00a0\u0111\u1ed9i", "2" },
			{
					"Trong\u00a0NBA,c\u1ea7u\u00a0th\u1ee7\u00a0c\u00f3\u00a0danh\u00a0hi\u1ec7u\u00a0Ti\u1ec3u\u00a0Ho\u00e0ng\u00a0\u0110\u1ebf\u00a0l\u00e0\u00a0ai?",
					"Tracy\u00a0McGrady", "LeBron\u00a0James",
					"Kobe\u00a0Bryant", "Steve\u00a0Nash", "2" },
			{
					"Di\u1ec7n\u00a0t\u00edch\u00a0c\u1ee7a\u00a0m\u1ed9t\u00a0s\u00e2n\u00a0b\u00f3ng\u00a0r\u1ed5\u00a0ti\u00eau\u00a0chu\u1ea9n\u00a0l\u00e0\u00a0bao\u00a0nhi\u00eau?",
					"220\u00a0m\u00e9t\u00a0vu\u00f4ng",
					"350\u00a0m\u00e9t\u00a0vu\u00f4ng",
					"420\u00a0m\u00e9t\u00a0vu\u00f4ng",
					"530\u00a0m\u00e9t\u00a0vu\u00f4ng", "3" },
			{
					"V\u00e0nh\u00a0r\u1ed5\u00a0ti\u00eau\u00a0chu\u1ea9n\u00a0cao\u00a0bao\u00a0nhi\u00eau\u00a0m\u00e9t?",
					"2\u00a0m\u00e9t", "2.65\u00a0m\u00e9t", "2.95\u00a0m\u00e9t",
					"3.05\u00a0m\u00e9t", "4" },
			{
					"Trong\u00a0c\u00e1c\u00a0tr\u1eadn\u00a0\u0111\u1ea5u\u00a0ch\u00ednh\u00a0th\u1ee9c\u00a0qu\u1ed1c\u00a0t\u1ebf,c\u1ea7u\u00a0th\u1ee7\u00a0ph\u1ea1m\u00a0l\u1ed7i\u00a0m\u1ea5y\u00a0l\u1ea7n\u00a0th\u00ec\u00a0ph\u1ea3i\u00a0r\u1eddi\u00a0s\u00e2n?",
					"4\u00a0l\u1ea7n", "5\u00a0l\u1ea7n", "6\u00a0l\u1ea7n", "7\u00a0l\u1ea7n",
					"2" },
			{
					"C\u1ea7u\u00a0th\u1ee7\u00a0Trung\u00a0Qu\u1ed1c\u00a0Yao\u00a0Ming,khi\u00a0gia\u00a0nh\u1eadp\u00a0NBA,\u0111\u00e3\u00a0thi\u00a0\u0111\u1ea5u\u00a0cho\u00a0\u0111\u1ed9i\u00a0b\u00f3ng\u00a0n\u00e0o?",
					"Atlanta\u00a0Hawks", "Los\u00a0Angeles\u00a0Clippers",
					"Houston\u00a0Rockets", "Memphis\u00a0Grizzlies", "3" },
			{
					"\u0110\u1ed9i\u00a0b\u00f3ng\u00a0n\u00e0o\u00a0t\u1eebng\u00a0gi\u00fap\u00a0c\u1ea7u\u00a0th\u1ee7\u00a0Trung\u00a0Qu\u1ed1c\u00a0Bateer\u00a0gi\u00e0nh\u00a0\u0111\u01b0\u1ee3c\u00a0nh\u1eabn\u00a0v\u00f4\u00a0\u0111\u1ecbch\u00a0NBA\uff1f",
					"\u5723\u5b89\u4e1c\u5c3c\u5965\u9a6c\u523a\u961f",
					"Los\u00a0Angeles\u00a0Lakers", "Detroit\u00a0Pistons",
					"Miami\u00a0Heat", "1" },
			{
					"Trung\u00a0phong\u00a0n\u00e0o\u00a0\u0111\u00e3\u00a0d\u1eabn\u00a0d\u1eaft\u00a0\u0111\u1ed9i\u00a0Rockets\u00a02\u00a0l\u1ea7n\u00a0gi\u00e0nh\u00a0ch\u1ee9c\u00a0v\u00f4\u00a0\u0111\u1ecbch\u00a0NBA\u00a0t\u1eeb\u00a0n\u0103m\u00a01994\u00a0\u0111\u1ebfn\u00a01995\uff1f",
					"Moses\u00a0Malone", "Clyde\u00a0Drexler",
					"Kareem\u00a0Abdul-Jabbar", "Hakeem\u00a0Olajuwon", "4" },
			{
					"T\u00ean\u00a0\u0111\u1ea7y\u00a0\u0111\u1ee7\u00a0c\u1ee7a\u00a0CBA\u00a0l\u00e0\u00a0g\u00ec\uff1f",
					"B\u00f3ng\u00a0r\u1ed5\u00a0Trung\u00a0Qu\u1ed1c",
					"Gi\u1ea3i\u00a0ngh\u1ec1\u00a0nghi\u1ec7p\u00a0b\u00f3ng\u00a0r\u1ed5",
					"Gi\u1ea3i\u00a0b\u00f3ng\u00a0r\u1ed5\u00a0nh\u00e0\u00a0ngh\u1ec1\u00a0nam\u00a0Trung\u00a0Qu\u1ed1c",
					"Gi\u1ea3i\u00a0b\u00f3ng\u00a0r\u1ed5\u00a0h\u1ea1ng\u00a0A\u00a0Trung\u00a0Qu\u1ed1c",
					"3" },
			{
					"Kho\u1ea3ng\u00a0c\u00e1ch\u00a0t\u1eeb\u00a0v\u1ea1ch\u00a03\u00a0\u0111i\u1ec3m\u00a0\u0111\u1ebfn\u00a0v\u00e0nh\u00a0r\u1ed5\u00a0trong\u00a0NBA\u00a0l\u00e0\u00a0bao\u00a0nhi\u00eau\u00a0m\u00e9t\uff1f",
					"7.24\u00a0m\u00e9t", "6.58\u00a0m\u00e9t", "8.36\u00a0m\u00e9t",
					"7.54\u00a0m\u00e9t", "1" },
			{
					"Trong\u00a0c\u00e1c\u00a0tr\u1eadn\u00a0\u0111\u1ea5u\u00a0chuy\u00ean\u00a0nghi\u1ec7p,quy\u00a0t\u1eafc\u00a0x\u1eed\u00a0ph\u1ea1t\u00a0l\u1ed7i\u00a0k\u1ef9\u00a0thu\u1eadt\u00a0l\u00e0\u00a0g\u00ec\uff1f",
					"Tr\u1ef1c\u00a0ti\u1ebfp\u00a0r\u1eddi\u00a0s\u00e2n",
					"M\u1ed9t\u00a0qu\u1ea3\u00a0ph\u1ea1t\u00a0m\u1ed9t\u00a0quy\u1ec1n\u00a0ki\u1ec3m\u00a0so\u00e1t\u00a0b\u00f3ng",
					"Hai\u00a0qu\u1ea3\u00a0ph\u1ea1t\u00a0m\u1ed9t\u00a0quy\u1ec1n\u00a0ki\u1ec3m\u00a0so\u00e1t\u00a0b\u00f3ng",
					"Ph\u1ea1t\u00a0hai\u00a0qu\u1ea3", "3" },
			{
					"Trong\u00a0c\u00e1c\u00a0\u0111\u1ed9i\u00a0b\u00f3ng\u00a0NBA\u00a0sau\u00a0\u0111\u00e2y,\u0111\u1ed9i\u00a0n\u00e0o\u00a0ch\u01b0a\u00a0t\u1eebng\u00a0gi\u00e0nh\u00a0ch\u1ee9c\u00a0v\u00f4\u00a0\u0111\u1ecbch\u00a0gi\u1ea3i\u00a0\u0111\u1ea5u?",
					"Orlando\u00a0Magic", "Los\u00a0Angeles\u00a0Lakers",
					"Chicago\u00a0Bulls", "Los\u00a0Angeles\u00a0Clippers",
					"4" },
			{
					"S\u00e2n\u00a0\u0111\u1ea5u\u00a0c\u1ee7a\u00a0tr\u1eadn\u00a0NBA\u00a0All-Star\u00a0n\u0103m\u00a02007\u00a0l\u00e0\u00a0\u1edf\u00a0\u0111\u00e2u\uff1f",
					"Houston\t", "Los\u00a0Angeles", "Miami", "Chicago", "2" },
			{
					"C\u1ea7u\u00a0th\u1ee7\u00a0Trung\u00a0Qu\u1ed1c\u00a0Yao\u00a0Ming\u00a0hi\u1ec7n\u00a0t\u1ea1i\u00a0cao\u00a0bao\u00a0nhi\u00eau?",
					"2\u00a0m\u00e9t\u00a004", "2\u00a0m\u00e9t\u00a026",
					"2\u00a0m\u00e9t\u00a040", "1\u00a0m\u00e9t\u00a098", "2" },
			{
					"C\u1ea7u\u00a0th\u1ee7\u00a0n\u1ed5i\u00a0ti\u1ebfng\u00a0Michael\u00a0Jordan\u00a0thi\u00a0\u0111\u1ea5u\u00a0\u1edf\u00a0v\u1ecb\u00a0tr\u00ed\u00a0n\u00e0o?",
					"H\u1eadu\u00a0v\u1ec7\u00a0d\u1eabn\u00a0b\u00f3ng",
					"H\u1eadu\u00a0v\u1ec7\u00a0ghi\u00a0\u0111i\u1ec3m", "Ti\u1ec1n\u00a0\u0111\u1ea1o\u00a0ph\u1ee5",
					"Trung\u00a0phong", "2" },
			{
					"Trong\u00a0l\u1ecbch\u00a0s\u1eed\u00a0NBA,c\u1ea7u\u00a0th\u1ee7\u00a0gi\u00e0nh\u00a0\u0111\u01b0\u1ee3c\u00a0nhi\u1ec1u\u00a0nh\u1eabn\u00a0v\u00f4\u00a0\u0111\u1ecbch\u00a0nh\u1ea5t\u00a0l\u00e0\u00a0ai?",
					"Bill\u00a0Russell", "Hakeem\u00a0Olajuwon",
					"Michael\u00a0Jordan", "Gary\u00a0Payton", "1" },
			{
					"Trong\u00a0gi\u1ea3i\u00a0NBA,\u0111\u1ed9i\u00a0b\u00f3ng\u00a0gi\u00e0nh\u00a0ch\u1ee9c\u00a0v\u00f4\u00a0\u0111\u1ecbch\u00a0nhi\u1ec1u\u00a0l\u1ea7n\u00a0nh\u1ea5t\u00a0l\u00e0?",
					"Chicago\u00a0Bulls", "Los\u00a0Angeles\u00a0Lakers",
					"Boston\u00a0Celtics", "Utah\u00a0Jazz", "3" },
			{
					"\u0110\u1ed9i\u00a0b\u00f3ng\u00a0\u0111\u1ea7u\u00a0ti\u00ean\u00a0gi\u00e0nh\u00a0ch\u1ee9c\u00a0v\u00f4\u00a0\u0111\u1ecbch\u00a0trong\u00a0NBA\u00a0l\u00e0?",
					"Atlanta\u00a0Hawks", "Charlotte\u00a0Bobcats",
					"Denver\u00a0Nuggets", "Philadelphia\u00a076ers", "4" },
			{
					"C\u1ea7u\u00a0th\u1ee7\u00a0th\u1ea5p\u00a0nh\u1ea5t\u00a0NBA\u00a0n\u00e0o\u00a0t\u1eebng\u00a0ghi\u00a0\u0111\u01b0\u1ee3c\u00a022\u00a0\u0111i\u1ec3m\u00a0v\u00e0\u00a010\u00a0l\u1ea7n\u00a0ki\u1ebfn\u00a0t\u1ea1o\u00a0trong\u00a0m\u1ed9t\u00a0tr\u1eadn\u00a0\u0111\u1ea5u?",
					"Allen\u00a0Iverson", "Francis\u00a0Cole", "Earl\u00a0Boykins",
					"Muggsy\u00a0Bogues", "3" },
			{
					"Tr\u1eadn\u00a0\u0111\u1ea5u\u00a0NBA\u00a0All-Star\u00a0t\u00ednh\u00a0\u0111\u1ebfn\u00a0n\u0103m\u00a02007\u00a0\u0111\u00e3\u00a0t\u1ed5\u00a0ch\u1ee9c\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ea5y\u00a0k\u1ef3?",
					"53\u00a0k\u1ef3", "56\u00a0k\u1ef3", "59\u00a0k\u1ef3",
					"62\u00a0k\u1ef3", "2" },
			{
					"Tr\u1eadn\u00a0All-Star\u00a0n\u0103m\u00a02003\u00a0l\u00e0\u00a0m\u00e0n\u00a0tr\u00ecnh\u00a0di\u1ec5n\u00a0t\u1eeb\u00a0bi\u1ec7t\u00a0c\u1ee7a\u00a0Jordan,nh\u01b0ng\u00a0MVP\u00a0c\u1ee7a\u00a0k\u1ef3\u00a0All-Star\u00a0\u0111\u00f3\u00a0l\u00e0\u00a0ai?",
					"Kevin\u00a0Garnett", "Kobe\u00a0Bryant", "Michael\u00a0Jordan",
					"Vince\u00a0Carter", "1" },
			{
					"S\u1ed1\u00a0\u00e1o\u00a0\u0111\u1ea5u\u00a0c\u1ee7a\u00a0ng\u00f4i\u00a0sao\u00a0k\u1ef3\u00a0c\u1ef1u\u00a0NBA\u00a0Skyhook\u00a0Abdul-Jabbar\u00a0l\u00e0\u00a0bao\u00a0nhi\u00eau?",
					"S\u1ed1\u00a032", "S\u1ed1\u00a023", "S\u1ed1\u00a033", "S\u1ed1\u00a035",
					"3" },
			{
					"Trong\u00a0l\u1ecbch\u00a0s\u1eed,\u0111\u1ed9i\u00a0Chicago\u00a0Bulls\u00a0t\u1eebng\u00a0gi\u00e0nh\u00a0t\u1ed5ng\u00a0c\u1ed9ng\u00a0m\u1ea5y\u00a0l\u1ea7n\u00a0v\u00f4\u00a0\u0111\u1ecbch?",
					"3\u00a0l\u1ea7n", "4\u00a0l\u1ea7n", "5\u00a0l\u1ea7n", "6\u00a0l\u1ea7n", "4" },
			{
					"S\u1ed1\u00a0\u00e1o\u00a0c\u1ee7a\u00a0Yao\u00a0Ming\u00a0\u1edf\u00a0\u0111\u1ed9i\u00a0Rockets\u00a0l\u00e0\u00a011,xin\u00a0h\u1ecfi\u00a0khi\u00a0\u0111\u00f3\u00a0c\u00f2n\u00a0m\u1ed9t\u00a0s\u1ed1\u00a0\u00e1o\u00a0kh\u00e1c\u00a0\u0111\u1ec3\u00a0\u00f4ng\u00a0l\u1ef1a\u00a0ch\u1ecdn,\u0111\u00f3\u00a0l\u00e0\u00a0s\u1ed1\u00a0m\u1ea5y?",
					"S\u1ed1\u00a022", "S\u1ed1\u00a099", "S\u1ed1\u00a066", "S\u1ed1\u00a04", "2" },
			{
					"Ai\u00a0l\u00e0\u00a0vua\u00a0ghi\u00a0\u0111i\u1ec3m\u00a0c\u1ee7a\u00a0\u0111\u1ed9i\u00a0Tuy\u1ec3n\u00a0M\u1ef9\u00a0Dream\u00a0Team\u00a0I\u00a0t\u1ea1i\u00a0Th\u1ebf\u00a0v\u1eadn\u00a0h\u1ed9i\u00a0Barcelona\u00a0n\u0103m\u00a01992?",
					"Charles\u00a0Barkley", "Michael\u00a0Jordan",
					"Shaquille\u00a0O'Neal", "David\u00a0Robinson", "1" },
			{
					"Trong\u00a0l\u1ecbch\u00a0s\u1eed\u00a0NBA,ng\u00f4i\u00a0sao\u00a0b\u00f3ng\u00a0r\u1ed5\u00a0c\u00f3\u00a0bi\u1ec7t\u00a0danh\u00a0\u201cThe\u00a0Worm\u201d\u00a0l\u00e0\u00a0ai?",
					"Kenyon\u00a0Martin", "Carmelo\u00a0Anthony",
					"Dennis\u00a0Rodman", "Ben\u00a0Wallace", "3" },
			{
					"T\u1ea1i\u00a0khu\u00a0v\u1ef1c\u00a0Ch\u00e2u\u00a0\u00c1,c\u1ea7u\u00a0th\u1ee7\u00a0t\u1eebng\u00a0c\u00f3\u00a0bi\u1ec7t\u00a0danh\u00a0Jordan\u00a0Ch\u00e2u\u00a0\u00c1\u00a0l\u00e0\u00a0ai?",
					"L\u00fd\u00a0Qu\u1ea7n", "V\u01b0\u01a1ng\u00a0Tr\u1ecb\u00a0Ch\u1ea5t",
					"L\u01b0u\u00a0Ng\u1ecdc\u00a0\u0110\u1ed1ng", "H\u1ed3\u00a0V\u1ec7\u00a0\u0110\u00f4ng",
					"4" },
			{
					"Trong\u00a0gi\u1ea3i\u00a0NBA,c\u1ea7u\u00a0th\u1ee7\u00a0Kobe\u00a0Bryant\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ec7nh\u00a0danh\u00a0l\u00e0\u00a0ng\u01b0\u1eddi\u00a0k\u1ebf\u00a0th\u1eeba\u00a0Jordan.\u0110i\u1ec3m\u00a0s\u1ed1\u00a0cao\u00a0nh\u1ea5t\u00a0trong\u00a0m\u1ed9t\u00a0tr\u1eadn\u00a0\u0111\u1ea5u\u00a0c\u1ee7a\u00a0\u00f4ng\u00a0l\u00e0\u00a0bao\u00a0nhi\u00eau\u00a0\u0111i\u1ec3m?",
					"76\u00a0\u0111i\u1ec3m", "81\u00a0\u0111i\u1ec3m", "87\u00a0\u0111i\u1ec3m",
					"92\u00a0\u0111i\u1ec3m", "2" } };
	
		/**
		 * The five questions chosen for the current round, copied row by row from question.
		 * curAnswer selects one of them.
		 */
		String[][] QS = new String[5][6];
	byte[] answer;
	
	/** Vị trí vẽ của nội dung của mỗi câu hỏi */
	int contentX;
	
	/** Khởi tạo trò chơi câu hỏi */
	public void initQuestion(int level) {
		// Higher levels give less time: 1200, 900 or 600. The time bar scales against 1200.
		switch(level){
		case 0:
			time = 20 * 60;
			break;
			
		case 1:
			time = 15 * 60;
			break;
			
		case 2:
			time = 10 * 60;
			break;
		}
		// Clears the answer feedback, the score and the cursor, and places the prompt just off the
		// right edge so it scrolls in.
		finishIndex = 0;		
		isRight = 0;
		contentX = GameMap.SCREEN_WIDTH;
		curAnIndex = 0;
		rightNo = 0;
		curAnswer = 0;
		isPass = false;
		setStatus(MiniGame.MINIGAME_PLAY);
		
		int[] questionList = {0, 0, 0, 0, 0};
		/** Chọn ngẫu nhiên 5 câu hỏi */		
		questionList = rand(41, 5);
		
		// Copies all six entries of each chosen row, so QS rows keep the same layout as question
		// rows.
		for(int i = 0; i < questionList.length; i++){
			for(int j = 0; j < question[questionList[i]].length; j++){
				QS[i][j] = question[questionList[i]][j];
			}
		}
		// The prompt scrolls left 4 px per frame.
		contentSpeedX = -4;
		engine.map.setOff(0, 0);
	}

	/** Vẽ nền và thanh thời gian */
	public void drawQuestionBG(int x, int y){
		Tools.addObject(Tools.IMG_QUESTIONBG, x, y, 20, (byte) 0, 15);
		// The bar is 158 px wide at time 1200. Level 1 starts at 158 * 900 / 1200 = 118 px and
		// level 2 at 79 px.
		Tools.addObject(Tools.IMG_QUESTIONTIME, x + 8, y + 300 , 0, 0, 158 * time / 1200, 15, 20, (byte) 0, 15);
	}
	
	/** Tốc độ nội dung câu hỏi*/
	int contentSpeedX = -4;

	/**
	 * Each frame draws the current question, runs the feedback after an answer and moves the
	 * clock. Feedback and clock are never active in the same frame because of the isRight tests.
	 */
	public void drawQuestion(Graphics g, int x, int y) {	

		drawQuestionBG(x, y);
		
		Tools.addObject(Tools.IMG_AUDIENCE2, QS[curAnswer][0], x + contentX, y + 7,
				20, 0xffffff, 20);
		// The cursor moves 36 px per option, starting 45 px below the top.
		Tools.addObject(Tools.IMG_CASE, 4, y + 45 + curAnIndex * 36,
				20, (byte) 0, 20);
		contentX += contentSpeedX;
		// The reset point is one FONT_MEDIUM glyph's width times the character count, an estimate
		// of the prompt width.
		int strWidth = MyGameCanvas.FONT_MEDIUM.charWidth('\u5b57')
				* QS[curAnswer][0].length();
		// Once the prompt has fully left the left edge, it starts again from the right.
		if (contentX < -strWidth) {
			contentX = GameMap.SCREEN_WIDTH;
		}

		// Options are numbered 1–4 and drawn 35 px apart.
		for (int i = 0; i < 4; i++) {
			Tools.addObject(Tools.IMG_AUDIENCE2, (i + 1) + "." + QS[curAnswer][i + 1], x + 10, y
					+ i * 35 + 50, 20, 0xffffff, 20);
		}
	
		/** Vẽ các hiệu ứng đúng sai */
		if (isRight > 0) {
			// The result mark is drawn next to the chosen option. isRight 1 uses the first 26 px
			// image cell and 2 uses the second.
			Tools.addObject(Tools.IMG_ROUND, 180, y + curAnIndex * 35
					+ 47, isRight == 1 ? 0 : 26, 0, 26, 25, 20,
					(byte) 0, 20);

			// Feedback lasts 11 frames, and finishIndex must pass 10 before anything else happens.
			finishIndex++;

			if (finishIndex > 10) {
				// A wrong answer ends the game at once. The return skips the clock so time stays
				// as it was.
				if (isRight == 2) {
					setStatus(MiniGame.MINIGAME_END);
					return;
				}

				finishIndex = 0;
				isRight = 0;
				contentX = GameMap.SCREEN_WIDTH;
				curAnIndex = 0;
				// After the fifth question (curAnswer 4) a correct answer passes. Otherwise the
				// next question starts with the cursor at the top and the prompt off the right
				// edge.
				if (curAnswer == 4) {	
					setStatus(MiniGame.MINIGAME_PASS);
				} else {
					curAnswer++;
				}
			}
		}

		// The clock runs only while waiting for an answer. When it is empty the game ends.
		if (isRight == 0) {
			if (time > 0) {
				time -= speedX;
			} else {
				time = 0;			
				setStatus(MiniGame.MINIGAME_END);
			}
		}
		

		System.out.println(Integer.parseInt(QS[curAnswer][5])-1);
	}

	/**
	 * Keys are ignored while isPass is set or while feedback is showing, so one answer is judged
	 * at a time.
	 */
	public void ctrlQuestionGame(int keyCode) {
		
		if (isPass) {
			return;
		}

		if (isRight != 0) {
			return;
		}

		switch (keyCode) {
		case Canvas.KEY_NUM5:
		case MyGameCanvas.KEY_OK:
			// curAnIndex is 0-based, while the stored answer is 1-based, so an answer of "3"
			// matches the third option at index 2.
			if (curAnIndex == Integer.parseInt(QS[curAnswer][5])-1) {
				isRight = 1;
				rightNo++;
			} else {
				isRight = 2;
			}
			break;

		case Canvas.KEY_NUM8:
		case MyGameCanvas.KEY_DOWN:
			// The cursor stops at the first and last option instead of wrapping around.
			curAnIndex = (byte) Math.min(3, curAnIndex + 1);
			break;

		case Canvas.KEY_NUM2:
		case MyGameCanvas.KEY_UP:
			curAnIndex = (byte) Math.max(0, curAnIndex - 1);
			break;
		}
	}	
	
	/** Trả về number2 số khác nhau chọn ngẫu nhiên trong khoảng [0, number1) */
	public int[] rand(int number1, int number2){
		// Starts with the numbers 0 to number1 - 1, one of each.
		int[] result = new int[number1];
		for(int i = 0; i < number1; i++){
			result[i] = i;
		}
		boolean isAgain = true;
		int r = (GameEngine.rnd.nextInt() >>> 1) % (number1);
		// Each slot is swapped with a random slot anywhere in the array. The order is mixed but
		// still contains each number once, so the first number2 entries are distinct. number2 must
		// not exceed number1.
		for(int i = 0; i < result.length; i++){
			// >>> 1 clears the sign bit of nextInt(), so the modulo gives an index from 0 to
			// length - 1.
			int index = (GameEngine.rnd.nextInt() >>> 1) % (result.length);
			int tmp = result[i];
			result[i] = result[index];
			result[index] = tmp;
		}
		
		int[] temp = new int[number2];
		for(int i = 0; i < temp.length; i++){
			temp[i] = result[i];
		}
		
		return temp;
	}
	
	// vẽ nội dung
	public void drawEnd(int x, int y, String str) {
		// Draws the box and then the same string twice, at 3 px and at 30 px below the box top,
		// with different anchors.
		Tools.addObject(Tools.IMG_BOX, x, y,
				20, (byte) 0, 450);
		Tools.addObject(Tools.TYPE_STRING, str, x + 84, y + 3, 17,
				0xffffff, 500);
		Tools.addObject(Tools.TYPE_STRING, str, x + 84, y + 30,
				20, 0xffffff, 500);
	}

	/**
	 * Routes a key to the handler for the given game type. In END and PASS the confirm keys only
	 * move the talk box on.
	 */
	public void ctrl(int keyCode, int type) {
		switch (keyCode) {
		case Canvas.KEY_NUM5:
		case MyGameCanvas.KEY_OK:
		case MyGameCanvas.KEY_LS:
			// In an end state the confirm keys (5 and both -5 and -6) only advance the talk
			// screen. They never reach the mini game handler.
			if (curStatus == MiniGame.MINIGAME_END
					|| curStatus == MiniGame.MINIGAME_PASS) {
				engine.canvas.talkkeyPressed = true;
				return;
			}
			break;
		}

		// type must be the same value passed to init, because every handler works on state that
		// init set up.
		switch (type) {
		case MiniGame.MINIGAME_DANCE:
			ctrlDance(keyCode);
			break;

		case MiniGame.MINIGAME_ROTATEBALL:
			ctrlRotateBall(keyCode);
			break;

		case MiniGame.MINIGAME_PK:
			ctrlMatch(keyCode);
			break;

		case MiniGame.MINIGAME_THROWBALL:
			ctrlThrowBall(keyCode);
			break;
			
		case MiniGame.MINIGAME_QUESTION:
			ctrlQuestionGame(keyCode);	
			break;
		
		case MiniGame.MINIGAME_COMPLETE:
			ctrlComplete(keyCode);
			break;
		}

	}
	
	/** Điều khiển trận đấu hoàn chỉnh, kết thúc khi hết giờ */
	public void ctrlComplete(int keyCode){
		// The key always reaches the player currently controlled, even after time runs out.
		Match.players[Match.curRoleIndex].ctrl(keyCode);
		
		// Ending is allowed only when match time is up and the match's index has reached 5.
		if(Match.matchTime <=0 && GameEngine.match.index >= 5){
			
			switch(keyCode){
			case MyGameCanvas.KEY_LS:
			case MyGameCanvas.KEY_OK:
				if(Match.matchState == 4){
					// The match has ended, so -6 does not also open the mid menu (status 7).
					GameEngine.match.isEnd = true;
					// Only a higher left score passes. A 10–10 tie gives END, the same as a loss.
					if(Match.scoreLeft > Match.scoreRight){
						setStatus(MiniGame.MINIGAME_PASS);					
					}else{
						setStatus(MiniGame.MINIGAME_END);	
					}										
				}
			break;
			}				
		}
	}
}
