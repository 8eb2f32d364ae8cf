/**
 * Simulates one basketball as a per-frame state machine: an init method sets position, velocity,
 * flight time and curStatus, and then paint and move each advance the ball one frame according to
 * that status. initBall launches a shot on an integer arc toward a CarCaseCenter target, with
 * speedY growing by one each frame while a shadow slides along the floor. When the countdown ends,
 * paint rolls isSuccess against the shot's percentage and either drops the ball through the rim
 * (status 1, or -1 to bounce up first) or sends it to a random rebound spot (status 3). move then
 * lets it fall, plays a fixed bounce table and leaves it in status 19, clamped to the court. score
 * rates a shooting spot as worth 2 or 3 from a central strip and two ellipses measured with the
 * fixed-point sqrt.
 */
public class Ball extends GameInterface {
	int speedX;
	int speedY;
	int tempY;
	boolean isShow;
	GameEngine engine;
	int type;
	/**
	 * Floor position of the ball; the shadow is drawn here, and a falling ball in move stops once
	 * y passes it.
	 */
	int shadowY;
	int shadowSpeedY;
	/**
	 * Success percentage that isSuccess rolls against when a shot's flight ends.
	 */
	int point;
	/**
	 * Static, so every Ball shares the last rebound target chosen by initOutBall.
	 */
	static int ballOutIndex;
	static final int maxSpeedX = 12;
	static final int minTime = 10;
	/**
	 * Frames left in the current flight, counted down once per frame.
	 */
	int time;
	int score;
	boolean isUp;

	public Ball(GameEngine ge, int type) {
		engine = ge;
		w = 13;
		h = 13;
		this.type = type;
		bh = 6;
	}

	public void initBall(int CarCaseIndex, int startx, int starty, int shadowY, byte stat, int twoP, byte upP,
			byte teamID, int threeP) {
		CarCaseCenterIndex = CarCaseIndex;
		// Flight length depends only on horizontal distance. For example, a start 300 pixels from
		// the target gives 300/10 = 30, which is not below 12, so time = 300/12 + 1 = 26 frames.
		time = initTime(startx, CarCaseCenter[CarCaseCenterIndex][0]);
		{
			x = startx;
			y = starty;
			speedX = initSpeedX(startx, CarCaseCenter[CarCaseCenterIndex][0], time);
			// The upward speed makes the arc end near the target height. For example, with time 11
			// and a target 100 pixels higher, (121 + 200)/22 = 14, so speedY starts at -14, and
			// the steps -14 through -4 total -99.
			speedY = -initSpeedY(starty, CarCaseCenter[CarCaseCenterIndex][1], time);
			this.shadowY = shadowY;
			// Over the same number of frames, the shadow moves linearly to the floor point of row
			// CarCaseCenterIndex/2+4.
			shadowSpeedY = -(shadowY - CarCaseCenter[CarCaseCenterIndex / 2 + 4][1]) / time;
			curStatus = stat;
			isShow = true;
			upPoint = upP;
			this.teamID = teamID;
			score = score(CarCaseIndex, startx, shadowY);
			int tempPoint = (score == 3 ? threeP : twoP);
			// Outside these two cases the chance shrinks with horizontal distance. For example,
			// threeP 60 with a shot from half the map width away gives 60 * 50 / 100 = 30.
			if (MyGameCanvas.gameStatus == MyGameCanvas.ST_OPEN || GameEngine.gameRank == 1)
				point = twoP;
			else
				point = (byte) (tempPoint * (100 - Math.abs((startx - CarCaseCenter[CarCaseCenterIndex][0])) * 100 / GameMap.MapW) / 100);
		}
		// The shot's value is reported at launch, before the make-or-miss roll.
		Match.addPoint(teamID, score);
	}

