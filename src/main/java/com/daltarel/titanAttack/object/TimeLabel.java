package com.daltarel.titanAttack.object;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Timer;
import com.daltarel.titanAttack.Asset;

import java.text.DecimalFormat;

/**
 * 経過時間表示用のオブジェクト
 */
public class TimeLabel extends Actor {
	
	public int stateTime = 0;
	public Timer timer = new Timer();
	private DecimalFormat dFormat;
	private StringBuilder builder;
	
	public TimeLabel(float x, float y) {
		// A new Timer runs at once, so it is stopped before the task is scheduled: the time counts
		// only from timer.start(), at the tap that starts the run.
		timer.stop();
		// Adds one to stateTime every second, starting as soon as the timer is started, repeating
		// until the timer is stopped.
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				stateTime++;
			}
		}, 0, 1);
		setPosition(x, y);
		dFormat = new DecimalFormat("00");
		builder = new StringBuilder();
		builder.append("00:00");
	}
	
	//タイマーを止めて表示をリセットする
	public void resetTimer() {
		stateTime = 0;
		timer.stop();
		builder.replace(0, 16, "00:00");
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		builder.delete(0, 16);
		// stateTime counts seconds: 125 shows as "02:05". From 100 minutes on, the minutes field
		// widens to three digits.
		builder.append(dFormat.format(stateTime/60));
		builder.append(":");
		builder.append(dFormat.format(stateTime%60));
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Asset.fontM.draw(batch, builder.toString(), getX(), getY());
	}

}
