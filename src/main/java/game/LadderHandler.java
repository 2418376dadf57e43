/*
 * Runs once a piece's ladder climb animation ends. It moves the piece's seat to ladderTarget,
 * respreads pieces, and advances the turn, passing false when the screen's diceValue is 6.
 */
package game;

class LadderHandler implements Runnable {
    final MovementFinished movement;

    LadderHandler(MovementFinished movement) {
        this.movement = movement;
    }

    public void run() {
        movement.image.seat = movement.screen.ladderTarget;
        System.out.println(" ladder found calling more than one");
        movement.screen.spreadPieces(movement.image, true);
        if (movement.screen.diceValue == 6) {
            movement.screen.advanceTurn(false);
            return;
        }
        movement.screen.advanceTurn(true);
    }

}
