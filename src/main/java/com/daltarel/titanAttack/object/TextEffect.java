/*
 * Plays a one-shot bonus image, type 0 or 1, at a given spot. init places the image and restarts
 * its action sequence, which fades it to 0.2 alpha over 1.8 seconds, moves it back to 500,300 at
 * full alpha and then clears isAlive.
 */
package com.daltarel.titanAttack.object;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.daltarel.titanAttack.Asset;

/**
 * 加算得点演出用のオブジェクト
 */
public class TextEffect extends Actor {

	public boolean isAlive;
	private Image image;
	private SequenceAction sequenceAction;
	
	public TextEffect(int type){
		if(type == 0){
			image = new Image(Asset.doubleEffect);
		}else if(type == 1){
			image = new Image(Asset.tripleEffect);
		}
		image.setPosition(500, 300);
		sequenceAction = Actions.sequence(
			Actions.alpha(0.2f, 1.8f),
			Actions.moveTo(500, 300),
			Actions.alpha(1.0f),
			new Action() {
				@Override
				public boolean act(float delta) {
					isAlive = false;
					reset();
					// Returning false leaves the sequence unfinished. It halts only because act
					// stops advancing the image once isAlive is false, and the restart in init
					// runs it again from the fade.
					return false;
				}
			}
		);
		image.addAction(sequenceAction);
	}
	
	public void init(float x, float y) {
		image.setPosition(x, y);
		isAlive = true;
		sequenceAction.restart();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(isAlive){
			image.act(delta);
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(isAlive){
			image.draw(batch, parentAlpha);
		}
	}
	
}