	public void initPoint(int twoP, int threeP, int startx, int starty, int CarCaseCenterIndex) {
		// Uses the same percentage formula as initBall, but passes starty to score where initBall
		// passes shadowY.
		score = score(CarCaseCenterIndex, startx, starty);
		int tempPoint = (score == 3 ? threeP : twoP);
		point = (byte) (tempPoint * (100 - Math.abs((startx - CarCaseCenter[CarCaseCenterIndex][0])) * 100 / GameMap.MapW) / 100);
	}

	public void initPassBall(int x, int y, int x2, int y2, byte stat) {
		this.x = x;
		this.y = y - 10;
		shadowY = y;
		int time;
		// The pass covers the longer axis at about 20 pixels per frame, with at least one frame.
		// For example, dx 100 and dy 40 give time 5, speedX 20 and speedY 8.
		time = Math.max(Math.abs(x2 - x) / 20, Math.abs(y2 - y) / 20);
		if(time < 1)	time = 1;
		speedX = ((x2 - x) / time);
		// The ball and its shadow move by equal steps, so the ball stays 10 pixels above its
		// shadow.
		speedY = shadowSpeedY = ((y2 - y) / time);
		curStatus = stat;
		isShow = true;
	}

	public void initOutBall(int startx, int starty) {
		x = startx;
		y = starty;
		// Picks one of six entries starting at (CarCaseCenterIndex/2+1)*6, so indices 0–1 pick
		// from 6–11 and indices 2–3 pick from 12–17.
		ballOutIndex = ((CarCaseCenterIndex / 2 + 1) * 6 + (GameEngine.rnd.nextInt() >>> 1) % 6);
		time = initTime(startx, CarCaseCenter[ballOutIndex][0]);
		speedX = initSpeedX(startx, CarCaseCenter[ballOutIndex][0], time);
		speedY = -initSpeedY(starty, CarCaseCenter[ballOutIndex][1], time);
		shadowY = CarCaseCenter[ballOutIndex][1];
		// shadowY already equals the target row here, so the subtraction is zero and the shadow
		// stays at the landing row.
		shadowSpeedY = -(shadowY - CarCaseCenter[ballOutIndex][1]) / time;
	}

	public int initTime(int startX, int targetX) {
		int time = 0;
		if (Math.abs((targetX - startX) / 10) < maxSpeedX)
			time = minTime + 1;
		else
			time = Math.abs(targetX - startX) / maxSpeedX + 1;
		return time;
	}

	// integer square root scaled by 1000
	public static final long sqrt(long v) {
		// Newton iteration on v*10^6 from a guess of 10^6 stops once the estimate no longer
		// decreases. The result is the root scaled by 1000, so v = 4 returns 2000; inputs of zero
		// or less return 0.
		if (v > 0) {
			v *= 1000000L;
			long r = 1000000L;
			long c;
			do {
				c = r;
				r = (r + (v / r)) >> 1;
			} while (r < c);
			return c;
		}
		return 0;
	}

	public int initSpeedX(int startX, int targetX, int time) {
		int speedx = 0;
		{
			// Horizontal speed is capped at ±12 per frame even when time is short.
			speedx = (targetX - startX) / time;
			if (speedx > maxSpeedX)
				speedx = maxSpeedX;
			if (speedx < -maxSpeedX) {
				speedx = -maxSpeedX;
			}
		}
		return speedx;
	}

	public int initSpeedY(int startY, int targetY, int time) {
		return (time * time - 2 * ((targetY - startY))) / (2 * time);
	}

