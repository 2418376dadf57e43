/*
 * Moves board pieces along their player's path with scene2d actions, then settles what happens on
 * the landing cell. movePiece first re-lays out the cell being left, then queues one step per
 * repetition through moveToCell. A final action checks for cuts (resolveCuts, which sends enemies
 * back with reversePiece) and re-lays out the landing cell (stackSamePosition, then
 * reorderNeighbors using collectForward and collectBackward). It then handles reaching the path's
 * end and hands control back to GameScreen2. All working state is static and shared between these
 * methods: the lists and flags are cleared or reset at the start of each use, and cutDelay must be
 * zeroed before resolveCuts accumulates into it.
 */
package game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

import app.board.GridCell;
import app.board.PathTable;
import app.board.PieceImage;
import app.board.PlayerSlot;
import app.board.WidgetFactory;
import core.Game;

import java.util.ArrayList;

public class PieceMover {
	 /**
	  * Scratch list filled by stackSamePosition with every piece found on one cell; its index
	  * order decides each piece's horizontal offset.
	  */
	 static ArrayList<PieceImage> samePosition = new ArrayList<>();
	 /**
	  * Cell of the most recent single step, forward or reverse, written by both step runnables.
	  */
	 static GridCell lastStep;
	 /**
	  * Longest wait, in seconds, needed by the cuts of one move; movePiece zeroes it and
	  * resolveCuts keeps the maximum of pathPos*0.05 over the cut pieces.
	  */
	 static float cutDelay;
	 static boolean cutFound;
	 /**
	  * Size of the last non-empty samePosition gathering, used to pick the spacing step for a
	  * shared cell.
	  */
	 static int sameCount;
	 /**
	  * Chains of adjacent pieces gathered by collectForward and collectBackward, in discovery
	  * order; reorderNeighbors clears both before refilling them.
	  */
	 static ArrayList<PieceImage> forwardPieces = new ArrayList<PieceImage>();
	    static ArrayList<PieceImage> backwardPieces =  new ArrayList<PieceImage>();
	    /**
	     * Set by each collect call when it adds at least one new piece, which is the only
	     * condition for recursing again.
	     */
	    static boolean pathFound;
	 //This method checks if the given piece “cuts” any enemy piece on the same cell.
	 //If found, reverses that enemy piece
	    public static boolean resolveCuts(final PieceImage piece,final PlayerSlot players[]) {
	    	// Reset on every call so the result reflects only this piece's landing cell.
	    	cutFound=false;
	        for (byte i = 0; i < players.length; i++) {
	        	// Only other players' pieces can be cut; the mover's own pieces on the same cell
	        	// are ignored.
	        	if(piece.slot!=players[i]) {
	        		for(byte j=0;j<players[i].pieces.length;j++) {
	        			final PieceImage enemy=players[i].pieces[j];
	        			// A candidate must be on the board (selected), not already home (moved),
	        			// and on exactly the mover's row and column.
	        			if(enemy.selected&&!enemy.moved&&enemy.gridRow==piece.gridRow&&enemy.gridCol==piece.gridCol) {
	        				//verify not safe cell
	        				if (!PathTable.isOnMainPath(enemy.gridRow, enemy.gridCol)) {
	        					System.out.println(piece+"  -----------found cut at --------------------  "+enemy);
	        					// Keeps the largest delay: an enemy at pathPos 20 asks for 20*0.05
	        					// = 1.0 s, so a second cut enemy at pathPos 8 (0.4 s) leaves
	        					// cutDelay at 1.0.
	        					cutDelay= cutDelay<enemy.pathPos*0.05f? enemy.pathPos*0.05f:cutDelay;
	        					// Starts the enemy's backward animation at once; every enemy on
	        					// the cell is cut, not just the first.
	        					reversePiece(enemy);
	        					cutFound=true;
	        				}
	        			}
	        		}
	        	}
	        	
	        }
	        return cutFound;
			
		}
	    //Collects all pieces sharing the given piece's cell and spreads them out on it.
	    //When not called at the start of a move, the neighbouring pieces are reordered too.
	    public static void stackSamePosition(PieceImage piece,PlayerSlot[] players,boolean beforeMove) {
	    	// Reset on every call; the list is then rebuilt from scratch.
	    	samePosition.clear();
	    	// With beforeMove true the moving piece is left out, so only the pieces that stay
	    	// behind on the cell being vacated are re-spread.
	    	if(!beforeMove)
	    	samePosition.add(piece);
	    	   for (byte i = 0; i < players.length; i++) {
		        		for(byte j=0;j<players[i].pieces.length;j++) {
		        			final PieceImage enemy=players[i].pieces[j];
		        			// Any player's piece counts here, the mover's own included, as long as
		        			// it is on the board, not home and on the same cell.
		        			if(piece!=enemy&&enemy.selected&&!enemy.moved
		        					&&enemy.gridRow==piece.gridRow&&enemy.gridCol==piece.gridCol) {
		        					System.out.println(piece+"  -----------same position  at --------------------  "+enemy);
		        					// Guards against adding the same piece twice.
		        					if(!samePosition.contains(enemy))
		        					samePosition.add(enemy);
		        			}
		        		}
	    	   }
	    	   if(samePosition.size()>0) {
	    		   // Row and column come from the first gathered piece; all gathered pieces share
	    		   // the mover's cell, so this equals the mover's cell.
	    		   byte row=(byte) samePosition.get(0).gridRow;
		       		byte col=(byte) samePosition.get(0).gridCol;
		       		// sameCount chooses the spacing step below: 0.3, 0.2 or 0.15 of a cell for 2,
		       		// 3 or 4 pieces, and 0.1 for more.
		       		sameCount=samePosition.size();
	    	   if(samePosition.size()!=1) {
		       	   
		       	// Iterates from the last index down, so index 0 is added to hudGroup last and is
		       	// drawn on top of the others.
		       	for(byte i=(byte) (samePosition.size()-1);i>=0;i--) {
		       		
		       		PieceImage image=samePosition.get(i);
	    			// Detaching and re-adding each piece moves it to the end of hudGroup's
	    			// children, which sets the draw order of the stack.
	    			image.remove();
	    			GameScreen2.instance.hudGroup.addActor(image);
	    			image.scale=0.9f;
	    			image.setScale(image.scale);
	    			// Worked example with two pieces: step 0.3 and shift 0.075*2 = 0.15, so index
	    			// 0 sits 0.15 cell left of centre and index 1 sits 0.15 cell right; all are
	    			// raised by 0.1 cell.
	    			image.setPosition(GameScreen2.boardX
	        						+(col)*GameScreen2.cellSize+GameScreen2.cellGap*(col+1)
	        						+(GameScreen2.cellSize*0.5f-piece.getWidth()*0.5f)
	        								+(sameCount==2? 0.3f:sameCount==3? 0.2f :sameCount==4? 0.15f :0.1f)*GameScreen2.cellSize*(i)
	        								-GameScreen2.cellSize*0.075f*samePosition.size(),
	        						GameScreen2.boardTop-(row)*GameScreen2.cellSize-GameScreen2.cellGap*(row+1)
	        							+(GameScreen2.cellSize*0.5f-piece.getWidth()/2f)-GameScreen2.cellSize*0.1f);
		       		
		       	}
	    	   }else {
	    		   System.out.println(" ----------      only one found at ----------"+piece);
	    		   // Exactly one piece left on the cell: it returns to full scale, centred on the
	    		   // cell through the same formula moveToCell uses.
	    		   PieceImage image=samePosition.get(0);
		       		image.scale=1f;
		    		image.setScale(image.scale);
	    			// Uses the mover's row and column; with beforeMove true that is the vacated
	    			// cell, where the single remaining piece stands.
	    			image.setPosition(GameScreen2.boardX
	        						+(piece.gridCol)*GameScreen2.cellSize+GameScreen2.cellGap*(piece.gridCol+1)
	        						+(GameScreen2.cellSize*0.5f-piece.getWidth()/2f),
	        						GameScreen2.boardTop-(piece.gridRow)*GameScreen2.cellSize-GameScreen2.cellGap*(piece.gridRow+1)
	        							+(GameScreen2.cellSize*0.5f-piece.getWidth()/2f)
	        								);
	    	   }
	    		   // When beforeMove is false the list always holds at least the mover itself, so
	    		   // reorderNeighbors always runs after a move.
	    		   if(!beforeMove)
	    		   reorderNeighbors(piece);
	    	   }
		}
	    
