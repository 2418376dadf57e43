/*
 * Base class for tests of the whole game. Before each test it replaces libGDX's globals with
 * recording fakes, builds a Game with a fixed seed and renders until the menu appears. The static
 * counters record exits, opened URIs and sound plays, and every launch resets them. The helpers
 * advance time by frames, tap actors, script the random numbers and read images and label texts
 * back from a group.
 */
package game;

import static org.junit.Assert.fail;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Random;
import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;

import org.junit.Before;

import core.Game;
import core.NoAdController;

/**
 * Runs core.Game on libGDX's headless backend: a GL that accepts every call, a 720x1280 screen,
 * frames of 1/30 s rendered by the test, touches sent through the screen's stage.
 */
public abstract class GameHarness {
	static boolean exited;
	static String openedUri;
	static int soundsPlayed;
	protected Game game;

	@Before
	public void startGame() {
		launch();
		// renderUntil fails the test if the menu does not appear within its time limit.
		renderUntil(() -> game.getScreen() instanceof MenuScreen);
	}

	void launch() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		// Building the application fills Gdx.app and the other globals, which the following lines
		// then overwrite. Its exit override only records that exit was requested.
		new HeadlessApplication(new ApplicationAdapter() {}, config) {
			@Override
			public void exit() {
				exited = true;
			}
		};
		Gdx.net = new HeadlessNet(config) {
			@Override
			public boolean openURI(String uri) {
				openedUri = uri;
				return true;
			}
		};
		Gdx.audio = new MockAudio() {
			@Override
			public Sound newSound(FileHandle file) {
				return new MockSound() {
					@Override
					public long play() {
						// Every sound made through this audio counts its plays in one shared
						// total.
						soundsPlayed++;
						return 0;
					}
				};
			}
		};
		// A fixed 1/30 s delta means render(seconds) can advance game time by running 30 frames
		// per second.
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 720;
			}

			@Override
			public int getHeight() {
				return 1280;
			}

			@Override
			public float getDeltaTime() {
				return 1 / 30f;
			}
		};
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					// A query that writes into a trailing IntBuffer gets 1 at the buffer's current
					// position, without moving that position, so status checks such as shader
					// compilation read as successful.
					if (args != null && args[args.length - 1] instanceof IntBuffer) {
						IntBuffer result = (IntBuffer) args[args.length - 1];
						result.put(result.position(), 1);
					}
					Class<?> type = method.getReturnType();
					// glCreate and glGen calls return 1, so new handles are non-zero; every other
					// int result is 0.
					if (type == int.class) return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
					if (type == boolean.class) return false;
					if (type == float.class) return 0f;
					// Strings such as info logs come back empty; any other return type, including
					// void, gets null.
					if (type == String.class) return "";
					return null;
				});
		// These settings are static, so they are reset for every launch to keep one test from
		// affecting the next.
		Game.soundOff = false;
		Game.speed = 0.2f;
		// A seed of 1 makes the dice and CPU choices repeat from run to run.
		Game.random = new Random(1);
		exited = false;
		openedUri = null;
		soundsPlayed = 0;
		game = new Game(new NoAdController());
		game.create();
	}

	void renderUntil(BooleanSupplier done) {
		// The loop is limited to 20 seconds of real time, so a condition that never becomes true
		// fails the test instead of hanging it.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			game.render();
		}
	}

	void render(float seconds) {
		// The loop stops below seconds * 30, so 1.5 seconds renders 45 frames and 1 second renders
		// 30.
		for (int frame = 0; frame < seconds * 30; frame++) {
			game.render();
		}
	}

	// touches the middle of the actor on the screen, as a finger would
	static void tap(Actor actor) {
		Stage stage = actor.getStage();
		// The centre of the actor is mapped to stage coordinates and then to screen coordinates,
		// because touchDown and touchUp take screen positions.
		Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		stage.touchDown((int) point.x, (int) point.y, 0, 0);
		stage.touchUp((int) point.x, (int) point.y, 0, 0);
	}

	static Actor named(Group group, String name) {
		Actor actor = group.findActor(name);
		// On failure the message lists the group's children, to show which names were present.
		if (actor == null) fail("no " + name + " in " + group.getChildren());
		return actor;
	}

	// from the menu: the game's button, then the number of users, then of CPUs
	void startMatch(String gameButton, int users, int cpus) {
		tap(named(menu().menuGroup, gameButton));
		render(1);
		// User buttons count from zero, so a match with 2 users taps "user1".
		tap(named(menu().playerGroup, "user" + (users - 1)));
		render(1.5f);
		// With 4 users there is no CPU choice, so the CPU tap is skipped.
		if (users < 4) {
			tap(named(menu().playerGroup, "cpu" + cpus));
		}
		// After the menu is replaced, one more second lets the new screen settle.
		renderUntil(() -> !(game.getScreen() instanceof MenuScreen));
		render(1);
	}

	// the next values Game.random gives, then random ones
	static void randomGives(Integer... values) {
		Deque<Integer> queue = new ArrayDeque<>(Arrays.asList(values));
		// Only nextInt(int) is overridden: queued values are returned whatever the bound is, and
		// after the queue is empty the seed of 3 takes over. For example, randomGives(6, 1) makes
		// the next two calls return 6 and then 1.
		Game.random = new Random(3) {
			@Override
			public int nextInt(int bound) {
				return queue.isEmpty() ? super.nextInt(bound) : queue.poll();
			}
		};
	}

	// whether the group shows an image of that file
	boolean showsImage(Group group, String file) {
		// AssetManager.get throws when the file has not been loaded, and the match below compares
		// texture identity, not image content.
		Texture texture = game.assets.get(Game.assetPath + file, Texture.class);
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture() == texture) return true;
		}
		return false;
	}

	// the texts of the labels in the group, in their containers too
	static String texts(Group group) {
		StringBuilder texts = new StringBuilder();
		for (Actor actor : group.getChildren()) {
			// A Container is unwrapped one level, so a label held directly inside one is still
			// read.
			if (actor instanceof Container) actor = ((Container<?>) actor).getActor();
			// Each text is followed by '|', so two labels reading "A" and "B" give "A|B|".
			if (actor instanceof Label) texts.append(((Label) actor).getText()).append('|');
		}
		return texts.toString();
	}

	MenuScreen menu() {
		// The cast throws ClassCastException when the current screen is not the menu.
		return (MenuScreen) game.getScreen();
	}
}
