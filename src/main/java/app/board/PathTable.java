/*
 * Holds board geometry as lists of grid cells: a fixed lookup list built once at class load, and
 * per-player walking paths rebuilt on demand into one shared list. PlayerSlot copies the list that
 * buildPlayerPath returns, and isPieceStepOnMainPath reads a piece's copied path to test whether a
 * move would land on a cell in the lookup list. All state here is static and shared by every
 * caller.
 */
package app.board;

import java.util.ArrayList;

public class PathTable {
	
/**
 * Reused by every buildPlayerPath call, which clears it first; a caller that keeps the returned
 * list without copying it sees it overwritten by the next call.
 */
public	static	ArrayList<GridCell> currentPath=new ArrayList<GridCell>();
public static int  diceValue;
public static	ArrayList<GridCell> boardPath;
	static{
		boardPath= new ArrayList<GridCell>();
		boardPath.add(new GridCell((byte)2,(byte)6));
		boardPath.add(new GridCell((byte)8,(byte)2));
		boardPath.add(new GridCell((byte)12,(byte)8));
		boardPath.add(new GridCell((byte)6,(byte)12));
		// This entry and the next three are the first cells of the paths built for serialIndex 2,
		// 3, 0 and 1.
		boardPath.add(new GridCell((byte)1,(byte)8));
		boardPath.add(new GridCell((byte)8,(byte)13));
		
		boardPath.add(new GridCell((byte)13,(byte)6));
		boardPath.add(new GridCell((byte)6,(byte)1));	
		
		
		// Four runs of five cells add the home columns that BoardLayout marks with player numbers,
		// giving 28 entries in total.
		for(byte i=0; i<5;i++){
			boardPath.add(new GridCell((byte)(9+i),(byte)7 ));
		}
		for(byte i=0; i<5; i++){
			boardPath.add(new GridCell((byte)(1+i), (byte)7));
		}
		for(byte i=0; i<5; i++){
			boardPath.add(new GridCell((byte)7, (byte)(1+i)));
		}
		
		for(byte i=0; i<5;i++){
			boardPath.add(new GridCell((byte)(7),(byte)(9+i) ));
		}
	}
	