	    //Recursively collects the chain of pieces next to the given piece on its backward side.
	    public static void collectBackward(final PieceImage piece) {
	        // Reset so that a recursive call reports only what it found itself.
	        pathFound=false;
	        // Search all pieces
	        for (byte i = 0; i < GameScreen2.instance.players.length; i++) {
	        	for(byte j=0;j<GameScreen2.instance.players[i].pieces.length;j++) {
	        		PieceImage choice=GameScreen2.instance.players[i].pieces[j];
	        		// --- Case j: rows 0, 6 and 14
	                if (choice!=null&&choice.selected&&!choice.moved
	                		&&(choice.gridRow==0||choice.gridRow==6||choice.gridRow==14 )) {
	                	// On rows 0, 6 and 14 the backward neighbour is one column to the left,
	                	// e.g. piece at (6, 3) has backward neighbour (6, 2).
	                	if (choice.gridRow==piece.gridRow && choice.gridCol == piece.gridCol -1 ) {
	                		System.out.println(" in j PART1  found albackward of " + piece + " at " + choice);
	                        if (!backwardPieces.contains(choice)) {
	                        	backwardPieces.add(choice);
	                            pathFound = true;
	                        }
	                        // Skips the column-based checks below, so a piece matched by a row
	                        // rule is never tested against the column rules.
	                        continue;
	                	}
	                }
	                // --- Case j: row 8, or row 7 right of column 8
	                if (choice!=null&&choice.selected&&!choice.moved
	                		&&(choice.gridRow==8||(choice.gridCol>8&&choice.gridRow==7) )) {
			                    // On row 8, and on row 7 right of column 8, the backward neighbour
			                    // is one column to the right.
			                    if (choice.gridRow==piece.gridRow && choice.gridCol == piece.gridCol +1 ) {
			                        System.out.println(" in j part2 found albackward of " + piece + " at " + choice);
			                        if (!backwardPieces.contains(choice)) {
			                        	backwardPieces.add(choice);
			                            pathFound = true;
			                        }
			                        continue;
			                    }
			                }
	                
	
	            // --- Case i: columns left of 7
		        	if (choice!=null&&choice.selected&&!choice.moved
		        			&&choice.gridCol<7
		        			&&(choice.gridRow == piece.gridRow + 1)) {
		        		// Left of column 7 the backward neighbour is one row below in the same
		        		// column.
		        		if (choice.gridCol == piece.gridCol) {
		        			System.out.println(" in i part 1 found albackward of " + piece + " at " + choice);
	                        if (!backwardPieces.contains(choice)) {
	                        	backwardPieces.add(choice);
	                            pathFound = true;
	                        }
	 		        	}
	                }
	                // --- Case i: column 7 below row 8
			            if (choice!=null&&choice.selected&&!choice.moved&&choice.gridCol==7&&choice.gridRow>8) {
			                // Column 7 below row 8 also looks one row below for the backward
			                // neighbour.
			                if (choice.gridRow == piece.gridRow + 1 && choice.gridCol == piece.gridCol) {
			                    System.out.println(" in i part 2 only for parent id 0 red time"
			                            + "  found albackward of " + piece + " at " + choice);
			                    if (!backwardPieces.contains(choice)) {
			                    	backwardPieces.add(choice);
		                            pathFound = true;
			                    }
			                }
			                
			            }
			        // --- Case i: columns 7 and right of it, column 7 below row 8 aside
		            if (choice!=null&&choice.selected&&!choice.moved
		            		&&choice.gridCol>=7&&!(choice.gridCol==7&&choice.gridRow>8)
		        			&&(choice.gridRow == piece.gridRow - 1)) {
		        		// From column 7 rightward, except column 7 below row 8, the backward
		        		// neighbour is one row above in the same column.
		        		if (choice.gridCol == piece.gridCol) {
			                    System.out.println(" in i part 3 found albackward of " + piece + " at " + choice);
			                    if (!backwardPieces.contains(choice)) {
			                    	backwardPieces.add(choice);
		                            pathFound = true;
			                    }
			                }

			            }
	        	}
	        }

	        // --- Continue recursion if new match found
	        if (pathFound &&backwardPieces.size()>0) {
	              // Recurses from the most recently added piece, so the chain extends one link at
	              // a time; it ends because each level must add a new, not yet listed piece.
	              collectBackward(backwardPieces.get(backwardPieces.size()-1));
	        }
	    }

