/*
 * Shows a high-score menu with a title and buttons for local scores, the two global boards and
 * achievements. The global and achievement buttons pass the request to dungeondark's eResolver;
 * the local button sets the mode to gold and replaces the menu with a scrolling date and score
 * table. From that table, the mode button cycles through the game modes and rebuilds the table,
 * and the back button rebuilds the menu. Each of these switches clears the stages and builds its
 * page again, and the two shared buttons have their listeners reset on each rebuild.
 */
package cyleren.and.dungeondark.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.hiscores.Score;
import cyleren.and.dungeondark.hiscores.ScoreData;
import cyleren.and.dungeondark.model.GameMode;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;

public class HiScoresScreen implements Screen {

	Table mMenu;
	/**
	 * This table is reused by every ShowLocalHighScores call, which clears it first, so rows from
	 * the previous mode do not pile up.
	 */
	Table root = new Table();
	

	/**
	 * Refers directly to one of ScoreData's static lists, chosen by setCurrentGameMode, and stays
	 * null until that method runs. ShowLocalHighScores reads it, so every path into that method
	 * sets the mode first.
	 */
	private ArrayList<Score> currentScoreList;

	private void setCurrentGameMode(GameMode m) {

		mode = m;
		// Gold selects the gold list; every other mode falls to the endless list.
		if (mode == GameMode.gold)
			currentScoreList = ScoreData.ScoresListGold;
		else
			currentScoreList = ScoreData.ScoresListEndless;
	}


	private GameMode mode = GameMode.gold;

	/**
	 * These buttons and labels are created once and reused across rebuilds, which is why their
	 * listeners are cleared further down.
	 */
	private TextButton backButton = new TextButton("back", Assets.hsBtnStyle);
	private TextButton changeGameModeButton = new TextButton("mode", Assets.hsBtnStyle);
	private Label labelHeaderGameMode = new Label("Game Mode", Assets.lStyleUImessageSmall);
	private Label labelValueGameMode = new Label("gold", Assets.lStyleUImessageSmall);

	private void CreateHiScores_Menu() {

		twod.ClearStages();

		mMenu = new Table();
		mMenu.setFillParent(true);

		mMenu.setTransform(true);

		float spaceSize = Size.Height * 0.02f;

		// Uses Size.Height for spacing; for example, a height of 1920 gives 38.4 of space and
		// padding around each cell.
		mMenu.defaults().space(spaceSize).fillX().fill().expandX().pad(spaceSize).align(Align.center).fillX();

		mMenu.add().height(Size.Height * 0.05f);

		mMenu.row();

		// This width comes from Gdx.graphics.getWidth(), not Size.Width like the other sizes.
		float buttonwidth = Gdx.graphics.getWidth() * 0.5f;

		Label lhighscores = new Label(GetText.getString("highscores"), Assets.lStyleFontBigBackground);
		lhighscores.setAlignment(Align.center);
		mMenu.add(lhighscores).width(buttonwidth);
		mMenu.row();

		TextButton localhs = new TextButton(GetText.getString("localhs"), Assets.uiButtonStyle);
		mMenu.add(localhs).width(buttonwidth);
		mMenu.row();

		TextButton globalhs_gold = new TextButton(GetText.getString("globalhsgold"), Assets.uiButtonStyle);
		mMenu.add(globalhs_gold).width(buttonwidth);
		mMenu.row();

		TextButton globalhs_endless = new TextButton(GetText.getString("globalhsendless"), Assets.uiButtonStyle);
		mMenu.add(globalhs_endless).width(buttonwidth);
		mMenu.row();

		TextButton achievements = new TextButton(GetText.getString("achievements"), Assets.uiButtonStyle);
		mMenu.add(achievements).width(buttonwidth);
		mMenu.row();

		localhs.addListener(gotoLocalHSlistener);
		globalhs_gold.addListener(gotoGlobalHSGoldlistener);
		globalhs_endless.addListener(gotoGlobalHSEndlesslistener);
		achievements.addListener(gotoAchievements);

		twod.HUDstage.addActor(mMenu);

		// The table starts fully transparent and fades in over half a second.
		mMenu.getColor().a = 0;
		mMenu.addAction(Actions.fadeIn(0.5f));

	}

	Table choiceTable = new Table();

