/*
 * A board piece shown as a scene2d image that remembers its start spot, its owning PlayerSlot and
 * its index along that slot's path; touching it hands the piece and the last roll to PieceMover.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.PieceMover;
import com.badlogic.gdx.graphics.Texture;

import core.Game;

public class PieceImage extends Image{
	
public Group parentGroup;
public	float startX,startY;
public float homeX,homeY;
public float width,height;
public float scale;
public boolean selected;
public int childIndex;
public int pathPos;
public	int gridRow;
public	int gridCol;
public PlayerSlot slot;
public boolean moved;


public PieceImage(final Group parent, Texture texture,final PlayerSlot parentSlot, int childIndex,float x,float y, float width, float height, boolean visible) {	
	super(texture);
	this.childIndex=childIndex;
	this.startX=x;
	this.startY=y;
	this.homeX=x;
	this.homeY=y;
	this.width=width;
	this.height=height;
	this.scale=1f;
	this.parentGroup=parent;
	this.slot=parentSlot;
	setSize(width, height);
	setPosition(startX,startY);
	setX(x);
	setY(y);
	setOrigin(getWidth() / 2, getHeight() / 2);
	setVisible(true);
	// Pieces start untouchable, so the listener fires only after other code turns touch on.
	setTouchable(Touchable.disabled);
	gridRow=-1;
	gridCol=-1;
	// -1 marks a piece not yet on its path, so pathPos + steps counts from the path's first cell.
	pathPos=-1;
	parent.addActor(this);
	addTouchListener();
}

public void addTouchListener(){
		
	addListener(new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float inputx, float inputy, int pointer, int button) {			
			if(pointer==0){
				System.out.println(" touch on child object  "+ PieceImage.this);
				// Disabling the whole parent group stops another piece being touched while this
				// move runs; returning false means this listener gets no touchUp or drag for the
				// touch.
				parentGroup.setTouchable(Touchable.disabled);
				PieceMover.movePiece(PieceImage.this,Game.lastRoll );
			}
			return false;
		}
	});
}

public String toString(){
	return "child "+childIndex+" pos "+gridRow+gridCol +" path "+ pathPos;
}

}
