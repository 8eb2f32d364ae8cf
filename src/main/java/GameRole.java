/*
 * Runs one player of a basketball match as a per-tick state machine keyed by the status code in
 * curStatus. ctrl turns key presses into status changes, or hands the choice to initSkill and
 * initEnemySkill. setStatus always restarts the frame counter index. move runs the current status
 * each tick: it steps position and height z, picks the frame curIndex, hands the ball to
 * engine.ball, and finally works out the draw origin sx/sy that paint uses to queue sprites
 * through Tools.addObject. The statics engine, frame, imgRoleData, skillData and gasTime are
 * shared by every role.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public final class GameRole extends GameInterface{
	/**
	 * Shared by all roles; each constructor overwrites it, so every role uses the engine passed to
	 * the most recent constructor.
	 */
	static GameEngine engine;
	Vector roleShot=new Vector();
	byte lastStatus,nextStatus;
	byte level;
	/**
	 * While above zero, Injure and InjureEff ignore hits. move counts it down each tick, and the
	 * hurt and stun statuses refill it every tick, so a role stays immune for the whole animation
	 * and a few ticks after it.
	 */
	byte injureTime;
	/**
	 * Hair, brow, eye and mouth indexes that drawHead multiplies into sheet columns; the
	 * constructor replaces this initial array.
	 */
	byte[] headData=new byte[4];
	/**
	 * Every stat is narrowed to a byte, so results above 127 wrap negative. speedY is one less
	 * than speedX, and skillPoint is force plus 40: a force of 30 gives 70, which initEnemySkill
	 * uses directly with the ball and as 70/3 = 23 without it.
	 */
	public GameRole(GameEngine eg,int ID,String rName,int twoP,int upP,int rStrength,int rSpeed,int resp,int rForce,int rHair,int rBrow,int eye,int rMouth,int skill1,int skill2,int threeP){
		engine=eg;
		id=(byte)ID;
		System.out.println("id===================================" + id);
		name=rName;
		twoPoint=(byte)twoP;
		upPoint=(byte)upP;
		strength=(byte)rStrength;
		speedX=(byte)rSpeed;
		speedY=(byte)(speedX-1);
		response=(byte)(resp + 5);
		skillPoint=(byte)(rForce+40);
		headData=new byte[]{(byte)rHair,(byte)rBrow,(byte)eye,(byte)rMouth};
		threePoint=(byte)(threeP);
		// Status 19 is the idle state that almost every other status returns to.
		setStatus((byte)19);
		attack=10;
		injureTime=0;
		bh=10;
		z=0;
		// initEff also zeroes the static gasTime, so building any role clears that timer for all
		// roles.
		initEff();
	}

	/**
	 * Per frame, a row of 5-byte part records read by drawRoleFrame.
	 */
	static byte[][] frame=null;
	byte[][] size;
	private void toStopStatus(){setStatus((byte)19 );}
	/**
	 * Picks which detour roleMove tries first when a step is blocked; it is reset to 0 by any
	 * direct step.
	 */
	public byte firstDir=0;
	/**
	 * Set to 1 at each roleMove call and cleared by any direct step, so a nonzero value after both
	 * axes means a move was asked for but no axis moved directly.
	 */
	public int hitTime=0;
	/**
	 * Moves per axis, checking map.canMove with the current box. When the direct step is blocked,
	 * it tries a 1-pixel vertical sidestep for horizontal moves, or a speedX horizontal sidestep
	 * for vertical moves, so the role slides around obstacles.
	 */
	public void roleMove(int mx,int my){
		// Refreshes w and the frame insets before the collision checks use w.
		getSize(curIndex);
		if(MyGameCanvas.gameStatus!=MyGameCanvas.ST_PLAY&&MyGameCanvas.gameStatus!=MyGameCanvas.ST_OPEN&&MyGameCanvas.gameStatus!=MyGameCanvas.ST_STUDY)return;
		// In match state 0 the role moves freely, with no collision test, hit handling or court
		// clamp.
		if(Match.matchState==0){x+=mx;y+=my;return;}
		hitTime++;
		if(mx!=0){
			if(engine.map.canMove(x+mx,y,w,bh,this)){
				x+=mx;
				firstDir=0;
				hitTime=0;
			}
			else if(((firstDir==0&&!isLeft)||(firstDir==1)&&isLeft)){
				if(engine.map.canMove(x,y-1,w,bh,this)){y--;}
				else if(engine.map.canMove(x,y+1,w,bh,this)){y++;firstDir=(byte)(1-firstDir);}
			}
			else{
				if(engine.map.canMove(x,y+1,w,bh,this)){y++;}
				else if(engine.map.canMove(x,y-1,w,bh,this)){y--;firstDir=(byte)(1-firstDir);}
			}
		}
		if(my!=0){
			if(engine.map.canMove(x,y+my,w,bh,this)){
				y+=my;
				firstDir=0;
				hitTime=0;
			}
			else if(firstDir==0){
				if(engine.map.canMove(x+speedX,y,w,bh,this)&&!isLeft){
					x+=speedX;
					firstDir=0;
				}
				else if(engine.map.canMove(x-speedX,y,w,bh,this)&&isLeft){
					x-=speedX;
					firstDir=1;
				}
			}
			else{
				if(engine.map.canMove(x-speedX,y,w,bh,this)&&isLeft){
					x-=speedX;
					firstDir=0;
				}
				else if(engine.map.canMove(x+speedX,y,w,bh,this)&&!isLeft){
					x+=speedX;
					firstDir=1;
				}
			}
		}
		if((mx==0)&&(my==0))hitTime=0;
		// A blocked request hands control to the match. With the ball, if checkRange holds, the
		// role calls match.order(this,5) and goes idle once control has passed to another role;
		// otherwise match.play(this) runs.
		if(hitTime>0){
			hitTime=0;
			if(isHasBall){
				if(engine.match.checkRange(x,teamID)){engine.match.order(this,5);if(engine.match.curRoleIndex!=roleNo)setStatus((byte)19);}
				else engine.match.play(this);
			}
			else engine.match.play(this);
		}

		// Keeps the role on the court in play: x in 26..MapW-w-26 (with w 16 that is MapW-42) and
		// y in 113..MapH-5.
		if(MyGameCanvas.gameStatus==MyGameCanvas.ST_PLAY){
			x=(short)Math.max(26,x);
			x=(short)Math.min(x, engine.map.MapW-w-26);
			y=(short)Math.max(103+10,y);
			y=(short)Math.min(y, engine.map.MapH-5);
		}
	}
	/**
	 * Publishes this role's position into match.areaData under roleNo; move calls it at the end of
	 * every tick.
	 */
	public void refArea(){
		engine.match.areaData[roleNo][0]=x;
		engine.match.areaData[roleNo][1]=y;
	}
	public void hit(){
	}
	/**
	 * Four 77-wide source rectangles for the IMG_XG03 trail that status 41 cycles with index%4.
	 */
	byte[][] array={{0,0,77,29},{0,29,77,29},{0,58,77,28},{0,86,77,29}};
	int dunkSpeedX,dunkSpeedY,dunkTime,dunkShadowSpeedY;
	/**
	 * Dispatches on curIndex ranges. Below 27 the frame is built from parts by drawRoleFrame. 27
	 * to 29 are whole sprites from the role2 sheet, 30 and 31 come from the electric sheet and 32
	 * and 33 from the blast sheet. Item, aim, electric and off-screen markers are then layered on
	 * top. Only team 0 gets its shadow drawn here.
	 */
	public void paint(){
		if(teamID==0)Tools.drawShadow(x,y+4,16,bh,z,y);
		if(curIndex<27){
			// Frame 23 is mirrored on odd index values.
			drawRoleFrame(sx,sy +z,curIndex,curIndex==23?(index%2==1?!isLeft:isLeft):isLeft);
		}
		else if(curIndex<30){
			byte[][] role2Data={{0  ,25,40,44}
					   ,{0,0,42,24}
					   ,{42,0,47,24}};
			// Row curIndex-27 picks one of three rectangles, from a sheet chosen by team.
			Tools.addObject((teamID==0?Tools.IMG_RIGHTROLE2:Tools.IMG_LEFTROLE2),sx,sy+z,role2Data[curIndex-27],36,(!isLeft?(byte)0:(byte)1),y);
		}
		else if(curIndex<32){
			System.out.println("elec");
			// Cells are 53 wide: curIndex 31 reads x 53.
			Tools.addObject(Tools.IMG_ELETRICITY,sx,sy+z,(curIndex-30)*53,0,53,54,36,(!isLeft?(byte)0:(byte)1),y);
		}
		else if(curIndex<34){
			System.out.println("tnt");
			Tools.addObject(Tools.IMG_BOOMEFF,sx,sy+z,(curIndex-32)*26,0,26,38,36,(!isLeft?(byte)0:(byte)1),y);
		}
		if(isFast){
			byte[][] imgData={{0,0,16,29},{16,0,26,29},{42,0,16,29}};
			// move nulls adjDX each tick, so it is rebuilt here. Both the offset and the sprite
			// use gameTimes%3, so they stay in step.
			adjDX=new byte[]{-16,-5,16};
			Tools.addObject(Tools.IMG_ITEM2EFF,x+adjDX[GameEngine.gameTimes%3],y-5,imgData[GameEngine.gameTimes%3],36,(byte)0,y+10);
		}
		else if(isSlow){
			Tools.addObject(Tools.IMG_ITEM3EFF,x+(isLeft?-18:15),sy+z-33,36,(isLeft?(byte)0:(byte)1),y);
		}
		if(aimTime>0){
			Tools.addObject(Tools.IMG_AIM,x+(isLeft?-18:15),sy+z-33,36,(!isLeft?(byte)0:(byte)1),y);
		}
		if(eleTime>0){
			drawEle();
		}
		// The controlled role gets an edge arrow at layer 500 when it is more than 250 px right of
		// setOffX (pinned at setOffX+227) or more than 30 px left of it (pinned at setOffX,
		// mirrored).
		if(roleNo==Match.curRoleIndex){
			if(x>GameMap.setOffX+240+10){
				Tools.addObject(Tools.IMG_ROLEARROW,GameMap.setOffX+240-13,sy,20,(byte)0,500);
			}
			else if(x<GameMap.setOffX-30){
				Tools.addObject(Tools.IMG_ROLEARROW,GameMap.setOffX,sy,20,(byte)1,500);
			}
		}
	}
	/**
	 * Five-frame spark rising from y+2 to y-30, drawn while eleTime is above zero.
	 */
	public void drawEle(){
		byte[][] array={{0,0,26,4},{0,4,26,7},{0,11,26,10},{0,21,26,10},{0,31,26,5}};
		byte[] adjY={2,-2,-12,-21,-30};
		Tools.addObject(Tools.IMG_ELETRICITY2,x-5,y+adjY[GameEngine.gameTimes%5],array[GameEngine.gameTimes%5],36,(!isLeft?(byte)0:(byte)1),y);
	}
	/**
	 * Draws without team checks; statuses 13 and 14 draw nothing, because in move those statuses
	 * only spawn blast effects.
	 */
	public void drawRoleOpen(){
		if(curStatus==14||curStatus==13)return;
		Tools.drawShadow(x,y+4,16,bh,z,y);
		if(curIndex<27){
			drawRoleFrame(sx,sy+z,curIndex,isLeft);
		}
		else if(curIndex<50){
			byte[][] role2Data={{0  ,25,40,44}
					   ,{0,0,42,24}
					   ,{42,0,47,24}};

			Tools.addObject((teamID==0?Tools.IMG_RIGHTROLE2:Tools.IMG_LEFTROLE2),sx,sy+z,role2Data[curIndex-27],36,(!isLeft?(byte)0:(byte)1),y);
		}
	}
	/**
	 * Sets up the tick-based dunk flight used by status 8. Horizontal and vertical speeds toward
	 * CarCaseCenter[teamID] come from engine.ball. The ground speed aims at row teamID/2+4.
	 * Example: y 150, row y 130, time 5 gives dunkShadowSpeedY = -(20/5) = -4, so the shadow rises
	 * 4 px a tick.
	 */
	public void initDunk(int teamID,int startX,int startY,int y,int time){

			CarCaseCenterIndex=teamID;
			dunkTime=time;
			dunkSpeedX=engine.ball.initSpeedX(startX,CarCaseCenter[CarCaseCenterIndex][0],dunkTime);
			// Negated so that a negative value means rising; status 8 adds 2 per tick as gravity.
			dunkSpeedY=-engine.ball.initSpeedY(startY,CarCaseCenter[CarCaseCenterIndex][1],dunkTime);
			dunkShadowSpeedY=-((y - CarCaseCenter[CarCaseCenterIndex/2 + 4][1])/dunkTime);
			// Counts the dunk attempt on the match tally for the team.
			if(teamID==2) engine.match.twoPointLeft++;
			else engine.match.twoPointRight++;
	}
	/**
	 * Runs in a fixed order each tick: timers, ball parking, offset reset and grounding, the
	 * status switch, then the draw origin and area data. Statuses that set z with += rely on the
	 * grounding step, so for them += acts as an assignment.
	 */
	public void move(){
		// While PPData[1] is 0, roles with id 0 or 1 get fixed stats every tick, overriding their
		// constructor values.
		if(MyMessage.PPData[1]==0&&(id==0||id==1)){
			speedX=10;
			threePoint=(byte)(80);
			twoPoint=(byte)(90);
			upPoint=(byte)(50);
			strength=(byte)1;
		}

		if(gasTime>0)--gasTime;
		if(eleTime>0)--eleTime;
		if(aimTime>0)--aimTime;
		// A hidden ball is parked on this role; when several roles run move, the last call in a
		// tick decides where it sits.
		if(!engine.ball.isShow){
			engine.ball.x=x;
			engine.ball.y=y;
		}
		// isSlow and isFast last only while skillTime is above zero.
		if(skillTime>0)--skillTime;
		else {
			isSlow=isFast=false;
		}
		sx=sy=0;
		motion=adjX=adjDX=adjY=null;
		if(injureTime>0)--injureTime;
		// Only the dunk statuses (8, 9, 10, 34, 35, 36) and jump statuses (24, 25) keep their
		// height across ticks; every other status starts the tick grounded.
		if((curStatus==8)||(curStatus==9)||(curStatus==10)||(curStatus==34)||(curStatus==35)||(curStatus==36)
				||(curStatus==24)||(curStatus==25)){}
			else z=0;
		int len=0;
		switch(curStatus){
			// 150-tick stun with floating hearts. Facing is forced by roleNo. At the end, players
			// 2 and 3 are also returned to idle and engine.isGirlShow is cleared.
			case -4:
				injureTime=5;
				curIndex=0;
				if(roleNo==2)isLeft=false;
				else isLeft=true;
				if (index==0) heartTime=0;
				drawHeart(x+(isLeft ? -15 : 25), y-30, isLeft);
				if(++index==150){
					setStatus((byte)19);
					injureTime=0;
					engine.isGirlShow=false;
					engine.match.players[2].setStatus((byte)19);
					engine.match.players[3].setStatus((byte)19);
				}
			break;
			case -2:
				// On entry the ball is knocked loose: speedX is abs(random)%10-5, in -5..4, and
				// speedY and shadowSpeedY are in -4..3.
				if(index==0&&isHasBall){
					isHasBall=false;
					engine.ball.x=x;
					engine.ball.y=y;
					engine.ball.shadowY=y;
					engine.ball.speedX=Math.abs(engine.rnd.nextInt())%10-5;
					engine.ball.speedY=engine.ball.shadowSpeedY=Math.abs(engine.rnd.nextInt())%8-4;
					engine.ball.isShow=true;
					engine.ball.setStatus((byte)5);
				}
				injureTime=2;
				curIndex=0;
				drawDizzy(x-5,y-30);
				if(++index==200)setStatus((byte)19);
			break;
			// Five-frame animation. The controlled role goes straight back to idle, while other
			// roles pause in status 7.
			case 6:
				motion=new byte[]{0, 15,17, 19, 21};
				len=motion.length;
				curIndex=motion[index%len];
				if(++index==motion.length){
					if(roleNo==Match.curRoleIndex) {setStatus((byte)19); break;}
					setStatus((byte)7); break;
				}
			break;
			case 7:
				curIndex=0;
				// Holds for strength ticks, counted from 1.
				if(++index==strength){
					setStatus((byte)19);
				}
			break;
			// Dunk flight. Speed grows by 2 each tick, and z moves by vertical speed minus ground
			// speed so the height stays relative to the moving shadow. Frame 5 shows while rising
			// and 13 while falling; after dunkTime ticks the role moves to the rim hang in status
			// 9.
			case 8:
				if(index==0){
					if(teamID==2) {if(isLeft) isLeft=false;}
					else{if(!isLeft) isLeft=true;}
				}
				if(dunkSpeedY<0)curIndex=5;
				else curIndex=13;
				dunkSpeedY+=2;
				z+=dunkSpeedY-dunkShadowSpeedY;
				x+=dunkSpeedX;
				y+=dunkShadowSpeedY;
				--dunkTime;
				if(dunkTime<1){
					setStatus((byte)9);
					drawBall(x+(teamID==2?15:-13),y+z-13,index%3,y-10);
				}
				else
					drawBall(x+(teamID==2?15:-13),y+z-13,index%3,y);
				++index;
			break;
			case 9:
				curIndex=12;
				// Snaps the role beside the basket at height -32.
				x=CarCaseCenter[teamID][0]+(teamID==2?(-w-5):(15));
				y=CarCaseCenter[teamID/2 + 4][1];
				z=-32;
				// The ball is released on the second tick at status 1, with speedY 3 and a 20-tick
				// screen shake.
				if (index==1) {
					isHasBall=false;
					engine.ball.isShow=true;
					engine.ball.setStatus((byte)1);
					engine.ball.initBall(teamID,CarCaseCenter[teamID][0]+(teamID==2?0:-2),this.y+z-25,this.y,(byte)1,twoPoint,upPoint,teamID,threePoint);
					engine.ball.speedY=3;
					engine.shakeTime=20;
				}
				if(++index==20){
					setStatus((byte)10);
				}
			break;
			case 10:
				curIndex=12;
				// Drops 8 a tick: from -32 it lands after four ticks and goes idle on the fifth.
				if(z<0){
					z  +=  8;
				}else{
					z = 0;
					setStatus((byte)19);
				}
			break;
			// Five-tick knockback of 4 px a tick through roleMove, with the hop set by adjY.
			// hurtDir true pushes left. A held ball is knocked loose on the first tick.
			case 11:
				injureTime=3;
				if(index==0){
					if(isHasBall){
						isHasBall=false;
						engine.ball.x=x;
						engine.ball.y=y-1;
						engine.ball.shadowY=y;
						engine.ball.speedX=Math.abs(engine.rnd.nextInt())%10-5;
						engine.ball.speedY=engine.ball.shadowSpeedY=Math.abs(engine.rnd.nextInt())%8-4;
						engine.ball.isShow=true;
						engine.ball.setStatus((byte)5);
					}
					engine.AddBlastEffectList(x+w/2,y-10,0,isLeft?1:0,teamID);
				}
				if (hurtDir) roleMove(-4,0);
				else roleMove(4,0);
				adjY=new byte[]{-5,-10,-12,-5,0};
				z=adjY[index%5];
				curIndex=27;
				if(++index==5){
					setStatus((byte)19);
				}
			break;
			// Eight ticks alternating blast frames 32/33 (status 17 uses electric frames 30/31),
			// then the knockdown in status 26.
			case 12:
				injureTime=4;
				curIndex= (byte)(index%2+32);
				if(++index==8){
					 setStatus((byte)26);
				}
			break;
			// Statuses 13 and 14 only spawn their effect and count ticks; nothing here moves the
			// role out of them.
			case 13:
				if(index==0){
					engine.AddBlastEffectList(x,y,10,0,teamID);
				}
				++index;
			break;
			case 14:
				if(index==0){
					isHasBall=false;
					engine.AddBlastEffectList(x,y,9,0,teamID);
				}
				++index;
			break;
			case 17:
				injureTime=4;
				curIndex= (byte)(index%2+30);
				if(++index==8){
					 setStatus((byte)26);
				}
			break;
			// Holds the catch pose until the ball leaves status 22.
			case 18:
				curIndex=1;
				++index;
				if(engine.ball.curStatus!=22)setStatus((byte)19);
				break;
			case 19:
				if(!isHasBall){
					curIndex=0;
				}
				else{
					motion=new byte[]{25,26};
					curIndex=motion[index%2];
					// roleMove(0,0) resets hitTime and, in play, clamps the role to the court.
					roleMove(0,0);
					adjY=new byte[]{-5,0};
					if(isLeft){
						drawBall(x-13,y+adjY[index%2],index%3,y);
					}
					else{
						drawBall(x+14,y+adjY[index%2],index%3,y);
					}

				}
				++index;break;
			// Walking on a six-frame cycle. dir 0, 1 and 2 are up, down and left, and anything
			// else is right. Slow forces speed 1/1 and fast adds 4/2. Position is frozen on the
			// choose screen.
			case 20:
				if(!isHasBall){
					motion=new byte[]{2,3,0,4,5,0};
					adjY=new byte[]{0,-3,0,0,-2,0};
				}else{
					motion=new byte[]{26,6,7,26,8,9};
					adjY=new byte[]{0,0,-3,0,0,-2};
				}
				curIndex=motion[index%6];
				z += adjY[index%6];
				if(MyGameCanvas.gameStatus!=MyGameCanvas.ST_CHOOSE){
						int tempSpeedX=speedX,tempSpeedY=speedY;

						System.out.println("tempSpeedX===================" + tempSpeedX + "   id=" + id);
						int tempsy = 4;
						if(isSlow){
							tempSpeedX=1;
							tempSpeedY=1;
						}
						if(isFast){
							tempSpeedX=speedX+4;
							tempSpeedY=speedY+2;
						}
						if(dir==0)roleMove(0,-tempSpeedY);
						else if(dir==1)roleMove(0,tempSpeedY);
						else if(dir==2) roleMove(-tempSpeedX,0);
						else roleMove(tempSpeedX,0);
				}
				if(isHasBall){				//运球时，球的偏移量
						adjY=new byte[]{0,-5,-8,0,-5,-8};
						if(isLeft){
							drawBall(x-13,y+adjY[index%6],index%3,y+adjY[index%6]);
						}
						else{
							drawBall(x+14,y+adjY[index%6],index%3,y+adjY[index%6]);
						}
				}
				++index;
				break;
			// Nine-tick shot. The ball is released at index 4, aimed at basket index teamID+1 when
			// isUp is set, and isUp is then consumed. An active aim adds 20 to twoPoint and
			// threePoint and 5 to upPoint.
			case 21:
				motion=new byte[]{10, 10, 10,10,11,11,11,11,11};
				len=motion.length;
				if(index==0){
					if(teamID==2){if(isLeft) isLeft=false;}
					else{if(!isLeft) isLeft=true;}
				}
				curIndex=motion[index%len];
				roleMove(0,0);
				adjY=new byte[]{-7,-12,-17,-22,-29,-29,-17,-12,-7};
				z+=adjY[index%len];
				if(curIndex==10)
					drawBall(x+(isLeft ? -5 : 8),y+adjY[index%len]-29,index%3,y);
				if(index==4){
					isHasBall=false;
					engine.ball.isShow=true;
					engine.ball.setStatus((byte)0);
					engine.ball.initBall(isUp?teamID+1:teamID,x+(isLeft ? -5 : 8),y+adjY[index%len]-29,y,(byte)0,(byte)(twoPoint+(aimTime>0?20:0)),(byte)(upPoint+(aimTime>0?5:0)),teamID,threePoint + (aimTime>0?20:0));
					isUp=false;
				}
				if(++index==motion.length){
					setStatus((byte)19);
				}
			break;
			// Pass. In study mode it goes to engine.roleopen, otherwise to the player from
			// match.passNo. The receiver enters the catch status 18, and both turn to face each
			// other.
			case 22:
				motion=new byte[]{0,1,1,1,1,1};
				if(index==0){
					if(MyGameCanvas.gameStatus==MyGameCanvas.ST_STUDY){
						engine.roleopen.setStatus((byte)18);
						engine.ball.initPassBall(x,y,engine.roleopen.x+((isLeft) ? -7 : 8),engine.roleopen.y,(byte)22);
						if(x>engine.roleopen.x){
							setDir((byte)2);
							engine.roleopen.setDir( (byte)3);
						}
						else{
							setDir((byte)3);
							engine.roleopen.setDir((byte)2);
						}
					}
					else{
						isHasBall=false;
						engine.ball.isShow=true;
						engine.ball.setStatus((byte)22);
						int no=engine.match.passNo(roleNo);
						engine.match.players[no].setStatus((byte)18);
						engine.ball.initPassBall(x,y,engine.match.players[no].x+(isLeft ? -7 : 8),engine.match.players[no].y,(byte)22);
						if(x>engine.match.players[no].x){
							setDir((byte)2);
							engine.match.players[no].setDir((byte)3);
						}
						else{
							setDir((byte)3);
							engine.match.players[no].setDir((byte)2);
						}
					}
				}
				len=motion.length;
				curIndex=motion[index%len];

				if(++index==motion.length){
					setStatus((byte)19);
				}
			break;
			// Jump over 3 ticks with z -10, -18 and -25. Status 25 then adds 20 a tick: -25
			// becomes -5, then 15, which is clamped to 0 and returns to idle.
			case 24:
				adjY=new byte[]{-10,-18,-25};
				z=adjY[index%3];
				if (++index==adjY.length) setStatus((byte)25);
				if (isHasBall) {
					curIndex=10;
					drawBall(x+(isLeft ? -5 : 8),y+z-29,index%3,y);
				}
				else curIndex=24;
			break;
			case 25:
				z+=20;
				if (z>=0) {
					z=0;
					setStatus((byte)19);
				}
				if (isHasBall) {
					curIndex=10;
					drawBall(x+(isLeft ? -5 : 8),y+z-29,index%3,y);
				}
				else curIndex=24;
			break;
			// Seven-frame knockdown, pushed on ticks 1 to 4 by 20 px a tick after a skill hit or
			// 10 otherwise (80 or 40 px before collision), then lying in status 27.
			case 26:		//受击倒地
				injureTime=3;
				motion=new byte[]{0,27,27,27,27,28,29};

				len=motion.length;
				curIndex=motion[index%len];
				adjY=new byte[]{0,-5,-10,-12,-5,1,1};
				if(skillHurt)adjX=new byte[]{0,20,20,20,20,0,0};
				else adjX=new byte[]{0,(byte)10,(byte)10,(byte)10,(byte)10,0,0};
				z=adjY[index%len];
				if (index==0) {
					if(isHasBall){
						isHasBall=false;
						engine.ball.x=x;
						engine.ball.y=y;
						engine.ball.shadowY=y;
						engine.ball.speedX=Math.abs(engine.rnd.nextInt())%10-5;
						engine.ball.speedY=engine.ball.shadowSpeedY=Math.abs(engine.rnd.nextInt())%8-4;
						engine.ball.isShow=true;
						engine.ball.setStatus((byte)5);
					}
					engine.AddBlastEffectList(x+w/2,y-10,0,isLeft?1:0,teamID);
				}
				if (hurtDir) roleMove(-adjX[index%len],0);
				else
					roleMove(adjX[index%len],0);
				// Lies for strength ticks before standing.
				if (++index==motion.length) {
					setStatus((byte)27);
				}
			break;
			case 27:
				injureTime=3;
				curIndex=29;
				if(++index==strength){
					setStatus((byte)19);
				}
			break;
			// Dash: hovers at z -15 and moves speedX even on vertical axes until skillTime reaches
			// 0. Status 29 hovers still, and ctrl and ctrlReleased switch between 28 and 29.
			case 28:						//冲刺
				curIndex=14;
				z=-15;
				if(dir==0)roleMove(0,-speedX);
				else if(dir==1)roleMove(0,speedX);
				else if(dir==2) roleMove(-speedX,0);
				else roleMove(speedX,0);
				if(skillTime==0)setStatus((byte)19);
			break;
			case 29:
				curIndex=14;
				z=-15;
				if(skillTime==0)setStatus((byte)19);
			break;
			// Fifteen-tick animation with effect type 5.
			case 30:
					if(index==0){
						engine.AddBlastEffectList(x+w/2,y-15,5,0,0);
					}
					motion=new byte[]{16,16,16,16,16,16,16,18,20,22,0,0,0,0,0};
					len=motion.length;
					curIndex=motion[index%len];
					if(++index==motion.length){
						 setStatus((byte)19);
					}
			break;
			// 33-tick triple shot. The main ball launches at index 10. At indexes 11 to 13,
			// engine.balleff[0..2] launch from the same height, using adjY[10].
			case 31:
				motion=new byte[]{0,0,0,0,0,0,0,10, 10,10,11,11,11,11,11,11,11,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
				len=motion.length;
				if(index==0){
					if(teamID==2){if(isLeft) isLeft=false;}
					else{if(!isLeft) isLeft=true;}
					engine.AddBlastEffectList(x+w/2,y-15,5,0,0);
				}
				curIndex=motion[index%len];
				roleMove(0,0);
				adjY=new byte[]{0,0,0,0,0,0,0,-7,-12,-17,-22,-29,-29,-29,-29,-17,-12,-7,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
				z+=adjY[index%len];
				if(curIndex==10){
					drawBall(x+(isLeft ? -5 : 8),y+adjY[index%len]-29,index%3,y);
				}
				if(index==10){
					isHasBall=false;
					engine.ball.initBall(teamID+1,x+(isLeft ? -5 : 8),y+adjY[index%len]-29,y,(byte)31,twoPoint,upPoint,teamID,threePoint);
				}
				if(index==11||index==12||index==13)
					engine.balleff[index-6-5].initBall(teamID+1,x+(isLeft ? -5 : 8),y+adjY[10]-29,y,(byte)31,twoPoint,upPoint,teamID,threePoint);
				if(++index==motion.length){

					setStatus((byte)19);
				}
			break;
			// The ball is placed directly and scored through initPoint at index 10; after 15 ticks
			// the role waits 10 more ticks in status 33.
			case 32:
				motion=new byte[]{0,0,0,0,0,0,10, 10,10,10,11,11,11,11,11};
				len=motion.length;
				if(index==0){
					if(teamID==2){if(isLeft) isLeft=false;}
					else{if(!isLeft) isLeft=true;}
					engine.AddBlastEffectList(x+w/2,y-15,5,0,0);
				}
				curIndex=motion[index%len];
				roleMove(0,0);
				adjY=new byte[]{0,0,0,0,0,0,-7,-12,-17,-22,-29,-29,-17,-12,-7};
				z+=adjY[index%len];
				if(curIndex==10){
					drawBall(x+(isLeft ? -5 : 8),y+adjY[index]-29,index%3,y);
				}
				if(index==10){
					isHasBall=false;
					engine.ball.isShow=true;
					engine.ball.teamID=this.teamID;
					engine.ball.x=x+(isLeft ? -15 : 18);
					engine.ball.y=y+adjY[index]-35;
					CarCaseCenterIndex=teamID+1;
					engine.ball.initPoint(twoPoint,threePoint,x+(isLeft ? -5 : 8),y,CarCaseCenterIndex);
					engine.ball.setStatus((byte)32);
				}
				if(++index==motion.length){
					setStatus((byte)33);
				}
			break;
			case 33:
				curIndex=0;
				if(++index==10)setStatus((byte)19);
			break;
			// After 12 ticks the role is moved 120 px out from the basket (to its left for team
			// 2), grounded on row teamID%2+4.
			case 34:
				if(index==0){
					if(teamID==2){if(isLeft) isLeft=false;}
					else{if(!isLeft) isLeft=true;}
					engine.AddBlastEffectList(x+w/2,y-15,5,0,0);
				}
				if(index==6){
					engine.AddBlastEffectList(x,y,8,0,0);
				}
				curIndex=0;
				if(++index==12){
					setStatus((byte)35);
					if(teamID==2)
						x=CarCaseCenter[teamID][0]-120;
					else
						x=CarCaseCenter[teamID][0]+120;
					y=CarCaseCenter[teamID%2+4][1];
					// Makes y+z equal setOffY+40, so the role appears 40 px below the view top.
					z=engine.map.setOffY + 40 - y;
				}
			break;
			case 35:
				drawBall(x+(teamID==2?15:-13),y+z-13,index%3,y+30);
				curIndex=13;
				// After 10 ticks, the distances are divided by 6 so status 36 covers them in six
				// steps. Example, team 2: basket x 400, x 280 gives (400-290)/6 = 18 px a tick. ax
				// and ay keep the start point.
				if(++index==10){
					setStatus((byte)36);
					dunkSpeedX=(CarCaseCenter[teamID][0]-(x+(teamID==2?10:-20)))/6;
					dunkSpeedY=((CarCaseCenter[teamID][1]-(y+z)+20)/6);
					dunkShadowSpeedY=((CarCaseCenter[teamID/2+4][1]-y)/6);
					ax=x;
					ay=y;
				}
				drawSkill4Eff(x+(teamID==2?0:-15),y+z,index%2,teamID,y+30);
			break;
			case 36:
				z += dunkSpeedY;
				x += dunkSpeedX;
				y += dunkShadowSpeedY;
				drawBall(x+(teamID==2?15:-13),y+z-20,index%3,y-20);
				++index;
				// The sixth step enters the rim hang with blast effect 6.
				if(index == 6){
					setStatus((byte)9);
					engine.AddBlastEffectList(CarCaseCenter[teamID / 2 + 4][0] - 5,CarCaseCenter[teamID][1] + 10,6,0,0);
				}
				drawSkill4Eff(x+(teamID==2?-10:-15),y+z,index%2,teamID,y+20);
			break;
			// Speed item. Two icons fall onto the team's players for 10 ticks, then
			// match.initItemEff applies the effect.
			case 40:			//加速
				if(index==0){
					initSkill6(teamID,3,this);
					engine.AddBlastEffectList(x+w/2,y-15,5,0,0);
				}
				curIndex=24;
				if (++index==10) {
					setStatus((byte)19);
					engine.match.initItemEff(1,teamID,isSlow,isFast);
				}
				else{
					for (int i=0; i < 2; i++) {
						Tools.addObject(Tools.IMG_ITEM,skillData[i][0],skillData[i][1],
									21,0,21,20,36,(byte)0,y);
						skillData[i][1] += skillData[i][2];
					}
				}

			break;
			// Twelve ticks. For the first six the role stands; after that it dashes 10 px a tick
			// in its facing direction with a trail and a hop.
			case 41:

				if(index==0){
					engine.AddBlastEffectList(x+w/2,y-15,5,0,0);
				}
				curIndex=23;
				if (index>5) {
					if (isLeft) roleMove(-10,0);
					else
					  roleMove(10,0);
					Tools.addObject(Tools.IMG_XG03,x-30,y-15,array[index%4],36,(byte)0,1000);
				}
				else curIndex=0;
				 adjY=new byte[]{0,0,0,0,0,0,-8,-15,-20,-15,-8,0};
				 z=adjY[index%12];
				if(++index==12){
					 setStatus((byte)19);
				}
			break;
			// Item activations 42 to 45 show effect 5 and return to idle. 43 starts a 300-tick
			// aim, 44 a 150-tick skillTime with initSuperMan at index 7, and 45 calls
			// initGirlPicture at index 6.
			case 42://触电
				if(index==0){
					engine.AddBlastEffectList(x+w/2,y-15,5,0,0);
				}
				if(++index==6){
					 setStatus((byte)19);
				}
			break;
			case 43://十字准星
				if(index==0){
					engine.AddBlastEffectList(x+w/2,y-15,5,0,0);
				}
				if(++index==6){
					 setStatus((byte)19);
					 aimTime = 300;
				}
			break;
			case 44:
				if(index==0){
					engine.AddBlastEffectList(x+w/2,y-15,5,0,0);
					skillTime=150;
				}
				if(index==7){
					engine.initSuperMan();
				}
				curIndex=24;
				if(++index==50){
					 setStatus((byte)19);
				}
			break;
			case 45://女孩
				if(index==0){
					engine.AddBlastEffectList(x+w/2,y-15,5,0,0);
				}
				curIndex=24;
				if(index==6){
					engine.initGirlPicture();
				}
				if(++index==13){
					 setStatus((byte)19);
				}
			break;
		}
		// Shifts the draw origin by the right inset when facing left and by the left inset
		// otherwise, using the frame chosen this tick.
		sx=x;sy=y;
		refArea();
		getSize(curIndex);
		sx+=((isLeft) ?-rx:-lx);
	}
	/**
	 * Rows of x, y, step and type for the falling icons; only rows 0 and 1 are written.
	 */
	static short[][] skillData=new short[3][4];
	int skillTime,ax,ay;
	boolean isSlow,isFast;
	/**
	 * Static, so every role's move call counts it down. Item 8 sets it to 300.
	 */
	static int gasTime;
	int eleTime=0;  //触电时间
	boolean isUp=false;		//投篮时目标索引加一，用完即消
	int aimTime=0;		//十字准星
	boolean isAuto;
	boolean isTest;
	/**
	 * Ignores input for automatic roles and in match state 0, and in state 1 accepts only NUM1.
	 * OK/5 acts only from idle. The controlled role uses initSkill with the match gas when holding
	 * the ball; without it, status 30 if isSuccess(10), else 6. Other roles use initEnemySkill.
	 */
	public void ctrl(int KeyCode){
				if(isAuto)return;
				if(Match.matchState==0)return;
				if(Match.matchState==1&&KeyCode!=Canvas.KEY_NUM1)return;
				switch(KeyCode){
						case MyGameCanvas.KEY_OK:
						case Canvas.KEY_NUM5:
							if(roleNo==Match.curRoleIndex){
								if(curStatus==19){
									if(isHasBall){
										System.out.println("44444444444444444");
										initSkill(engine.match.gas);;
									}
									else{
										if(engine.match.isSuccess(10)){
											System.out.println("22222222222222222");
											setStatus((byte)30);
										}
										else {
											System.out.println("333333333333333");
											setStatus((byte)6);
										}
									}
								}
							}
							else
								if(curStatus==19){
									System.out.println("5555555555555555555555");
									initEnemySkill();
								}
						break;
						// From idle or walking, direction keys start walking; from the dash hover
						// (29), they restart the dash. Up and down keep the facing.
						case MyGameCanvas.KEY_RIGHT:case Canvas.KEY_NUM6:
							if(curStatus==19||curStatus==20){setStatus((byte)20);dir=3;isLeft=false;}
							else if(curStatus==29){isLeft=false;dir=3;setStatus((byte)28);}
						break;
						case MyGameCanvas.KEY_LEFT:case Canvas.KEY_NUM4:
							if(curStatus==19||curStatus==20){setStatus((byte)20);dir=2;isLeft=true;}
							else if(curStatus==29){isLeft=true;dir=2;setStatus((byte)28);}
						break;
						case MyGameCanvas.KEY_DOWN: case Canvas.KEY_NUM8:
							if(curStatus==19||curStatus==20){setStatus((byte)20);dir=1;}
							else if(curStatus==29)

							{setStatus((byte)28);dir=1;

							}
						break;
						case MyGameCanvas.KEY_UP: case Canvas.KEY_NUM2:
							if(curStatus==19||curStatus==20){setStatus((byte)20);dir=0;}
							else if(curStatus==29){
								setStatus((byte)28);dir=0;
							}
						break;
						case Canvas.KEY_NUM0:
							if(curStatus==19||curStatus==20){MyGameCanvas.setST(MyGameCanvas.ST_SHOWITEM);}

						break;
						// With the ball this passes; without it, control switches to the passNo
						// partner of the controlled role.
						case Canvas.KEY_NUM1:
							if(curStatus==19){
							   if(isHasBall){
								   setStatus((byte)22);
								   engine.match.setStatus((byte)2);
							   }
							   else{
								   engine.match.curRoleIndex=engine.match.passNo(engine.match.curRoleIndex);
							   }
							}
						break;
						case Canvas.KEY_NUM3:
							if(curStatus==19)setStatus((byte)24);
						break;
						case Canvas.KEY_NUM9:
							initItemEff();
							break;
					}
	}
	/**
	 * Does nothing when the selected item count is below 1. The count drops only when the item
	 * actually starts, so items 1, 3, 6, 7 and 8 are refused while their effect is still running.
	 */
	public void initItemEff(){
		if(engine.canvas.roleItem[engine.canvas.itemIndex]<1)return;
			switch(engine.canvas.itemIndex){
			case 0:
				// Dropped items get direction -1 below y 170 and 1 otherwise.
				engine.addItem(x,y,0,teamID,y>170?-1:1);
				engine.canvas.roleItem[engine.canvas.itemIndex]--;
				break;
			case 1:
				if(!isFast){
					setStatus((byte)40);
					engine.canvas.roleItem[engine.canvas.itemIndex]--;
				}
				break;
			case 2:
				engine.addItem(x,y,2,teamID,y>170?-1:1);
				engine.canvas.roleItem[engine.canvas.itemIndex]--;
				break;
			case 3://十字准星
				if(aimTime<=0){setStatus((byte)43);engine.canvas.roleItem[engine.canvas.itemIndex]-- ;}
				break;
			case 4:
				engine.addItem(x,y,1,teamID,20);
				engine.canvas.roleItem[engine.canvas.itemIndex]--;
				break;
			case 5:
				setStatus((byte)44);
				engine.canvas.roleItem[engine.canvas.itemIndex]--;
				break;
			case 6://触电
				if(eleTime==0){
					setStatus((byte)42);eleTime=200;
					engine.canvas.roleItem[engine.canvas.itemIndex]--;
				}
			break;

			case 7:
				if(engine.girlData[5]==0){setStatus((byte)45);
					engine.canvas.roleItem[engine.canvas.itemIndex]-- ;}
				break;
			case 8:
				if(gasTime<=0){gasTime=300;engine.canvas.roleItem[engine.canvas.itemIndex]--;}
				break;

		}
	}
	/**
	 * Releasing a key stops walking (back to idle) or pauses the dash (hover).
	 */
	public void ctrlReleased(){
		if(curStatus==20)setStatus((byte)19);
		if(curStatus==28)setStatus((byte)29);
	}
	/**
	 * Sets the fixed 16x30 box and the left/right draw insets for the frame. The table has 34
	 * rows, covering frames 0 to 33, which is the range paint handles.
	 */
	public void getSize(int index){
		   byte[][] indent={
							   //lx//rx
							{2,2,0,0}
							,{2,5,0,0}
							,{2,2,0,0}
							,{6,2,1,0}
							,{4,4,0,0}
							,{7,4,1,0}
							,{2,8,0,0}
							,{6,9,1,0}
							,{4,8,0,0}
							,{7,9,1,0}
							,{1,6,12,0}
							,{2,9,14,0}
							,{5,10,8,0}
							,{8,10,14,0}
							,{11,17,3,0}
							,{22,8,22,0}
							,{41,8,20,0}
							,{23,13,6,0}
							,{33,13,1,0}
							,{8,34,4,0}
							,{8,47,1,0}
							,{8,11,15,0}
							,{8,23,14,0}
							,{8,11,7,0}
							,{8,7,12,0}
							,{2,8},
							{2,7}
							,{27,-2}
							,{33,-3}
							,{35,-3}
							,{28,9}


							,{28,9}
							,{5,5},
							{5,5},
					};
               w=16;h=30;
			   // Indexes by the field curIndex; the parameter is not read.
			   lx=indent[curIndex][0];
			   rx=indent[curIndex][1];
	}
	public void initSkill6(int teamid,int type,GameRole role){
		int i=0;

		if(teamid == 2){

			for(i=0;i<2;i++){
					skillData[i][0]=(short)engine.match.players[i].x;
					skillData[i][1]=(short)engine.map.setOffY;
					skillData[i][2]=(short)((engine.match.players[i].y-engine.map.setOffY)/10);
					skillData[i][3]=(short)type;
			}
		} else {
			for(i=0;i<2;i++){
					skillData[i][0]=(short)engine.match.players[i+2].x;
					skillData[i][1]=(short)engine.map.setOffY;
					skillData[i][2]=(short)((engine.match.players[i+2].y-engine.map.setOffY)/10);
					skillData[i][3]=(short)type;
			}
		}
	}
	/**
	 * Each part record is part id, x offset when facing right, y offset, x offset when facing
	 * left, and flip flag. Part 20 is the head, shifted 5 px when facing right. Other parts take
	 * their source rectangle from imgRoleData. Facing left XORs the flip flag, and this.y sets the
	 * depth layer.
	 */
	public void drawRoleFrame(int x,int y,int index,boolean isLeft){
		byte[] data=frame[index];
		for(int i=0;i<data.length;i+=5){
			if(data[i]==20){
				drawHead(x+data[i+(isLeft?3:1)]+(isLeft?0:5),y+data[i+2],headData,isLeft,this.y);
			}
			else{
								Tools.addObject((teamID==2?Tools.IMG_LEFTROLE:Tools.IMG_RIGHTROLE),x+data[i+(isLeft?3:1)],y+data[i+2],imgRoleData[data[i]][0],imgRoleData[data[i]][1],imgRoleData[data[i]][2]
					   ,imgRoleData[data[i]][3],36,(isLeft?(byte)(data[i+4]^1):data[i+4]),this.y);
			}
		}
	}
	static byte[][] indent;
	static byte[][] imgRoleData;
	/**
	 * Statuses 30, 41, 31 and 32 are counted as skill uses for the team.
	 */
	public void setStatus(byte status){
		curStatus=status;index=0;
		if(status==30||status==41||status==31||status==32)engine.match.addSkillNo(teamID);
	}
	boolean hurtDir;
	boolean skillHurt;
	/**
	 * Skipped during immunity. Otherwise it takes HP, starts the knockdown and records the push
	 * direction, where true pushes left. Hits on roles 0 and 1 count on attackLeft, others on
	 * attackRight.
	 */
	public void Injure(int ack,boolean isSkill,boolean isLeft){
			if(injureTime==0){
				HP-=ack;
				setStatus((byte)26);
				hurtDir=isLeft;
				skillHurt=isSkill;
				if(roleNo<2)engine.match.attackLeft++;
				else engine.match.attackRight++;
			}
	}
	/**
	 * Same guard as Injure, but it sets any status and leaves HP and skillHurt unchanged.
	 */
	public void InjureEff(byte status,boolean isLeft){
		if(injureTime==0){
			setStatus(status);
			hurtDir=isLeft;
		}
	}
	public static final void drawLife(GameInterface emy){
		Tools.addObject(Tools.TYPE_RECT,GameMap.setOffX,GameMap.setOffY + 200,40,5,true,36,0xff0000,1000);
		// The fill is 40 px scaled by HP: 30 of 120 gives 40*30/120 = 10 px. Multiplying first
		// keeps the precision.
		Tools.addObject(Tools.TYPE_RECT,GameMap.setOffX,GameMap.setOffY + 200,40 * emy.HP / emy.HP_MAX,5,true,36,0xffff00,1000);
	}
	boolean isShowLife=false;
	int heartTime;
	/**
	 * Stacks mouth at y, eye at y-6 and brow at y-10, each from a 14-px column chosen by type,
	 * with the 31-px hair 9 px left and 4 px up; all are mirrored when facing left.
	 */
	public void drawHead(int x,int y,byte[] headType,boolean isLeft,int layer){
		Tools.addObject(Tools.IMG_HEAD,x,y,headType[3]*14,11,14,6,36,(isLeft?(byte)1:(byte)0),layer);
		Tools.addObject(Tools.IMG_HEAD,x,y-6,headType[2]*14,6,14,4,36,(isLeft?(byte)1:(byte)0),layer);
		Tools.addObject(Tools.IMG_HEAD,x,y-10,headType[1]*14,0,14,5,36,(isLeft?(byte)1:(byte)0),layer);
		Tools.addObject(Tools.IMG_HAIR,x-9,y-4,headType[0]*31,0,31,22,36,(isLeft?(byte)1:(byte)0),layer);
	}
	public void drawBall(int x,int y,int curIndex,int layer){
		if(MyGameCanvas.gameStatus==MyGameCanvas.ST_START_EFFECT)return;
		// Layer+1 puts the ball above a role at the same depth.
		Tools.addObject(Tools.IMG_BASKETBALL,x,y,curIndex*13,0,13,13,36,(byte)0,layer+1);
	}
	public void drawSkill4Eff(int x,int y,int curIndex,int teamID,int layer){
		byte[][] imgData={{0,0,39,37}
					 ,{39,0,57,51}};
		Tools.addObject(Tools.IMG_SKILL4EFF ,curIndex==1?(teamID==2?x-13:x-4):x,y,imgData[curIndex],36,(teamID==2?(byte)0:(byte)1),layer+1);
	}
	/**
	 * Only dir 2 and dir 3 change the facing.
	 */
	public void setDir(byte todir){
		dir=todir;
		if(todir==2)isLeft=true;
		else if(todir==3)isLeft=false;
	}
	/**
	 * Dunk zone: for team 2, x 345 to 390, otherwise x 55 to 100; y 105 to 210 for both, bounds
	 * inclusive.
	 */
	public boolean canDunk(int x,int y,int teamID){
				if(teamID==2){if(x<345||x>390||y<105||y>210)return false;}
				else if(x<55||x>100||y<105||y>210)return false;
		return true;
	}
	public void drawDizzy(int x,int y){
		byte[] adjustX={0,1,3};
		byte[] adjustY={0,-1,-1};
		short[][] imgData={{0,0,26,16}
				   ,{26,0,23,15}
				   ,{49,0,20,15}};
		byte temp=(byte)(GameEngine.gameTimes%3);
		Tools.addObject(Tools.IMG_HUN,x+adjustX[temp],y+adjustY[temp],imgData[temp],36,(byte)0,y+21);
	}
	/**
	 * Five-step cycle rising 36 px while drifting 18 px away from the facing side.
	 */
	public void drawHeart(int x,int y,boolean isLeft){
		++heartTime;
		byte[][] imgData={{0,0,5,5},{5,0,7,7},{12,0,10,9}};
		byte[] motion={0,1,2,1,0};
		byte[] adjX={0,0,0,10,18};
		byte[] adjDGX={0,-3,-5,-12,-18};
		byte[] adjY={0,-8,-17,-28,-36};
		Tools.addObject(Tools.IMG_HEART,x+(isLeft?adjDGX[heartTime%5]:adjX[heartTime%5]),y+adjY[heartTime%5],imgData[motion[heartTime%5]],36,(byte)0,y);
	}
	/**
	 * Without the ball, isSuccess(skillPoint/3) leads to 30 or 41 at even odds, and failure leads
	 * to 6. With the ball, isSuccess(skillPoint) means a dunk when in range, else a roll of 0..99:
	 * below 30 gives 31, below 60 gives 32, otherwise 34. Failure shoots, and roles 2 and 3 may
	 * set isUp.
	 */
	public void initEnemySkill(){
		if(!isHasBall){
			if(engine.match.isSuccess(skillPoint/3)){
				if(engine.match.isSuccess(50))setStatus((byte)30);
				else {setStatus((byte)41);
				}
			}
			else {setStatus((byte)6);
			}
		}
		else {
			if(engine.match.isSuccess(skillPoint)){
				if(canDunk(x,y,teamID)){
					initDunk(teamID,x+(teamID==2 ?23:-13),y,y,5);
					setStatus((byte)8);
				}
				else {int temp=(engine.rnd.nextInt()>>>1)%100;
					if (temp<30)setStatus((byte)31);
					else if (temp<60)setStatus((byte)32);
					else setStatus((byte)34);
				}
			}
			else {setStatus((byte)21);
				  if(roleNo>1&&engine.match.isSuccess(upPoint)) isUp=true;
			}
		}
	}
	/**
	 * Gas below 64 gives a shot. 64 to 89 gives a dunk in range, or 34 outside it. 90 to 99 gives
	 * a shot with isUp: gas 95 shoots at teamID+1. 100 or more gives 31 or 32 at even odds.
	 */
	public void initSkill(int gas){
		if(gas<64)setStatus((byte)21);
		else if(gas<90){
			if(canDunk(x,y,teamID)){initDunk(teamID,x+(teamID==2 ?23:-13),y,y,5);setStatus((byte)8);}
			else setStatus((byte)34);
		}
		else if(gas<100){
			setStatus((byte)21);
			isUp=true;
		}
		else{
			if(engine.match.isSuccess(50))setStatus((byte)31);
			else setStatus((byte)32);
		}
	}
	public void initEff(){
		skillTime=0;
		isSlow=false;
		isFast=false;
		gasTime=0;
		eleTime=0;
		isUp=false;
		aimTime=0;
	}
}