	/**
	 * InputListener.touchDown returns false from super, so these listeners act as soon as the
	 * button is pressed and receive no touchUp.
	 */
	EventListener gotoGlobalHSEndlesslistener = new InputListener() {
		public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer,
				int button) {

			dungeondark.getInstance().eResolver.showScore(GameMode.endless.name());

			return super.touchDown(event, x, y, pointer, button);
		}

	};
	EventListener gotoGlobalHSGoldlistener = new InputListener() {
		public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer,
				int button) {

			dungeondark.getInstance().eResolver.showScore(GameMode.gold.name());

			return super.touchDown(event, x, y, pointer, button);
		}

	};

	/**
	 * The local board always opens on gold, whatever mode was shown last.
	 */
	EventListener gotoLocalHSlistener = new InputListener() {
		public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer,
				int button) {

			setCurrentGameMode(GameMode.gold);

			ShowLocalHighScores();

			return super.touchDown(event, x, y, pointer, button);
		}

	};

	private Label localHSlabel = new Label(GetText.getString("local"), Assets.lStyleFontBigBackground);
	private Label globalHSlabel = new Label(GetText.getString("global"), Assets.lStyleFontBigBackground);

	
	private SimpleActor localHSactor = new SimpleActor();
	private SimpleActor globalHSactorGold = new SimpleActor();
	private SimpleActor globalHSactorEndless = new SimpleActor();

    EventListener gotoAchievements=new InputListener(){	
    	
		public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer,int button) {
	
			dungeondark.getInstance().eResolver.showAchievements();
				
			return super.touchDown(event, x, y, pointer, button);
			}
	};

	
	/**
	 * Builds a table of at least eight date and score rows, with the mode header above it and the
	 * back and mode buttons below it.
	 */
	private void ShowLocalHighScores() {

		twod.ClearStages();

		// This changes the shared credits label style, so every later label that uses it, here and
		// on other screens, gets the panel background.
		Assets.lStyleCreditsLabel.background = Assets.panel9;

		root.clear(); 
		root.defaults().expandX().align(Align.top);

		Table mMenu = new Table();
		mMenu.defaults().expandX().minWidth(Size.Width * 0.45f).space(Size.Width * 0.01f);

		mMenu.row();

		Label dLabel = new Label(GetText.getString("date"), Assets.lStyleCreditsLabel);
		dLabel.setAlignment(Align.center);

		Label sLabel = new Label(GetText.getString("score"), Assets.lStyleCreditsLabel);
		sLabel.setAlignment(Align.center);

		mMenu.setTransform(true);

		mMenu.add(dLabel);
		mMenu.add(sLabel);

		mMenu.row();

		// Short lists are padded with blank rows: three scores give three filled rows and five
		// empty ones, while twelve scores give twelve rows.
		int scoresSize = 8;
		
		if(currentScoreList.size() > scoresSize) scoresSize = currentScoreList.size();

		
		for (int i = 0; i < scoresSize; i++) {

			Label dLabel1;
			Label sLabel1;

			if (i < currentScoreList.size()) {
				Score hscore = currentScoreList.get(i);
				dLabel1 = new Label(hscore.getDate(), Assets.lStyleCreditsLabel);
				sLabel1 = new Label("" + hscore.GetScore(), Assets.lStyleCreditsLabel);
			} else {
				dLabel1 = new Label("", Assets.lStyleCreditsLabel);
				sLabel1 = new Label("", Assets.lStyleCreditsLabel);
			}

			dLabel1.setAlignment(Align.center);
			sLabel1.setAlignment(Align.center);

			mMenu.setTransform(true);

			mMenu.add(dLabel1).center();
			mMenu.add(sLabel1).center();

			mMenu.row();

		}

		mMenu.pack();
		root.add(mMenu);

		

		ScrollPane pane = new ScrollPane(root);
		pane.setScrollPercentY(10);

		pane.setTransform(true);

		Table table = new Table();
		Table header = new Table();
		Table modes = new Table();

		header.defaults().expandX().minWidth(Size.Width * 0.25f).space(Size.Width * 0.01f);
		modes.defaults().minWidth(Size.Width * 0.22f).align(Align.center);

		Label lbl = new Label(GetText.getString("highscores"), Assets.lStyleCreditsLabel);

		header.add(lbl);

        modes.setBackground(Assets.panel9);
		labelHeaderGameMode.setAlignment(Align.center);
		// The mode name builds the text key; for example, gold looks up "modegold".
		labelValueGameMode.setText(GetText.getString("mode" + mode.toString().toLowerCase()));
		labelValueGameMode.setAlignment(Align.center);


		modes.add(labelHeaderGameMode);
		modes.add(labelValueGameMode).align(Align.center);

		modes.setTransform(true);

		header.add(modes);
		header.setTransform(true);

		header.pack();

		table.add(header);
		table.row();

		float tablepad = Size.Width * 0.01f;

		table.add(pane).width(Size.Width).height(Size.Height * 0.78f).pad(tablepad);

		Table buttontable = new Table();

		table.row();

		buttontable.defaults().expandX().minWidth(Size.Width * 0.25f).space(Size.Width * 0.15f);

		backButton.align(Align.center);
		changeGameModeButton.align(Align.center);

		// Without clearing, each rebuild would stack another touchDown listener on the reused
		// button. Adding its own click listener back keeps the button's pressed and hover
		// handling.
		backButton.clearListeners();
		backButton.addListener(backButton.getClickListener());

		backButton.addListener(new InputListener() {
			public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer,
					int button) {

				CreateHiScores_Menu();

				return super.touchDown(event, x, y, pointer, button);
			}

		});

		changeGameModeButton.clearListeners();
		changeGameModeButton.addListener(changeGameModeButton.getClickListener());

		changeGameModeButton.addListener(new InputListener() {

			public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer,
					int button) {

				// GameMode.GetNext chooses the following mode, and the page is rebuilt to show
				// that mode's list.
				setCurrentGameMode(GameMode.GetNext(mode));
				
				ShowLocalHighScores();

				return super.touchDown(event, x, y, pointer, button);
			}

		});

		

		buttontable.add(backButton);
		buttontable.add(changeGameModeButton);

		buttontable.setTransform(true);
		buttontable.pack();

		table.add(buttontable).expandX();

		table.setTransform(true);

		table.padBottom(Size.Height * 0.03f).padTop(Size.Height * 0.03f);

		table.pack();

		twod.HUDstage.addActor(table);
		
		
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
	public void show() {
		CreateHiScores_Menu();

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
