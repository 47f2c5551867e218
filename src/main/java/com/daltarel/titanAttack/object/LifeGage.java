/*
 * Holds a count from 0 up to 10, clamped in act. It draws the count as a number times ten, so 10
 * shows 100, and as a bar 13.4 units wide per point, 134 at the cap, under a frame image.
 */
package com.daltarel.titanAttack.object;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.daltarel.titanAttack.Asset;

/**
 * 巨人ライフゲージ用のオブジェクト
 */
public class LifeGage extends Actor {

	public int lifeNum = 0;

	public LifeGage(float x, float y) {
		setPosition(x, y);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(lifeNum >= 10){
			lifeNum = 10;
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Asset.fontM.draw(batch, String.valueOf(lifeNum*10), getX()+94, getY()+42);
		batch.draw(Asset.gageBar, getX()+3, getY()+3, lifeNum * 13.4f, 15);
		batch.draw(Asset.lifeGage, getX(), getY());
	}
	
	public void resetValue() {
		lifeNum = 0;
	}

}
