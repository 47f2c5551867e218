/*
 * Starts asset loading in its constructor and draws one of four loading pictures from its own
 * atlas on each frame until the shared asset manager reports done. When loading finishes, it calls
 * Asset.getLoad, switches to a new menu screen and disposes the atlas.
 */
package com.daltarel.titanAttack.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.daltarel.titanAttack.Asset;
import com.daltarel.titanAttack.TitanAttack;

/**
 * ゲームのロード画面
 */
public class LoadingScreen implements Screen {
	
	private int counter = 0;
	private TitanAttack titanAttack;
	private OrthographicCamera camera;
	private Viewport viewport;
	private TextureAtlas atlas;
	private TextureRegion[] regions;

	public LoadingScreen(TitanAttack titanAttack) {
		this.titanAttack = titanAttack;
		Asset.load();
		
		camera = new OrthographicCamera();
		viewport = new FitViewport(480, 320, camera);
		// The loading pictures come from a separately opened atlas, so they can be drawn while the
		// manager is still loading everything else.
		atlas = new TextureAtlas(Gdx.files.internal("loadPic.atlas"));
		regions = new TextureRegion[4];
		regions[0] = atlas.findRegion("loadPict0");
		regions[1] = atlas.findRegion("loadPict1");
		regions[2] = atlas.findRegion("loadPict2");
		regions[3] = atlas.findRegion("loadPict3");
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		Asset.batch.setProjectionMatrix(camera.combined);
		
		if(Asset.manager.update()){
			Asset.getLoad();
			titanAttack.setScreen(new MenuScreen(titanAttack));
			dispose();
			// Returning ends the frame before any region from the just-disposed atlas is drawn.
			return;
		}
		
		counter++;
		Asset.batch.begin();
		// Each picture stays for 10 frames in a 40-frame cycle: at counter 57, 57 % 40 is 17, so
		// regions[1] is drawn.
		if(counter % 40 < 10){
			Asset.batch.draw(regions[0], 130, 110);
		}else if(counter % 40 < 20){
			Asset.batch.draw(regions[1], 130, 110);
		}else if(counter % 40 < 30){
			Asset.batch.draw(regions[2], 130, 110);
		}else{
			Asset.batch.draw(regions[3], 130, 110);
		}
		Asset.batch.end();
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
	public void dispose() {
		atlas.dispose();
	}

}
