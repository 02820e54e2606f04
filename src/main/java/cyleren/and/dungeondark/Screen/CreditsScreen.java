package cyleren.and.dungeondark.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.ScreenManager.ScreenTool;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;

/**
 * Credits screen opened from Extras: one header and one value per row, in the credits label style
 * with the header and value colours, and the back button to the main menu.
 */
public class CreditsScreen implements Screen {

	/**
	 * Pairs of header text key and value; the values are names and are not translated.
	 */
	private static final String[][] credits = {
			{"creditsgame", "Dungeon Dark"},
			{"creditsengine", "libGDX"}};

	Table mMenu;

	@Override
	public void show() {

		twod.ClearStages();
		CreateMenu();
		ScreenTool.CorrectInputProcessor(twod.HUDstage);

	}

	private void CreateMenu() {

		mMenu = new Table();
		mMenu.setFillParent(true);
		mMenu.setTransform(true);
		mMenu.defaults().width(Size.Width * 0.8f).space(Size.Height * 0.01f);

		Label title = new Label(GetText.getString("credits"), Assets.lStyleFontBigBackground);
		title.setAlignment(Align.center);
		mMenu.add(title).padBottom(Size.Height * 0.03f);
		mMenu.row();

		for (String[] credit : credits) {

			Label header = new Label(GetText.getString(credit[0]), Assets.lStyleCreditsLabel);
			header.setColor(Assets.colorLabelHeader);
			header.setAlignment(Align.center);
			mMenu.add(header);
			mMenu.row();

			Label value = new Label(credit[1], Assets.lStyleCreditsLabel);
			value.setColor(Assets.colorLabelValue);
			value.setAlignment(Align.center);
			mMenu.add(value).padBottom(Size.Height * 0.02f);
			mMenu.row();

		}

		twod.GetBackButton().setPosition(Size.Width * 0.6f, Size.Height * 0.02f);
		twod.HUDstage.addActor(mMenu);
		// Added after the full-screen table so it is drawn and touched above it.
		twod.HUDstage.addActor(twod.GetBackButton());

	}

	@Override
	public void render(float delta) {

		// Draw background
		Gdx.gl.glViewport(0, 0, Size.Width, Size.Height);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
		twod.SBatch.begin();
		Assets.DrawSprites();
		twod.SBatch.end();

		twod.HUDstage.act(Gdx.graphics.getDeltaTime());
		twod.HUDstage.draw();

	}

	@Override
	public void resize(int width, int height) {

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