	// builds the ordered cells a player's piece walks from its start to its home column
	public static ArrayList<GridCell> buildPlayerPath(byte serialIndex){
			
			// Clearing first stops paths from piling up across calls, and it means a serialIndex
			// outside 0 to 3 returns an empty list.
			currentPath.clear();
			// Each branch adds 57 cells: 5 leading out of its start cell, the outer ring through
			// three of the turn cells g1 to g4, and a final 7-cell run along row or column 7 that
			// begins on the remaining turn cell, so pathPos runs 0 to 56.
			if(	serialIndex==0 ){ 
			
				for( byte i=0; i<5; i++ ){
					currentPath.add( new GridCell((byte)(13-i),(byte)6) );
				}
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)8,(byte)(5-i) ) );
				}
				GridCell g1 = new GridCell((byte)7,(byte)0);
				currentPath.add( g1 );
				for( byte i=0; i<6; i++ ){
					currentPath.add(new GridCell((byte)(6), (byte)i));
				}
				for( byte i=0; i<6; i++ ){
					currentPath.add(new GridCell((byte)(5-i), (byte)6));
				}
				GridCell g2 = new GridCell((byte)0,(byte)7);
				currentPath.add( g2 );
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(i), (byte)8 ) );
				}
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(6), (byte)(9+i) ) );
				}
				GridCell g3 = new GridCell((byte)7,(byte)14);
				currentPath.add( g3 );
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(8), (byte)(14-i) ) );
				}
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(9+i), (byte)(8) ) );
				}
				// This run starts on (14,7), the g4 cell this branch does not add on its own, and
				// ends at (8,7).
				for( byte i=0; i<7; i++ ){
					currentPath.add( new GridCell( (byte)(14-i), (byte)(7) ) );
				}
			}
			else if( serialIndex==1 ){
				for( byte i=0; i<5; i++ ){
					currentPath.add( new GridCell((byte)(6),(byte)(1+i)) );
				}
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(5-i),(byte)(6) ) );
				}
				GridCell g2 = new GridCell((byte)0,(byte)7);
				currentPath.add( g2 );
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(i), (byte)8 ) );
				}
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(6), (byte)(9+i) ) );
				}
				GridCell g3 = new GridCell((byte)7,(byte)14);
				currentPath.add( g3 );

				
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(8), (byte)(14-i) ) );
				}
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(9+i), (byte)(8) ) );
				}
				GridCell g4 = new GridCell((byte)14,(byte)7);
				currentPath.add( g4 );
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(14-i), (byte)(6) ) );
				}
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(8), (byte)(5-i) ) );
				}
				
				for( byte i=0; i<7; i++ ){
					currentPath.add( new GridCell( (byte)(7), (byte)(i) ) );
				}
			}
			else if( serialIndex==2 ){
				for( byte i=0; i<5; i++ ){
					currentPath.add( new GridCell((byte)(1+i),(byte)(8)) );
				}
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(6), (byte)(9+i) ) );
				}
				GridCell g3 = new GridCell((byte)7,(byte)14);
				currentPath.add( g3 );
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(8), (byte)(14-i) ) );
				}
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(9+i), (byte)(8) ) );
				}	
				GridCell g4 = new GridCell((byte)14,(byte)7);
				currentPath.add( g4 );
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(14-i), (byte)(6) ) );
				}	
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(8), (byte)(5-i) ) );
				}	
				GridCell g1 = new GridCell((byte)7,(byte)0);
				currentPath.add( g1 );
				for( byte i=0; i<6; i++ ){
					currentPath.add(new GridCell((byte)(6), (byte)i));
				}
				for( byte i=0; i<6; i++ ){
					currentPath.add(new GridCell((byte)(5-i), (byte)6));
				}
				for( byte i=0; i<7; i++ ){
					currentPath.add( new GridCell( (byte)(i), (byte)(7) ) );
				}	
			}
			else if( serialIndex==3 ){
				for( byte i=0; i<5; i++ ){
					currentPath.add( new GridCell((byte)(8),(byte)(13-i)) );
				}					
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(9+i), (byte)(8) ) );
				}
				GridCell g4 = new GridCell((byte)14,(byte)7);
				currentPath.add( g4 );
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(14-i), (byte)(6) ) );
				}	
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(8), (byte)(5-i) ) );
				}
				GridCell g1 = new GridCell((byte)7,(byte)0);
				currentPath.add( g1 );
				for( byte i=0; i<6; i++ ){
					currentPath.add(new GridCell((byte)(6), (byte)i));
				}
				for( byte i=0; i<6; i++ ){
					currentPath.add(new GridCell((byte)(5-i), (byte)(6)));
				}
				GridCell g2 = new GridCell((byte)0,(byte)7);
				currentPath.add( g2 );
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(0+i), (byte)(8) ) );
				}
				for( byte i=0; i<6; i++ ){
					currentPath.add( new GridCell( (byte)(6), (byte)(9+i) ) );
				}
				for( byte i=0; i<7; i++ ){
					currentPath.add( new GridCell( (byte)(7), (byte)(14-i) ) );
				}
			}
			// Returns the shared list itself, not a copy.
			return currentPath;
	}
	
	
	/**
	 * Linear scan over the 28 lookup cells; true only when both row and col match one entry.
	 */
	public static boolean isOnMainPath(int row,int col){
		for( byte j=0; j<boardPath.size(); j++ ){
			GridCell gc=boardPath.get(j);
			if(  gc.row==row && gc.col==col ){
				return true;						

			}
		}
		return false;
	}
	
	/**
	 * The landing cell is path index pathPos + steps, which must lie within 0 to 56 or get throws.
	 * For example, a slot 0 piece still at pathPos -1 with steps 1 lands on index 0, the start
	 * cell (13,6), which is in the lookup list, so the result is true.
	 */
	public static boolean isPieceStepOnMainPath(PieceImage currPiece,int steps){
		GridCell tempCell= currPiece.slot.path.get( currPiece.pathPos + steps );
		for( byte j=0; j<boardPath.size(); j++ ){
			GridCell gc=boardPath.get(j);
			
			if(  gc.row==tempCell.row && gc.col==tempCell.col ){
				return true;						
			}
		}
		return false;
	}
	
	
	

	
}
