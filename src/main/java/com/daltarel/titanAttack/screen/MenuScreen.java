/*
 * Draws the menu background and a sound icon that reflects SoundManager. On each tap it maps the
 * touch into the 480 by 320 layout and picks one of three boxes: start a game, open the high
 * scores or toggle sound.
 */
package com.daltarel.titanAttack.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.daltarel.titanAttack.Asset;
import com.daltarel.titanAttack.TitanAttack;
import com.daltarel.titanAttack.util.SoundManager;

/**
 * メニュー画面
 */
public class MenuScreen implements Screen {

	private TitanAttack titanAttack;
	
	private OrthographicCamera camera;
	private Viewport viewport;
	private Vector3 position;
	
	/**
	 * Sound is set off and ads are turned on each time a menu is built, including when the high
	 * score screen returns here.
	 */
	public MenuScreen(TitanAttack titanAttack) {
		this.titanAttack = titanAttack;
		
		camera = new OrthographicCamera();
		viewport = new FitViewport(480, 320, camera);
		position = new Vector3();
		
		//音をOFFに設定する
		SoundManager.setSound(false);
		//広告をオン
		titanAttack.adsHandler.showAds(true);
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		Asset.batch.setProjectionMatrix(camera.combined);
		
		//背景画像の描画
		Asset.batch.begin();
		Asset.batch.draw(Asset.menuBack, 0, 0);
		// The icon is redrawn every frame from the current setting, so a toggle below shows up on
		// the next frame.
		if(SoundManager.isSoundON()){
			Asset.batch.draw(Asset.soundOn, 420, 20);
		}else{
			Asset.batch.draw(Asset.soundOff, 420, 20);
		}
		Asset.batch.end();
		
		if (Gdx.input.justTouched()) {
			position.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts the window touch point, with y down, into layout units with y up. The three
			// boxes checked below do not overlap, so one tap fires at most one action, and a tap
			// at 200,110 starts a game.
			viewport.unproject(position);
			//タッチの座標に対応して処理を分けている
			if(position.x > 177 && position.x < 297
				&& position.y < 128 && position.y > 99){
				//START
				titanAttack.setScreen(new GameScreen(titanAttack));
			}
			if(position.x > 177 && position.x < 297
				&& position.y < 75 && position.y > 47){
				//HIGH SCORE
				titanAttack.setScreen(new HighScoreScreen(titanAttack));
			}
			if(position.x > 424 && position.x < 470
				&& position.y < 70 && position.y > 20){
				//音のON/OFFの設定
				if(!SoundManager.isSoundON()){
					SoundManager.setSound(true);
				}else{
					SoundManager.setSound(false);
				}
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height, true);
	}

	@Override
	public void show() {}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}

}