	public void paint() {
		if (isShow) {
			byte imgData[][];
			byte adjX[];
			byte adjY[];
			byte motion[];
			switch (curStatus) {
			case 0:
				// Status 0 is the normal shot flight, moved here in paint rather than in move.
				curIndex = (byte) (engine.gameTimes % 3);
				shadowY += shadowSpeedY;
				x += speedX;
				y += speedY;
				speedY++;
				time--;
				// At the end of the flight the ball snaps to the rim's floor point, and the roll
				// decides between a make (status 1), a bounce-up make (status -1) or a miss
				// (status 3).
				if (time < 1) {
					x = CarCaseCenter[CarCaseCenterIndex / 2 + 4][0];
					shadowY = CarCaseCenter[CarCaseCenterIndex / 2 + 4][1];
					if (isSuccess(point)) {
						// A bounce-up needs a second roll on upPoint and applies only to even
						// target indices; at -13 the ball rises for 13 frames in move.
						if (isSuccess(upPoint) && CarCaseCenterIndex % 2 == 0) {
							speedY = -13;
							setStatus((byte) -1);
						} else
							setStatus((byte) 1);
					} else {
						setStatus((byte) 3);
						// initOutBall resets speed, time and shadow, so status 3 in move flies the
						// rebound from the rim.
						initOutBall(x, y);
					}
				}
				break;
			case 31:// good shoot
				curIndex = (byte) (engine.gameTimes % 3);
				time--;
				// For status 31, once the countdown runs out the ball is held at the rim while
				// time keeps falling, through 0, -1 and -2. Only when time reaches -3 does a type
				// 0 ball drop and trigger the effect; other types are hidden at once.
				if (time < 1) {
					x = CarCaseCenter[CarCaseCenterIndex / 2 + 4][0];
					shadowY = CarCaseCenter[CarCaseCenterIndex / 2 + 4][1];
					y = CarCaseCenter[CarCaseCenterIndex][1] - 1;
					if (type == 0) {
						if (time < -2) {
							setStatus((byte) 1);
							engine.AddBlastEffectList(CarCaseCenter[CarCaseCenterIndex / 2 + 4][0] - 5,
									CarCaseCenter[CarCaseCenterIndex][1] + 10, 6, 0, 0);
						}
					} else
						isShow = false;
				} else {
					x += speedX;
					y += speedY;
					speedY++;
					shadowY += shadowSpeedY;
				}
				break;
			case 32:
				imgData = new byte[][] { { 0, 0, 13, 13 }, { 13, 0, 23, 13 }, };
				adjX = new byte[] { 0, 0, -2, 0 };
				adjY = new byte[] { 0, 0, 0, 0, 0, 0 };
				motion = new byte[] { 0, 0, 1, 1 };
				// Status 32 plays a four-frame effect sprite indexed by index, shifting x by adjX
				// on the third frame, then moves to status 33 at the rim.
				curIndex = motion[index];
				Tools.addObject(Tools.IMG_SKILLEFF3, x += adjX[index], y, imgData[curIndex], 36, (byte) 0, y + 10);
				index++;
				if (index == motion.length) {
					setStatus((byte) 33);
					x = CarCaseCenter[CarCaseCenterIndex][0] - (CarCaseCenterIndex < 2 ? 10 : 0);
					y = CarCaseCenter[CarCaseCenterIndex][1] - 10;
				}
				break;
			case 33:
				// On the first frame of status 33, the screen is recentered on the ball when
				// gameRank is 0.
				if (index == 0 && GameEngine.gameRank == 0) {
					engine.map.AdjustScreen(x, y);
				}
				imgData = new byte[][] { { 0, 0, 14, 12 }, { 15, 0, 24, 21 }, { 40, 0, 24, 28 }, { 0, 21, 30, 15 }, { 33, 29, 28, 7 }, };
				adjX = new byte[] { 0, -4, 0, -3, 1 };
				adjY = new byte[] { 0, 7, -7, -6, -8 };
				motion = new byte[] { 0, 2, 1, 3, 4 };
				curIndex = motion[index];
				x += adjX[index];
				y += adjY[index];
				Tools.addObject(Tools.IMG_SKILLEFF4, x, y, imgData[curIndex], 36, (byte) 0, y + 10);
				index++;
				// After five effect frames the ball falls from the rim at speed 3 in status 1.
				if (index == motion.length) {
					setStatus((byte) 1);
					speedX = 0;
					speedY = 3;
					x += (CarCaseCenterIndex < 2 ? 5 : 7);
					shadowY = CarCaseCenter[CarCaseCenterIndex / 2 + 4][1];
				}
				break;
			default:

				break;
			}
			Tools.drawShadow(x, shadowY, 13, 5, 5, shadowY - 7);
			// Statuses 32 and 33 draw their effect sprite instead, so only the shadow is drawn for
			// them here. The ball sprite column is curIndex*13, and its row comes from type.
			if (curStatus != 32 && curStatus != 33 && curStatus != 4)
				Tools.addObject(Tools.IMG_BASKETBALL, x, y, curIndex * 13, type == 0 ? 0 : 13, 13, 13, 36, (byte) 0, shadowY);
		}
	}

