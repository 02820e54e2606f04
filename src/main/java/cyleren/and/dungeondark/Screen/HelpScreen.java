package cyleren.and.dungeondark.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import cyleren.and.dungeondark.ScreenManager.ScreenTool;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;

/**
 * Help screen opened from the main menu: a scrolling page of short help texts, some with a picture
 * of what they explain beside them, over the background, and the back button to the main menu.
 */
public class HelpScreen implements Screen {

	float pad = Size.Width * 0.005f;
	float padTop = Size.Width * 0.03f;

	String indent = "       ";

	private float imgPadSize = Size.Width * 0.1f;
	private float imageSize = Size.Width * 0.25f;

	Table scrollTable = new Table();

	@Override
	public void render(float delta) {

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The clear color is set after glClear, so white takes effect from the next frame's clear
		// onward. The first frame is cleared with whatever color was set before.
		Gdx.gl.glClearColor(1, 1, 1, 1);

		twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
		twod.SBatch.begin();

		Assets.BackgroundSprite.draw(twod.SBatch);

		twod.SBatch.end();

		twod.SBatch.setProjectionMatrix(twod.mCamera.combined);
		twod.HUDstage.act(Gdx.graphics.getDeltaTime());

		twod.HUDstage.draw();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		twod.ClearStages();
		CreatePage();
		ScreenTool.CorrectInputProcessor(twod.HUDstage);

	}

	private void CreatePage() {

		scrollTable.defaults().pad(pad).padTop(padTop);

		Label title = new Label(GetText.getString("help"), Assets.lStyleFontBigBackground);
		title.setAlignment(Align.center);
		scrollTable.add(title).colspan(2);
		scrollTable.row();

		AddRow("help1", Assets.atTools.findRegion("cardcover"));
		AddRow("help2", Assets.atDices.findRegion("dice"));
		AddRow("help3", Assets.atTools.findRegion("heart"));
		AddRow("help4", null);
		AddRow("help5", Assets.atItemsIcon.findRegion("claymore"));
		AddRow("help6", null);
		AddRow("help7", Assets.atDarkness.findRegion("ladder"));
		AddRow("help8", Assets.atDarkness.findRegion("fog"));
		AddRow("help9", Assets.atTools.findRegion("gold"));
		AddRow("help10", null);

		Table page = new Table();
		page.setFillParent(true);
		page.add(new ScrollPane(scrollTable)).expand().fill();
		page.row();
		page.add(twod.GetBackButton()).pad(pad);
		twod.HUDstage.addActor(page);

	}

	/**
	 * Every row is narrower than the screen by imgPadSize, so the centred page keeps half of it as
	 * a margin at each side; a picture sits left of its text, the same half apart.
	 */
	private void AddRow(String key, TextureRegion picture) {

		float width = Size.Width - imgPadSize;
		Label text = new Label(indent + GetText.getString(key), Assets.lStyleCreditsLabel);
		text.setWrap(true);
		if (picture == null) {
			scrollTable.add(text).colspan(2).width(width);
		} else {
			Image image = new Image(picture);
			image.setScaling(Scaling.fit);
			scrollTable.add(image).size(imageSize).padRight(imgPadSize / 2).top();
			scrollTable.add(text).width(width - imageSize - imgPadSize / 2 - pad);
		}
		scrollTable.row();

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
