/*
 * Moves one titan of size type 0, 1 or 2 leftward each frame, draws its animation and keeps a hit
 * circle in step with its position. The constructor creates only the circle for its type, and init
 * places and activates the titan. Once the titan passes the left edge, act parks it with reset and
 * adds to the shared LifeGage count while isRunning is set.
 */
package com.daltarel.titanAttack.object;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.daltarel.titanAttack.Asset;

public class Enemy extends Actor {

	public boolean isAlive;
	public boolean isRunning = true;
	
	public float x;
	public float y;
	
	public int type;
	public float speed;
	
	private float stateTime;
	
	private LifeGage lGage;
	
	public Circle sCircle;
	public Circle mCircle;
	public Circle bCircle;
	
	public Enemy(int type, LifeGage lGage) {
		this.type = type;
		this.lGage = lGage;
		if(type == 0){
			sCircle = new Circle();
		}else if(type == 1){
			mCircle = new Circle();
		}else if(type == 2){
			bCircle = new Circle();
		}
	}
	
	public void init(float x, float y, float speed) {
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.isAlive = true;
	}
	
	/**
	 * Parks the titan at x 500 with zero speed and hidden, so it stays there until init is called
	 * again.
	 */
	public void reset() {
		x = 500;
		y = 40;
		speed = 0;
		isAlive = false;
		stateTime = 0;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		
		setCircleT();
		
		// Movement is per frame, not scaled by delta: a speed of 3 moves 3 units on every act.
		x -= speed;
		
		switch (type) {
		case 0:
			if (x < -38) {
				reset();
				if(isRunning){
					lGage.lifeNum++;
				}
			} return;
		case 1:
			if (x < -50) {
				reset();
				if(isRunning){
					lGage.lifeNum++;
				}
			} return;
		case 2:
			if (x < -100) {
				// An escaping type 2 titan counts twice, adding 2 to the gauge instead of 1.
				reset();
				if(isRunning){
					lGage.lifeNum += 2;
				}
			} return;
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(isAlive) {
			if(type == 0) {
				batch.draw(Asset.titanS.getKeyFrame(stateTime), x, y);
			}else if(type == 1) {
				batch.draw(Asset.titanM.getKeyFrame(stateTime), x, y);
			}else if(type == 2) {
				batch.draw(Asset.titanL.getKeyFrame(stateTime), x, y);
			}
		}
	}
	
	private void setCircleT() {
		if(type == 0){
			sCircle.set(x+13, y+76, 13);
		}else if(type == 1){
			mCircle.set(x+16, y+92, 16);
		}else if(type == 2){
			bCircle.set(x+30, y+224, 30);
		}
	}

	public Circle getCircleT(){
		return (type == 0) ? sCircle : (type == 1) ? mCircle : 
			   (type == 2) ? bCircle : null;
	}
	
}
