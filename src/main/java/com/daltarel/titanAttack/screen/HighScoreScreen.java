/*
 * Shows the stored records over a background image: three time strings read from ScoreManager by
 * index 0 to 2, and a titan count. Each is placed as a label on a stage with a 480 by 320 fit
 * viewport that also receives input. Rendering acts and draws the stage. A tap inside the button
 * area near the bottom opens a new menu screen and disposes this stage.
 */
package com.daltarel.titanAttack.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.daltarel.titanAttack.Asset;
import com.daltarel.titanAttack.TitanAttack;
import com.daltarel.titanAttack.util.ScoreManager;

/**
 * ハイスコア画面
 */
public class HighScoreScreen implements Screen {
	
	private TitanAttack titanAttack;
	private OrthographicCamera camera;
	private Stage stage;
	private Vector3 position;
	
	public HighScoreScreen(TitanAttack titanAttack) {
		this.titanAttack = titanAttack;
		camera = new OrthographicCamera();
		stage = new Stage(new FitViewport(480, 320, camera));
		// The stage becomes the input processor, so its actors receive touch events while this
		// screen is shown.
		Gdx.input.setInputProcessor(stage);
		
		position = new Vector3();
		
		Table table = new Table();
		table.setBounds(0, 0, 480, 270);
		
		//画像とラベルの準備をする
		Image backImage = new Image(Asset.endBack);
		LabelStyle lStyle = new LabelStyle();
		lStyle.font = Asset.fontM;
		lStyle.fontColor = Color.BLACK;
		Label[] labels = new Label[4];
		labels[0] = new Label(ScoreManager.getTimeString(0), lStyle);
		labels[1] = new Label(ScoreManager.getTimeString(1), lStyle);
		labels[2] = new Label(ScoreManager.getTimeString(2), lStyle);
		labels[3] = new Label(String.valueOf(ScoreManager.getTitanNum()), lStyle);
		labels[0].setPosition(208, 169);
		labels[1].setPosition(208, 138);
		labels[2].setPosition(208, 109);
		labels[3].setPosition(221, 43);
		
		stage.addActor(backImage);
		for(int i = 0; i < 4; i++){
			stage.addActor(labels[i]);
		}
		//広告をオン
		titanAttack.adsHandler.showAds(true);
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
		
		camera.update();
		stage.getBatch().setProjectionMatrix(camera.combined);
		
		if (Gdx.input.justTouched()) {
			position.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Turns the window touch point, measured from the top left, into world units with y
			// up, so the button box below is given in the 480 by 320 layout; a tap at 230,20 lands
			// inside it.
			stage.getViewport().unproject(position);
			if(position.x > 197 && position.x < 275 &&
				position.y > 11 && position.y < 32){
				//タッチするとメニュー画面に戻る
				titanAttack.setScreen(new MenuScreen(titanAttack));
				// Frees the stage after the menu screen has been set.
				dispose();
			}
		}
	}

	@Override
	public void show() {}
	
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
