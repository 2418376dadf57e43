/*
 * Checks the menu's settings, rules, sound and exit dialogs by tapping their actors and rendering
 * a second after each tap, and follows some settings into a match to see them take effect there.
 * Speed, start colour and sound live in Game's static fields, so firstColourAgain restores the
 * colour and name tables after every test to keep the next test from starting with a cycled
 * palette.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.After;
import org.junit.Test;

import core.Game;
import core.NoAdController;

public class MenuTest extends GameHarness {

	@After
	public void firstColourAgain() {
		Game.startColor = 0;
		// Gives each index i back colour i and the names "b" + i and "p" + i, the values the
		// colour test cycles away from.
		for (int i = 0; i < 4; i++) {
			Game.playerColors[i] = Game.colors[i];
			Game.baseNames[i] = "b" + i;
			Game.pawnNames[i] = "p" + i;
		}
	}

	void tapAndRender(Actor actor) {
		tap(actor);
		render(1);
	}

	@Test
	public void speedSwitchesNormalAndFastAndPiecesStepAtIt() {
		tapAndRender(named(menu().menuGroup, "setting"));
		tapAndRender(named(menu().settingsGroup, "nor"));
		// "nor" sets the speed to 0.1 and "fast" sets it to 0.2.
		assertEquals(0.1f, Game.speed, 0);
		tapAndRender(named(menu().settingsGroup, "fast"));
		assertEquals(0.2f, Game.speed, 0);
		tapAndRender(named(menu().settingsGroup, "nor"));
		assertTrue(texts(menu().settingsGroup).contains("Fast"));
		tapAndRender(named(menu().settingsGroup, "close"));
		assertNull(menu().settingsGroup);

		randomGives(0, 0, 0, 2);
		startMatch("snake", 2, 0);
		GameScreen snakes = (GameScreen) game.getScreen();
		snakes.rollDice();
		// The piece's MoveToAction lasts Game.speed, so at 0.1 each step takes 0.1 seconds.
		Actor piece = named(snakes.gameGroup, "user");
		float[] step = { 0 };
		renderUntil(() -> {
			for (Action action : piece.getActions()) {
				if (action instanceof MoveToAction) step[0] = ((MoveToAction) action).getDuration();
			}
			return step[0] > 0;
		});
		assertEquals(0.1f, step[0], 0);
	}

	@Test
	public void startColourCyclesThePlayerColoursForTheNextMatch() {
		tapAndRender(named(menu().menuGroup, "setting"));
		Actor colour = named(menu().settingsGroup, "color0");
		// One tap moves the start colour one place: the button becomes color1, player 0 takes
		// colors[1] and player 3 wraps round to colors[0].
		tapAndRender(colour);
		assertEquals("color1", colour.getName());
		assertEquals(Game.colors[1], colour.getColor());
		assertEquals(Game.colors[1], Game.playerColors[0]);
		assertEquals(Game.colors[0], Game.playerColors[3]);
		tapAndRender(named(menu().settingsGroup, "close"));

		startMatch("start", 1, 1);
		GameScreen2 ludo = (GameScreen2) game.getScreen();
		// The next Ludo match draws player 0 with p1.png and tints at least one board cell in
		// colors[1].
		Texture pawn = ((TextureRegionDrawable) ludo.players[0].pieces[0].getDrawable()).getRegion().getTexture();
		assertSame(game.assets.get(Game.assetPath + "p1.png", Texture.class), pawn);
		boolean tinted = false;
		for (Actor cell : ludo.boardGroup.getChildren()) {
			tinted |= cell.getColor().equals(Game.colors[1]);
		}
		assertTrue(tinted);
	}

	@Test
	public void rulesScrollInTheirPaneAndExitCloses() {
		tapAndRender(named(menu().menuGroup, "rules"));
		ScrollPane pane = null;
		for (Actor actor : menu().stage.getActors()) {
			if (actor instanceof ScrollPane) pane = (ScrollPane) actor;
		}
		// A maximum scroll above 0 means the rules text is taller than the pane.
		assertTrue(pane.getMaxY() > 0);
		assertTrue(pane.getActor().toString().contains("RULES"));

		tapAndRender(named(menu().rulesGroup, "close"));
		assertNull(menu().rulesGroup);
		// Closing removes the pane from the stage and gives the menu its touch back.
		assertNull(pane.getStage());
		assertEquals(Touchable.enabled, menu().menuGroup.getTouchable());
	}

	@Test
	public void soundOffSilencesEverySoundUntilItIsOnAgain() {
		Actor sound = named(menu().menuGroup, "son");
		tapAndRender(sound);
		assertTrue(Game.soundOff);
		assertEquals("soff", sound.getName());
		assertEquals(Color.DARK_GRAY, sound.getColor());
		// soundsPlayed must not change through a whole snakes match with sound off. Once sound is
		// on again, the rules tap plays exactly one sound.
		int played = soundsPlayed;

		Game.speed = 0.1f;
		startMatch("snake", 1, 1);
		GameScreen snakes = (GameScreen) game.getScreen();
		for (int frame = 0; snakes.winPanel == null; frame++) {
			assertTrue("match did not end", frame < 100000);
			if (snakes.isHuman(snakes.currentPlayer) && snakes.gameGroup.isTouchable()) tap(named(snakes.gameGroup, "diceanimation"));
			game.render();
		}
		render(1);
		tapAndRender(named(snakes.winPanel, "home"));
		renderUntil(() -> game.getScreen() instanceof MenuScreen);
		render(1);
		assertEquals(played, soundsPlayed);

		tapAndRender(named(menu().menuGroup, "soff"));
		assertFalse(Game.soundOff);
		tapAndRender(named(menu().menuGroup, "rules"));
		assertEquals(played + 1, soundsPlayed);
	}

	@Test
	public void exitAsksThenNoClosesRateOpensTheRatePageAndYesQuits() {
		tapAndRender(named(menu().menuGroup, "exit"));
		assertTrue(texts(menu().exitGroup).contains("Are You Sure To Exit ?"));
		tapAndRender(named(menu().exitGroup, "no"));
		assertNull(menu().exitGroup);
		assertFalse(menu().inputLocked);

		menu().keyDown(Keys.ESCAPE);
		render(1);
		// The Escape and Back keys both open the exit dialog. Rate opens NoAdController's rate URL
		// and closes the dialog without exiting; only Yes exits.
		tapAndRender(named(menu().exitGroup, "rate"));
		assertEquals(new NoAdController().getRateUrl(), openedUri);
		assertNull(menu().exitGroup);
		assertFalse(exited);

		menu().keyDown(Keys.BACK);
		render(1);
		tapAndRender(named(menu().exitGroup, "yes"));
		assertTrue(exited);
	}
}