	public static boolean isSuccess(int rate) {
		if (rate < 0)
			rate = 0;
		else if (rate > 99)
			rate = 99;
		// The rate is clamped to 0–99 and compared with a draw from 0–99. For example, rate 30
		// succeeds on draws 0–29, so rate 0 never succeeds.
		return ((GameEngine.rnd.nextInt() >>> 1) % 100) < rate;
	}

	public void setStatus(byte status) {
		// Resetting index restarts the frame-indexed sequences of the new status.
		index = 0;
		curStatus = status;
	}

	public long root(int a, int b, int c)// y = ax2 + bx + c
	{
		long x = 0;
		// Solves ax²+bx+c = 0 by the quadratic formula, taking the + root unless it is negative.
		long d = sqrt(b * b - 4 * a * c);
		System.out.println("d=" + d);
		x = (-b + d) / (2 * a);
		if (x < 0)
			x = (-b - d) / (2 * a);
		System.out.println("root=" + x);
		return x;
	}

	public int score(int CarCaseIndex, int x, int y) {
		int temp = 174;
		int a = 89;
		int b = 53;
		int c = 72;
		
		// Shots with x strictly between 151 and 297, or with y outside 121–227, count as three.
		if (x > 151 && x < 297)
			return 3;
		if (y >= temp - b && y <= temp + b) {
			if (CarCaseIndex < 2) {
				int adjx = -27;
				// The foci lie at x = -10 and x = 134 on row 174, with a sum limit of 178 (×1000).
				// For example, x 62 at y 174 gives 72 + 72 = 144, which is inside the ellipse, so
				// the shot is worth 2.
				if (sqrt((x - (a - c + adjx)) * (x - (a - c + adjx)) + (temp - y) * (temp - y))
						+ sqrt((x - (a + c + adjx)) * (x - (a + c + adjx)) + (temp - y) * (temp - y)) > 2 * a * 1000)
					return 3;
			} else {
				int adjx = 296;
				if (sqrt((x - (a - c + adjx)) * (x - (a - c + adjx)) + (temp - y) * (temp - y))
						+ sqrt((x - (a + c + adjx)) * (x - (a + c + adjx)) + (temp - y) * (temp - y)) > 2 * a * 1000)
					return 3;
			}
			return 2;
		} else
			return 3;
	}

