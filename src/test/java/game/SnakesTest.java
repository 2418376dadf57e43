/*
 * Plays snakes and ladders on GameScreen, rolling by queuing a random value and calling rollDice,
 * and checks seats, turns, the finish medal, the win and confirm panels and the board geometry.
 * Seats run from 0 to 99, with -1 before a piece enters the board, and each player's piece is
 * found in gameGroup by its kind. Tests set seat or finished directly to reach an end state in one
 * roll.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import app.board.UserImage;
import core.Game;
import core.NoAdController;

public class SnakesTest extends GameHarness {
	GameScreen snakes;

	void startSnakes(int users, int cpus) {
		startMatch("snake", users, cpus);
		snakes = (GameScreen) game.getScreen();
	}

	UserImage piece(int player) {
		for (Actor actor : snakes.gameGroup.getChildren()) {
			// Returns the first UserImage whose kind equals the player index; if there is none,
			// the test fails with an AssertionError.
			if (actor instanceof UserImage && ((UserImage) actor).kind == player) return (UserImage) actor;
		}
		throw new AssertionError("no piece of player " + player);
	}

	// rolls the dice for the player whose turn it is, to the face given, and plays the move out
	void roll(int face) {
		// Queues face - 1, so roll(6) queues 5. Three seconds of frames let the move, any ladder
		// or snake and the turn change finish.
		randomGives(face - 1);
		snakes.rollDice();
		render(3);
	}

	@Test
	public void oneUserAndOneCpuGetTheBoardPiecesAndNames() {
		startSnakes(1, 1);

		assertTrue(showsImage(snakes.gameGroup, "sbg.jpg"));
		assertTrue(piece(0).human);
		assertFalse(piece(1).human);
		// The CPU piece starts off the board at -1, and the board label lists "You|Cpu|".
		assertEquals(-1, piece(1).seat);
		assertTrue(texts(snakes.boardGroup).contains("You|Cpu|"));
	}

	@Test
	public void aMatchPlaysToTheWinPanelAndHomeGoesToTheMenu() {
		Game.speed = 0.1f;
		int battles = Game.totalBattles;
		startSnakes(1, 1);

		for (int frame = 0; snakes.winPanel == null; frame++) {
			assertTrue("match did not end", frame < 100000);
			// A user turn with a touchable gameGroup waits for a tap on the dice, CPU turns play
			// by rendering alone, and 100000 frames bound the loop.
			if (snakes.isHuman(snakes.currentPlayer) && snakes.gameGroup.isTouchable()) tap(named(snakes.gameGroup, "diceanimation"));
			game.render();
		}
		render(1);

		assertEquals(battles + 1, Game.totalBattles);
		// Rank 0 is first place, and the winner's piece ends on seat 99, the last cell.
		String winner = piece(0).rank == 0 ? "YOU" : "CPU";
		assertTrue(texts(snakes.winPanel).contains(winner + " WIN THE MATCH"));
		assertEquals(99, piece(piece(0).rank == 0 ? 0 : 1).seat);
		tap(named(snakes.winPanel, "home"));
		renderUntil(() -> game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void aFinishedPlayerGetsAMedalAndFinishShowsTheWinPanelWhereRetryStartsAgain() {
		randomGives(0, 0, 0);
		startSnakes(1, 2);
		// 97 plus a rolled 2 lands exactly on 99, which finishes player 0.
		piece(0).seat = 97;

		roll(2);

		assertEquals(99, piece(0).seat);
		assertTrue(piece(0).finished);
		assertTrue(showsImage(snakes.gameGroup, "w0.png"));
		assertNull(snakes.winPanel);
		tap(snakes.finishButton);
		render(1);
		assertTrue(texts(snakes.winPanel).contains("YOU WIN THE MATCH"));
		tap(named(snakes.winPanel, "retry"));
		renderUntil(() -> game.getScreen() != snakes);
		snakes = (GameScreen) game.getScreen();
		// Retry builds a new screen, so the piece is looked up again and is back at -1.
		assertEquals(-1, piece(0).seat);
	}

	@Test
	public void rateOnTheWinPanelOpensTheRatePageAndGoesToTheMenu() {
		startSnakes(1, 1);
		// Opens the win panel directly, without playing a match.
		snakes.showWinPanel();
		render(1);

		tap(named(snakes.winPanel, "rate"));
		renderUntil(() -> game.getScreen() instanceof MenuScreen);

		assertEquals(new NoAdController().getRateUrl(), openedUri);
	}

	@Test
	public void backAsksFirstThenNoResumesAndYesGoesToTheMenu() {
		startSnakes(1, 1);

		snakes.keyDown(Keys.ESCAPE);
		render(1);
		assertTrue(texts(snakes.confirmPanel).contains("Lose Current Progress?"));
		tap(named(snakes.confirmPanel, "no"));
		render(1);
		assertNull(snakes.confirmPanel);

		// Back in extraGroup opens the same confirm panel as the Escape key.
		tap(named(snakes.extraGroup, "back"));
		render(1);
		tap(named(snakes.confirmPanel, "yes"));
		renderUntil(() -> game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void cellsRunRowByRowTurningAtEachEnd() {
		startSnakes(1, 1);
		float x = snakes.boardX, y = snakes.boardY, cell = snakes.cellSize;
		// Rows alternate direction: seat 9 ends row 0 at the right, seat 10 sits straight above
		// it, and row 1 runs left to seat 19. Row 9 runs right to left, so seat 99 ends at x.
		float[][] expected = { { 0, x, y }, { 9, x + 9 * cell, y }, { 10, x + 9 * cell, y + cell }, { 19, x, y + cell },
				{ 20, x, y + 2 * cell }, { 99, x, y + 9 * cell } };
		for (float[] seat : expected) {
			snakes.computeCellPosition((int) seat[0]);
			assertEquals(seat[1], snakes.markerPosition[0], 0.01f);
			assertEquals(seat[2], snakes.markerPosition[1], 0.01f);
		}
	}

	@Test
	public void laddersCarryUpAndSnakesBringDown() {
		randomGives(0, 0, 0);
		startSnakes(2, 0);
		Map<Integer, Integer> ladders = new TreeMap<>(), snakeHeads = new TreeMap<>();
		for (int seat = 0; seat < 100; seat++) {
			// checkLadder and checkSnake leave the destination in ladderTarget or snakeTarget.
			// Sorted maps let the whole tables compare as strings.
			if (snakes.checkLadder(seat)) ladders.put(seat, snakes.ladderTarget);
			if (snakes.checkSnake(seat)) snakeHeads.put(seat, snakes.snakeTarget);
		}
		assertEquals("{3=24, 12=45, 32=48, 41=62, 49=68, 61=80, 73=91}", ladders.toString());
		assertEquals("{26=4, 39=2, 42=17, 53=30, 65=44, 75=57, 88=52, 98=40}", snakeHeads.toString());

		// From 1, a 2 reaches the ladder at 3 and climbs to 24. Player 1 then rolls a 3 from 23
		// onto the snake head at 26 and drops to 4.
		piece(0).seat = 1;
		roll(2);
		assertEquals(24, piece(0).seat);
		piece(1).seat = 23;
		roll(3);
		assertEquals(4, piece(1).seat);
	}

	@Test
	public void aSixPlaysAgainAndARollPast99IsNotPlayed() {
		randomGives(0, 0, 0);
		startSnakes(2, 0);

		// From -1, a 6 reaches seat 5 and keeps the turn; the following 2 reaches 7 and passes the
		// turn.
		roll(6);
		assertEquals(5, piece(0).seat);
		assertEquals(0, snakes.currentPlayer);
		roll(2);
		assertEquals(7, piece(0).seat);
		assertEquals(1, snakes.currentPlayer);

		// 96 plus 4 would be 100, past seat 99, so the piece stays and the turn still passes.
		piece(1).seat = 96;
		roll(4);
		assertEquals(96, piece(1).seat);
		assertEquals(0, snakes.currentPlayer);
	}

	@Test
	public void turnsPassOverFinishedPlayers() {
		randomGives(0, 0, 0);
		startSnakes(3, 0);
		piece(1).finished = true;

		// Player 0's 2 ends its turn, and player 1 is finished, so the turn goes to player 2.
		roll(2);

		assertEquals(2, snakes.currentPlayer);
	}
}
