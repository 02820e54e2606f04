/*
 * Builds a developer form on the static HUD stage with two columns: three rows of a label and a
 * select box, then three buttons that span both columns. The two toggle buttons flip boolean
 * fields and rewrite their own text. The start button reads the three current selections and both
 * flags when it is clicked, and passes them to Test.StartGameWithParameters. Drawing and input
 * follow the other menu screens.
 */
package cyleren.and.dungeondark.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.ScreenManager.ScreenTool;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.model.GameList;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.Test;

/**
 * Developer screen opened by Test.StartTestScreen: pick a hero, an item and the first tile, set
 * the item's upgrade and the class item's used flag, then start a game with them through
 * Test.StartGameWithParameters. Its texts are for developers and are not translated.
 */
public class TestScreen implements Screen {

	Table mMenu;
	SelectBox heroBox;
	SelectBox itemBox;
	SelectBox encounterBox;
	/**
	 * Both flags start false and live only as long as this screen instance; each show of a fresh
	 * instance resets them.
	 */
	boolean itemIsUpgraded = false;
	boolean classItemUsed = false;

	private float boxwidth = Size.Width * 0.5f;

	@Override
	public void show() {

		twod.ClearStages();
		CreateMenu();
		ScreenTool.CorrectInputProcessor(twod.HUDstage);

	}

	/**
	 * The label goes in the first column at a quarter of the screen width and the box in the
	 * second, then the row ends. The box is returned so the start listener can read its selection.
	 */
	private SelectBox AddSelectRow(String text, Object[] items) {

		Label label = new Label(text, Assets.lStyleFontBigBackground);
		label.setAlignment(Align.center);
		mMenu.add(label).width(Size.Width * 0.25f);

		// Raw SelectBox, so getSelected returns Object, which the start listener casts to String.
		SelectBox box = new SelectBox(Assets.UIskin);
		box.getStyle().font = Assets.uiMessageFontBig;
		box.getStyle().listStyle.font = Assets.uiMessageFontBig;
		box.setItems(items);
		// The height is a fifth of the box width; for example a box 240 wide is 48 high.
		mMenu.add(box).width(boxwidth).height(boxwidth * 0.2f);
		mMenu.row();
		return box;
	}

	private void CreateMenu() {

		mMenu = new Table();
		mMenu.setFillParent(true);
		mMenu.setTransform(true);
		mMenu.defaults().space(Size.Height * 0.02f);

		// Hero names are the HeroType names that StartGameWithParameters expects.
		heroBox = AddSelectRow("hero", GameList.GetListHeroClass());
		itemBox = AddSelectRow("item", GameList.GetListItems());
		encounterBox = AddSelectRow("tile", GameList.GetListENCOUNTERS());

		// Declared final so the listener can rewrite the button's own text, which always shows the
		// flag's current value.
		final TextButton upgraded = new TextButton("upgraded: " + itemIsUpgraded, Assets.uiButtonStyle);
		upgraded.addListener(new ClickListener() {
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				itemIsUpgraded = !itemIsUpgraded;
				upgraded.setText("upgraded: " + itemIsUpgraded);
			}
		});

		final TextButton used = new TextButton("class item used: " + classItemUsed, Assets.uiButtonStyle);
		used.addListener(new ClickListener() {
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				classItemUsed = !classItemUsed;
				used.setText("class item used: " + classItemUsed);
			}
		});

		TextButton start = new TextButton("start", Assets.uiButtonStyle);
		start.addListener(new ClickListener() {
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
				// The selections are read at click time, so the latest picks are the ones used.
				Test.StartGameWithParameters((String) heroBox.getSelected(), (String) itemBox.getSelected(),
						(String) encounterBox.getSelected(), itemIsUpgraded, classItemUsed);
			}
		});

		// colspan(2) lets each button run across both the label and the box columns.
		mMenu.add(upgraded).colspan(2).width(Size.Width * 0.8f);
		mMenu.row();
		mMenu.add(used).colspan(2).width(Size.Width * 0.8f);
		mMenu.row();
		mMenu.add(start).colspan(2).width(Size.Width * 0.8f);

		// Placed at 60% of the width and 2% of the height, and added after the table so it is
		// drawn and touched above it.
		twod.GetBackButton().setPosition(Size.Width * 0.6f, Size.Height * 0.02f);
		twod.HUDstage.addActor(mMenu);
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

	/**
	 * Nothing is released here; the stage this screen filled is static.
	 */
	@Override
	public void dispose() {

	}

}
