/*
 * Draws the background sprites, then updates and draws the game stage and the HUD stage. show
 * routes input to both stages and builds no actors, so the screen shows whatever the two shared
 * stages currently hold.
 */
package cyleren.and.dungeondark.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

import cyleren.and.dungeondark.ScreenManager.ScreenTool;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;

public class InformationScreen implements Screen {



	@Override
	public void render(float delta) {

		// Draw background
		Gdx.gl.glViewport(0, 0, Size.Width, Size.Height);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
		twod.SBatch.begin();

		Assets.DrawSprites();
		twod.SBatch.end();

		// The HUD stage is updated first but drawn after the game stage, so HUD actors appear on
		// top.
		twod.HUDstage.act(Gdx.graphics.getDeltaTime());

		twod.stage.act(Gdx.graphics.getDeltaTime());
		twod.stage.draw();
		twod.HUDstage.draw();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		ScreenTool.CorrectInputProcessor(twod.HUDstage, twod.stage);

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
