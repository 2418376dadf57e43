/*
 * Launches the game and renders until the menu replaces the loading screen, then checks that the
 * loading label reached 100 percent and that all six menu buttons are visible on the menu's stage.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class GameStartTest extends GameHarness {

	@Override
	public void startGame() {
		// each test here watches the start itself
	}

	@Test
	public void loadingScreenFillsTheBarThenShowsTheMenu() {
		launch();
		// Taken before any frame renders, so its label can still be read after the menu has taken
		// the screen over.
		LoadingScreen loading = (LoadingScreen) game.getScreen();
		renderUntil(() -> game.getScreen() instanceof MenuScreen);

		assertEquals("100 % ", loading.percentLabel.getText().toString());
		for (String button : new String[] { "start", "setting", "rules", "snake", "son", "exit" }) {
			Actor actor = named(menu().menuGroup, button);
			assertTrue(button, actor.isVisible() && actor.getStage() == menu().stage);
		}
	}
}
