/*
 * Shows the score beside a skull icon and five heart slots, filling the first heartNum of them.
 * The text is rebuilt from scorePoint on each act, and resetValue restores 0 points and 5 hearts.
 */
package com.daltarel.titanAttack.object;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.daltarel.titanAttack.Asset;

/**
 * 得点表示用のオブジェクト
 */
public class ScoreLabel extends Actor  {

	public int heartNum = 5;
	public int scorePoint;
	
	private StringBuilder builder;
	
	public ScoreLabel(float x, float y) {
		setPosition(x, y);
		builder = new StringBuilder();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		builder.delete(0, 16);
		builder.append(scorePoint);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		for(int i = 0; i < 5; i++){
			batch.draw(Asset.heartEmp, getX()+18*i, getY()+27, 18, 18);
			// With heartNum 3, slots 0 to 2 get a full heart drawn over the empty one, and slots 3
			// and 4 stay empty.
			if(i < heartNum){
				batch.draw(Asset.heart, getX()+18*i, getY()+27, 18, 18);
			}
		}
		batch.draw(Asset.dokuro, getX(), getY(), 24, 24);
		Asset.fontM.draw(batch, builder.toString(), getX()+30, getY()+23);
	}
	
	public void resetValue(){
		scorePoint = 0;
		heartNum = 5;
		builder.replace(0, 16, "0");
	}
	
}