		//Recursively collects the chain of pieces next to the given piece on its forward side.
		public static void collectForward(final PieceImage piece) {
	        // Reset so that a recursive call reports only what it found itself.
	        pathFound=false;
	        // Search all pieces
	        for (byte i = 0; i < GameScreen2.instance.players.length; i++) {
	        	for(byte j=0;j<GameScreen2.instance.players[i].pieces.length;j++) {
	        		PieceImage choice=GameScreen2.instance.players[i].pieces[j];
	        		// --- Case j: rows 0, 6 and 14
	                if (choice!=null&&choice.selected&&!choice.moved
	                		&&(choice.gridRow==0||choice.gridRow==6||choice.gridRow==14 )) {
	                	// Mirror of the backward rules: on rows 0, 6 and 14 the forward neighbour
	                	// is one column to the right.
	                	if (choice.gridRow==piece.gridRow && choice.gridCol == piece.gridCol +1 ) {
	                		System.out.println(" in j PART1  found forward of " + piece + " at " + choice);
	                        if (!forwardPieces.contains(choice)) {
	                        	forwardPieces.add(choice);
	                            pathFound = true;
	                        }
	                        continue;
	                	}
	                }
	                // --- Case j: row 8, or row 7 right of column 8
	                if (choice!=null&&choice.selected&&!choice.moved
	                		&&(choice.gridRow==8||(choice.gridCol>8&&choice.gridRow==7) )) {
			                    // On row 8, and on row 7 right of column 8, the forward neighbour
			                    // is one column to the left.
			                    if (choice.gridRow==piece.gridRow && choice.gridCol == piece.gridCol - 1 ) {
			                        System.out.println(" in j part2 found forward of " + piece + " at " + choice);
			                        if (!forwardPieces.contains(choice)) {
			                        	forwardPieces.add(choice);
			                            pathFound = true;
			                        }
			                        continue;
			                    }
			                }

	            // --- Case i: columns left of 7
		        	if (choice!=null&&choice.selected&&!choice.moved
		        			&&choice.gridCol<7
		        			&&(choice.gridRow == piece.gridRow - 1)) {
		        		// Left of column 7 the forward neighbour is one row above in the same
		        		// column.
		        		if (choice.gridCol == piece.gridCol) {
		        			System.out.println(" in i part 1 found forward of " + piece + " at " + choice);
	                        if (!forwardPieces.contains(choice)) {
	                        	forwardPieces.add(choice);
	                            pathFound = true;
	                        }
	 		        	}
	                }
	                // --- Case i: column 7 below row 8
			            if (choice!=null&&choice.selected&&!choice.moved
	                    &&choice.gridCol==7&&choice.gridRow>8) {
			                // Column 7 below row 8 also looks one row above for the forward
			                // neighbour.
			                if (choice.gridRow == piece.gridRow - 1 && choice.gridCol == piece.gridCol) {
			                    System.out.println(" in i part 2 only for parent id 0 red time"
			                            + "  found forward of " + piece + " at " + choice);
			                    if (!forwardPieces.contains(choice)) {
			                    	forwardPieces.add(choice);
		                            pathFound = true;
			                    }
			                }
			                
			            }
			        // --- Case i: columns 7 and right of it, column 7 below row 8 aside
		            if (choice!=null&&choice.selected&&!choice.moved
		            		&&choice.gridCol>=7&&!(choice.gridCol==7&&choice.gridRow>8)
		        			&&(choice.gridRow == piece.gridRow + 1)) {
		        		// From column 7 rightward, except column 7 below row 8, the forward
		        		// neighbour is one row below.
		        		if (choice.gridCol == piece.gridCol) {
			                    System.out.println(" in i part 3 found forward of " + piece + " at " + choice);
			                    if (!forwardPieces.contains(choice)) {
			                    	forwardPieces.add(choice);
		                            pathFound = true;
			                    }
			                }

			            }
	        	}
	        }

	        // --- Continue recursion if new match found
	        if (pathFound&&forwardPieces.size()>0) {
	              // Continues from the last piece added, as in collectBackward, with the same
	              // termination reason.
	              collectForward(forwardPieces.get(forwardPieces.size()-1));
	        }
	    }
		//Re-inserts the neighbouring pieces into the group so that they overlap in board order.
		public static void reorderNeighbors(final PieceImage piece) {
			// Both lists are cleared here and not inside the recursive collectors, so the
			// collectors can accumulate across their recursion levels.
			forwardPieces.clear();
			backwardPieces.clear();
			// The forward chain is gathered before the backward one; the two lists and the
			// pathFound flag are filled independently.
			collectForward(piece);
			collectBackward(piece);
			System.out.println(" forward size in normal case "+forwardPieces.size()+"   "+backwardPieces.size());
			if(backwardPieces.size()>0) {
				for(byte i=0;i<backwardPieces.size();i++) {
					PieceImage backward=backwardPieces.get(i);
					// Pieces in column 7 on rows 6 to 8 pass this outer test but fail the inner
					// one, so their draw order is left untouched.
					if(backward.gridCol<=7&& !(backward.gridCol==7&&backward.gridRow<6)) {
						// Left of column 7, or column 7 below row 8: placed right after the mover
						// (or the previous chain piece) in child order, so drawn over it.
						if(backward.gridCol<7||(backward.gridCol==7&&backward.gridRow>8)) {
							//put this after current piece
							if(i==0) {
			        			// The first chain piece is anchored to the mover; each later one
			        			// is anchored to the one before it, so the chain stays contiguous
			        			// in draw order.
			        			backward.remove();
			        			GameScreen2.instance.hudGroup.addActorAfter(piece, backward);
			        		}else {
			        			backward.remove();
			        			PieceImage previous=backwardPieces.get(i-1);
			        			GameScreen2.instance.hudGroup.addActorAfter(previous, backward);
			        		}
						}
					}else {
						// now put this piece before current piece
						if(i==0) {
		        			backward.remove();
		        			// Right of column 7, or column 7 above row 6: inserted before its
		        			// anchor, so drawn beneath it.
		        			GameScreen2.instance.hudGroup.addActorBefore(piece, backward);
		        		}else {
		        			backward.remove();
		        			PieceImage previous=backwardPieces.get(i-1);
		        			GameScreen2.instance.hudGroup.addActorBefore(previous, backward);
		        		}
					}
				}
			}
			if(forwardPieces.size()>0) {
				for(byte i=0;i<forwardPieces.size();i++) {
					PieceImage forward=forwardPieces.get(i);
					// Forward pieces use the opposite split: column 7 on rows 6 to 8 is skipped,
					// and placement after the anchor is chosen for columns right of 7 or column 7
					// above row 6.
					if(forward.gridCol>=7&& !(forward.gridCol==7&&forward.gridRow>8)) {
						// Left of column 7, or column 7 below row 8, reaches the else branch and
						// is inserted before its anchor.
						if(forward.gridCol>7||(forward.gridCol==7&&forward.gridRow<6)) {
							//put this after current piece
							if(i==0) {
			        			forward.remove();
			        			GameScreen2.instance.hudGroup.addActorAfter(piece, forward);
			        		}else {
			        			forward.remove();
			        			PieceImage previous=forwardPieces.get(i-1);
			        			GameScreen2.instance.hudGroup.addActorAfter(previous, forward);
			        		}
						}
					}else {
						// now put this piece before current piece
						if(i==0) {
		        			forward.remove();
		        			GameScreen2.instance.hudGroup.addActorBefore(piece, forward);
		        		}else {
		        			forward.remove();
		        			PieceImage previous=forwardPieces.get(i-1);
		        			GameScreen2.instance.hudGroup.addActorBefore(previous, forward);
		        		}
					}
				}
			}
		
		}
	/**
	 * Reports whether another player's piece that is not home stands at the given cell, where
	 * PathTable.isOnMainPath is false; unlike resolveCuts it does not require the piece to be
	 * selected and changes nothing.
	 */
	public static boolean hasEnemyAt(final PieceImage piece,int row, int col,PlayerSlot[] players) {
    	for (byte i = 0; i < players.length; i++) {
        	if(piece.slot!=players[i]) {
        		for(byte j=0;j<players[i].pieces.length;j++) {
        			final PieceImage enemy=players[i].pieces[j];
        			// Returns on the first match, so further pieces on the cell are not examined.
        			if(!enemy.moved&&enemy.gridRow==row&&enemy.gridCol==col) {
        				//verify not safe cell
        				if (!PathTable.isOnMainPath(enemy.gridRow, enemy.gridCol)) {
        					System.out.println(""+row+col+"  -----------found enemy  "+enemy);
        					return true;
        				}
        			}
        		}
        	}
        }
    	return false;
}
   /**
    * Starts the animated move of one piece by the dice value; the result of the move is handled
    * asynchronously in the final queued runnable.
    */
   public static void movePiece(final PieceImage piece, int dice) {
        if (!Game.soundOff) Game.moveSound.play();
        // Must be zeroed before resolveCuts runs in the final runnable, since it only ever raises
        // the value.
        cutDelay=0;
        //reset all highlighted pieces
        for(byte i=0;i<GameScreen2.instance.selectablePieces.size();i++) {
        	PieceImage pieces=GameScreen2.instance.selectablePieces.get(i);
        	pieces.clearActions();
			 pieces.addAction(Actions.fadeIn(0));
			pieces.setScale(pieces.scale);
			pieces.setScale(GameScreen2.instance.selectablePieces.get(i).getScaleX(), GameScreen2.instance.selectablePieces.get(i).getScaleX());
        }
        // Emptied so no piece stays selectable while this move animates.
        GameScreen2.instance.selectablePieces.clear();
       
        System.out.println(" inside moving particular "+piece+"   dice  "+dice+"   list  ");
        System.out.println(" just checking more than  one at same before starting movement ");
    	// Re-lays out the cell being left before the piece moves off it, excluding the mover
    	// itself.
    	stackSamePosition(piece,GameScreen2.instance.players,true);
    	piece.scale=1;
		piece.setScale(piece.scale);
		// Re-adding to its own parent group places the mover last in that group, so it is drawn
		// above siblings while it travels.
		piece.remove();
		piece.parentGroup.addActor(piece);
		// Initially not selected so take only 1 step once selected take dice count no step
		piece.addAction(Actions.sequence(Actions.repeat(piece.selected||dice!=6? dice:1, Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                // pathPos -1 marks a piece off the board; its first step puts it in play and
                // counts it among the slot's pieces out.
                if (piece.pathPos == -1) {
                	piece.selected=true;
                	piece.slot.piecesOut++;
                }
                piece.pathPos++;
                // Increment before lookup, so the path index read is always the new position.
                GridCell step = piece.slot.path.get(piece.pathPos);
                lastStep = step;
                piece.gridRow = step.row;
                piece.gridCol = step.col;
                // animate to the new cell
               moveToCell(piece,piece.gridRow,piece.gridCol,Game.speed);
            }
        }), Actions.delay(Game.speed))),(Actions.run(new Runnable() {
            @Override
            public void run() {
            	System.out.println(" child movement finished of onece cnrt path    "+ piece.pathPos);
              // Removes the dice actor that accompanies the move, if one is present.
              if(GameScreen2.movingDice!=null) {
            	  GameScreen2.movingDice.remove();
                }
              
            //--------------------- STEP 1: Check for "Cut" --------------------
              boolean cutFound=resolveCuts(piece,GameScreen2.instance.players);
                //reinsert all current path pieces again because it may contains safe spot 
              if(!cutFound) {
            	  // Without a cut the landing cell is re-laid out now; with a cut this waits until
            	  // the cut's delay has passed.
            	  stackSamePosition(piece,GameScreen2.instance.players,false);
              }
             //---------- STEP 2: Check if piece completed its journey ----------   
              if (piece.pathPos >= Game.pathLength - 1) {
            	  // Finishing takes priority over the cut branch below, so a move that ends the
            	  // path never waits for cutDelay.
            	  if (!Game.soundOff) Game.winSound.play();
            	 System.out.println(" child is red  total red of this parent "+piece.slot.piecesHome);
            	 piece.moved=true;
                 // The piece leaves play for good: moved excludes it from every later cut, stack
                 // and neighbour search.
                 piece.slot.piecesHome++;
                 piece.slot.piecesOut--;
                 piece.setScale(0.5f);
              if(piece.slot.playerId==0) {
                 // Home pieces line up per player: for ids 0 and 2 each extra piece shifts right
                 // by 0.4 cell, e.g. the third home piece sits 0.8 cell right of the first.
                 piece.setPosition(GameScreen2.boardX+GameScreen2.cellSize*6.0f+7.0f*GameScreen2.cellGap
                 		+((0.4f*GameScreen2.cellSize)*(piece.slot.piecesHome-1)),
                 		GameScreen2.boardTop-GameScreen2.cellSize*8.0f-GameScreen2.cellGap*13.0f);
              }else if(piece.slot.playerId==2) {
            	  piece.setPosition(GameScreen2.boardX+GameScreen2.cellSize*6.0f+GameScreen2.cellGap*7.0f
            			  +((0.4f*GameScreen2.cellSize)*(piece.slot.piecesHome-1)),
                 		GameScreen2.boardTop-GameScreen2.cellSize*6.0f-GameScreen2.cellGap*7.0f);
              }else if(piece.slot.playerId==1) {
            	  // For ids 1 and 3 the line grows upward instead, 0.45 cell per piece already
            	  // home.
            	  piece.setPosition(GameScreen2.boardX+6.0f*GameScreen2.cellSize+GameScreen2.cellGap*5.0f,
            			  GameScreen2.boardTop-GameScreen2.cellSize*8.0f-GameScreen2.cellGap*12.0f
            			  +((0.45f*GameScreen2.cellSize)*(piece.slot.piecesHome-1)));
              }else if(piece.slot.playerId==3) {
            	  piece.setPosition(GameScreen2.boardX+GameScreen2.cellSize*8.0f+GameScreen2.cellGap*9.0f+0.15f*GameScreen2.cellSize,
            			  GameScreen2.boardTop-GameScreen2.cellSize*8.0f-GameScreen2.cellGap*12.0f
            			  +((0.45f*GameScreen2.cellSize)*(piece.slot.piecesHome-1)));
              }
                
                // Reaching four home pieces marks the slot finished and records its finishing
                // place.
                if(piece.slot.piecesHome>=4) {
                	piece.slot.finished=true;
                	// The place is the current phase, and phase then advances for the next player
                	// to finish.
                	piece.slot.position=GameScreen2.instance.phase;
                	GameScreen2.instance.phase++;
                	System.out.println(" this parents all red ");
                	WidgetFactory.addTintedImage( GameScreen2.instance.hudGroup,Game.assetPath + "w" +piece.slot.position+ ".png",Color.WHITE,
                  			piece.slot.startX+GameScreen2.cellSize*0.33f,piece.slot.startY, Game.unit * 0.15f,Game.unit * 0.2F, 1f,
            				true,Touchable.disabled,GameScreen2.instance.assets);
                	
                	// The game ends when only one player is left: with playerCount 4, the check
                	// passes once phase reaches 3 after its increment.
                	if(GameScreen2.instance.phase+1==Game.playerCount) {
                		GameScreen2.instance.showGameOver();
            		return;
            		}
                	// The finish button and the Container kept as its user object are shown
                	// together, and only when the button exists and is hidden.
                	if(GameScreen2.instance.finishButton!=null&&!GameScreen2.instance.finishButton.isVisible()) {
                 	   GameScreen2.instance.finishButton.setVisible(true);
                 	   ((Container) GameScreen2.instance.finishButton.getUserObject()).setVisible(true);
                 	}
                	 System.out.println(piece.slot +" parent is red but game is not over  ");
                	 // changeTurn receives true after a player finishes, and false below when a
                	 // piece reaches home without its player finishing.
                	 GameScreen2.instance.changeTurn(true);
                 return;
                }
                 System.out.println(" child is red but parent not so moving to turn work first ");
                // The early returns keep control from reaching the dice and turn handling further
                // down.
                GameScreen2.instance.changeTurn(false);
                return;
            }
              
        //---------- STEP 3: Cut happened → wait for the reverse, then turn ends ----------        
              else if(cutFound){
            	  // Waits cutDelay seconds before re-laying out the landing cell and passing false
            	  // to changeTurn.
            	  piece.addAction(Actions.sequence(Actions.delay(cutDelay),Actions.run(new Runnable() {
						
						@Override
						public void run() {
							System.out.println(" cut work finished so changing turn and cheking >1 at same pos ");
			            	 // at thiis pint again check for > 1 at same position
				        stackSamePosition(piece,GameScreen2.instance.players,false);
				        //if need then reorder neighbours
				        GameScreen2.instance.changeTurn(false);
						}
					})));
            	  return;
           	 
           }else if(GameScreen2.instance.rolledValues.size()>0){
        	   // Remaining rolled values mean the turn goes on, so onDiceSettled handles the next
        	   // value instead of changing turn.
        	   System.out.println(" dice list is remains "+GameScreen2.instance.rolledValues.size());
        	   GameScreen2.instance.onDiceSettled();
        	   return;
           }
              System.out.println(" total movement finished so changing turn ");
              // Reached only when no dice values remain; the info label is emptied before
              // changeTurn(true).
              GameScreen2.instance.rolledValues.clear();
              GameScreen2.instance.infoLabel.getActor().setText("");
              System.out.println(" movemt finished  changon turn ");
               GameScreen2.instance.changeTurn(true);
               
            }
        }))));
    }

    //reverse a piece when cutted
    public static void reversePiece(final PieceImage piece) {
    	// Sends a cut piece back along its path to its start, one cell at a time at a tenth of the
    	// normal step time.
    	if (!Game.soundOff) Game.reverseSound.play();
    	// Re-adding to its parent group draws the returning piece above its siblings and drops any
    	// stack scale.
    	piece.remove();
        piece.parentGroup.addActor(piece);
    	piece.setScale(1.0F);
    	System.out.println(" time for reverse is  speed*.1f  step "+piece.pathPos);
        // Repeats pathPos-1 times: from pathPos 5 it steps back through 4, 3, 2 and 1, then the
        // final runnable sends it home.
        piece.addAction(Actions.sequence(Actions.repeat(piece.pathPos-1, Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
              
                // Decrement before lookup, mirroring the forward step.
                piece.pathPos--;
                GridCell step = piece.slot.path.get(piece.pathPos);
                lastStep = step;
                piece.gridRow = step.row;
                piece.gridCol = step.col;
               moveToCell(piece,piece.gridRow,piece.gridCol,(Game.speed*0.1f));
            }
        }),Actions.delay(Game.speed*0.1f))),Actions.run(new Runnable() {
			
			@Override
			public void run() {
				 // -1 for the position and cell takes the piece off the board, so cell comparisons
				 // no longer match it.
				 piece.pathPos = -1;
                 piece.gridRow = -1;
                 piece.gridCol = -1;
                 piece.selected=false;
                piece.slot.piecesOut--;
                // When the slot's count of pieces out drops to zero or below, active is cleared.
                if(piece.slot.piecesOut<=0)
                piece.slot.active=false;
                // Slides back to its stored start point, offset by 0.1 cell on both axes.
                piece.addAction(Actions.sequence(Actions.moveTo(piece.startX+GameScreen2.cellSize*0.1f,
    					piece.startY+GameScreen2.cellSize*0.1f, Game.speed*0.1f)));
			}
		}),Actions.delay(0)));

    }
    /**
     * Animates a piece to the centre of a grid cell over the given duration; columns count
     * rightward from boardX and rows downward from boardTop, each cell preceded by one cellGap.
     */
    public static void moveToCell(PieceImage piece,int row, int col, float duration) {
    	// Example: column 2 gives boardX + 2*cellSize + 3*cellGap plus half the gap between cell
    	// and piece width; the piece's width is used for the vertical centring as well.
    	piece.addAction(Actions.moveTo(GameScreen2.boardX
				+(col)*GameScreen2.cellSize+GameScreen2.cellGap*(col+1)
				+(GameScreen2.cellSize*0.5f-piece.getWidth()/2f),
				GameScreen2.boardTop-(row)*GameScreen2.cellSize-GameScreen2.cellGap*(row+1)
					+(GameScreen2.cellSize*0.5f-piece.getWidth()/2f),duration));
    }
}
