/*
 * Drives Ludo matches on GameScreen2 the way a player does, with taps on the dice and pawns and
 * the back key, and also by feeding a roll straight into rolledValues and onDiceSettled. The place
 * helper writes a pawn's path index and grid cell directly, so cuts, releases, finishing and CPU
 * choices can be reached in a few frames. Game's static fields, such as currentPlayer, speed,
 * totalBattles and pathLength, are shared state that both the screen and these tests read and set.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import app.board.GridCell;
import app.board.PathTable;
import app.board.PieceImage;
import app.board.PlayerSlot;
import core.Game;

public class LudoTest extends GameHarness {
	/**
	 * Set by startLudo; after a retry the running screen is a different object.
	 */
	GameScreen2 ludo;

	void startLudo(int users, int cpus) {
		startMatch("start", users, cpus);
		ludo = (GameScreen2) game.getScreen();
	}

	// puts the pawn on its path, as its moves would have
	static void place(PieceImage pawn, int pathPos) {
		GridCell cell = pawn.slot.path.get(pathPos);
		// A selected pawn with a path index of 0 or more is an out pawn; a pawn that is cut goes
		// back to selected false and pathPos -1, as the cut test checks.
		pawn.selected = true;
		pawn.pathPos = pathPos;
		pawn.gridRow = cell.row;
		pawn.gridCol = cell.col;
		// Each call adds one to piecesOut, so placing the same pawn twice counts it twice.
		pawn.slot.piecesOut++;
		pawn.slot.active = true;
	}

	// the user touches the dice and the pawns, while the CPUs play themselves
	void playUntil(java.util.function.BooleanSupplier done) {
		for (int frame = 0; !done.getAsBoolean(); frame++) {
			// Caps the loop at 100000 frames, so a match that never ends fails instead of hanging.
			assertTrue("match did not end", frame < 100000);
			// On a human turn, pawns in selectablePieces mean a roll is out and a pawn must be
			// chosen, so the first one is tapped; otherwise a touchable board means the dice is
			// due. On CPU turns neither branch runs and the frames only render.
			if (ludo.isHumanTurn(Game.currentPlayer) && ludo.hudGroup.isTouchable() && !ludo.selectablePieces.isEmpty()) {
				tap(ludo.selectablePieces.get(0));
			} else if (ludo.isHumanTurn(Game.currentPlayer) && ludo.boardGroup.isTouchable()) {
				tap(named(ludo.boardGroup, "dice"));
			}
			game.render();
		}
	}

	@Test
	public void oneUserAndTwoCpusGetTheBoardWithPawnsAndNames() {
		startLudo(1, 2);

		assertEquals(3, ludo.players.length);
		String[] names = { "You", "Cpu 1", "Cpu 2" };
		for (int i = 0; i < 3; i++) {
			PlayerSlot player = ludo.players[i];
			assertEquals(names[i], player.playerName);
			assertEquals(names[i], ((Label) player.label.getActor()).getText().toString());
			for (PieceImage pawn : player.pieces) {
				// Every pawn starts at pathPos -1 and sits in the HUD group, not the board group.
				assertEquals(-1, pawn.pathPos);
				assertSame(ludo.hudGroup, pawn.getParent());
			}
		}
		assertTrue(showsImage(ludo.boardGroup, "round.png"));
	}

	@Test
	public void fourUsersStartAtOnceWithoutTheCpuPanel() {
		startLudo(4, 0);

		assertEquals(0, Game.cpuCount);
		assertEquals(4, ludo.players.length);
		for (int i = 0; i < 4; i++) {
			assertEquals("Player " + (i + 1), ludo.players[i].playerName);
			assertTrue(ludo.isHumanTurn(i));
		}
	}

	@Test
	public void aMatchPlaysToTheGameOverPanelAndRetryStartsAgain() {
		Game.speed = 0.1f;
		// Read before the match, so the check afterwards proves exactly one battle was added.
		int battles = Game.totalBattles;
		startLudo(1, 1);

		playUntil(() -> ludo.winMenu != null);
		render(1);

		assertEquals(battles + 1, Game.totalBattles);
		// Of two players only one can finish first, and position 0 is first place.
		PlayerSlot winner = ludo.players[0].finished ? ludo.players[0] : ludo.players[1];
		assertTrue(winner.finished);
		assertEquals(0, winner.position);
		assertTrue(texts(ludo.winMenu).contains(winner.playerName));
		tap(named(ludo.winMenu, "retry"));
		// Retry builds a new screen, so the wait ends when the screen is another object.
		renderUntil(() -> game.getScreen() != ludo);
		GameScreen2 again = (GameScreen2) game.getScreen();
		assertFalse(again.players[0].finished || again.players[1].finished);
	}

	@Test
	public void aFinishedPlayerGetsAMedalAndFinishThenHomeGoToTheMenu() {
		randomGives(0, 0);
		startLudo(2, 1);
		PieceImage[] pawns = ludo.players[0].pieces;
		// Three pawns wait on the last index with piecesHome at 3, and the fourth sits at
		// pathLength - 2, so a rolled 1 takes it to pathLength - 1 and all four are done.
		for (int i = 0; i < 3; i++) {
			place(pawns[i], Game.pathLength - 1);
			pawns[i].moved = true;
		}
		ludo.players[0].piecesHome = 3;
		place(pawns[3], Game.pathLength - 2);

		// A value added to rolledValues and settled plays a roll without the dice animation.
		ludo.rolledValues.add(1);
		ludo.onDiceSettled();
		render(1);

		assertTrue(ludo.players[0].finished);
		assertEquals(0, ludo.players[0].position);
		assertTrue(showsImage(ludo.hudGroup, "w0.png"));
		// The medal shows at once, but the game-over panel only appears after the finish button is
		// tapped.
		assertNull(ludo.winMenu);
		tap(named(ludo.finishGroup, "finish"));
		render(1);
		assertTrue(texts(ludo.winMenu).contains("Player 1 is Winner"));
		tap(named(ludo.winMenu, "home"));
		renderUntil(() -> game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void backAsksFirstThenNoResumesAndYesGoesToTheMenu() {
		randomGives(0, 0);
		startLudo(1, 1);

		ludo.keyDown(Keys.ESCAPE);
		render(1);
		assertTrue(texts(ludo.quitMenu).contains("Lose Current Progress?"));
		tap(named(ludo.quitMenu, "no"));
		render(1);
		assertNull(ludo.quitMenu);
		assertTrue(ludo.boardGroup.isTouchable());

		// a No while the CPU plays leaves the dice to it
		randomGives(2);
		tap(named(ludo.boardGroup, "dice"));
		ludo.keyDown(Keys.ESCAPE);
		render(0.6f);
		tap(named(ludo.quitMenu, "no"));
		render(0.8f);
		assertEquals(1, Game.currentPlayer);
		assertFalse(ludo.boardGroup.isTouchable());

		// a No while a pawn moves leaves the other pawns untouchable
		renderUntil(() -> Game.currentPlayer == 0 && ludo.boardGroup.isTouchable());
		// At the slower speed the pawn is still moving while the quit menu opens and closes. The
		// pawns at 10 and 20 give two movable pawns for the 5.
		Game.speed = 0.5f;
		place(ludo.players[0].pieces[0], 10);
		place(ludo.players[0].pieces[1], 20);
		ludo.rolledValues.add(5);
		ludo.onDiceSettled();
		tap(ludo.players[0].pieces[0]);
		ludo.keyDown(Keys.ESCAPE);
		render(0.6f);
		tap(named(ludo.quitMenu, "no"));
		render(0.8f);
		// The HUD stays untouchable after No, so the second pawn cannot be tapped while the first
		// is still moving.
		assertFalse(ludo.hudGroup.isTouchable());

		tap(named(ludo.finishGroup, "back"));
		render(1);
		tap(named(ludo.quitMenu, "yes"));
		renderUntil(() -> game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void eachPlayersPathRunsOnceRoundTheBoardIntoItsHomeColumn() {
		Set<Integer> starts = new HashSet<>();
		for (byte player = 0; player < 4; player++) {
			List<GridCell> path = new ArrayList<>(PathTable.buildPlayerPath(player));
			assertEquals(Game.pathLength, path.size());
			for (int i = 1; i < path.size(); i++) {
				GridCell from = path.get(i - 1), to = path.get(i);
				// The larger of the row and column changes is exactly 1, so each step goes to one
				// of the eight neighbouring cells and diagonal steps pass.
				assertEquals(1, Math.max(Math.abs(from.row - to.row), Math.abs(from.col - to.col)));
			}
			GridCell last = path.get(path.size() - 1);
			// The last cell touches the centre cell (7, 7) on a side, because the row and column
			// distances add up to 1.
			assertEquals(1, Math.abs(last.row - 7) + Math.abs(last.col - 7));
			assertTrue(PathTable.isOnMainPath(path.get(0).row, path.get(0).col));
			// row * 15 + col gives each cell of a 15-wide grid its own number, so four distinct
			// numbers mean four different start cells.
			starts.add(path.get(0).row * 15 + path.get(0).col);
		}
		assertEquals(4, starts.size());
	}

	@Test
	public void aPawnLandingOnAnOpponentOffTheSafeCellsSendsItHomeAndTheTurnGoesOn() {
		randomGives(0, 0);
		startLudo(2, 0);
		PlayerSlot mover = ludo.players[0], other = ludo.players[1];
		int from = -1, victimAt = -1, safeAt = -1;
		// Searches for a start p whose cell three ahead, p + 3, also lies among the other player's
		// first 50 cells. A match on an isOnMainPath cell is kept as safeAt, and any other match
		// becomes victimAt, with p as from. The search stops once both are found.
		for (int p = 0; p + 3 < 50 && (victimAt < 0 || safeAt < 0); p++) {
			GridCell target = mover.path.get(p + 3);
			for (int q = 0; q < 50; q++) {
				GridCell cell = other.path.get(q);
				if (cell.row == target.row && cell.col == target.col) {
					if (PathTable.isOnMainPath(cell.row, cell.col)) {
						if (safeAt < 0) safeAt = q;
					} else if (victimAt < 0) {
						victimAt = q;
						from = p;
					}
				}
			}
		}
		place(mover.pieces[0], from);
		place(other.pieces[0], victimAt);
		place(other.pieces[1], safeAt);

		ludo.rolledValues.add(3);
		ludo.onDiceSettled();
		render(3);

		// The 3 lands the mover on the victim, which goes back to -1 and unselected, and
		// currentPlayer stays 0, so a cut gives the mover another turn.
		assertEquals(from + 3, mover.pieces[0].pathPos);
		assertEquals(-1, other.pieces[0].pathPos);
		assertFalse(other.pieces[0].selected);
		assertEquals(0, Game.currentPlayer);

		// Puts a second pawn's grid cell on the opponent at safeAt without moving it along its
		// path. resolveCuts must then return false and leave that opponent where it is.
		GridCell safe = other.path.get(safeAt);
		mover.pieces[1].gridRow = safe.row;
		mover.pieces[1].gridCol = safe.col;
		assertFalse(PieceMover.resolveCuts(mover.pieces[1], ludo.players));
		assertEquals(safeAt, other.pieces[1].pathPos);
	}

	@Test
	public void onlyAOneOrASixReleasesAPawn() {
		randomGives(0, 0);
		startLudo(2, 0);

		// With all pawns at base, a 4 leaves nothing to select and the turn passes to player 1.
		ludo.rolledValues.add(4);
		ludo.onDiceSettled();
		assertTrue(ludo.selectablePieces.isEmpty());
		assertEquals(1, Game.currentPlayer);

		// A 6 makes all four pawns selectable. The tapped pawn goes to index 0 and the others stay
		// at -1.
		ludo.rolledValues.add(6);
		ludo.onDiceSettled();
		assertEquals(4, ludo.selectablePieces.size());
		PieceImage pawn = ludo.players[1].pieces[2];
		tap(pawn);
		render(1);
		assertEquals(0, pawn.pathPos);
		assertEquals(-1, ludo.players[1].pieces[0].pathPos);
	}

	@Test
	public void aThirdSixInARowIsNotRolled() {
		randomGives(0, 0, 5, 4);
		startLudo(2, 0);
		place(ludo.players[0].pieces[0], 10);
		ludo.players[0].lastRolls[0] = 6;
		ludo.players[0].lastRolls[1] = 6;

		// With two sixes in lastRolls, the queued 5 would make a third 6 and is not kept. The next
		// value, 4, gives the 5 that lastRolls[1] then holds.
		ludo.rollDice();
		render(1);

		assertEquals(6, ludo.players[0].lastRolls[0]);
		assertEquals(5, ludo.players[0].lastRolls[1]);
	}

	@Test
	public void theCpuMovesThePawnThatCuts() {
		randomGives(0, 0);
		startLudo(1, 1);
		PlayerSlot cpu = ludo.players[1];
		// With a 2, the CPU pawns at 20 and 30 would land on indexes 22 and 32. Both cells must be
		// off isOnMainPath so that a cut is possible.
		GridCell target = cpu.path.get(20 + 2), aheadTarget = cpu.path.get(30 + 2);
		assertFalse(PathTable.isOnMainPath(target.row, target.col) || PathTable.isOnMainPath(aheadTarget.row, aheadTarget.col));
		for (int q = 0; q < 50; q++) {
			GridCell cell = ludo.players[0].path.get(q);
			// The user's pawn goes to whichever of its own indexes is the CPU's cell 22.
			if (cell.row == target.row && cell.col == target.col) place(ludo.players[0].pieces[0], q);
		}
		place(cpu.pieces[0], 20);
		place(cpu.pieces[1], 30);

		Game.currentPlayer = 1;
		ludo.rolledValues.add(2);
		ludo.onDiceSettled();

		// Only the pawn that can cut gets an action, which shows the CPU chose it.
		assertTrue(cpu.pieces[0].hasActions());
		assertFalse(cpu.pieces[1].hasActions());
	}
}
