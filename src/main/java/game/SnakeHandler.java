/*
 * Runs once a piece's snake slide animation ends. It moves the piece's seat to snakeTarget,
 * respreads pieces, and advances the turn, passing false when the screen's diceValue is 6.
 */
package game;

class SnakeHandler implements Runnable {
    final MovementFinished movement;

    SnakeHandler(MovementFinished movement) {
        this.movement = movement;
    }

    public void run() {
        movement.image.seat = movement.screen.snakeTarget;
        System.out.println(" snake bites calling more than one");
        movement.screen.spreadPieces(movement.image, true);
        if (movement.screen.diceValue == 6) {
            movement.screen.advanceTurn(false);
            return;
        }
        movement.screen.advanceTurn(true);
    }

}
