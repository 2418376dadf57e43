/*
 * Gives every InputProcessor callback except keyDown a default that returns false, so an
 * implementing screen needs to write only keyDown. Returning false tells libGDX that the event was
 * not handled, which leaves it for any other processor.
 */
package engine;

import com.badlogic.gdx.InputProcessor;

/**
 * A screen that takes its own keys (back, escape); every other input is left to the stage.
 */
public interface GameScreen extends InputProcessor {

	@Override
	default boolean keyUp(int keycode) {
		return false;
	}

	@Override
	default boolean keyTyped(char character) {
		return false;
	}

	@Override
	default boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	default boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	default boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	default boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	default boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	default boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
