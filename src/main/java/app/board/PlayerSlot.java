/*
 * Sets up one player's seat: its own copy of the walking path, four pieces laid out in a square
 * around the start point, a two-entry roll history, and a centred name label placed above the
 * pieces.
 */
package app.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

import java.util.ArrayList;

import game.GameScreen2;
import com.badlogic.gdx.graphics.Texture;

public class PlayerSlot {
	
public String playerName;
public	byte playerId;
public	boolean finished;
public float startX,startY;

public	PieceImage[] pieces;

public	byte position;
public	int[] lastRolls; 
public Container label;

public	byte piecesHome;
public	byte piecesOut;

public boolean active;
public ArrayList<GridCell> path;



public PlayerSlot(String player,byte playerId, Texture texture, Group parent, float startX, float startY, float width, float height, Group fontContainer, BitmapFont font ){
	this.playerId=playerId;
	this.startX=startX;
	this.startY=startY;
	this.playerName=player;
	active=false;
	// position and both lastRolls entries start at -1, meaning not set yet.
	position=-1;
	path= new ArrayList<GridCell>();
	lastRolls=new int[2];
for(byte i=0; i<lastRolls.length; i++){
	lastRolls[i]=-1; 
			}	
	 //init player path
	ArrayList<GridCell> pList=PathTable.buildPlayerPath(playerId);
	// Copies the path because buildPlayerPath hands back its shared list, which building the next
	// slot would clear and refill.
	path= new ArrayList<GridCell>(pList);
	
	//init pieces
	pieces=new PieceImage[4];
	// Pieces sit on the corners of a square two cells wide: with startX = startY = 100 and
	// cellSize 40 they go to (100,100), (100,180), (180,180) and (180,100).
	pieces[0]=new PieceImage(parent,texture,this,0,startX,startY,width,height,true);
	pieces[1]=new PieceImage(parent,texture,this,1,startX,startY+GameScreen2.cellSize*2,width,height,true);
	pieces[2]=new PieceImage(parent,texture,this,2,startX+GameScreen2.cellSize*2,startY+GameScreen2.cellSize*2,width,height,true);
	pieces[3]=new PieceImage(parent,texture,this,3,startX+GameScreen2.cellSize*2,startY,width,height,true);
	
	for(byte i=0; i<pieces.length; i++){
		// Raises each piece by a tenth of a cell without moving it sideways; startX and startY
		// keep the unshifted spot.
		pieces[i].setPosition(pieces[i].startX+0*GameScreen2.cellSize, pieces[i].startY+GameScreen2.cellSize*0.1f);		
	}
	
	// alignment 1 centres the name
	label=WidgetFactory.addContainedLabel(fontContainer,playerName, font, Color.WHITE, startX+GameScreen2.cellSize,startY+GameScreen2.cellSize*4.35f, width, true, Touchable.disabled, false, 1,"");
	
}


public String toString(){
	return "parent "+playerId +" "+ playerName;
}

}
