/*
 * Runs a single woman titan leftward each frame at a random speed from 2.4 up to 3.4, respawning
 * it between x 480 and 1280 once it passes -100. It counts as alive and is drawn only while x lies
 * between -100 and 480, and its narrow hit rectangle follows it on each act.
 */
package com.daltarel.titanAttack.object;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.daltarel.titanAttack.Asset;

/**
 * 女巨人用のオブジェクト
 */
public class WomanEnemy extends Actor {
	
	public boolean isAlive;
	public boolean isRunning = true;
	public float x;
	public float y;
	private float speed;
	private float stateTime;
	private Rectangle wRect;

	public WomanEnemy(float x, float y) {
		this.x = x;
		this.y = y;
		speed = MathUtils.random() + 2.4f;
		wRect = new Rectangle();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		x -= speed;
		if (x < -100) {
			x = MathUtils.random() * 800 + 480;
			speed = MathUtils.random() + 2.4f;
			stateTime = 0;
			// When not running, the respawned titan waits off screen with zero speed until
			// setSpeed rolls a new speed.
			if(!isRunning) {
				speed = 0;
			}
		}
		
		if(x > -100 && x < 480) {
			isAlive = true;
		}else {
			isAlive = false;
		}
		
		setRectangle();
	}
	
	public void setSpeed() {
		speed = MathUtils.random() + 2.4f;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(isAlive) {
			batch.draw(Asset.titanW.getKeyFrame(stateTime), x, y);
		}
	}
	
	//当たり判定を調べる対象となる四角形を再セットする
	private void setRectangle() {
		wRect.set(x+44, y, 11, 95);
	}

	public Rectangle getWRect() {
		return wRect;
	}
	
}