	public void move() {
		if (isShow) {
			switch (curStatus) {
			case -1:
				curIndex = (byte) (engine.gameTimes % 3);
				speedY++;
				y += speedY;
				// The ball rises until speedY climbs to zero at the apex. There the double is
				// recorded, and the ball falls as a make in status 1 with isUp set.
				if (speedY == 0) {
					Match.addDouble(teamID);
					setStatus((byte) (1));
					isUp = true;
				}
				break;
			case 1:
				if (score == 3) {
					// Three-point makes spawn the blast effect on frames 3 and 12 after a
					// bounce-up, or on frame 0 otherwise.
					if (isUp && (index == 3 || index == 12)) {
						engine.AddBlastEffectList(x + (teamID == 2 ? -12 : -20), y, 7, 0, teamID);
					} else if (!isUp && (index == 0)) {
						engine.AddBlastEffectList(x + (teamID == 2 ? -12 : -20), y, 7, 0, teamID);
					}
				}
				// addScore is called on frames 2 and 15, and only if the ball is still falling in
				// status 1 at those frames.
				if (index == 2)
					GameEngine.match.addScore(teamID, score, index);
				else if (index == 15)
					GameEngine.match.addScore(teamID, score, index);
				curIndex = (byte) (engine.gameTimes % 3);
				if (speedY < 8)
					speedY++;
				y += speedY;
				// Fall speed is capped at 8, and the ball settles on its shadow and starts
				// bouncing.
				if (y > shadowY) {
					y = shadowY;
					setStatus((byte) 2);
				}
				index++;
				break;
			case 2:
				curIndex = (byte) (engine.gameTimes % 3);
				// The offsets sum to zero, so after 32 frames the ball is back at its floor height
				// and comes to rest in status 19.
				byte adjY[] = { -5, -5, -5, -5, 5, 5, 5, 5, -4, -4, -4, 4, 4, 4, -4, -4, 4, 4, -3, -3, 3, 3, -2, -2,
						2, 2, -1, 1, -1, 1, -1, 1 };
				y += adjY[index];
				if (++index == adjY.length) {
					y = shadowY;
					setStatus((byte) (19));
				}
				break;
			case 3:
				curIndex = (byte) (engine.gameTimes % 3);
				shadowY += shadowSpeedY;
				x += speedX;
				y += speedY;
				if (speedY < 8)
					speedY++;
				time--;
				// A rebound ends on the floor after its countdown and then bounces like a made
				// shot.
				if (time < 1) {
					y = shadowY;
					setStatus((byte) 2);
				}
				break;
			case 5:
				isShow = true;
				x += speedX;
				y += shadowSpeedY;
				shadowY += shadowSpeedY;
				index++;
				// Status 5 slides for five frames and then comes to rest.
				if (index == 5)
					setStatus((byte) 19);
				// Positions are kept inside the court: x within 26 to MapW-26, and y and shadowY
				// within 113 to MapH-5.
				x = (short) Math.max(26, x);
				x = (short) Math.min(x, engine.map.MapW - 26);
				shadowY = (short) Math.max(103 + 10, shadowY);
				shadowY = (short) Math.min(shadowY, engine.map.MapH - 5);
				y = (short) Math.max(103 + 10, y);
				y = (short) Math.min(y, engine.map.MapH - 5);
				break;
			case 19:
				isShow = true;
				curIndex = 0;
				x = (short) Math.max(26, x);
				x = (short) Math.min(x, engine.map.MapW - 26);
				shadowY = (short) Math.max(103 + 10, shadowY);
				shadowY = (short) Math.min(shadowY, engine.map.MapH - 5);
				y = (short) Math.max(103 + 10, y);
				y = (short) Math.min(y, engine.map.MapH - 5);
				break;
			case 22:
				isShow = true;
				x += speedX;
				y += speedY;
				shadowY += shadowSpeedY;
				curIndex = (byte) (engine.gameTimes % 3);
				x = (short) Math.max(26, x);
				x = (short) Math.min(x, engine.map.MapW - 26 - 7);
				shadowY = (short) Math.max(103 + 10, shadowY);
				shadowY = (short) Math.min(shadowY, engine.map.MapH - 5);
				y = (short) Math.max(103 + 10, y);
				y = (short) Math.min(y, engine.map.MapH - 5);
				// Touching a side wall drops the ball onto its shadow and stops vertical motion;
				// touching the top or bottom limit stops horizontal motion.
				if (x <= 26 || x >= engine.map.MapW - 26 - 7) {
					y = shadowY;
					speedY = shadowSpeedY = 0;
					curIndex = 0;
					isShow = true;
				}
				if (y <= 103 + 10 || y >= engine.map.MapH - 5) {
					speedX = 0;
					curIndex = 0;
					isShow = true;
				}
				break;
			}
		}
	}

	public void setDir(byte todir) {

	}

}
